/*
 * One teacher entry parsed by Gson, holding the "ECODE" and "ENAME" values as strings with a
 * getter and setter for each.
 */
package com.torvelio.Teacher_Response;

import com.google.gson.annotations.SerializedName;

public class TeacherInfoListItem{

	/**
	 * Gson sets this by reflection, so a missing key leaves it null.
	 */
	@SerializedName("ECODE")
	private String ECODE;

	@SerializedName("ENAME")
	private String ENAME;

	public String getECODE(){
		return ECODE;
	}

	public void setECODE(String eCODE){
		this.ECODE = eCODE;
	}

	public String getENAME(){
		return ENAME;
	}

	public void setENAME(String ENAME){
		this.ENAME = ENAME;
	}

	@Override
 	public String toString(){
		return 
			"TeacherInfoListItem{" + 
			"ECODE = '" + ECODE + '\'' + 
			",ENAME = '" + ENAME + '\'' + 
			"}";
		}
}
