/*
 * Holds the array under "notice_info", which Gson parses element by element into NoticeListItem
 * objects.
 */
package com.torvelio.Student_Response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class NoticeResponse {
	@SerializedName("notice_info")
	private ArrayList<NoticeListItem> noticeListItems;

	/**
	 * Returns the live list, or null if the reply had no "notice_info" key.
	 */
	public ArrayList<NoticeListItem> getNoticeListItems() {
		return noticeListItems;
	}

	public void setNoticeListItems(ArrayList<NoticeListItem> noticeListItems) {
		this.noticeListItems = noticeListItems;
	}

	@Override
	public String toString() {
		return "NoticeResponse{" +
				"NoticeListItem = '" + noticeListItems + '\'' +
				"}";
	}
}
