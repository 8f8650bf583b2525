/*
 * Gson model for one attendance entry. Date, day and status are read as plain strings from the
 * TDATE, TDAY and STATUS keys, and a missing key leaves its field null.
 */
package com.torvelio.Student_Response;

import com.google.gson.annotations.SerializedName;

public class AttendanceListItem{

	@SerializedName("TDATE")
	private String TDATE;

	@SerializedName("TDAY")
	private String TDAY;

	@SerializedName("STATUS")
	private String STATUS;

	public String getTDATE(){
		return TDATE;
	}

	public void setTDATE(String TDATE){
		this.TDATE = TDATE;
	}

	public String getTDAY(){
		return TDAY;
	}

	public void setTDAY(String TDAY){
		this.TDAY = TDAY;
	}

	public String getSTATUS(){
		return STATUS;
	}

	public void setSTATUS(String STATUS){
		this.STATUS = STATUS;
	}

	/**
	 * Prints all three fields in quotes, for logging.
	 */
	@Override
 	public String toString(){
		return 
			"AttendanceListItem{" + 
			"TDATE = '" + TDATE + '\'' + 
			",TDAY = '" + TDAY + '\'' + 
			",STATUS = '" + STATUS + '\'' + 
			"}";
		}
}
