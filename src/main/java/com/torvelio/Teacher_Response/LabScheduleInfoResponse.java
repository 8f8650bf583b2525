/*
 * Gson wrapper for a reply whose "lab_info" array becomes a list of LabScheduleInfoListItem
 * entries, exposed through a plain getter and setter.
 */
package com.torvelio.Teacher_Response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class LabScheduleInfoResponse{

	/**
	 * Null, not empty, when the reply lacks "lab_info", so code that iterates it must handle null.
	 */
	@SerializedName("lab_info")
	private ArrayList<LabScheduleInfoListItem> LabScheduleInfoListItems;

	public ArrayList<LabScheduleInfoListItem> getLabScheduleInfoListItems(){
		return LabScheduleInfoListItems;
	}

	public void setLabScheduleInfoListItems(ArrayList<LabScheduleInfoListItem> LabScheduleInfoListItems){
		this.LabScheduleInfoListItems = LabScheduleInfoListItems;
	}

	@Override
 	public String toString(){
		return 
			"LabScheduleInfoResponse{" + 
			"LabScheduleInfoListItem = '" + LabScheduleInfoListItems + '\'' + 
			"}";
		}
}
