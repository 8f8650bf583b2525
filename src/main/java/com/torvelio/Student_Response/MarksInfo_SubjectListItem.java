/*
 * Holds one entry of a marks array, with a single string field bound to the JSON key "MARKS" whose
 * value is never parsed as a number here.
 */
package com.torvelio.Student_Response;

import com.google.gson.annotations.SerializedName;

public class MarksInfo_SubjectListItem {
	@SerializedName("MARKS")
	private String MARKS;

	public String getMARKS() {
		return MARKS;
	}

	public void setMARKS(String value) {
		this.MARKS = value;
	}

	@Override
	public String toString() {
		return "MarksInfo_SubjectListItem{" +
				"MARKS = '" + MARKS + '\'' +
				"}";
	}
}
