/*
 * Wraps the JSON object whose dairy_info array Gson decodes into a list of DiaryListItem, keeping
 * array order; the list is null when the key is missing.
 */
package com.torvelio.Teacher_Response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class DiaryListResponse {
    @SerializedName("dairy_info")
    private ArrayList<DiaryListItem> diaryListItems;

    public ArrayList<DiaryListItem> getDiaryListItems() {
        return diaryListItems;
    }

    public void setDiaryListItems(ArrayList<DiaryListItem> diaryListItems) {
        this.diaryListItems = diaryListItems;
    }

    @Override
    public String toString() {
        return "DiaryListResponse{" +
                "DiaryListItem = '" + diaryListItems + '\'' +
                "}";
    }
}
