/*
 * Holds one timetable entry decoded by Gson: class, subject and teacher names, a details text and
 * a day, each a String copied from its upper-case JSON key. No field is parsed or validated, so
 * TT_DAY keeps whatever form the server sends, and absent keys stay null. TimeTableResponse
 * collects these into a list.
 */
package com.torvelio.Student_Response;

import com.google.gson.annotations.SerializedName;

public class TimeTableListItem {
	@SerializedName("CLASS_NAME")
	private String CLASS_NAME;

	public String getCLASS_NAME(){
		return CLASS_NAME;
	}

	public void setCLASS_NAME(String value){
       this.CLASS_NAME = value;
	}

	@SerializedName("SUBJECT_NAME")
	private String SUBJECT_NAME;

	public String getSUBJECT_NAME(){
		return SUBJECT_NAME;
	}

	public void setSUBJECT_NAME(String value){
       this.SUBJECT_NAME = value;
	}

	@SerializedName("TEACHER_NAME")
	private String TEACHER_NAME;

	public String getTEACHER_NAME(){
		return TEACHER_NAME;
	}

	public void setTEACHER_NAME(String value){
       this.TEACHER_NAME = value;
	}

	@SerializedName("TT_DETAILS")
	private String TT_DETAILS;

	public String getTT_DETAILS(){
		return TT_DETAILS;
	}

	public void setTT_DETAILS(String value){
       this.TT_DETAILS = value;
	}

	@SerializedName("TT_DAY")
	private String TT_DAY;

	public String getTT_DAY(){
		return TT_DAY;
	}

	public void setTT_DAY(String value){
       this.TT_DAY = value;
	}

	/**
	 * Joins all five fields into one comma-separated debug line; nulls print as the text null.
	 */
	@Override
	public String toString() {
		return "TimeTableListItem{" +
				"CLASS_NAME = '" + CLASS_NAME + '\'' +
				",SUBJECT_NAME = '" + SUBJECT_NAME + '\'' +
				",TEACHER_NAME = '" + TEACHER_NAME + '\'' +
				",TT_DETAILS = '" + TT_DETAILS + '\'' +
				",TT_DAY = '" + TT_DAY + '\'' +
				"}";
	}
}
