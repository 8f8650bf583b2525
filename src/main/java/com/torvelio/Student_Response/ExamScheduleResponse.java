/*
 * Gson wrapper that reads the "exam_info" array as schedule slots. Gson ignores item keys that
 * have no matching field and leaves fields without a matching key null.
 */
package com.torvelio.Student_Response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ExamScheduleResponse{

	@SerializedName("exam_info")
	private ArrayList<ExamScheduleListItem> examScheduleListItems;

	public ArrayList<ExamScheduleListItem> getExamScheduleListItems(){
		return examScheduleListItems;
	}

	public void setExamScheduleListItems(ArrayList<ExamScheduleListItem> examScheduleListItems){
		this.examScheduleListItems = examScheduleListItems;
	}

	@Override
 	public String toString(){
		return 
			"ExamScheduleResponse{" + 
			"ExamScheduleListItem = '" + examScheduleListItems + '\'' + 
			"}";
		}
}
