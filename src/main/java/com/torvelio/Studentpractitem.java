/*
 * Holds one practical row: who assigned it, the practical's name and its remarks. Studentpractical
 * fills it, and Studentpractadapter reads it. Each field is null until its setter is called.
 */
package com.torvelio;

public class Studentpractitem {
    private String practassignd;

    private String practname;

    private String practdesc;

    public String getpractassignd() {
        return practassignd;
    }

    public void setpractassignd(String practassignd) {
        this.practassignd = practassignd;
    }

    public String getpractname() {
        return practname;
    }

    public void setpractname(String practname) {
        this.practname = practname;
    }

    public String getpractdesc() {
        return practdesc;
    }

    public void setpractdesc(String practdesc) {
        this.practdesc = practdesc;
    }
}
