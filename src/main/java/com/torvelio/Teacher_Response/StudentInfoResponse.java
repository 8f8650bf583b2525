/*
 * Gson wrapper that turns the "student_info" array of a reply into a list of StudentInfoListItem
 * records.
 */
package com.torvelio.Teacher_Response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class StudentInfoResponse{

	/**
	 * Left null if the reply carries no "student_info" key, while an empty array gives an empty
	 * list instead.
	 */
	@SerializedName("student_info")
	private ArrayList<StudentInfoListItem> StudentInfoListItems;

	public ArrayList<StudentInfoListItem> getStudentInfoListItems(){
		return StudentInfoListItems;
	}

	public void setStudentInfoListItems(ArrayList<StudentInfoListItem> StudentInfoListItems){
		this.StudentInfoListItems = StudentInfoListItems;
	}

	@Override
 	public String toString(){
		return 
			"StudentInfoResponse{" + 
			"StudentInfoListItem = '" + StudentInfoListItems + '\'' + 
			"}";
		}
}
