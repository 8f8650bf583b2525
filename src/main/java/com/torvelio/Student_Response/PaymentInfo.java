/*
 * Holds payment totals that callers can only read: the class has no setters, so Gson sets the
 * three int fields by reflection from their JSON keys.
 */
package com.torvelio.Student_Response;

import com.google.gson.annotations.SerializedName;

public class PaymentInfo {

	/**
	 * A missing key leaves the field at 0, and a non-integer value such as 12.5 makes parsing
	 * fail.
	 */
	@SerializedName("TOTAL_BALANCE")
	private int tOTALBALANCE;

	@SerializedName("TOTAL_RECEIPT")
	private int tOTALRECEIPT;

	@SerializedName("TOTAL_BILL")
	private int tOTALBILL;

	public int getTOTALRECEIPT(){
		return tOTALRECEIPT;
	}

	public int getTOTALBALANCE(){
		return tOTALBALANCE;
	}

	public int getTOTALBILL(){
		return tOTALBILL;
	}
}
