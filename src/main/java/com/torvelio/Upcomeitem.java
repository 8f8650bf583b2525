/*
 * Plain holder for one event row: the event name plus the date and time parts that
 * UpcomeventsFragment splits from the server's start value.
 */
package com.torvelio;

public class Upcomeitem {

    private String evntdetail;
    /**
     * Date part before the first "~" of the start value; sttime holds the part after it.
     */
    private String stdate;
    private String sttime;

    public String getevntdetail() {
        return evntdetail;
    }

    public void setevntdetail(String evntdetail) {
        this.evntdetail = evntdetail;
    }

    public String getstdate() {
        return stdate;
    }

    public void setstdate(String stdate) {
        this.stdate = stdate;
    }

    public String getsttime() {
        return sttime;
    }

    public void setsttime(String sttime) {
        this.sttime = sttime;
    }


}
