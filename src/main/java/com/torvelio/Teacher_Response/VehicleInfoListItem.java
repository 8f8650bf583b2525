/*
 * One vehicle entry deserialized by Gson, with the "VEH_NO" and "VEH_ID" values held as strings
 * and exposed through plain getters and setters; a missing key leaves its field null.
 */
package com.torvelio.Teacher_Response;

import com.google.gson.annotations.SerializedName;

public class VehicleInfoListItem{

	@SerializedName("VEH_NO")
	private String VEH_NO;

	@SerializedName("VEH_ID")
	private String VEH_ID;

	public String getVEH_NO(){
		return VEH_NO;
	}

	public void setVEH_NO(String VEH_NO){
		this.VEH_NO = VEH_NO;
	}

	public String getVEH_ID(){
		return VEH_ID;
	}

	public void setVEH_ID(String VEH_ID){
		this.VEH_ID = VEH_ID;
	}

	@Override
 	public String toString(){
		return 
			"VehicleInfoListItem{" + 
			"VEH_NO = '" + VEH_NO + '\'' + 
			"VEH_ID = '" + VEH_ID + '\'' + 
			"}";
		}
}
