/*
 * Gson wrapper that reads the "event_info" array into eventListItems. The list is null, not empty,
 * when the reply has no such key.
 */
package com.torvelio.Student_Response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class EventResponse{

	@SerializedName("event_info")
	private ArrayList<EventListItem> eventListItems;

	public ArrayList<EventListItem> getEventListItems(){
		return eventListItems;
	}

	public void setEventListItems(ArrayList<EventListItem> eventListItems){
		this.eventListItems = eventListItems;
	}

	@Override
 	public String toString(){
		return 
			"EventResponse{" + 
			"EventListItem = '" + eventListItems + '\'' +
			"}";
		}
}
