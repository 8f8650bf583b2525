/*
 * Holds a single SUBJECT string that Gson copies from the matching JSON key; the getter, setter
 * and toString only read, replace or print it.
 */
package com.torvelio.Student_Response;

import com.google.gson.annotations.SerializedName;

public class SubjectInfo_ListItem {
	@SerializedName("SUBJECT")
	private String SUBJECT;

	public String getSUBJECT(){
		return SUBJECT;
	}

	public void setSUBJECT(String value){
       this.SUBJECT = value;
 	}

	@Override
 	public String toString(){
		return 
			"SubjectInfo_ListItem{" + 
			"SUBJECT = '" + SUBJECT + '\'' + 
			"}";
		}
}
