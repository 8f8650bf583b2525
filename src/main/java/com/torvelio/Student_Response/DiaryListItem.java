/*
 * Gson model for one diary entry with eight string fields. Each DAIRY_* key must match the
 * server's spelling exactly, or its field stays null.
 */
package com.torvelio.Student_Response;

import com.google.gson.annotations.SerializedName;

public class DiaryListItem{

	/**
	 * Every value, including the id and the date, is kept as an unparsed string, so no format is
	 * checked on load.
	 */
	@SerializedName("SECTION_NAME")
	private String SECTION_NAME;

	@SerializedName("DAIRY_TOPIC")
	private String DAIRY_TOPIC;

	@SerializedName("UPLOADED_BY")
	private String UPLOADED_BY;

	/**
	 * DAIRY_DATE keeps whatever text form the server sends; sorting or comparing by date needs
	 * parsing first.
	 */
	@SerializedName("DAIRY_DATE")
	private String DAIRY_DATE;

	@SerializedName("DESCRIPTION")
	private String DESCRIPTION;

	@SerializedName("CLASS_NAME")
	private String CLASS_NAME;

	@SerializedName("DAIRY_SUBJECT")
	private String DAIRY_SUBJECT;

	@SerializedName("DAIRY_ID")
	private String DAIRY_ID;


	public String getDAIRY_ID() {
		return DAIRY_ID;
	}

	public void setDAIRY_ID(String DAIRY_ID) {
		this.DAIRY_ID = DAIRY_ID;
	}

	public String getDAIRY_TOPIC() {
		return DAIRY_TOPIC;
	}

	public void setDAIRY_TOPIC(String DAIRY_TOPIC) {
		this.DAIRY_TOPIC = DAIRY_TOPIC;
	}

	public String getDAIRY_SUBJECT() {
		return DAIRY_SUBJECT;
	}

	public void setDAIRY_SUBJECT(String DAIRY_SUBJECT) {
		this.DAIRY_SUBJECT = DAIRY_SUBJECT;
	}

	public String getCLASS_NAME(){
		return CLASS_NAME;
	}

	public void setCLASS_NAME(String CLASS_NAME){
		this.CLASS_NAME = CLASS_NAME;
	}

	public String getSECTION_NAME(){
		return SECTION_NAME;
	}

	public void setSECTION_NAME(String SECTION_NAME){
		this.SECTION_NAME = SECTION_NAME;
	}

	public String getDAIRY_DATE(){
		return DAIRY_DATE;
	}

	public void setDAIRY_DATE(String DAIRY_DATE){
		this.DAIRY_DATE = DAIRY_DATE;
	}

	public String getDESCRIPTION(){
		return DESCRIPTION;
	}

	public void setDESCRIPTION(String DESCRIPTION){
		this.DESCRIPTION = DESCRIPTION;
	}

	public String getUPLOADED_BY(){
		return UPLOADED_BY;
	}

	public void setUPLOADED_BY(String UPLOADED_BY){
		this.UPLOADED_BY = UPLOADED_BY;
	}

	/**
	 * Prints the fields in a different order from their declaration, starting with DAIRY_ID; each
	 * value is in quotes and shows null when missing.
	 */
	@Override
	public String toString() {
		return "DiaryListItem{" +
				"DAIRY_ID = '" + DAIRY_ID + '\'' +
				",DAIRY_TOPIC = '" + DAIRY_TOPIC + '\'' +
				",DAIRY_SUBJECT = '" + DAIRY_SUBJECT + '\'' +
				",CLASS_NAME = '" + CLASS_NAME + '\'' +
				",SECTION_NAME = '" + SECTION_NAME + '\'' +
				",DAIRY_DATE = '" + DAIRY_DATE + '\'' +
				",DESCRIPTION = '" + DESCRIPTION + '\'' +
				",UPLOADED_BY = '" + UPLOADED_BY + '\'' +
				"}";
	}
}
