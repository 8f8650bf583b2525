/*
 * Holds one homework entry decoded by Gson: an id, a subject name, a homework date, the homework
 * text, a HOMEWORK_FILE value and a CDATE value, each a String from its upper-case JSON key.
 * Nothing is parsed, so HOMEWORK_DATE and CDATE keep whatever format the server sends.
 * HOMEWORK_FILE is stored as plain text and is not fetched or checked.
 */
package com.torvelio.Teacher_Response;

import com.google.gson.annotations.SerializedName;

public class HomeworkListItem {

	@SerializedName("HOMEWORK_ID")
	private String HOMEWORK_ID;

	public String getHOMEWORK_ID(){
		return HOMEWORK_ID;
	}

	public void setHOMEWORK_ID(String value){
       this.HOMEWORK_ID = value;
	}

	@SerializedName("SUBJECT_NAME")
	private String SUBJECT_NAME;

	public String getSUBJECT_NAME(){
		return SUBJECT_NAME;
	}

	public void setSUBJECT_NAME(String value){
       this.SUBJECT_NAME = value;
	}

	@SerializedName("HOMEWORK_DATE")
	private String HOMEWORK_DATE;

	public String getHOMEWORK_DATE(){
		return HOMEWORK_DATE;
	}

	public void setHOMEWORK_DATE(String value){
       this.HOMEWORK_DATE = value;
	}

	@SerializedName("HOMEWORK")
	private String HOMEWORK;

	public String getHOMEWORK(){
		return HOMEWORK;
	}

	public void setHOMEWORK(String value){
       this.HOMEWORK = value;
	}

	@SerializedName("HOMEWORK_FILE")
	private String HOMEWORK_FILE;

	public String getHOMEWORK_FILE(){
		return HOMEWORK_FILE;
	}

	public void setHOMEWORK_FILE(String value){
       this.HOMEWORK_FILE = value;
	}

	@SerializedName("CDATE")
	private String CDATE;

	public String getCDATE(){
		return CDATE;
	}

	public void setCDATE(String value){
       this.CDATE = value;
	}

	/**
	 * Joins every field, in declaration order, into one debug string; a null field prints as null.
	 */
	@Override
	public String toString() {
		return "HomeworkListResponse{" +
				"HOMEWORK_ID = '" + HOMEWORK_ID + '\'' +
				"SUBJECT_NAME = '" + SUBJECT_NAME + '\'' +
				"HOMEWORK_DATE = '" + HOMEWORK_DATE + '\'' +
				"HOMEWORK	 = '" + HOMEWORK + '\'' +
				"HOMEWORK_FILE = '" + HOMEWORK_FILE + '\'' +
				"CDATE = '" + CDATE + '\'' +
				"}";
	}
}
