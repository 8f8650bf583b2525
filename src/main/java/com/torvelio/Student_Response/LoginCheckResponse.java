/*
 * Wraps the login reply, whose "login_info" key holds an array that Gson turns into
 * LoginCheckListItem objects.
 */
package com.torvelio.Student_Response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class LoginCheckResponse {

    @SerializedName("login_info")
    private ArrayList<LoginCheckListItem> loginCheckListItems;

    /**
     * Returns the stored list without copying it. An empty array gives an empty list and an absent
     * key gives null, so a caller that reads index 0 must allow for both cases.
     */
    public ArrayList<LoginCheckListItem> getLoginCheckListItems() {
        return loginCheckListItems;
    }

    public void setLoginCheckListItems(ArrayList<LoginCheckListItem> loginCheckListItems) {
        this.loginCheckListItems = loginCheckListItems;
    }

    @Override
    public String toString() {
        return "LoginCheckResponse{" +
                "LoginCheckListItem = '" + loginCheckListItems + '\'' +
                "}";
    }
}
