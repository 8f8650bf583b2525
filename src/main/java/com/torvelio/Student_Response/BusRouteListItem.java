/*
 * Gson model for one route stop, holding the STOP and VEHICLE_NO strings. toString prints both in
 * quotes and shows null for a key that was missing.
 */
package com.torvelio.Student_Response;

import com.google.gson.annotations.SerializedName;

public class BusRouteListItem{

	@SerializedName("STOP")
	private String STOP;

	@SerializedName("VEHICLE_NO")
	private String VEHICLE_NO;

	public String getSTOP(){
		return STOP;
	}

	public void setSTOP(String STOP){
		this.STOP = STOP;
	}

	public String getVEHICLE_NO(){
		return VEHICLE_NO;
	}

	public void setVEHICLE_NO(String VEHICLE_NO){
		this.VEHICLE_NO = VEHICLE_NO;
	}

	@Override
 	public String toString(){
		return 
			"BusRouteListItem{" + 
			"STOP = '" + STOP + '\'' + 
			",VEHICLE_NO = '" + VEHICLE_NO + '\'' + 
			"}";
		}
}
