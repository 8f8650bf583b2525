/*
 * Gson model holding one exam's EXAM_DETAILS string.
 */
package com.torvelio.Student_Response;

import com.google.gson.annotations.SerializedName;

public class ExamListListItem{

	@SerializedName("EXAM_DETAILS")
	private String EXAM_DETAILS;

	public String getEXAM_DETAILS(){
		return EXAM_DETAILS;
	}

	public void setEXAM_DETAILS(String EXAM_DETAILS){
		this.EXAM_DETAILS = EXAM_DETAILS;
	}

	/**
	 * The output starts with "TimeTableListItem{" rather than this class's name.
	 */
	@Override
 	public String toString(){
		return 
			"TimeTableListItem{" + 
			"EXAM_DETAILS = '" + EXAM_DETAILS + '\'' + 
			"}";
		}
}
