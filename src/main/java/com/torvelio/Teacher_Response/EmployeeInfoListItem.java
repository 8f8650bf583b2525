/*
 * Holds an employee name and id decoded by Gson from the EMPLOYEE_NAME and EMPLOYEE_ID keys;
 * BusRoute_TeacherResponse keeps a list of these under employee_info.
 */
package com.torvelio.Teacher_Response;

import com.google.gson.annotations.SerializedName;

public class EmployeeInfoListItem {

	@SerializedName("EMPLOYEE_NAME")
	private String EMPLOYEE_NAME;

	public String getEMPLOYEE_NAME(){
		return EMPLOYEE_NAME;
	}

	public void setEMPLOYEE_NAME(String value){
       this.EMPLOYEE_NAME = value;
	}

	/**
	 * The id stays a String, so leading zeros or ids with non-digits pass through unchanged.
	 */
	@SerializedName("EMPLOYEE_ID")
	private String EMPLOYEE_ID;

	public String getEMPLOYEE_ID(){
		return EMPLOYEE_ID;
	}

	public void setEMPLOYEE_ID(String value){
       this.EMPLOYEE_ID = value;
	}

	@Override
	public String toString() {
		return "EmployeeInfoListItem{" +
				"EMPLOYEE_NAME = '" + EMPLOYEE_NAME + '\'' +
				"EMPLOYEE_ID = '" + EMPLOYEE_ID + '\'' +
				"}";
	}
}
