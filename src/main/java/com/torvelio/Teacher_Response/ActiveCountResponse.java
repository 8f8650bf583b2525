/*
 * Wraps the JSON object whose count_info array Gson decodes into a list of ActiveCountListItem,
 * one per entry, in array order; if count_info is missing the list stays null.
 */
package com.torvelio.Teacher_Response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ActiveCountResponse{

	@SerializedName("count_info")
	private ArrayList<ActiveCountListItem> activeCountListItems;

	public ArrayList<ActiveCountListItem> getActiveCountListItems() {
		return activeCountListItems;
	}

	public void setActiveCountListItems(ArrayList<ActiveCountListItem> activeCountListItems) {
		this.activeCountListItems = activeCountListItems;
	}

	@Override
	public String toString() {
		return "ActiveCountResponse{" +
				"ActiveCountListItem = '" + activeCountListItems + '\'' +
				"}";
	}
}
