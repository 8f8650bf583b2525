package com.torvelio;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import java.lang.reflect.Field;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.time.Duration;

import com.torvelio.API.RestClient;

import device.Phone;
import schoolserver.SchoolServer;

/** What the school server's stand-in stored, for writes that no screen of the sender reads back; and its answers held or failing. */
final class ServerStore {
    private ServerStore() {}

    private static Connection db() throws Exception {
        Field db = SchoolServer.class.getDeclaredField("db");
        db.setAccessible(true);
        return (Connection) db.get(Phone.server);
    }

    /** The rows of the query with its ? parameters set to the values, one line each, columns joined by a space. */
    static String rows(String sql, Object... values) throws Exception {
        PreparedStatement st = db().prepareStatement(sql);
        for (int i = 0; i < values.length; i++) st.setObject(i + 1, values[i]);
        ResultSet rs = st.executeQuery();
        StringBuilder out = new StringBuilder();
        while (rs.next()) {
            for (int c = 1; c <= rs.getMetaData().getColumnCount(); c++) out.append(c > 1 ? " " : "").append(rs.getString(c));
            out.append('\n');
        }
        return out.toString();
    }

    /**
     * Runs the steps while the server holds its answers (its handlers wait for the database), lets
     * the screen send its requests, and goes Back before they are answered; then lets them arrive.
     */
    static void leaving(FragmentActivity activity, Runnable steps) throws Exception {
        synchronized (db()) {
            steps.run();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            activity.getSupportFragmentManager().popBackStackImmediate();
        }
        Phone.settle();
    }

    /** Runs the steps while the server holds its answers and lets the screen send its requests; then lets them arrive. */
    static void holding(Runnable steps) throws Exception {
        synchronized (db()) {
            steps.run();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        }
        Phone.settle();
    }

    /** Taps, and leaves the screen that opens before its requests are answered. */
    static void tapAndLeave(FragmentActivity activity, int id) throws Exception {
        leaving(activity, () -> activity.findViewById(id).performClick());
    }

    /** From now on each request of the app reaches a path that the server doesn't serve: an HTTP error status, no body. */
    static void answeringErrors() {
        RestClient.url = Phone.server.baseUrl() + "gone/";
        RestClient.eSchoolService = null;
    }
}
