/*
 * Gson wrapper mapping a reply's "teacher_info" array to a list of TeacherInfoListItem entries.
 */
package com.torvelio.Teacher_Response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TeacherInfoResponse{

	/**
	 * Null when the key is absent and empty when the array is empty, so callers must tell those
	 * cases apart before iterating.
	 */
	@SerializedName("teacher_info")
	private ArrayList<TeacherInfoListItem> TeacherInfoListItems;

	public ArrayList<TeacherInfoListItem> getTeacherInfoListItems(){
		return TeacherInfoListItems;
	}

	public void setTeacherInfoListItems(ArrayList<TeacherInfoListItem> TeacherInfoListItems){
		this.TeacherInfoListItems = TeacherInfoListItems;
	}

	@Override
 	public String toString(){
		return 
			"TeacherInfoResponse{" + 
			"TeacherInfoListItem = '" + TeacherInfoListItems + '\'' + 
			"}";
		}
}
