/*
 * Walks the principal's screens under Robolectric, starting from a real login as P100. Each test
 * logs in, opens a dashboard tile, menu item or drawer entry, and checks the screen text that
 * Phone.text reads. The principal field holds the logged-in activity and is set only by login.
 * screen, select and writeQuery all act on that field, so every test calls login first. The last
 * tests switch the server to error answers or stop it, then check what each screen says.
 */
package com.torvelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.torvelio.NotificationDB.DatabaseHelper_Principal;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import device.Phone;

/** The principal's screens, run from the login against the school server's stand-in (P100, school HGSB). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PrincipalTest {
    /**
     * Null until login runs; the helpers below read it.
     */
    Activity principal;

    @Before
    public void boot() throws Exception {
        Phone.boot();
    }

    @After
    public void shutdown() {
        Phone.shutdown();
    }

    private Activity login() throws Exception {
        principal = Phone.login("P100", "1234");
        return principal;
    }

    private String screen() {
        return Phone.text(principal);
    }

    /**
     * Picks the spinner entry by position, then settles the phone before the test reads the screen
     * or taps again.
     */
    private void select(int spinner, int position) {
        ((Spinner) principal.findViewById(spinner)).setSelection(position);
        Phone.settle();
    }

    @Test
    public void attendanceViewShowsTheDayWiseRollOfAClass() throws Exception {
        login();
        Phone.tap(principal, R.id.lilviewattendence);
        assertTrue(Phone.fragment(principal) instanceof Principal_view_attandance);
        assertTrue(screen(), screen().contains("Day Wise") && screen().contains("Student Wise"));
        // a past school day (the stand-in has the last two weeks, Sundays left out)
        Calendar day = Calendar.getInstance();
        // Steps back at least one day, and keeps stepping while the day is a Sunday. For example,
        // starting on a Monday it stops on the Saturday before.
        do day.add(Calendar.DAY_OF_MONTH, -1); while (day.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY);
        ((EditText) principal.findViewById(R.id.etsectiondate)).setText(new SimpleDateFormat("dd-MMM-yyyy").format(day.getTime()));
        Phone.tap(principal, R.id.showsectionreport);   // class IX, section A: Rohan Bisht
        // (?s) lets the dot match line breaks, so Present or Absent is found anywhere in the
        // multi-line screen text.
        assertTrue(screen(), screen().contains("Rohan Bisht") && screen().matches("(?s).*(Present|Absent).*"));
    }

    @Test
    public void storedPushesShowFromTheTileAndTheBell() throws Exception {
        // Stores a push in the principal's local message table before login, so both the tile and
        // the bell must list it.
        new DatabaseHelper_Principal(RuntimeEnvironment.getApplication()).insertMsg("Staff meeting at 3 PM", "17-12-2026");
        login();
        Phone.tap(principal, R.id.lilviewnotification);
        assertTrue(screen(), screen().contains("Staff meeting at 3 PM"));
        // Back returns to the dashboard. The bell is the notification menu item.
        principal.onBackPressed();
        Phone.settle();
        shadowOf(principal).clickMenuItem(R.id.notification);
        Phone.settle();
        assertTrue(Phone.fragment(principal) instanceof PrincipalViewnotification);
        assertTrue(screen(), screen().contains("Staff meeting at 3 PM"));
    }

    @Test
    public void holidaysListTheSchoolsHolidays() throws Exception {
        login();
        Phone.tap(principal, R.id.lilprincipalholiday);
        assertTrue(screen(), screen().contains("Independence Day") && screen().contains("Republic Day"));
    }

    @Test
    public void eventsListTheSchoolsEvents() throws Exception {
        login();
        Phone.tap(principal, R.id.lilviewschoolevent);
        assertTrue(screen(), screen().contains("Annual Sports Day") && screen().contains("10:00 AM"));
    }

    @Test
    public void classHomeworkListsTheHomeworkOfTheChosenClass() throws Exception {
        login();
        Phone.tap(principal, R.id.lilstuhomework);
        select(R.id.spiclass, 1);   // X
        Phone.tap(principal, R.id.princishowhome);
        assertTrue(screen(), screen().contains("Exercise 5.2, questions 1 to 10.") && screen().contains("Read chapter 4"));
        assertFalse(screen(), screen().contains("favourite festival"));   // class IX's
    }

    @Test
    public void activeParentsAreCountedPerClass() throws Exception {
        login();
        Phone.tap(principal, R.id.active_parent_lay);
        select(R.id.class_id, 1);   // X: two students have a device
        // The count is shown as text.
        assertEquals("2", ((TextView) principal.findViewById(R.id.count_active)).getText().toString());
    }

    @Test
    public void searchFromTheMenuFindsAStudentByAdmissionNumber() throws Exception {
        login();
        shadowOf(principal).clickMenuItem(R.id.searchview);
        Phone.settle();
        assertTrue(Phone.fragment(principal) instanceof SearchStudentdetail);
        ((EditText) principal.findViewById(R.id.etdetail)).setText("1001");
        Phone.tap(principal, R.id.searchbtn);
        // Admission number 1001 shows the student's first and last name and class X(A). 9999 shows
        // the not-found message and must also clear the earlier student's name.
        assertTrue(screen(), screen().contains("Aarav") && screen().contains("Sharma") && screen().contains("X(A)"));
        ((EditText) principal.findViewById(R.id.etdetail)).setText("9999");
        Phone.tap(principal, R.id.searchbtn);
        assertTrue(screen(), screen().contains("No student found with this admission number."));
        assertFalse(screen(), screen().contains("Aarav"));
    }

    @Test
    public void writeQueryReachesAStudentAndATeacher() throws Exception {
        login();
        ListView drawer = principal.findViewById(R.id.left_drawer);
        drawer.performItemClick(null, 1, 1);   // "Write Query"
        Phone.settle();
        assertTrue(Phone.fragment(principal) instanceof Principal_WriteQueryFragement);
        select(R.id.princispinnerclass, 1);   // X
        select(R.id.princispinnersection, 1);   // B: Meera Joshi alone
        ((EditText) principal.findViewById(R.id.message_et)).setText("Please see me tomorrow");
        // The first query goes to the section's student. Switching the type to Teacher and picking
        // the first listed teacher sends the second one.
        Phone.tap(principal, R.id.btn_submit);
        assertEquals("Query Submitted Successfully", ShadowToast.getTextOfLatestToast());
        select(R.id.princispinnertype, 1);   // Teacher
        select(R.id.spinnerteacherlist, 1);   // Vikram Negi(T102)
        ((EditText) principal.findViewById(R.id.message_et)).setText("Timetable meeting");
        Phone.tap(principal, R.id.btn_submit);
        // Read in id order, the message table holds one line per query: sender, recipient type,
        // recipient id and text, separated by spaces.
        assertEquals("P100 Student HGSB/2024/4 Please see me tomorrow\nP100 Teacher T102 Timetable meeting\n",
                ServerStore.rows("SELECT from_user, to_user_type, to_user_id, message FROM message ORDER BY id"));
    }

    /**
     * Drawer position 1 is Write Query.
     */
    private void writeQuery() {
        ((ListView) principal.findViewById(R.id.left_drawer)).performItemClick(null, 1, 1);   // "Write Query"
        Phone.settle();
    }

    @Test
    public void leavingPrincipalScreensBeforeTheReplyCrashesNothing() throws Exception {
        login();
        // After each tapAndLeave the latest dialog must be closed.
        ServerStore.tapAndLeave((FragmentActivity) principal, R.id.active_parent_lay);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        ServerStore.tapAndLeave((FragmentActivity) principal, R.id.lilstuhomework);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Opens the homework screen first, so its show button exists for the next tapAndLeave.
        Phone.tap(principal, R.id.lilstuhomework);
        ServerStore.tapAndLeave((FragmentActivity) principal, R.id.princishowhome);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // leaving takes any action; here the action is the Write Query drawer entry.
        ServerStore.leaving((FragmentActivity) principal, () -> ((ListView) principal.findViewById(R.id.left_drawer)).performItemClick(null, 1, 1));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void principalScreensSayWhenTheServerAnswersAnError() throws Exception {
        login();
        Phone.tap(principal, R.id.lilstuhomework);
        select(R.id.spiclass, 1);
        // Errors are switched on only after the class is chosen, so it is the homework request
        // itself that meets the error.
        ServerStore.answeringErrors();
        Phone.tap(principal, R.id.princishowhome);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        writeQuery();
        ((EditText) principal.findViewById(R.id.message_et)).setText("Please see me tomorrow");
        Phone.tap(principal, R.id.btn_submit);
        assertEquals("Request failed, Please try Again", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void principalScreensSayWhenTheServerCantBeReached() throws Exception {
        login();
        shadowOf(principal).clickMenuItem(R.id.searchview);
        Phone.settle();
        ((EditText) principal.findViewById(R.id.etdetail)).setText("1001");
        Phone.tap(principal, R.id.searchbtn);
        // The first search succeeds. After the server stops, the second search must not leave the
        // first student's details on screen, and a query submit shows the same failure toast as an
        // error status does.
        Phone.server.stop();
        ((EditText) principal.findViewById(R.id.etdetail)).setText("1002");
        Phone.tap(principal, R.id.searchbtn);
        assertFalse(screen(), screen().contains("Aarav"));
        writeQuery();
        ((EditText) principal.findViewById(R.id.message_et)).setText("Please see me tomorrow");
        Phone.tap(principal, R.id.btn_submit);
        assertEquals("Request failed, Please try Again", ShadowToast.getTextOfLatestToast());
    }
}
