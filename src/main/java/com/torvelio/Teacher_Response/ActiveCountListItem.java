/*
 * Pairs a class name with its active count, both read by Gson from the lower-case JSON keys
 * class_name and active_count.
 */
package com.torvelio.Teacher_Response;

import com.google.gson.annotations.SerializedName;

public class ActiveCountListItem {
    @SerializedName("class_name")
    private String class_name;

    public String getClass_name() {
        return class_name;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }

    /**
     * The count is kept as a String, not a number, so callers must parse it themselves and handle
     * null or non-numeric text.
     */
    @SerializedName("active_count")
    private String active_count;

    public String getActive_count() {
        return active_count;
    }

    public void setActive_count(String active_count) {
        this.active_count = active_count;
    }

    @Override
    public String toString() {
        return "ActiveCountListItem{" +
                "class_name = '" + class_name + '\'' +
                ",active_count = '" + active_count + '\'' +
                "}";
    }
}
