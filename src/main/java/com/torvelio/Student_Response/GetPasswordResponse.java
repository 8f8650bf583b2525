/*
 * Holds a parsed reply whose JSON key "password_info" carries a list of entries; Gson fills the
 * annotated field and callers read it back through the getter.
 */
package com.torvelio.Student_Response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GetPasswordResponse{

	@SerializedName("password_info")
	private ArrayList<GetPasswordListItem> getPasswordListItems;

	public void setGetPasswordListItems(ArrayList<GetPasswordListItem> getPasswordListItems){
		this.getPasswordListItems = getPasswordListItems;
	}

	/**
	 * Returns the stored list itself rather than a copy, and null when the reply had no
	 * "password_info" key.
	 */
	public ArrayList<GetPasswordListItem> getPasswordListItems(){
		return getPasswordListItems;
	}

	@Override
 	public String toString(){
		return 
			"GetPasswordResponse{" + 
			"GetPasswordListItem = '" + getPasswordListItems + '\'' + 
			"}";
		}
}
