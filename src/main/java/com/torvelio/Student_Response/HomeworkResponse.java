/*
 * Carries the list under "homework_info", which Gson fills with HomeworkListItem objects.
 */
package com.torvelio.Student_Response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class HomeworkResponse {

	@SerializedName("homework_info")
	private ArrayList<HomeworkListItem> homeworkListItems;

	/**
	 * Returns the live list, so a caller that changes it changes this response, and it stays null
	 * when the key is missing.
	 */
	public ArrayList<HomeworkListItem> getHomeworkListItems() {
		return homeworkListItems;
	}

	public void setHomeworkListItems(ArrayList<HomeworkListItem> homeworkListItems) {
		this.homeworkListItems = homeworkListItems;
	}

	@Override
	public String toString() {
		return "HomeworkResponse{" +
				"HomeworkListItem = '" + homeworkListItems + '\'' +
				"}";
	}
}
