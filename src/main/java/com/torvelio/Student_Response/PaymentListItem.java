/*
 * Holds one payment row from a Gson-parsed reply, mixing string fields with one int, DAMOUNT, that
 * Gson must read as a whole number. The getters and setters only move values in and out, and
 * amounts kept as strings are neither checked nor converted here.
 */
package com.torvelio.Student_Response;

import com.google.gson.annotations.SerializedName;

public class PaymentListItem {

	/**
	 * The three NEW_RECEIPT values are separate strings, so a receipt's amount, date and month are
	 * not linked or checked against each other.
	 */
	@SerializedName("NEW_RECEIPT_AMT")
	private String NEW_RECEIPT_AMT;

	@SerializedName("NEW_RECEIPT_DDATE")
	private String NEW_RECEIPT_DDATE;

	@SerializedName("NEW_RECEIPT_MONTH")
	private String NEW_RECEIPT_MONTH;

	/**
	 * Because DAMOUNT is an int, it defaults to 0 when the key is absent, so a zero cannot be told
	 * apart from a missing value. A fractional number such as 99.5 makes Gson throw instead of
	 * rounding.
	 */
	@SerializedName("DAMOUNT")
	private int DAMOUNT;

	@SerializedName("LAST_DDATE")
	private String LAST_DDATE;

	@SerializedName("LAST_PAYMENT_AMT")
	private String LAST_PAYMENT_AMT;

	@SerializedName("LAST_PAYMENT_DATE")
	private String LAST_PAYMENT_DATE;

	public String getNEW_RECEIPT_AMT() {
		return NEW_RECEIPT_AMT;
	}

	public void setNEW_RECEIPT_AMT(String value) {
		this.NEW_RECEIPT_AMT = value;
	}

	public String getNEW_RECEIPT_DDATE() {
		return NEW_RECEIPT_DDATE;
	}

	public void setNEW_RECEIPT_DDATE(String value) {
		this.NEW_RECEIPT_DDATE = value;
	}

	public String getNEW_RECEIPT_MONTH() {
		return NEW_RECEIPT_MONTH;
	}

	public void setNEW_RECEIPT_MONTH(String value) {
		this.NEW_RECEIPT_MONTH = value;
	}

	public int getDAMOUNT() {
		return DAMOUNT;
	}

	public void setDAMOUNT(int value) {
		this.DAMOUNT = value;
	}

	public String getLAST_DDATE() {
		return LAST_DDATE;
	}

	public void setLAST_DDATE(String value) {
		this.LAST_DDATE = value;
	}

	public String getLAST_PAYMENT_AMT() {
		return LAST_PAYMENT_AMT;
	}

	public void setLAST_PAYMENT_AMT(String value) {
		this.LAST_PAYMENT_AMT = value;
	}

	public String getLAST_PAYMENT_DATE() {
		return LAST_PAYMENT_DATE;
	}

	public void setLAST_PAYMENT_DATE(String value) {
		this.LAST_PAYMENT_DATE = value;
	}

	/**
	 * Prints DAMOUNT in quotes like the string fields, giving DAMOUNT = '0' for an absent amount.
	 */
	@Override
	public String toString() {
		return "PaymentListItem{" +
				"NEW_RECEIPT_AMT = '" + NEW_RECEIPT_AMT + '\'' +
				",NEW_RECEIPT_DDATE = '" + NEW_RECEIPT_DDATE + '\'' +
				",NEW_RECEIPT_MONTH = '" + NEW_RECEIPT_MONTH + '\'' +
				",DAMOUNT = '" + DAMOUNT + '\'' +
				",LAST_DDATE = '" + LAST_DDATE + '\'' +
				",LAST_PAYMENT_AMT = '" + LAST_PAYMENT_AMT + '\'' +
				",LAST_PAYMENT_DATE = '" + LAST_PAYMENT_DATE + '\'' +
				"}";
	}
}
