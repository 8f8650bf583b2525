package com.torvelio.Student_Response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class HolidayResponse{

	/**
	 * Only the annotation ties this field to "holiday_info". Renaming the field is harmless, but
	 * changing the string is not.
	 */
	@SerializedName("holiday_info")
	private ArrayList<HolidayListItem> timeTableListItems;

	public ArrayList<HolidayListItem> getHolidayListItems(){
		return timeTableListItems;
	}

	public void setHolidayListItems(ArrayList<HolidayListItem> timeTableListItems){
		this.timeTableListItems = timeTableListItems;
	}

	@Override
 	public String toString(){
		return 
			"HolidayResponse{" + 
			"HolidayListItem = '" + timeTableListItems + '\'' + 
			"}";
		}
}
