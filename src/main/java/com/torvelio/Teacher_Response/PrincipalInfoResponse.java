/*
 * Gson wrapper whose "principal_info" array is read into a list of PrincipalInfoListItem objects,
 * each holding one user id and name.
 */
package com.torvelio.Teacher_Response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PrincipalInfoResponse{

	/**
	 * Stays null when the key is absent, so a reply of {} leaves nothing to iterate.
	 */
	@SerializedName("principal_info")
	private ArrayList<PrincipalInfoListItem> PrincipalInfoListItems;

	public ArrayList<PrincipalInfoListItem> getPrincipalInfoListItems(){
		return PrincipalInfoListItems;
	}

	public void setPrincipalInfoListItems(ArrayList<PrincipalInfoListItem> PrincipalInfoListItems){
		this.PrincipalInfoListItems = PrincipalInfoListItems;
	}

	@Override
 	public String toString(){
		return 
			"PrincipalInfoResponse{" + 
			"PrincipalInfoListItem = '" + PrincipalInfoListItems + '\'' + 
			"}";
		}
}
