/*
 * Holds one e-book title shown in the e-book list.
 */
package com.torvelio;

public class Ebookitem {
    private String bookname;

    public String getbookname() {
        return bookname;
    }

    public void setbookname(String bookname) {
        this.bookname = bookname;
    }


}
