/*
 * Holds one activity record parsed by Gson. Its JSON keys are lower-case and match the field names
 * exactly, unlike the upper-case keys elsewhere in this package. All five values, including the
 * date and position, stay strings with no parsing or checks, and the getters and setters only copy
 * references in and out.
 */
package com.torvelio.Student_Response;

import com.google.gson.annotations.SerializedName;

public class StudentActivityListItem {

    /**
     * Each annotation repeats its field name, so renaming a field keeps the JSON key such as
     * "activity_date" as long as the annotation is left unchanged.
     */
    @SerializedName("activity_date")
    private String activity_date;

    @SerializedName("event_name")
    private String event_name;

    @SerializedName("types")
    private String types;

    @SerializedName("position")
    private String position;

    @SerializedName("details")
    private String details;

    public String getActivity_date() {
        return activity_date;
    }

    public void setActivity_date(String activity_date) {
        this.activity_date = activity_date;
    }


    public String getEvent_name() {
        return event_name;
    }

    public void setEvent_name(String event_name) {
        this.event_name = event_name;
    }

    public String getTypes() {
        return types;
    }

    public void setTypes(String types) {
        this.types = types;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    /**
     * Lists the five fields in declared order, separated by commas, with each value in single
     * quotes and 'null' where a field is unset.
     */
    @Override
    public String toString() {
        return "StudentActivityListItem{" +
                "activity_date = '" + activity_date + '\'' +
                ",event_name = '" + event_name + '\'' +
                ",types = '" + types + '\'' +
                ",position = '" + position + '\'' +
                ",details = '" + details + '\'' +
                "}";
    }
}
