package com.torvelio.Student_Response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Reads the list under "dairy_info". The list is null when that key is missing.
 */
public class DiaryResponse{

	@SerializedName("dairy_info")
	private ArrayList<DiaryListItem> diaryListItems;

	public ArrayList<DiaryListItem> getDiaryListItems(){
		return diaryListItems;
	}

	public void setDiaryListItems(ArrayList<DiaryListItem> diaryListItems){
		this.diaryListItems = diaryListItems;
	}

	@Override
 	public String toString(){
		return 
			"DiaryResponse{" + 
			"DiaryListItem = '" + diaryListItems + '\'' +
			"}";
		}
}
