/*
 * Drives the student side of the app under Robolectric. Each test logs in as the seeded student in
 * logIn, opens a screen from a dashboard tile or the drawer, and asserts on the action-bar title,
 * the screen text from Phone.text, and any dialogs and toasts. Dates are worked out from today
 * (lastSunday, shown), so the expected rows hold whatever day the tests run. Server trouble comes
 * three ways: stopping Phone.server, pointing RestClient at an unserved path with
 * ServerStore.answeringErrors, or leaving a screen while ServerStore.leaving holds the server's
 * database connection, so the reply lands after the screen is gone.
 */
package com.torvelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import device.Phone;

/**
 * The student's screens, each run as a student would: log in, open it from the dashboard (or the
 * drawer), read what the screen shows. Data: stubs/server/school.sql (Aarav Sharma, HGSB/2024/1, class X(A)).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class StudentTest {
    /**
     * The activity returned by the login; most tests tap and read through it, and one test swaps
     * it for an activity it builds itself so it can be recreated.
     */
    private DrawerActivity home;

    @Before
    public void logIn() throws Exception {
        Phone.boot();
        // The cast assumes a student login opens DrawerActivity; the teacher tests cast the same
        // call to Teacher_drawer.
        home = (DrawerActivity) Phone.login("HGSB/2024/1", "1234");
    }

    @After
    public void shutdown() {
        Phone.shutdown();
    }

    /**
     * Taps a dashboard tile and returns the whole screen text afterwards, so tests can assert on
     * the screen the tile opened.
     */
    private String open(int tile) {
        Phone.tap(home, tile);
        return Phone.text(home);
    }

    private String title() {
        // Screens announce themselves through the support action bar title, which is why each test
        // checks it before reading content.
        return home.getSupportActionBar().getTitle().toString();
    }

    /** Picks a date in the picker that the field opens, as the student would. */
    private void pick(int field, Calendar day) {
        Phone.tap(home, field);
        // The field's tap is expected to have just shown a DatePickerDialog; any other latest
        // dialog fails this cast.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        // Pressing the positive button, not only updateDate, is what makes the screen take the
        // date into its field.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Phone.settle();
    }

    /** Leaves the screen before the steps' requests are answered: no progress stays over the screen left. */
    private void leaveBeforeTheReply(Runnable steps) throws Exception {
        // ServerStore.leaving holds the server's database connection while the steps run and the
        // screen is popped, then settles once the lock is released so the held replies arrive
        // after the screen is gone.
        ServerStore.leaving(home, steps);
        // The latest dialog is taken to be the screen's progress dialog; it must already be closed
        // once the late reply has been handled.
        assertFalse("progress shown over the screen left", ShadowDialog.getLatestDialog().isShowing());
    }

    private static Calendar lastSunday() {
        Calendar day = Calendar.getInstance();
        // The do-while steps back at least one day first, so the result is always strictly before
        // today: run on a Sunday it returns the Sunday seven days earlier, run on a Monday it
        // returns the day before.
        do {
            day.add(Calendar.DAY_OF_MONTH, -1);
        } while (day.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY);
        return day;
    }

    private static String shown(Calendar day) {
        // Day, English three-letter month and four-digit year joined by hyphens, the form the
        // attendance rows show; Locale.ENGLISH keeps the month text the same on any default
        // locale.
        return new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH).format(day.getTime());
    }

    @Test
    public void dashboardShowsTheSessionHeaderAndTheTiles() {
        String text = Phone.text(home);
        assertEquals("Dashboard", title());
        // The header joins school name, session and admission number on one block of lines, so the
        // three are asserted together in that order.
        assertTrue(text, text.contains("HILL GROVE SCHOOL, BHIMTAL\nAcademic Session :2026-27\nStudent Admission No:1001"));
        assertTrue(text, text.contains("Attendance") && text.contains("Exam Result") && text.contains("Bus Route"));
        // The fees tile is checked by the fragment it opens rather than by its text.
        Phone.tap(home, R.id.lilfees);
        assertTrue(Phone.fragment(home) instanceof FeePaymentFragment);
    }

    @Test
    public void profileShowsTheStudentsRecordWithThePlaceholderPhoto() {
        String text = open(R.id.lilprofile);
        assertEquals("Profile", title());
        assertTrue(text, text.contains("Aarav Sharma") && text.contains("HGSB/2024/1") && text.contains("X(A)")
                && text.contains("Rakesh Sharma") && text.contains("Near Lake View, Bhimtal") && text.contains("Academic Session:2026-27"));
        // A non-null drawable on the photo view means the placeholder was set.
        assertNotNull(((ImageView) home.findViewById(R.id.studpimage)).getDrawable());
    }

    @Test
    public void dailyAttendanceShowsThePickedDaysStatus() {
        open(R.id.lilayattendence);
        assertEquals("Attendance", title());
        // Asking for attendance before any date is chosen must only prompt, not send a request.
        Phone.tap(home, R.id.dailygetatt_btn);
        TextView prompt = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("Please choose a date first !!", prompt.getText().toString());
        // A Sunday is chosen because its row is expected to read as the Sunday holiday whichever
        // week the test runs in.
        Calendar sunday = lastSunday();
        pick(R.id.editTextdate, sunday);
        Phone.tap(home, R.id.dailygetatt_btn);
        String text = Phone.text(home);
        // Each day row is read as date, weekday name and status on consecutive lines.
        assertTrue(text, text.contains(shown(sunday) + "\nSunday\nSunday Holiday"));
    }

    /** Opens the date-range tab and picks the seven days that end last Sunday; returns the first. */
    private Calendar pickWeekToLastSunday() {
        open(R.id.lilayattendence);
        ((TabLayout) home.findViewById(R.id.tabs)).getTabAt(1).select();
        Phone.settle();
        Calendar to = lastSunday(), from = (Calendar) to.clone();
        // Six days back from a Sunday is the Monday of that week, so the range holds seven days
        // counted inclusively.
        from.add(Calendar.DAY_OF_MONTH, -6);
        // The from-date is picked before the to-date.
        pick(R.id.editTextfrom, from);
        pick(R.id.editTextto, to);
        return from;
    }

    @Test
    public void dateRangeAttendanceListsEveryDayOfTheRange() {
        // from comes back from the helper; to is recomputed with lastSunday, giving the same
        // Sunday the helper picked.
        Calendar from = pickWeekToLastSunday(), to = lastSunday();
        Phone.tap(home, R.id.getmnthlyatt_btn);
        ListView days = home.findViewById(R.id.mnthlylist);
        // Seven rows, one per day from Monday to Sunday inclusive.
        assertEquals(7, days.getAdapter().getCount());
        String text = Phone.text(home);
        // The first row must be the Monday, the last the Sunday with its holiday status, and at
        // least one day in between reads Present.
        assertTrue(text, text.contains(shown(from) + "\nMonday\n") && text.contains("Present")
                && text.contains(shown(to) + "\nSunday\nSunday Holiday"));
    }

    @Test
    public void examScheduleShowsThePapersOfTheChosenExam() {
        String text = open(R.id.lilexamschedule);
        assertEquals("Exam Schedule", title());
        // The first exam is listed by default; each paper row reads date, start time, end time and
        // subject on consecutive lines.
        assertTrue(text, text.contains("Half Yearly 2026") && text.contains("21-Sep-2026\n09:00 AM\n12:00 PM\nEnglish"));
        ((Spinner) home.findViewById(R.id.spinnerexam)).setSelection(1);
        Phone.settle();
        text = Phone.text(home);
        assertTrue(text, text.contains("Annual 2027") && text.contains("10-Mar-2027\n09:00 AM\n12:00 PM\nHindi"));
    }

    @Test
    public void examScreensListEachExamOnceWhenComingBack() {
        // Each pair is a tile and the exam spinner of the screen it opens.
        for (int[] screen : new int[][] {{R.id.lilexamschedule, R.id.spinnerexam}, {R.id.lilexamresult, R.id.spinner1}}) {
            open(screen[0]);
            // The count is taken on first opening, as the baseline to compare with after coming
            // back.
            int exams = ((Spinner) home.findViewById(screen[1])).getCount();
            ((ListView) home.findViewById(R.id.left_drawer)).performItemClick(null, 1, 1);   // Feedback, then Back
            Phone.settle();
            // Popping returns to the exam screen, which sets itself up again.
            home.getSupportFragmentManager().popBackStackImmediate();
            Phone.settle();
            // Coming back must not add the exams a second time, so the count must stay the
            // baseline.
            assertEquals(exams, ((Spinner) home.findViewById(screen[1])).getCount());
            // Back to the dashboard so the next tile can be tapped.
            home.getSupportFragmentManager().popBackStackImmediate();
        }
    }

    @Test
    public void examResultShowsTheMarksPerSubject() {
        String text = open(R.id.lilexamresult);
        assertEquals("Exam Result", title());
        // Subject and marks alternate line by line in the result list.
        assertTrue(text, text.contains("English\n78\nMathematics\n91\nScience\n84"));
    }

    @Test
    public void homeworkListsTheClassesHomeworkAndDownloadsTheAttachment() throws Exception {
        String text = open(R.id.lilhomework);
        // The second text is homework that only has a description line, checked apart from its
        // date and subject.
        assertTrue(text, text.contains("16-Dec-2026\nEnglish\nRead chapter 4") && text.contains("Exercise 5.2, questions 1 to 10."));
        ListView list = home.findViewById(R.id.homework_list);
        View science = null;
        // Only the rows laid out are read; the rule checked is that only the Science row shows the
        // download button and every other row hides it.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            boolean attached = "Science".contentEquals(((TextView) row.findViewById(R.id.textView1)).getText());
            assertEquals(attached ? View.VISIBLE : View.GONE, row.findViewById(R.id.btnDownload).getVisibility());
            if (attached) science = row;
        }
        // The download is expected under Download in external storage, so the folder is made and
        // the storage permissions granted before tapping.
        File folder = new File(Environment.getExternalStorageDirectory(), "Download");
        folder.mkdirs();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        science.findViewById(R.id.btnDownload).performClick();
        // The attachment lands in an ESchool folder inside Download.
        File file = new File(folder, "ESchool/hw_heart.png");
        // The toast can take more than one settle to appear, so up to 20 rounds are run until one
        // shows.
        for (int i = 0; i < 20 && ShadowToast.getTextOfLatestToast() == null; i++) Phone.settle();
        assertEquals("File Downloaded in " + file.getPath(), ShadowToast.getTextOfLatestToast());
        // A non-empty file shows that bytes were written, not just a toast.
        assertTrue(file.length() > 0);
    }

    @Test
    public void diaryShowsTheEntriesOfTheStudentsSection() {
        String text = open(R.id.lilviewdiary);
        assertEquals("Diary", title());
        assertTrue(text, text.contains("18-Dec-2026\nUnit test\nUnit test on quadratic equations on Friday."));
        // An entry of another section must not be shown to this student.
        assertFalse(text, text.contains("Library books"));
    }

    @Test
    public void practicalsShowTheSectionsLabSchedule() {
        String text = open(R.id.lilpractical);
        assertEquals("Practical", title());
        assertTrue(text, text.contains("Physics Lab\nNeha Rawat\nOhm's law experiment, bring the lab record"));
        // The other section's lab must not appear.
        assertFalse(text, text.contains("Chemistry Lab"));
    }

    @Test
    public void timetableShowsDayPeriodSubjectAndTeacher() {
        String text = open(R.id.liltimetable);
        assertEquals("Time Table", title());
        assertTrue(text, text.contains("Monday\n09:00 to 09:45\nMathematics\nNeha Rawat"));
    }

    @Test
    public void eBooksListTheTitlesAndOpenTheBook() {
        String text = open(R.id.lilelearning);
        assertEquals("E-Learning", title());
        assertTrue(text, text.contains("Digitalization of india\nGeneral Studies"));
        ListView books = home.findViewById(R.id.ebook_list);
        // Clicking the third row must start a viewer for the book rather than change the screen.
        books.performItemClick(books.getChildAt(2), 2, 2);
        Intent view = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // Only the action and the .pdf ending of the data are checked, not which activity handles
        // it.
        assertTrue(view.getDataString().endsWith(".pdf"));
    }

    @Test
    public void holidaysShowDateDayAndName() {
        String text = open(R.id.lilholidays);
        assertEquals("Holidays", title());
        assertTrue(text, text.contains("15-Aug-2026\nSaturday\nIndependence Day"));
    }

    @Test
    public void eventsShowNameDateAndTime() {
        String text = open(R.id.lilevents);
        assertEquals("Events", title());
        assertTrue(text, text.contains("Annual Sports Day\n22-Dec-2026\n10:00 AM"));
    }

    @Test
    public void noticeBoardShowsTheSchoolsNotices() {
        String text = open(R.id.lilnoticeboard);
        assertEquals("Notice Board", title());
        assertTrue(text, text.contains("General\n10-Dec-2026\nWinter uniform is compulsory from 15 December."));
    }

    @Test
    public void activitiesShowTheStudentsActivities() {
        String text = open(R.id.liactivity);
        assertTrue(text, text.contains("Date\n12-Nov-2026\nEvent\nInter-school Quiz\nType\nAcademic\nPosition\nFirst"));
    }

    @Test
    public void feedbackFromTheDrawerAsksForEveryAnswer() {
        // Drawer position 1 opens the feedback screen.
        ListView drawer = home.findViewById(R.id.left_drawer);
        drawer.performItemClick(null, 1, 1);
        Phone.settle();
        assertEquals("Feedback", title());
        Phone.tap(home, R.id.radioButton1);
        Phone.tap(home, R.id.radioButton5);
        // With radioButton1 and radioButton5 chosen but nothing from the group of radioButton9,
        // submit is refused with an alert.
        Phone.tap(home, R.id.btn_submit);
        assertEquals("Please Select your feedback", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Answering that last group lets the same submit go through.
        Phone.tap(home, R.id.radioButton9);
        Phone.tap(home, R.id.btn_submit);
        assertEquals("Thank You For Feedback", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void writeQueryNeedsTextAndSendsIt() {
        open(R.id.lilwritequery);
        assertEquals("Write Query", title());
        // An empty query is refused with a toast before any request.
        Phone.tap(home, R.id.btn_submit);
        assertEquals("Please Enter Your query", ShadowToast.getTextOfLatestToast());
        TextView message = home.findViewById(R.id.message_et);
        message.setText("When is the exam");
        Phone.tap(home, R.id.btn_submit);
        assertEquals("Query Submitted Successfully", ShadowToast.getTextOfLatestToast());
        // After a successful send the field is cleared, ready for the next query.
        assertEquals("", message.getText().toString());
    }

    @Test
    public void busRouteListsTheStops() {
        String text = open(R.id.lilbusroute);
        assertEquals("Bus Route", title());
        assertTrue(text, text.contains("Bhimtal Bus Stand\nMehragaon\nBhowali Market"));
    }

    @Test
    public void busRouteSaysSoWhenTheServerCantBeReached() {
        // With the server stopped before the tile is tapped, the route list falls back to its
        // no-record text.
        Phone.server.stop();
        String text = open(R.id.lilbusroute);
        assertTrue(text, text.contains("No Record found."));
    }

    @Test
    public void studentScreensLeftBeforeTheReplyCloseTheirProgressAndDontCrash() throws Exception {
        // Each tile's screen starts a request as it opens; every one is left before its reply.
        for (int tile : new int[] {R.id.lilbusroute, R.id.lilviewdiary, R.id.lilpractical, R.id.liltimetable, R.id.lilevents,
                R.id.lilholidays, R.id.lilnoticeboard, R.id.liactivity, R.id.lilhomework, R.id.lilexamresult}) {
            // The tile is tapped inside the held section, so the request is sent while the server
            // cannot answer.
            leaveBeforeTheReply(() -> home.findViewById(tile).performClick());
        }
        open(R.id.lilexamschedule);
        // The exam schedule requests again on a new exam choice, so the spinner change is what
        // gets left unanswered.
        leaveBeforeTheReply(() -> ((Spinner) home.findViewById(R.id.spinnerexam)).setSelection(1));
        open(R.id.lilayattendence);
        // The date is picked outside the held section so only the attendance request is held.
        pick(R.id.editTextdate, lastSunday());
        leaveBeforeTheReply(() -> home.findViewById(R.id.dailygetatt_btn).performClick());
        open(R.id.lilayattendence);
        ((TabLayout) home.findViewById(R.id.tabs)).getTabAt(1).select();
        Phone.settle();
        // The same Sunday for both ends gives a one-day range; only the request on the button
        // matters here.
        pick(R.id.editTextfrom, lastSunday());
        pick(R.id.editTextto, lastSunday());
        leaveBeforeTheReply(() -> home.findViewById(R.id.getmnthlyatt_btn).performClick());
        open(R.id.lilwritequery);
        ((TextView) home.findViewById(R.id.message_et)).setText("When is the exam");
        // A filled query is needed, since an empty one is refused before any request is sent.
        leaveBeforeTheReply(() -> home.findViewById(R.id.btn_submit).performClick());
        open(R.id.lilhomework);
        // Permissions come first so the download tap actually sends its request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        leaveBeforeTheReply(() -> ((ListView) home.findViewById(R.id.homework_list)).getChildAt(1).findViewById(R.id.btnDownload).performClick());
    }

    @Test
    public void profileAndWriteQuerySaySoWhenTheServerFails() {
        // From here every request gets an error status with no body.
        ServerStore.answeringErrors();
        open(R.id.lilprofile);
        // The profile screen must not keep its progress dialog over the screen after the error.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        home.getSupportFragmentManager().popBackStackImmediate();
        open(R.id.lilwritequery);
        TextView message = home.findViewById(R.id.message_et);
        message.setText("When is the exam");
        Phone.tap(home, R.id.btn_submit);
        assertEquals("Due to some technical error, request can't be completed", ShadowToast.getTextOfLatestToast());
        // The typed query stays in the field after a failed send, so the student can retry.
        assertEquals("When is the exam", message.getText().toString());
        // Now the server cannot be reached at all, a different failure from the error status
        // above.
        Phone.server.stop();
        // Reset so the next assertion sees a toast from this second send, not the earlier one with
        // the same text.
        ShadowToast.reset();
        Phone.tap(home, R.id.btn_submit);
        assertEquals("Due to some technical error, request can't be completed", ShadowToast.getTextOfLatestToast());
        assertEquals("When is the exam", message.getText().toString());
    }

    @Test
    public void diaryPracticalsAndHomeworkOpenForAClassWithoutSections() {
        // The session's class is overwritten with a bare class name that has no section; commit
        // writes it before the screens read it.
        home.getSharedPreferences("Session", Context.MODE_PRIVATE).edit().putString("class", "X").commit();
        // Each screen is opened and popped in turn, and each must still find its entries.
        assertTrue(open(R.id.lilviewdiary).contains("Unit test"));
        home.getSupportFragmentManager().popBackStackImmediate();
        assertTrue(open(R.id.lilpractical).contains("Physics Lab"));
        home.getSupportFragmentManager().popBackStackImmediate();
        assertTrue(open(R.id.lilhomework).contains("Read chapter 4"));
    }

    @Test
    public void dateRangeAttendanceTakesALaterToDateAndKeepsItsDatesWhenThePhoneTurns() {
        // A home of the test's own, so that the phone can be turned (the screen recreated)
        ActivityController<DrawerActivity> drawer = Robolectric.buildActivity(DrawerActivity.class, home.getIntent()).setup();
        home = drawer.get();
        pickWeekToLastSunday();
        Phone.tap(home, R.id.editTextto);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The to-date picker must reach up to now; the one-minute slack covers the time spent
        // since the dialog was built.
        assertTrue(picker.getDatePicker().getMaxDate() >= System.currentTimeMillis() - 60_000);
        // Cancelling keeps the to-date already picked.
        picker.cancel();
        // recreate stands in for turning the phone; home must be re-read from the controller since
        // the old activity is gone.
        home = drawer.recreate().get();
        Phone.settle();
        Phone.tap(home, R.id.getmnthlyatt_btn);
        // Seven rows show that both picked dates survived the recreation.
        assertEquals(7, ((ListView) home.findViewById(R.id.mnthlylist)).getAdapter().getCount());
    }

    @Test
    public void homeworkDownloadSaysSoWhenTheFileCantBeFetched() {
        open(R.id.lilhomework);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The list was loaded while the server ran; stopping it now fails only the file fetch.
        Phone.server.stop();
        ((ListView) home.findViewById(R.id.homework_list)).getChildAt(1).findViewById(R.id.btnDownload).performClick();
        // The error toast may come after several settles, as the download success toast does.
        for (int i = 0; i < 20 && ShadowToast.getTextOfLatestToast() == null; i++) Phone.settle();
        assertEquals("Due to some technical error, request can't be completed", ShadowToast.getTextOfLatestToast());
    }
}
