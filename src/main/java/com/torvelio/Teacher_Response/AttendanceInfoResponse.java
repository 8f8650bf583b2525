/*
 * Wraps the JSON object whose attendence_info array Gson decodes into a list of
 * AttendanceInfoListItem, in array order.
 */
package com.torvelio.Teacher_Response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AttendanceInfoResponse {

    /**
     * The key is spelled attendence_info and must match the server's key character for character,
     * whatever the Java field is called; a missing key leaves the list null.
     */
    @SerializedName("attendence_info")
    private ArrayList<AttendanceInfoListItem> attendanceInfoListItems;

    public ArrayList<AttendanceInfoListItem> getAttendanceInfoListItems() {
        return attendanceInfoListItems;
    }

    public void setAttendanceInfoListItems(ArrayList<AttendanceInfoListItem> attendanceInfoListItems) {
        this.attendanceInfoListItems = attendanceInfoListItems;
    }

    @Override
    public String toString() {
        return "AttendanceInfoResponse{" +
                "AttendanceInfoListItem = '" + attendanceInfoListItems + '\'' +
                "}";
    }
}
