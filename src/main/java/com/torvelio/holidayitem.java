/*
 * Plain holder for one holiday row with date, name and weekday strings. Nothing is validated, so
 * each getter returns null until its setter runs.
 */
package com.torvelio;

public class holidayitem {
    private String date;
    private String holidayname;
    private String holidayday;

    public String getdate() {
        return date;
    }

    public void setdate(String date) {
        this.date = date;
    }

    public String getholidayname() {return holidayname;}

    public void setholidayname(String holidayname) {
        this.holidayname = holidayname;
    }

    public String getholidayday() {
        return holidayday;
    }

    public void setholidayday(String holidayday) {this.holidayday = holidayday;}
}
