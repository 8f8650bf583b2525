/*
 * Plain mutable holder for one homework row: subject name, homework text, date and an attachment
 * string, all unchecked strings that start as null.
 */
package com.torvelio;

public class Homeworkitem {
    private String subjname;
    private String homework;
    private String date;
    /**
     * Homeworkadapter treats null, "no_file" and two fixed locations as no attachment.
     */
    private String image;

    public String getsubjname() {
        return subjname;
    }

    public void setsubjname(String subjname) {
        this.subjname = subjname;
    }
    public String gethomework() {
        return homework;
    }

    public void sethomework(String homework) {
        this.homework = homework;
    }

    public String getdate() {
        return date;
    }

    public void setdate(String date) {
        this.date = date;
    }
    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
