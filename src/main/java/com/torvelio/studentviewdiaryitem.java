/*
 * Holds one diary entry's date, topic name and description as strings. Each field stays null until
 * its setter is called, and the getters return whatever was last set.
 */
package com.torvelio;

public class studentviewdiaryitem {
    private String diarydate;
    private String diarydtopicname;
    private String diarydesc;

    public String getdiarydate() {
        return diarydate;
    }

    public void setdiarydate(String diarydate) {
        this.diarydate = diarydate;
    }

    public String getdiarydtopicname() {
        return diarydtopicname;
    }

    public void setdiarydtopicname(String diarydtopicname) {
        this.diarydtopicname = diarydtopicname;
    }

    public String getdiarydesc() {
        return diarydesc;
    }

    public void setdiarydesc(String diarydesc) {
        this.diarydesc = diarydesc;
    }
}
