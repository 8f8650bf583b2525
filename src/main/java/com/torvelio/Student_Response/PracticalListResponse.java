/*
 * Wraps the list under the JSON key "lab_info". The Java names differ from that key, so only the
 * annotation ties the field to it.
 */
package com.torvelio.Student_Response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PracticalListResponse{

	@SerializedName("lab_info")
	private ArrayList<PracticalListListItem> practicalListListItems;

	/**
	 * Returns the stored list itself, or null when "lab_info" is absent from the reply.
	 */
	public ArrayList<PracticalListListItem> getPracticalListListItems(){
		return practicalListListItems;
	}

	public void setPracticalListListItems(ArrayList<PracticalListListItem> practicalListListItems){
		this.practicalListListItems = practicalListListItems;
	}

	@Override
 	public String toString(){
		return 
			"PracticalListResponse{" + 
			"PracticalListListItem = '" + practicalListListItems + '\'' + 
			"}";
		}
}
