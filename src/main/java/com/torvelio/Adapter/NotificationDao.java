package com.torvelio.Adapter;

/**
 * One stored push message, as DatabaseHelper keeps it: its text and the day it came.
 */
public class NotificationDao {
    private String message;
    private String date;

    public NotificationDao(String message, String date) {
        this.message = message;
        this.date = date;
    }

    public String getMessage() {
        return message;
    }

    public String getDate() {
        return date;
    }
}
