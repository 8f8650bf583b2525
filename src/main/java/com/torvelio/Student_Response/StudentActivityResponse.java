/*
 * Wraps the array found under the JSON key "activities", which Gson turns into
 * StudentActivityListItem objects.
 */
package com.torvelio.Student_Response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class StudentActivityResponse {

	@SerializedName("activities")
	private ArrayList<StudentActivityListItem> studentActivityListItems;

	/**
	 * Returns the live list, so edits by a caller change this response, and the value is null when
	 * the reply had no "activities" key.
	 */
	public ArrayList<StudentActivityListItem> getStudentActivityListItems() {
		return studentActivityListItems;
	}

	public void setStudentActivityListItems(ArrayList<StudentActivityListItem> studentActivityListItems) {
		this.studentActivityListItems = studentActivityListItems;
	}

	@Override
	public String toString() {
		return "StudentActivityResponse{" +
				"StudentActivityListItem = '" + studentActivityListItems + '\'' +
				"}";
	}
}
