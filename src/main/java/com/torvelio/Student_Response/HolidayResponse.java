/*
 * Wraps the list found under the JSON key "holiday_info", and Gson parses each of its elements
 * into a HolidayListItem.
 */
package com.torvelio.Student_Response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class HolidayResponse{

	@SerializedName("holiday_info")
	private ArrayList<HolidayListItem> holidayListItems;

	/**
	 * Hands out the stored list directly, not a copy, and returns null if the key was absent.
	 */
	public ArrayList<HolidayListItem> getHolidayListItems(){
		return holidayListItems;
	}

	public void setHolidayListItems(ArrayList<HolidayListItem> holidayListItems){
		this.holidayListItems = holidayListItems;
	}

	@Override
 	public String toString(){
		return 
			"HolidayResponse{" + 
			"HolidayListItem = '" + holidayListItems + '\'' + 
			"}";
		}
}
