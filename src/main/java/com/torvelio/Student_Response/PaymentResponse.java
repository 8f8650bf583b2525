/*
 * Carries the "payment_info" array, which Gson converts into a list of PaymentListItem rows.
 */
package com.torvelio.Student_Response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PaymentResponse {
	@SerializedName("payment_info")
	private ArrayList<PaymentListItem> paymentListItems;

	/**
	 * Returns the list as stored, not a copy, and null when the reply omits the key.
	 */
	public ArrayList<PaymentListItem> getPaymentListItems() {
		return paymentListItems;
	}

	public void setPaymentListItems(ArrayList<PaymentListItem> paymentListItems) {
		this.paymentListItems = paymentListItems;
	}

	@Override
	public String toString() {
		return "PaymentResponse{" +
				"PaymentListItem = '" + paymentListItems + '\'' +
				"}";
	}
}
