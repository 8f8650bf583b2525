/*
 * Plain holder for one attendance row's date, day and status text; the fragment fills it from the
 * server response and the adapter reads it per row.
 */
package com.torvelio;

public class MonthlyAttandanceitem {
    private String mdate;
    private String mday;
    private String mstatus;


    public String getmdate() {
        return mdate;
    }

    public void setmdate(String mdate) {

        this.mdate = mdate;
    }

    public String getmday() {
        return mday;
    }

    public void setmday(String mday) {
        this.mday = mday;
    }
    public String getmstatus() {
        return mstatus;
    }

    public void setmstatus(String mstatus) {
        this.mstatus = mstatus;
    }

}
