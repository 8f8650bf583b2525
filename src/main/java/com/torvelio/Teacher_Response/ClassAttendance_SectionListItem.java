/*
 * Holds one section entry decoded by Gson: a CLASS_ID, its own SECTION_ID and a SECTION_NAME, all
 * as Strings. ClassDetailsResponse keeps these in a list separate from the class list rather than
 * nested under it. Any pairing with ClassAttendance_ClassListItem therefore has to go through the
 * shared CLASS_ID value.
 */
package com.torvelio.Teacher_Response;

import com.google.gson.annotations.SerializedName;

public class ClassAttendance_SectionListItem {
	@SerializedName("CLASS_ID")
	private String CLASS_ID;

	public String getCLASS_ID(){
		return CLASS_ID;
	}

	public void setCLASS_ID(String value){
       this.CLASS_ID = value;
	}

	@SerializedName("SECTION_ID")
	private String SECTION_ID;

	public String getSECTION_ID(){
		return SECTION_ID;
	}

	public void setSECTION_ID(String value){
       this.SECTION_ID = value;
	}

	@SerializedName("SECTION_NAME")
	private String SECTION_NAME;

	public String getSECTION_NAME(){
		return SECTION_NAME;
	}

	public void setSECTION_NAME(String value){
       this.SECTION_NAME = value;
	}

	@Override
 	public String toString(){
		return 
			"ClassAttendance_SectionListItem{" +
			"CLASS_ID = '" + CLASS_ID + '\'' + 
			",SECTION_ID = '" + SECTION_ID + '\'' + 
			",SECTION_NAME = '" + SECTION_NAME + '\'' + 
			"}";
		}
}
