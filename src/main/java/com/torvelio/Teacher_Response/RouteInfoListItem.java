/*
 * One route entry deserialized by Gson, holding the "ROUTE_NAME" and "ROUTE_ID" values as strings,
 * with a plain getter and setter for each and a missing key leaving its field null.
 */
package com.torvelio.Teacher_Response;

import com.google.gson.annotations.SerializedName;

public class RouteInfoListItem{

	@SerializedName("ROUTE_NAME")
	private String ROUTE_NAME;

	@SerializedName("ROUTE_ID")
	private String ROUTE_ID;

	public String getROUTE_NAME(){
		return ROUTE_NAME;
	}

	public void setROUTE_NAME(String ROUTE_NAME){
		this.ROUTE_NAME = ROUTE_NAME;
	}

	public String getROUTE_ID(){
		return ROUTE_ID;
	}

	public void setROUTE_ID(String ROUTE_ID){
		this.ROUTE_ID = ROUTE_ID;
	}

	@Override
 	public String toString(){
		return 
			"RouteInfoListItem{" + 
			"ROUTE_NAME = '" + ROUTE_NAME + '\'' + 
			"ROUTE_ID = '" + ROUTE_ID + '\'' +
			"}";
		}
}
