/*
 * Holds one driver entry with a single BUS_DRIVER String from JSON; BusRoute_TeacherResponse keeps
 * a list of these under driver_info.
 */
package com.torvelio.Teacher_Response;

import com.google.gson.annotations.SerializedName;

public class DriverInfoListItem {

	@SerializedName("BUS_DRIVER")
	private String BUS_DRIVER;

	public String getBUS_DRIVER(){
		return BUS_DRIVER;
	}

	public void setBUS_DRIVER(String value){
       this.BUS_DRIVER = value;
	}

	@Override
	public String toString() {
		return "DriverInfoListItem{" +
				"BUS_DRIVER = '" + BUS_DRIVER + '\'' +
				"}";
	}
}
