/*
 * Wraps the JSON object whose TIME_TABLE_INFO array Gson turns into a list of TimeTableListItem,
 * keeping array order.
 */
package com.torvelio.Student_Response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TimeTableResponse {
    /**
     * Unlike the lower-case wrapper keys elsewhere, this key is upper case and must match exactly;
     * a missing key leaves the list null.
     */
    @SerializedName("TIME_TABLE_INFO")
    private ArrayList<TimeTableListItem> timeTableListItems;

    public ArrayList<TimeTableListItem> getTimeTableListItems() {
        return timeTableListItems;
    }

    public void setTimeTableListItems(ArrayList<TimeTableListItem> timeTableListItems) {
        this.timeTableListItems = timeTableListItems;
    }

    @Override
    public String toString() {
        return "TimeTableResponse{" +
                "TimeTableListItem = '" + timeTableListItems + '\'' +
                "}";
    }
}
