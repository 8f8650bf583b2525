/*
 * Plain holder for one timetable row: the time text, subject, teacher name and day, filled by
 * Time_table from each server entry.
 */
package com.torvelio;

public class Timetableitem {

    private String subjectname;
    /**
     * Holds the details text after Time_table has turned "--" into " to ".
     */
    private String time;
    private String teachername;
    private String day;

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getsubjectname() {
        return subjectname;
    }

    public void setsubjectname(String subjectname) {
        this.subjectname = subjectname;
    }

    public String gettime() {
        return time;
    }

    public void settime(String time) {
        this.time = time;
    }

    public String gettteachername() {
        return teachername;
    }

    public void setteachername(String teachername) {
        this.teachername = teachername;
    }


}
