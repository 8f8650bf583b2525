/*
 * Wraps the JSON object whose student_profile array Gson decodes into a list of
 * StudentProfileListItem, one element per array entry, in array order.
 */
package com.torvelio.Student_Response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class StudentProfileResponse {
    /**
     * If the student_profile key is absent, Gson leaves this list null, so callers need a null
     * check before iterating.
     */
    @SerializedName("student_profile")
    private ArrayList<StudentProfileListItem> studentProfileListItems;

    public ArrayList<StudentProfileListItem> getStudentProfileListItems() {
        return studentProfileListItems;
    }

    public void setStudentProfileListItems(ArrayList<StudentProfileListItem> studentProfileListItems) {
        this.studentProfileListItems = studentProfileListItems;
    }

    @Override
    public String toString() {
        return "StudentProfileResponse{" +
                "StudentProfileListItem = '" + studentProfileListItems + '\'' +
                "}";
    }
}
