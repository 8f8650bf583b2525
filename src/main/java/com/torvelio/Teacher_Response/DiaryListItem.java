/*
 * Holds one diary entry decoded by Gson: an id, topic, subject, class and section names, a date
 * and a description. Each is a String taken from the upper-case JSON key in its annotation. Values
 * are stored as sent, so DAIRY_DATE is not parsed and DAIRY_ID is not treated as a number. A
 * missing key leaves its field null. DiaryListResponse collects these entries.
 */
package com.torvelio.Teacher_Response;

import com.google.gson.annotations.SerializedName;

public class DiaryListItem {
	/**
	 * The JSON keys use the DAIRY_ spelling; the Java field names can change freely, but these
	 * strings must stay as the server sends them.
	 */
	@SerializedName("DAIRY_ID")
	private String DAIRY_ID;

	public String getDAIRY_ID(){
		return DAIRY_ID;
	}

	public void setDAIRY_ID(String value){
       this.DAIRY_ID = value;
	}

	@SerializedName("DAIRY_TOPIC")
	private String DAIRY_TOPIC;

	public String getDAIRY_TOPIC(){
		return DAIRY_TOPIC;
	}

	public void setDAIRY_TOPIC(String value){
       this.DAIRY_TOPIC = value;
	}

	@SerializedName("DAIRY_SUBJECT")
	private String DAIRY_SUBJECT;

	public String getDAIRY_SUBJECT(){
		return DAIRY_SUBJECT;
	}

	public void setDAIRY_SUBJECT(String value){
       this.DAIRY_SUBJECT = value;
	}

	@SerializedName("CLASS_NAME")
	private String CLASS_NAME;

	public String getCLASS_NAME(){
		return CLASS_NAME;
	}

	public void setCLASS_NAME(String value){
       this.CLASS_NAME = value;
	}

	@SerializedName("SECTION_NAME")
	private String SECTION_NAME;

	public String getSECTION_NAME(){
		return SECTION_NAME;
	}

	public void setSECTION_NAME(String value){
       this.SECTION_NAME = value;
	}

	@SerializedName("DAIRY_DATE")
	private String DAIRY_DATE;

	public String getDAIRY_DATE(){
		return DAIRY_DATE;
	}

	public void setDAIRY_DATE(String value){
       this.DAIRY_DATE = value;
	}

	@SerializedName("DESCRIPTION")
	private String DESCRIPTION;

	public String getDESCRIPTION(){
		return DESCRIPTION;
	}

	public void setDESCRIPTION(String value){
       this.DESCRIPTION = value;
	}

	@Override
	public String toString() {
		return "DiaryListItem{" +
				"DAIRY_ID = '" + DAIRY_ID + '\'' +
				"DAIRY_TOPIC = '" + DAIRY_TOPIC + '\'' +
				"DAIRY_SUBJECT = '" + DAIRY_SUBJECT + '\'' +
				"CLASS_NAME	 = '" + CLASS_NAME + '\'' +
				"SECTION_NAME = '" + SECTION_NAME + '\'' +
				"DAIRY_DATE = '" + DAIRY_DATE + '\'' +
				"DESCRIPTION = '" + DESCRIPTION + '\'' +
				"}";
	}
}
