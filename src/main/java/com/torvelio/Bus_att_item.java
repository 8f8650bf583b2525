/*
 * Holds one student row for the bus attendance list; the fragment sets and reads only the
 * admission number and the name. The id strings and the present and absent flags are stored here,
 * but the fragment keeps each student's mark in its own boolean array.
 */
package com.torvelio;

public class Bus_att_item {
    private String  absentid, presentid, addmisionno, studentname;
    /**
     * These are boxed Booleans, so they start as null rather than false.
     */
    private Boolean absent,present;

    public String getAbsentid() {
        return absentid;
    }

    public void setAbsentid(String absentid) {
        this.absentid=absentid;
    }
    public String getPresentid() {
        return presentid;
    }

    public void setPresentid(String presentid) {
        this.presentid=presentid;
    }
    public Boolean getpresent() {
        return present;
    }

    public void setPresent(Boolean present) {
        this.present = present;
    }
    public Boolean getabsent() {
        return absent;
    }

    public void setabsent(Boolean absent) {
        this.absent = absent;
    }
    public String getaddmisionno() {
        return addmisionno;
    }

    public void setaddmisionno(String addmisionno) {
        this.addmisionno = addmisionno;
    }
    public String getstudentname() {
        return studentname;
    }

    public void setstudentname(String studentname) {
        this.studentname = studentname;
    }

}
