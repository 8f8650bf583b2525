/*
 * Holds a bus stop name, read and written through a single getter and setter.
 */
package com.torvelio;

public class BusRouteItem {
    private String busno,stopname;

    public String getstopname() {
        return stopname;
    }

    public void setstopname(String stopname) {
        this.stopname = stopname;
    }

}
