/*
 * Holds one teacher diary entry as plain strings: date, topic name, description, class, section
 * and id, each read and written through its own getter and setter.
 */
package com.torvelio;

public class Teacherdiaryitem {
    private String date;
    private String dtopicname;
    private String dtdesc;
    private String clsname;
    private String secname;
    /**
     * Teacherdiaryadapter displays the other fields and passes on only this id when a row's delete
     * control is tapped.
     */
    private String id;

    public String getdate() {
        return date;
    }

    public void setdate(String date) {
        this.date = date;
    }

    public String getdtopicname() {
        return dtopicname;
    }

    public void setdtopicname(String ptopicname) {
        this.dtopicname = ptopicname;
    }

    public String getdtdesc() {
        return dtdesc;
    }

    public void setdtdesc(String pdesc) {
        this.dtdesc = pdesc;
    }

    public String getclsname() {
        return clsname;
    }

    public void setclsname(String clsnam) {
        this.clsname = clsnam;
    }

    public String getsecname() {
        return secname;
    }

    public void setsecname(String secnam) {
        this.secname = secnam;
    }

    public String getid() {
        return id;
    }

    public void setid(String id) {
        this.id = id;
    }
}
