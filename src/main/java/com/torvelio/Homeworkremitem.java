package com.torvelio;

/**
 * Plain holder for one homework row the teacher may remove, with the homework id the delete
 * request needs. Every field is null until its setter runs.
 */
public class Homeworkremitem {
    private String subname;
    private String homework;
    private String date;
    private String image;
    private String id;

    public String getsubname() {
        return subname;
    }

    public void setsubname(String subname) {
        this.subname = subname;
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

    public String getid() {
        return id;
    }

    public void setid(String id) {
        this.id = id;
    }
}
