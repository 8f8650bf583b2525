/*
 * Holds one day's attendance row as three strings (its date, its weekday and a readable status),
 * which the attendance fragment fills and hands to its list adapter.
 */
package com.torvelio;

public class DailyAttandanceitem {

    private  String ddate,dday,dstatus;

    public String getddate() {
        return ddate;
    }

    public void setddate(String ddate)
    {
        this.ddate = ddate;
    }

    public String getdday() {
        return dday;
    }

    public void setdday(String dday) {
        this.dday = dday;
    }

    public String getdstatus() {
        return dstatus;
    }

    public void setdstatus(String dstatus)
    {
        this.dstatus = dstatus;
    }
}
