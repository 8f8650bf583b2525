/*
 * Holds one report row: admission number, student name and status text, which the adapter shows
 * and colours by its Present or Absent value.
 */
package com.torvelio;

public class Daywisereport_item {
    private String cwadno;
    private String cwname;
    private String cwstatus;

    public String getCwadno() {
        return cwadno;
    }

    public void setCwadno(String cwadno) {
        this.cwadno = cwadno;
    }

    public String getCwname() {
        return cwname;
    }

    public void setCwname(String cwname) {
        this.cwname = cwname;
    }

    public String getCwstatus() {
        return cwstatus;
    }

    public void setCwstatus(String cwstatus) {
        this.cwstatus = cwstatus;
    }
}
