package com.torvelio;

import java.lang.reflect.Field;
import java.sql.Connection;
import java.sql.ResultSet;

import device.Phone;
import schoolserver.SchoolServer;

/** What the school server's stand-in stored, for writes that no screen of the sender reads back. */
final class ServerStore {
    private ServerStore() {}

    /** The rows of the query, one line each, columns joined by a space. */
    static String rows(String sql) throws Exception {
        Field db = SchoolServer.class.getDeclaredField("db");
        db.setAccessible(true);
        ResultSet rs = ((Connection) db.get(Phone.server)).createStatement().executeQuery(sql);
        StringBuilder out = new StringBuilder();
        while (rs.next()) {
            for (int c = 1; c <= rs.getMetaData().getColumnCount(); c++) out.append(c > 1 ? " " : "").append(rs.getString(c));
            out.append('\n');
        }
        return out.toString();
    }
}
