/*
 * Gson wrapper that reads the "exam_info" array into examListListItems. ExamScheduleResponse reads
 * the same key, so the class the caller parses into decides the item shape.
 */
package com.torvelio.Student_Response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ExamListResponse{

	@SerializedName("exam_info")
	private ArrayList<ExamListListItem> examListListItems;

	public ArrayList<ExamListListItem> getExamListListItems(){
		return examListListItems;
	}

	public void setExamListListItems(ArrayList<ExamListListItem> examListListItems){
		this.examListListItems = examListListItems;
	}

	@Override
 	public String toString(){
		return 
			"ExamListResponse{" + 
			"ExamListListItem = '" + examListListItems + '\'' + 
			"}";
		}
}
