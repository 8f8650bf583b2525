/*
 * Gson model for one exam slot: exam and subject names, date, and start and end times, all kept as
 * the strings the server sends.
 */
package com.torvelio.Student_Response;

import com.google.gson.annotations.SerializedName;

public class ExamScheduleListItem{

	@SerializedName("EXAM_NAME")
	private String EXAM_NAME;

	@SerializedName("SUBJECT_NAME")
	private String SUBJECT_NAME;

	/**
	 * Date and times are separate strings, so a full start moment needs EXAM_DATE combined with
	 * START_TIME by the caller.
	 */
	@SerializedName("EXAM_DATE")
	private String EXAM_DATE;

	@SerializedName("START_TIME")
	private String START_TIME;

	@SerializedName("END_TIME")
	private String END_TIME;

	public String getEXAM_NAME(){
		return EXAM_NAME;
	}

	public void setEXAM_NAME(String EXAM_NAME){
		this.EXAM_NAME = EXAM_NAME;
	}

	public String getSUBJECT_NAME(){
		return SUBJECT_NAME;
	}

	public void setSUBJECT_NAME(String SUBJECT_NAME){
		this.SUBJECT_NAME = SUBJECT_NAME;
	}

	public String getEXAM_DATE(){
		return EXAM_DATE;
	}

	public void setEXAM_DATE(String EXAM_DATE){
		this.EXAM_DATE = EXAM_DATE;
	}

	public String getSTART_TIME(){
		return START_TIME;
	}

	public void setSTART_TIME(String START_TIME){
		this.START_TIME = START_TIME;
	}

	public String getEND_TIME(){
		return END_TIME;
	}

	public void setEND_TIME(String END_TIME){
		this.END_TIME = END_TIME;
	}

	/**
	 * Fields are joined with no separator. For example, EXAM_NAME "Mid" and SUBJECT_NAME "Math"
	 * print as EXAM_NAME = 'Mid'SUBJECT_NAME = 'Math', continuing the same way through END_TIME.
	 */
	@Override
 	public String toString(){
		return 
			"ExamScheduleListItem{" + 
			"EXAM_NAME = '" + EXAM_NAME + '\'' + 
			"SUBJECT_NAME = '" + SUBJECT_NAME + '\'' + 
			"EXAM_DATE = '" + EXAM_DATE + '\'' + 
			"START_TIME = '" + START_TIME + '\'' + 
			"END_TIME = '" + END_TIME + '\'' + 
			"}";
		}
}
