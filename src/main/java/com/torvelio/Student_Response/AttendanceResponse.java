/*
 * Gson wrapper for the attendance reply. The list under the "attendence_day_info" key, spelled
 * exactly as in the JSON, becomes attendanceListItems, which stays null when that key is absent.
 */
package com.torvelio.Student_Response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AttendanceResponse{

	@SerializedName("attendence_day_info")
	private ArrayList<AttendanceListItem> attendanceListItems;

	public ArrayList<AttendanceListItem> getAttendanceListItems(){
		return attendanceListItems;
	}

	public void setAttendanceListItems(ArrayList<AttendanceListItem> attendanceListItems){
		this.attendanceListItems = attendanceListItems;
	}

	@Override
 	public String toString(){
		return 
			"AttendanceResponse{" + 
			"AttendanceListItem = '" + attendanceListItems + '\'' +
			"}";
		}
}
