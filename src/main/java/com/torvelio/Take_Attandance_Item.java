/*
 * Holds one student's attendance row: admission number, name, present and absent ids, and
 * present/absent flags. It has only plain getters and setters with no checks.
 */
package com.torvelio;

public class Take_Attandance_Item {
    private String addmisionno,studentname,absentid,presentid;
    public String getAbsentid() {
        return absentid;
    }

    public void setAbsentid(String absentid) {
        this.absentid = absentid;
    }
    public String getPresentid() {
        return presentid;
    }

    public void setPresentid(String presentid) {
        this.presentid = presentid;
    }
    /**
     * Boxed Booleans stay null until their setters run; unboxing a null result into a primitive
     * boolean throws NullPointerException.
     */
    private Boolean present, absent;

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


}
