/*
 * Gson model for a reply whose "homework_info" array becomes a list of HomeworkListItem objects
 * behind a plain getter and setter; the list stays null when that key is missing.
 */
package com.torvelio.Teacher_Response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class HomeworkListResponse{

	@SerializedName("homework_info")
	private ArrayList<HomeworkListItem> HomeworkListItems;

	public ArrayList<HomeworkListItem> getHomeworkListItems(){
		return HomeworkListItems;
	}

	public void setHomeworkListItems(ArrayList<HomeworkListItem> HomeworkListItems){
		this.HomeworkListItems = HomeworkListItems;
	}

	@Override
 	public String toString(){
		return 
			"HomeworkListResponse{" + 
			"HomeworkListItems = '" + HomeworkListItems + '\'' + 
			"}";
		}
}
