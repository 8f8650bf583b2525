package com.torvelio;

/**
 * Holder for one notice row. setntdetail's argument, named status, fills ntdetail.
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

    public void setntdetail(String status) {
        this.ntdetail = status;
    }
}
