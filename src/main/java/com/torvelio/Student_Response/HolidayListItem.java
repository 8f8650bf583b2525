/*
 * Holds one holiday row from a Gson-parsed reply, with each of its three upper-case JSON keys
 * bound to a string field of the same name and exposed through plain getters and setters.
 */
package com.torvelio.Student_Response;

import com.google.gson.annotations.SerializedName;

public class HolidayListItem {
	@SerializedName("HDATE")
	private String HDATE;

	@SerializedName("HDAY")
	private String HDAY;

	@SerializedName("HNAME")
	private String HNAME;

	public String getHDATE() {
		return HDATE;
	}

	public void setHDATE(String value) {
		this.HDATE = value;
	}

	public String getHDAY() {
		return HDAY;
	}

	public void setHDAY(String value) {
		this.HDAY = value;
	}

	public String getHNAME() {
		return HNAME;
	}

	public void setHNAME(String value) {
		this.HNAME = value;
	}

	/**
	 * Builds text such as HolidayListItem{HDATE = 'a',HDAY = 'b',HNAME = 'c'}, and a field the
	 * reply lacked prints as 'null'.
	 */
	@Override
	public String toString() {
		return "HolidayListItem{" +
				"HDATE = '" + HDATE + '\'' +
				",HDAY = '" + HDAY + '\'' +
				",HNAME = '" + HNAME + '\'' +
				"}";
	}
}
