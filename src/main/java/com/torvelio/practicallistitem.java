/*
 * Holds one practical entry's date, class name, section name, name, remark and id as strings.
 * practicallistadapter reads them through the getters to fill a row, and each field stays null
 * until its setter runs.
 */
package com.torvelio;

public class practicallistitem {
    private String pracdate;
    private String clsname;
    private String clssecname;
    private String pracname;
    private String pracremark;
    private String id;

    public String getpracdate() {
        return pracdate;
    }

    public void setpracdate(String pracdate) {
        this.pracdate = pracdate;
    }

    public String getclsname() {
        return clsname;
    }

    public void setclsname(String clsname) {
        this.clsname = clsname;
    }

    public String getclssecname() {
        return clssecname;
    }

    public void setclssecname(String clssecname) {
        this.clssecname = clssecname;
    }

    public String getpracname() {
        return pracname;
    }

    public void setpracname(String pracname) {
        this.pracname = pracname;
    }

    public String getpracremark() {
        return pracremark;
    }

    public void setpracremark(String pracremark) {
        this.pracremark = pracremark;
    }

    /**
     * This id is the value a row's click handler passes on to identify the entry.
     */
    public String getid() {
        return id;
    }

    public void setid(String id) {
        this.id = id;
    }
}
