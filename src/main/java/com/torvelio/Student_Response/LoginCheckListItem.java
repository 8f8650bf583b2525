/*
 * Holds one account record from the login reply, parsed by Gson with each upper-case JSON key
 * bound to a string field of the same name. It bundles school, student identity, class, session
 * and payment details in one flat object. Every value, amounts included, stays text, so callers
 * must convert numbers themselves. The getters and setters only read and write single fields, with
 * no validation and no shared state.
 */
package com.torvelio.Student_Response;

import com.google.gson.annotations.SerializedName;

public class LoginCheckListItem {

	/**
	 * LOGIN_TYPE is kept as raw text and never compared against known values here, so any string
	 * the server sends is accepted.
	 */
	@SerializedName("LOGIN_TYPE")
	private String LOGIN_TYPE;

	@SerializedName("SCHOOL_ID")
	private String SCHOOL_ID;

	@SerializedName("SCHOOL_NAME")
	private String SCHOOL_NAME;

	@SerializedName("ADMISSION_NO")
	private String ADMISSION_NO;

	@SerializedName("ROLL_NO")
	private String ROLL_NO;

	@SerializedName("FNAME")
	private String FNAME;

	@SerializedName("APP_STREAM")
	private String APP_STREAM;

	@SerializedName("LNAME")
	private String LNAME;

	/**
	 * PHOTO holds whatever text the server sends, and nothing in this class loads or checks it.
	 */
	@SerializedName("PHOTO")
	private String PHOTO;

	@SerializedName("SESSION")
	private String SESSION;

	/**
	 * CLASS and CLASS_ID arrive as two separate strings, and nothing here keeps them consistent,
	 * so setting one leaves the other unchanged.
	 */
	@SerializedName("CLASS")
	private String CLASS;

	@SerializedName("CLASS_ID")
	private String CLASS_ID;

	/**
	 * DAMOUNT and LAST_PAYMENT_AMT are strings, unlike the int DAMOUNT in PaymentListItem. A JSON
	 * number such as 1500.50 is therefore read as the text "1500.50", an empty string parses
	 * without error, and any arithmetic needs an explicit conversion by the caller.
	 */
	@SerializedName("DAMOUNT")
	private String DAMOUNT;

	@SerializedName("DDATE")
	private String DDATE;

	@SerializedName("LAST_PAYMENT_AMT")
	private String LAST_PAYMENT_AMT;

	@SerializedName("LAST_PAYMENT_DATE")
	private String LAST_PAYMENT_DATE;

	/**
	 * USER_NAME and USER_ID are stored apart from ADMISSION_NO and ROLL_NO, and the class does not
	 * link these identifiers, so each one must be read on its own.
	 */
	@SerializedName("USER_NAME")
	private String USER_NAME;

	@SerializedName("USER_ID")
	private String USER_ID;

	public String getLOGIN_TYPE() {
		return LOGIN_TYPE;
	}

	public void setLOGIN_TYPE(String value) {
		this.LOGIN_TYPE = value;
	}

	public String getSCHOOL_ID() {
		return SCHOOL_ID;
	}

	public void setSCHOOL_ID(String value) {
		this.SCHOOL_ID = value;
	}

	public String getSCHOOL_NAME() {
		return SCHOOL_NAME;
	}

	public void setSCHOOL_NAME(String value) {
		this.SCHOOL_NAME = value;
	}

	public String getADMISSION_NO() {
		return ADMISSION_NO;
	}

	public void setADMISSION_NO(String value) {
		this.ADMISSION_NO = value;
	}

	public String getROLL_NO() {
		return ROLL_NO;
	}

	public void setROLL_NO(String value) {
		this.ROLL_NO = value;
	}

	public String getFNAME() {
		return FNAME;
	}

	public void setFNAME(String value) {
		this.FNAME = value;
	}

	public String getAPP_STREAM() {
		return APP_STREAM;
	}

	public void setAPP_STREAM(String value) {
		this.APP_STREAM = value;
	}

	public String getLNAME() {
		return LNAME;
	}

	public void setLNAME(String value) {
		this.LNAME = value;
	}

	public String getPHOTO() {
		return PHOTO;
	}

	public void setPHOTO(String value) {
		this.PHOTO = value;
	}

	public String getSESSION() {
		return SESSION;
	}

	public void setSESSION(String value) {
		this.SESSION = value;
	}

	public String getCLASS() {
		return CLASS;
	}

	public void setCLASS(String value) {
		this.CLASS = value;
	}

	public String getCLASS_ID() {
		return CLASS_ID;
	}

	public void setCLASS_ID(String value) {
		this.CLASS_ID = value;
	}

	public String getDAMOUNT() {
		return DAMOUNT;
	}

	public void setDAMOUNT(String value) {
		this.DAMOUNT = value;
	}

	public String getDDATE() {
		return DDATE;
	}

	public void setDDATE(String value) {
		this.DDATE = value;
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

	public String getUSER_NAME() {
		return USER_NAME;
	}

	public void setUSER_NAME(String value) {
		this.USER_NAME = value;
	}

	public String getUSER_ID() {
		return USER_ID;
	}

	public void setUSER_ID(String value) {
		this.USER_ID = value;
	}

	/**
	 * Prints all eighteen fields in declaration order, each value wrapped in single quotes, with
	 * unset fields shown as 'null'.
	 */
	@Override
	public String toString() {
		return "GetPasswordResponseListItem{" +
				"LOGIN_TYPE = '" + LOGIN_TYPE + '\'' +
				",SCHOOL_ID = '" + SCHOOL_ID + '\'' +
				",SCHOOL_NAME = '" + SCHOOL_NAME + '\'' +
				",ADMISSION_NO = '" + ADMISSION_NO + '\'' +
				",ROLL_NO = '" + ROLL_NO + '\'' +
				",FNAME = '" + FNAME + '\'' +
				",APP_STREAM = '" + APP_STREAM + '\'' +
				",LNAME = '" + LNAME + '\'' +
				",PHOTO = '" + PHOTO + '\'' +
				",SESSION = '" + SESSION + '\'' +
				"CLASS = '" + CLASS + '\'' +
				",CLASS_ID = '" + CLASS_ID + '\'' +
				",DAMOUNT = '" + DAMOUNT + '\'' +
				",DDATE = '" + DDATE + '\'' +
				",LAST_PAYMENT_AMT = '" + LAST_PAYMENT_AMT + '\'' +
				",LAST_PAYMENT_DATE = '" + LAST_PAYMENT_DATE + '\'' +
				",USER_NAME = '" + USER_NAME + '\'' +
				",USER_ID = '" + USER_ID + '\'' +
				"}";
	}

}
