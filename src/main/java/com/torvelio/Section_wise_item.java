/*
 * Holds a name, a date and a status as three plain strings, each read and written through a getter
 * and setter with no checks.
 */
package com.torvelio;

public class Section_wise_item {

    private String swname ,swdate ,swstatus;

    public String getSwname() {
        return swname;
    }

    public void setSwname(String swname) {
        this.swname = swname;
    }

    public String getSwdate() {
        return swdate;
    }

    public void setSwdate(String swdate) {
        this.swdate = swdate;
    }

    public String getSwstatus() {
        return swstatus;
    }

    public void setSwstatus(String swstatus) {
        this.swstatus = swstatus;
    }
}
