/*
 * Holder for one exam paper's four text fields, each written and read through its own setter and
 * getter. Nothing here parses the values, so the date and time formats are whatever the caller
 * stored.
 */
package com.torvelio;

/**
 * One paper of an exam: date, start and end time, subject.
 */
public class ExamscheduleItem {
    private String edate, estarttime, eendtime, esubject;

    public String getedate() {
        return edate;
    }

    public void setedate(String edate) {
        this.edate = edate;
    }

    public String getestarttime() {
        return estarttime;
    }

    public void setEstarttime(String estarttime) {
        this.estarttime = estarttime;
    }

    public String getEendtime() {
        return eendtime;
    }

    public void setEendtime(String eendtime) {
        this.eendtime = eendtime;
    }

    public String getEsubject() {
        return esubject;
    }

    public void setEsubject(String esubject) {
        this.esubject = esubject;
    }
}
