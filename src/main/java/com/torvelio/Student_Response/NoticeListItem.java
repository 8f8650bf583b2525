/*
 * Holds one notice parsed by Gson, keeping the type, date and detail text as the raw strings sent
 * under their upper-case JSON keys, with getters and setters to match.
 */
package com.torvelio.Student_Response;

import com.google.gson.annotations.SerializedName;

public class NoticeListItem {
	@SerializedName("NOTICE_TYPE")
	private String NOTICE_TYPE;

	@SerializedName("NOTICE_DATE")
	private String NOTICE_DATE;

	@SerializedName("NOTICE_DETAILS")
	private String NOTICE_DETAILS;

	public String getNOTICE_TYPE() {
		return NOTICE_TYPE;
	}

	public void setNOTICE_TYPE(String value) {
		this.NOTICE_TYPE = value;
	}

	public String getNOTICE_DATE() {
		return NOTICE_DATE;
	}

	public void setNOTICE_DATE(String value) {
		this.NOTICE_DATE = value;
	}

	public String getNOTICE_DETAILS() {
		return NOTICE_DETAILS;
	}

	public void setNOTICE_DETAILS(String value) {
		this.NOTICE_DETAILS = value;
	}

	/**
	 * Concatenates the three fields in declared order, each in single quotes, and a field the
	 * reply lacked prints as 'null'.
	 */
	@Override
	public String toString() {
		return "NoticeListItem{" +
				"NOTICE_TYPE = '" + NOTICE_TYPE + '\'' +
				"NOTICE_DATE = '" + NOTICE_DATE + '\'' +
				"NOTICE_DETAILS = '" + NOTICE_DETAILS + '\'' +
				"}";
	}
}
