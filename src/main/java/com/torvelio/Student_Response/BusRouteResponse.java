/*
 * Gson wrapper that reads the "route_info" array into busRouteListItems. An absent key leaves the
 * list null rather than empty, and iterating it then throws.
 */
package com.torvelio.Student_Response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class BusRouteResponse{

	@SerializedName("route_info")
	private ArrayList<BusRouteListItem> busRouteListItems;

	public ArrayList<BusRouteListItem> getBusRouteListItems(){
		return busRouteListItems;
	}

	public void setBusRouteListItems(ArrayList<BusRouteListItem> busRouteListItems){
		this.busRouteListItems = busRouteListItems;
	}

	@Override
 	public String toString(){
		return 
			"BusRouteResponse{" + 
			"BusRouteListItem = '" + busRouteListItems + '\'' +
			"}";
		}
}
