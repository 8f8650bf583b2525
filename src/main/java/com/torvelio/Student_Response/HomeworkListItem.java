/*
 * Holds one homework entry read by Gson. Its four string fields are named after their JSON keys
 * and kept as raw text, so no date or file value is parsed here, and they are exposed through
 * getters and setters.
 */
package com.torvelio.Student_Response;

import com.google.gson.annotations.SerializedName;

public class HomeworkListItem {

	@SerializedName("CDATE")
	private String CDATE;

	@SerializedName("SUBJECT_NAME")
	private String SUBJECT_NAME;

	@SerializedName("HOMEWORK")
	private String HOMEWORK;

	@SerializedName("HOMEWORK_FILE")
	private String HOMEWORK_FILE;

	public String getCDATE() {
		return CDATE;
	}

	public void setCDATE(String value) {
		this.CDATE = value;
	}

	public String getSUBJECT_NAME() {
		return SUBJECT_NAME;
	}

	public void setSUBJECT_NAME(String value) {
		this.SUBJECT_NAME = value;
	}

	public String getHOMEWORK() {
		return HOMEWORK;
	}

	public void setHOMEWORK(String value) {
		this.HOMEWORK = value;
	}

	public String getHOMEWORK_FILE() {
		return HOMEWORK_FILE;
	}

	public void setHOMEWORK_FILE(String value) {
		this.HOMEWORK_FILE = value;
	}

	/**
	 * Joins every field in declared order with commas, for example HomeworkListItem{CDATE =
	 * 'a',SUBJECT_NAME = 'b',HOMEWORK = 'c',HOMEWORK_FILE = 'null'} when no file value was sent.
	 */
	@Override
	public String toString() {
		return "HomeworkListItem{" +
				"CDATE = '" + CDATE + '\'' +
				",SUBJECT_NAME = '" + SUBJECT_NAME + '\'' +
				",HOMEWORK = '" + HOMEWORK + '\'' +
				",HOMEWORK_FILE = '" + HOMEWORK_FILE + '\'' +
				"}";
	}
}
