/*
 * Each setter stores its value as given, without any check, so a getter returns null until its
 * matching setter has been called.
 */
package com.torvelio;

/**
 * Holder for one notice row: its type, date and details.
 */
public class noticeboard_item {
    private String ntdetail;
    private String ntdate, nttype;

    public String getnttype() {
        return nttype;
    }

    public void setnttype(String nttype) {
        this.nttype = nttype;
    }

    public String getntdate() {
        return ntdate;
    }

    public void setntdate(String date) {
        this.ntdate = date;
    }

    public String getntdetail() {
        return ntdetail;
    }

    public void setntdetail(String ntdetail) {
        this.ntdetail = ntdetail;
    }
}
