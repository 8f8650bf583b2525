/*
 * Decodes a JSON object holding two arrays, section_info and class_info, into separate lists of
 * section and class items. Gson fills each list from its own key, so either may be null. The order
 * or length of one list says nothing about the other.
 */
package com.torvelio.Teacher_Response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ClassDetailsResponse{

	@SerializedName("section_info")
	private ArrayList<ClassAttendance_SectionListItem> classAttendanceSectionListItems;

	public ArrayList<ClassAttendance_SectionListItem> getClassAttendanceSectionListItems() {
		return classAttendanceSectionListItems;
	}

	public void setClassAttendanceSectionListItems(ArrayList<ClassAttendance_SectionListItem> classAttendanceSectionListItems) {
		this.classAttendanceSectionListItems = classAttendanceSectionListItems;
	}

	@SerializedName("class_info")
	private ArrayList<ClassAttendance_ClassListItem> classAttendance_classListItems;

	public ArrayList<ClassAttendance_ClassListItem> getClassAttendance_classListItems() {
		return classAttendance_classListItems;
	}

	public void setClassAttendance_classListItems(ArrayList<ClassAttendance_ClassListItem> classAttendance_classListItems) {
		this.classAttendance_classListItems = classAttendance_classListItems;
	}

	/**
	 * The debug string prints the class list before the section list, the reverse of the field
	 * order above.
	 */
	@Override
	public String toString() {
		return "ClassDetailsResponse{" +
				"ClassAttendance_ClassListItem = '" + classAttendance_classListItems + '\'' +
				"ClassAttendance_SectionListItem = '" + classAttendanceSectionListItems + '\'' +
				"}";
	}
}
