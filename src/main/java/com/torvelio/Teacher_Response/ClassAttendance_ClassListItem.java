/*
 * Holds a class name and its id as Strings that Gson reads from the CLASS_NAME and CLASS_ID keys;
 * ClassDetailsResponse collects these under class_info.
 */
package com.torvelio.Teacher_Response;

import com.google.gson.annotations.SerializedName;

public class ClassAttendance_ClassListItem {
	@SerializedName("CLASS_NAME")
	private String CLASS_NAME;

	public String getCLASS_NAME(){
		return CLASS_NAME;
	}

	public void setCLASS_NAME(String value){
       this.CLASS_NAME = value;
	}

	/**
	 * ClassAttendance_SectionListItem carries the same CLASS_ID key, so the two item types share
	 * this value.
	 */
	@SerializedName("CLASS_ID")
	private String CLASS_ID;

	public String getCLASS_ID(){
		return CLASS_ID;
	}

	public void setCLASS_ID(String value){
       this.CLASS_ID = value;
	}

	@Override
 	public String toString(){
		return 
			"ClassAttendance_ClassListItem{" +
			"CLASS_NAME = '" + CLASS_NAME + '\'' + 
			"CLASS_ID = '" + CLASS_ID + '\'' + 
			"}";
		}
}
