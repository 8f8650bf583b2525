/*
 * Gson model for one school event: name, group, details and a start and end date, all as strings
 * taken straight from the matching upper-case JSON keys.
 */
package com.torvelio.Student_Response;

import com.google.gson.annotations.SerializedName;

public class EventListItem{

	/**
	 * Dates are not parsed, so comparing START_DATE and END_DATE needs the caller to parse them
	 * first.
	 */
	@SerializedName("START_DATE")
	private String START_DATE;

	@SerializedName("EVENT_NAME")
	private String EVENT_NAME;

	@SerializedName("END_DATE")
	private String END_DATE;

	@SerializedName("GROUP_NAME")
	private String GROUP_NAME;

	@SerializedName("EVENT_DETAILS")
	private String EVENT_DETAILS;

	public String getSTART_DATE() {
		return START_DATE;
	}

	public void setSTART_DATE(String START_DATE) {
		this.START_DATE = START_DATE;
	}

	public String getEND_DATE(){
		return END_DATE;
	}

	public void setEND_DATE(String END_DATE){
		this.END_DATE = END_DATE;
	}

	public String getGROUP_NAME(){
		return GROUP_NAME;
	}

	public void setGROUP_NAME(String GROUP_NAME){
		this.GROUP_NAME = GROUP_NAME;
	}

	public String getEVENT_NAME(){
		return EVENT_NAME;
	}

	public void setEVENT_NAME(String EVENT_NAME){
		this.EVENT_NAME = EVENT_NAME;
	}

	public String getEVENT_DETAILS(){
		return EVENT_DETAILS;
	}

	public void setEVENT_DETAILS(String EVENT_DETAILS){
		this.EVENT_DETAILS = EVENT_DETAILS;
	}

	/**
	 * Output follows START_DATE, END_DATE, GROUP_NAME, EVENT_NAME, EVENT_DETAILS, not the
	 * declaration order.
	 */
	@Override
	public String toString() {
		return "EventListItem{" +
				"START_DATE = '" + START_DATE + '\'' +
				",END_DATE = '" + END_DATE + '\'' +
				",GROUP_NAME = '" + GROUP_NAME + '\'' +
				",EVENT_NAME = '" + EVENT_NAME + '\'' +
				",EVENT_DETAILS = '" + EVENT_DETAILS + '\'' +
				"}";
	}
}
