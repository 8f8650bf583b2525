/*
 * Drives the teacher side of the app under Robolectric: each test logs in as the seeded teacher
 * and works through screens by tapping, filling fields, picking dates and choosing spinner
 * positions. Results are checked on screen text, toasts and dialogs, and, for writes no teacher
 * screen reads back, on the server's own tables through ServerStore.rows. Failures are produced by
 * stopping Phone.server or by ServerStore.answeringErrors, and late replies by ServerStore.holding
 * and ServerStore.leaving, which keep the server's database connection locked while the screen
 * acts. The private helpers share the teacher field, so each test must leave it pointing at the
 * live activity.
 */
package com.torvelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.tabs.TabLayout;
import com.torvelio.API.RestClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.util.Calendar;
import java.util.HexFormat;

import device.Phone;

/**
 * The teacher's tasks, each run from the login against the school server's stand-in: T101 (Neha
 * Rawat, HGSB) teaches IX(A) and X(A); X(A) is Aarav Sharma 1001, Diya Verma 1002, Kabir Singh 1003.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TeacherTest {
    /**
     * The activity from the teacher login; every helper reads views through it.
     */
    private Teacher_drawer teacher;

    @Before
    public void logIn() throws Exception {
        Phone.boot();
        // The cast assumes a teacher login opens Teacher_drawer.
        teacher = (Teacher_drawer) Phone.login("T101", "1234");
    }

    @After
    public void shutdown() {
        Phone.shutdown();
    }

    private String screen() {
        // The whole current screen text from Phone.text, used both for assertions and as their
        // failure message.
        return Phone.text(teacher);
    }

    private void select(int spinner, int position) {
        ((Spinner) teacher.findViewById(spinner)).setSelection(position);
        Phone.settle();
    }

    private void type(int field, String text) {
        ((EditText) teacher.findViewById(field)).setText(text);
    }

    private void back() {
        // Goes through the activity's own back handling, unlike the student tests, which pop the
        // fragment back stack directly.
        teacher.onBackPressed();
        Phone.settle();
    }

    private void drawer(int entry) {
        ((ListView) teacher.findViewById(R.id.left_drawer)).performItemClick(null, entry, entry);
        Phone.settle();
    }

    /** Picks a day in the picker that the field opens (days before today: 0 is today). */
    private void pick(int field, int daysAgo) {
        Calendar day = Calendar.getInstance();
        // Counts back from today: 0 keeps today, 7 gives the same weekday a week earlier.
        day.add(Calendar.DAY_OF_MONTH, -daysAgo);
        Phone.tap(teacher, field);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The picker is expected to be the latest dialog, shown by the field's tap.
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        // Pressing OK is what writes the day into the field.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Phone.settle();
    }

    /** The shown list row whose text contains this. */
    private View row(int list, String text) {
        ListView rows = teacher.findViewById(list);
        // Only laid-out children are searched, so a row scrolled out of view is not found.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (rowText(rows.getChildAt(i)).contains(text)) return rows.getChildAt(i);
        }
        // Failing here prints the whole screen, which shows what rows were listed instead.
        throw new AssertionError("no row shows " + text + ":\n" + screen());
    }

    /** Taps the Delete of the row that shows this text, then Yes. */
    private void delete(int list, int deleteId, String text) {
        row(list, text).findViewById(deleteId).performClick();
        // The settle lets the confirmation dialog show before it is read.
        Phone.settle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Phone.settle();
    }

    private static String rowText(View row) {
        StringBuilder out = new StringBuilder();
        // Depth-first gathering of every TextView's text, each followed by a newline, so a row
        // reads top to bottom like the screen text.
        collect(row, out);
        return out.toString();
    }

    private static void collect(View v, StringBuilder out) {
        // Buttons and EditTexts are TextViews too, so their text is gathered as well.
        if (v instanceof android.widget.TextView) out.append(((android.widget.TextView) v).getText()).append('\n');
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) collect(((android.view.ViewGroup) v).getChildAt(i), out);
    }

    @Test
    public void takenAttendanceShowsInTheDayWiseReport() {
        // The dashboard header shows the teacher's name upper-cased, then an empty line, then the
        // school name.
        assertTrue(screen(), screen().contains("NEHA RAWAT\n\nHILL GROVE SCHOOL, BHIMTAL") && screen().contains("Take Attendance"));
        Phone.tap(teacher, R.id.lilteachertakeatt);
        // Position 1 of the class spinner is class X.
        select(R.id.spinrattandnce, 1);   // X
        Calendar weekAgo = Calendar.getInstance();
        weekAgo.add(Calendar.DAY_OF_MONTH, -7);
        // The date is typed straight into the field in the default locale's format, not picked, so
        // the list is for the day a week ago.
        type(R.id.attandance, new java.text.SimpleDateFormat("dd-MMM-yyyy").format(weekAgo.getTime()));
        Phone.tap(teacher, R.id.showattlist);
        // Before any change every student of the class is listed as Present.
        assertTrue(screen(), screen().contains("1001\nAarav Sharma\nPresent\n1002\nDiya Verma\nPresent\n1003\nKabir Singh"));
        ((ListView) teacher.findViewById(R.id.lstattandnce)).getChildAt(1).findViewById(R.id.rbpresent).performClick();
        Phone.tap(teacher, R.id.submitattandance);
        assertEquals("Attendance Submitted", ShadowToast.getTextOfLatestToast());
        // After the reload that follows submitting, the class spinner still holds the teacher's
        // two classes, not a repeat of them.
        assertEquals(2, ((Spinner) teacher.findViewById(R.id.spinrattandnce)).getCount());   // not listed again on reload
        back();
        Phone.tap(teacher, R.id.lilteacherviewatt);
        assertEquals("Attendance Report", teacher.getSupportActionBar().getTitle());
        select(R.id.spinnerclass, 1);     // X
        // With class X chosen the section spinner lists only X's one section, at position 0.
        select(R.id.spinnersection, 0);   // X lists its own section A alone
        // Seven days ago matches the day typed when the attendance was taken.
        pick(R.id.etsectiondate, 7);   // the day it was taken for
        Phone.tap(teacher, R.id.showsectionreport);
        assertTrue(screen(), screen().contains("1001\nAarav Sharma\nPresent\n1002\nDiya Verma\nAbsent\n1003\nKabir Singh\nPresent"));
    }

    @Test
    public void studentWiseReportShowsOnlyTheChosenStudent() {
        Phone.tap(teacher, R.id.lilteacherviewatt);
        ((TabLayout) teacher.findViewById(R.id.tabs)).getTabAt(1).select();
        Phone.settle();
        select(R.id.spinnersecclass, 1);   // X
        Spinner students = teacher.findViewById(R.id.spinneradno);
        // Student entries read as the name with a number in brackets.
        assertEquals("Aarav Sharma(1)", students.getItemAtPosition(0));
        select(R.id.spinneradno, 1);   // Diya Verma
        // The range runs from fourteen days ago up to yesterday.
        pick(R.id.etfdate, 14);
        pick(R.id.etsectiontodate, 1);
        Phone.tap(teacher, R.id.ivReport);
        ListView days = teacher.findViewById(R.id.listsectionattendence1);
        // More than five rows means the report covers the range day by day rather than a single
        // day.
        assertTrue(days.getCount() > 5);
        String first = rowText(days.getChildAt(0));
        assertTrue(first, first.startsWith("Diya Verma\n"));
        // The first student's name must not appear on any row, since only the chosen student is
        // reported.
        assertFalse(screen(), screen().contains("Aarav Sharma\n"));
    }

    @Test
    public void holidaysAndEventsListTheSchools() {
        Phone.tap(teacher, R.id.lilteacherviewholiday);
        assertTrue(screen(), screen().contains("15-Aug-2026\nSaturday\nIndependence Day"));
        back();
        Phone.tap(teacher, R.id.lilteacherviewevent);
        assertTrue(screen(), screen().contains("Annual Sports Day\n22-Dec-2026\n10:00 AM"));
    }

    @Test
    public void busAttendanceIsStoredForTheRouteVehicleStaffDriverAndSlot() throws Exception {
        Phone.tap(teacher, R.id.liltransportdetail);
        // Position 1 of the attendance-by spinner picks staff id E02; position 1 of the slot
        // spinner is DOWN.
        select(R.id.attendendeceby, 1);   // Suresh Chand(E02)
        select(R.id.attendenceslot, 1);   // DOWN
        Phone.tap(teacher, R.id.ivGetStudent);   // route Bhimtal - Bhowali
        // The route's students are listed in admission order, all Present to start.
        assertTrue(screen(), screen().contains("1001\nAarav Sharma\nPresent\n1002\nDiya Verma\nPresent\n1005\nRohan Bisht"));
        ((ListView) teacher.findViewById(R.id.listbusatt)).getChildAt(2).findViewById(R.id.rbpresent).performClick();
        Phone.tap(teacher, R.id.submitatt);
        assertEquals("Attendance Submitted", ShadowToast.getTextOfLatestToast());
        // One stored row per student, in insertion order: admission number, status, slot, route
        // id, bus number, staff id and driver, all from the choices made above.
        assertEquals("1001 P DOWN 1 UK04 PA 1234 E02 Mohan Singh\n1002 P DOWN 1 UK04 PA 1234 E02 Mohan Singh\n"
                        + "1005 A DOWN 1 UK04 PA 1234 E02 Mohan Singh\n",
                ServerStore.rows("SELECT admission_no, status, att_slot, route_id, bus_no, staff_id, bus_driver FROM bus_attendance ORDER BY id"));
    }

    @Test
    public void busDelayMessageGoesToTheVehiclesStudents() throws Exception {
        Phone.tap(teacher, R.id.liltransportdetail);
        ((TabLayout) teacher.findViewById(R.id.tabs)).getTabAt(1).select();
        Phone.settle();
        type(R.id.message_etteacher, "Bus is 20 minutes late");
        Phone.tap(teacher, R.id.btn_submit);
        assertEquals("Message Sent", ShadowToast.getTextOfLatestToast());
        // One message row per student of the vehicle, each addressed to that student's login id;
        // ordering by to_user_id makes the expected text stable.
        assertEquals("HGSB/2024/1 Bus is 20 minutes late\nHGSB/2024/2 Bus is 20 minutes late\nHGSB/2024/5 Bus is 20 minutes late\n",
                ServerStore.rows("SELECT to_user_id, message FROM message ORDER BY to_user_id"));
    }

    @Test
    public void assignedHomeworkWithAndWithoutImageIsListedAndRemoved() throws Exception {
        Phone.tap(teacher, R.id.lilhomework);
        assertEquals("Homework", teacher.getSupportActionBar().getTitle());
        // Class X at position 1; the stored rows below show its class_id 2 and section_id 21.
        select(R.id.spicls, 1);   // X
        type(R.id.etsubject, "Physics");
        type(R.id.homework, "Solve numericals 1 to 5");
        Phone.tap(teacher, R.id.upload);
        // The upload button starts a chooser for a result; its intent is kept so the result can be
        // delivered back to it.
        Intent chooser = shadowOf(teacher).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, chooser.getAction());
        // the gallery hands back a content URI of a 16x16 PNG
        Uri image = Uri.parse("content://gallery/images/7");
        byte[] png = HexFormat.of().parseHex("89504e470d0a1a0a0000000d4948445200000010000000100802000000909168360000001649444154"
                + "78da63d0a83841126218d530aa61f86a0000c34a6810077e464c0000000049454e44ae426082");
        // The content resolver is made to serve the PNG bytes for that URI, so the app can read
        // the chosen image.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStreamSupplier(image, () -> new ByteArrayInputStream(png));
        // The chosen URI is handed back as if the gallery had returned it.
        shadowOf(teacher).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(image));
        Phone.tap(teacher, R.id.homeworksubmit);
        assertEquals("Homework Submitted", ShadowToast.getTextOfLatestToast());
        // Only the first three characters of the stored file name are compared, since the rest is
        // chosen by the server.
        assertEquals("2 21 Physics Solve numericals 1 to 5 hw_", ServerStore.rows("SELECT class_id, section_id, subject_name, homework, "
                + "LEFT(homework_file, 3) FROM homework WHERE subject_name = 'Physics'").trim());
        // without an image the app sends its "no_file" marker
        type(R.id.etsubject, "Chemistry");
        type(R.id.homework, "Balance the equations");
        Phone.tap(teacher, R.id.homeworksubmit);
        assertEquals("Homework Submitted", ShadowToast.getTextOfLatestToast());
        assertEquals("2 21 no_file", ServerStore.rows("SELECT class_id, section_id, homework_file FROM homework WHERE subject_name = ?", "Chemistry").trim());
        // viewlist opens the list of homework that can be removed.
        Phone.tap(teacher, R.id.viewlist);
        // The row without an image hides its image view.
        assertEquals(View.GONE, row(R.id.remove, "Balance the equations").findViewById(R.id.imghomedetail).getVisibility());
        assertEquals("Remove Homework ", teacher.getSupportActionBar().getTitle());
        View row = row(R.id.remove, "Solve numericals 1 to 5");
        assertTrue(rowText(row), rowText(row).startsWith("Physics\n"));
        // The row with an image shows it, and its text starts with the subject.
        assertEquals(View.VISIBLE, row.findViewById(R.id.imghomedetail).getVisibility());
        delete(R.id.remove, R.id.delete, "Solve numericals 1 to 5");
        assertEquals("Homework Deleted", ShadowToast.getTextOfLatestToast());
        assertFalse(screen(), screen().contains("Solve numericals 1 to 5"));
        // Only the deleted homework disappears; a seeded one of the same class stays.
        assertTrue(screen(), screen().contains("Exercise 5.2, questions 1 to 10."));
    }

    @Test
    public void createdPracticalIsListedForItsClassAndDeleted() throws Exception {
        Phone.tap(teacher, R.id.lilteaachelab);
        type(R.id.et_name, "Optics Lab");
        // Today is picked for the practical's date.
        pick(R.id.etpractdate, 0);
        // Class X at position 1; the stored row must carry X's own section 21, not a section of
        // the other class.
        select(R.id.labspinner, 1);   // X: its section A (21), not IX's
        type(R.id.remark, "Bring a convex lens");
        Phone.tap(teacher, R.id.practicalsubmit);
        assertEquals("Practical Submitted", ShadowToast.getTextOfLatestToast());
        // The server's lab_schedule row is checked directly, since no teacher screen shows its
        // ids.
        assertEquals("2 21", ServerStore.rows("SELECT class_id, section_id FROM lab_schedule WHERE lab_name = ?", "Optics Lab").trim());
        Phone.tap(teacher, R.id.viewpractical);
        assertTrue(screen(), screen().contains("Optics Lab"));
        // Deleting goes through the row's delete button and the Yes of its confirmation.
        delete(R.id.practical, R.id.practdelete, "Optics Lab");
        assertFalse(screen(), screen().contains("Optics Lab"));
        // The seeded lab stays, so only the chosen entry was removed.
        assertTrue(screen(), screen().contains("Physics Lab"));
    }

    @Test
    public void diaryEntryIsListedForItsClassAndDeleted() throws Exception {
        Phone.tap(teacher, R.id.lildiary);
        assertEquals("Students Diary", teacher.getSupportActionBar().getTitle());
        // As with practicals, class X must store X's section 21.
        select(R.id.spiclass, 1);   // X: its section A (21), not IX's
        pick(R.id.etdate, 0);
        type(R.id.etsubject, "Hindi");
        type(R.id.ettitle, "Poem recital");
        type(R.id.etdesc, "Learn the first two stanzas");
        Phone.tap(teacher, R.id.diarysubmit);
        assertEquals("Diary Submitted", ShadowToast.getTextOfLatestToast());
        // The diary row is found by its topic column, which holds the title typed.
        assertEquals("2 21", ServerStore.rows("SELECT class_id, section_id FROM diary WHERE topic = ?", "Poem recital").trim());
        Phone.tap(teacher, R.id.viewdiary);
        assertTrue(screen(), screen().contains("Poem recital") && screen().contains("Learn the first two stanzas"));
        delete(R.id.lstdiary, R.id.diarydelete, "Poem recital");
        assertFalse(screen(), screen().contains("Poem recital"));
        // A seeded diary entry remains after the new one is deleted.
        assertTrue(screen(), screen().contains("Unit test"));
    }

    @Test
    public void queryGoesToTheChosenStudentOrThePrincipal() throws Exception {
        // Drawer position 2 opens Write Query.
        drawer(2);   // "Write Query"
        assertEquals("Write Query", teacher.getSupportActionBar().getTitle());
        Phone.tap(teacher, R.id.btn_submit);
        // An empty query is refused before any request.
        assertEquals("Please Enter Your query", ShadowToast.getTextOfLatestToast());
        // X(A): Aarav, Diya, Kabir; the first stays chosen. The section spinner reports its first
        // section twice, both before any student reply, and no "Please Wait.." stays up.
        ServerStore.holding(() -> ((Spinner) teacher.findViewById(R.id.teacherclass)).setSelection(1));
        // The first student of the class stays selected after the late replies.
        assertEquals("Aarav Sharma(1001)", ((Spinner) teacher.findViewById(R.id.student)).getSelectedItem());
        noDialogShows();
        type(R.id.message_etteacher, "Please bring your project");
        Phone.tap(teacher, R.id.btn_submit);
        // The query goes to the selected student by default.
        assertEquals("Query Submitted Successfully", ShadowToast.getTextOfLatestToast());
        // Position 1 of the recipient type is the principal.
        select(R.id.type, 1);   // Principal
        type(R.id.message_etteacher, "Leave on Friday");
        Phone.tap(teacher, R.id.btn_submit);
        // Each stored row is sender, recipient type, recipient id and message, in the order sent.
        assertEquals("T101 Student HGSB/2024/1 Please bring your project\nT101 Principal P100 Leave on Friday\n",
                ServerStore.rows("SELECT from_user, to_user_type, to_user_id, message FROM message ORDER BY id"));
    }

    @Test
    public void notificationsShowTheStoredPushes() {
        // as ESchool_FCMService stores a push for a teacher ("other")
        new DatabaseHelper(RuntimeEnvironment.getApplication()).insertMsg("PTM on Saturday at 10 AM", "17/Dec/2026 ");
        // Drawer position 1 opens Notification.
        drawer(1);   // "Notification"
        assertEquals("Notification", teacher.getSupportActionBar().getTitle());
        assertTrue(screen(), screen().contains("PTM on Saturday at 10 AM\n17/Dec/2026"));
    }

    @Test
    public void teacherScreensListTheirClassesOnceWhenComingBack() {
        Phone.tap(teacher, R.id.lilteaachelab);
        // Open a list screen and come back, so the form sets itself up again.
        Phone.tap(teacher, R.id.viewpractical);
        back();
        // The lab form's class spinner still holds the teacher's two classes, not a repeat of
        // them.
        assertEquals(2, ((Spinner) teacher.findViewById(R.id.labspinner)).getCount());
        back();
        // Write Query, then Notification on top, then back to Write Query, whose class spinner
        // must still hold two entries.
        drawer(2);   // "Write Query"
        drawer(1);   // "Notification"
        back();
        assertEquals(2, ((Spinner) teacher.findViewById(R.id.teacherclass)).getCount());
        back();
        Phone.tap(teacher, R.id.liltransportdetail);
        // The same check for the transport screen's vehicle spinner.
        drawer(1);   // "Notification"
        back();
        assertEquals(2, ((Spinner) teacher.findViewById(R.id.vehno)).getCount());
    }

    @Test
    public void teacherScreensSayWhenTheServerAnswersAnErrorOrCantBeReached() throws Exception {
        // The real base url is saved so it can be put back in the middle of the test.
        String server = RestClient.url;
        Phone.tap(teacher, R.id.lilteaachelab);
        Phone.tap(teacher, R.id.viewpractical);
        // Errors start only after the practical list has loaded, so only the delete gets an error
        // status.
        ServerStore.answeringErrors();
        delete(R.id.practical, R.id.practdelete, "Physics Lab");
        assertEquals("Due to some technical error, request can't be completed", ShadowToast.getTextOfLatestToast());
        back();
        // Submitting the practical form also ends in the error toast.
        Phone.tap(teacher, R.id.practicalsubmit);
        assertEquals("Due to some technical error, request can't be completed", ShadowToast.getTextOfLatestToast());
        back();
        // Restores the saved base url and clears eSchoolService the same way answeringErrors does,
        // so the diary list below loads from the real server.
        RestClient.url = server;
        RestClient.eSchoolService = null;
        Phone.tap(teacher, R.id.lildiary);
        Phone.tap(teacher, R.id.viewdiary);
        // Errors again, only for the diary delete.
        ServerStore.answeringErrors();
        delete(R.id.lstdiary, R.id.diarydelete, "Unit test");
        assertEquals("Due to some technical error, request can't be completed", ShadowToast.getTextOfLatestToast());
        back();
        back();
        Phone.tap(teacher, R.id.liltransportdetail);
        ((TabLayout) teacher.findViewById(R.id.tabs)).getTabAt(1).select();
        Phone.settle();
        type(R.id.message_etteacher, "Bus is 20 minutes late");
        Phone.tap(teacher, R.id.btn_submit);
        // The bus message screen reports failure with its own wording.
        assertEquals("Request failed, Please try Again", ShadowToast.getTextOfLatestToast());
        back();
        drawer(2);   // "Write Query"
        type(R.id.message_etteacher, "Please bring your project");
        Phone.tap(teacher, R.id.btn_submit);
        assertEquals("Due to some technical error, request can't be completed", ShadowToast.getTextOfLatestToast());
        // Now unreachable rather than an error status, with the same toast expected on the query
        // screen.
        Phone.server.stop();
        type(R.id.message_etteacher, "Please bring your project");
        Phone.tap(teacher, R.id.btn_submit);
        assertEquals("Due to some technical error, request can't be completed", ShadowToast.getTextOfLatestToast());
        // The query screen's progress dialog must be closed after the failure.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Taps Yes in the open delete confirmation, and goes Back before the answer comes. */
    private void confirmAndLeave() throws Exception {
        // The Yes tap is made inside leaving, so the delete request is sent while the server is
        // held and the list is popped before the reply.
        ServerStore.leaving(teacher, () -> ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick());
    }

    @Test
    public void teacherScreensLeftBeforeTheReplyDontCrash() throws Exception {
        // Leaving the diary form while its class list is still being fetched.
        ServerStore.tapAndLeave(teacher, R.id.lildiary);   // classes not yet loaded
        ServerStore.tapAndLeave(teacher, R.id.lilteaachelab);
        Phone.tap(teacher, R.id.lildiary);
        // viewdiary is tapped from the form; leaving pops back to the form before the entries
        // arrive.
        ServerStore.tapAndLeave(teacher, R.id.viewdiary);   // entries not yet loaded
        // The diary form is filled before submitting, so the submit sends a request to be left.
        type(R.id.ettitle, "Poem recital");
        pick(R.id.etdate, 0);
        type(R.id.etsubject, "Hindi");
        ServerStore.tapAndLeave(teacher, R.id.diarysubmit);
        Phone.tap(teacher, R.id.lilteaachelab);
        // The same pattern for the lab screens: list, then a filled submit.
        ServerStore.tapAndLeave(teacher, R.id.viewpractical);
        type(R.id.et_name, "Optics Lab");
        pick(R.id.etpractdate, 0);
        ServerStore.tapAndLeave(teacher, R.id.practicalsubmit);
        Phone.tap(teacher, R.id.lilteaachelab);
        Phone.tap(teacher, R.id.viewpractical);
        // The delete tap only shows the confirmation; its request starts with Yes.
        row(R.id.practical, "Physics Lab").findViewById(R.id.practdelete).performClick();
        confirmAndLeave();
        // leaving already popped the list, so this back leaves the form for the dashboard.
        back();
        Phone.tap(teacher, R.id.lildiary);
        Phone.tap(teacher, R.id.viewdiary);
        row(R.id.lstdiary, "Unit test").findViewById(R.id.diarydelete).performClick();
        confirmAndLeave();
        back();
        Phone.tap(teacher, R.id.liltransportdetail);
        ((TabLayout) teacher.findViewById(R.id.tabs)).getTabAt(1).select();
        Phone.settle();
        type(R.id.message_etteacher, "Bus is 20 minutes late");
        // The bus message and the query are also sent and left before their replies.
        ServerStore.tapAndLeave(teacher, R.id.btn_submit);
        drawer(2);   // "Write Query"
        type(R.id.message_etteacher, "Please bring your project");
        ServerStore.tapAndLeave(teacher, R.id.btn_submit);
        // The test ends on the dashboard with no dialog up.
        assertTrue(screen(), screen().contains("Take Attendance"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** No dialog that a screen showed is still up. */
    private static void noDialogShows() {
        // Checks every dialog shown since the test began, not only the latest.
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) assertFalse(String.valueOf(d), d.isShowing());
    }

    @Test
    public void busAttendanceOfARouteWithoutStudentsSendsNoEarlierRoll() throws Exception {
        // Adds a route with no students; wrapping the INSERT in SELECT ... FROM FINAL TABLE makes
        // it a query, which ServerStore.rows needs since it calls executeQuery.
        ServerStore.rows("SELECT route_id FROM FINAL TABLE (INSERT INTO route VALUES (?, ?, ?, ?))", 5, "HGSB", "Bhimtal - Sattal", 2);
        Phone.tap(teacher, R.id.liltransportdetail);
        // The default route's students are loaded and submitted first, so a roll exists that could
        // be sent again.
        Phone.tap(teacher, R.id.ivGetStudent);   // route Bhimtal - Bhowali
        Phone.tap(teacher, R.id.submitatt);
        assertEquals("Attendance Submitted", ShadowToast.getTextOfLatestToast());
        // Position 2 is the new route added above.
        select(R.id.spinnerbustransroute, 2);   // Bhimtal - Sattal: no students
        Phone.tap(teacher, R.id.ivGetStudent);
        Phone.tap(teacher, R.id.submitatt);
        // A route with no students must not reuse the earlier roll, so the submit is refused.
        assertEquals("Request failed, Please try Again", ShadowToast.getTextOfLatestToast());
        // No attendance row was stored for the new route.
        assertEquals("", ServerStore.rows("SELECT admission_no FROM bus_attendance WHERE route_id = ?", 5));
    }

    @Test
    public void transportAndReportComeBackWholeAfterAnotherScreen() {
        Phone.tap(teacher, R.id.liltransportdetail);
        // Students of the route are loaded before leaving for another screen.
        Phone.tap(teacher, R.id.ivGetStudent);
        drawer(1);   // "Notification", then Back to the transport screen
        back();
        // Coming back, the route spinner holds its two routes, not a repeat of them.
        assertEquals(2, ((Spinner) teacher.findViewById(R.id.spinnerbustransroute)).getCount());
        // The student list is not restored, so submitting now has nothing to send.
        Phone.tap(teacher, R.id.submitatt);   // its students are no longer listed
        assertEquals("Request failed, Please try Again", ShadowToast.getTextOfLatestToast());
        back();
        Phone.tap(teacher, R.id.lilteacherviewatt);
        drawer(1);
        back();
        // Both tabs of the attendance report keep exactly the teacher's two classes after coming
        // back.
        assertEquals(2, ((Spinner) teacher.findViewById(R.id.spinnerclass)).getCount());
        assertEquals(2, ((Spinner) teacher.findViewById(R.id.spinnersecclass)).getCount());
    }

    @Test
    public void dayWiseReportOfAPickedClassIsOfItsOwnSection() {
        Phone.tap(teacher, R.id.lilteacherviewatt);
        // The report opens on the first class and today, which lists that class's student.
        assertTrue(screen(), screen().contains("1005\nRohan Bisht"));   // IX(A), today
        select(R.id.spinnerclass, 1);   // X
        // Choosing class X reloads the report with X's own section.
        assertTrue(screen(), screen().contains("1001\nAarav Sharma"));
    }

    @Test
    public void takeAttendanceListsTheChosenClassSections() throws Exception {
        // Adds a second section to class 1 and links the teacher to it, through the same FINAL
        // TABLE form as above.
        ServerStore.rows("SELECT section_id FROM FINAL TABLE (INSERT INTO section VALUES (?, ?, ?))", 12, 1, "B");
        ServerStore.rows("SELECT section_id FROM FINAL TABLE (INSERT INTO teacher_section VALUES (?, ?))", "T101", 12);
        Phone.tap(teacher, R.id.lilteachertakeatt);
        Spinner sections = teacher.findViewById(R.id.spsection);
        // The take-attendance screen opens on IX, which now lists both sections in order.
        assertEquals(2, sections.getCount());   // IX: A and B
        assertEquals("B", sections.getItemAtPosition(1));
        select(R.id.spinrattandnce, 1);   // X: A alone
        // Switching to class X replaces the section list with X's single section.
        assertEquals(1, sections.getCount());
    }

    @Test
    public void studentWiseToDateCanBeMovedLaterAgain() {
        Phone.tap(teacher, R.id.lilteacherviewatt);
        ((TabLayout) teacher.findViewById(R.id.tabs)).getTabAt(1).select();
        Phone.settle();
        // A to-date three days back is picked first.
        pick(R.id.etsectiontodate, 3);
        Phone.tap(teacher, R.id.etsectiontodate);
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        // Reopening the picker must still allow a day later than yesterday, so the earlier pick
        // does not cap it.
        assertTrue(((DatePickerDialog) ShadowDialog.getLatestDialog()).getDatePicker().getMaxDate() > yesterday.getTimeInMillis());
    }

    @Test
    public void attendanceScreensSurviveAnErrorStatus() {
        Phone.tap(teacher, R.id.lilteachertakeatt);
        // The take-attendance screen is already loaded; only the submit meets the error status.
        ServerStore.answeringErrors();
        Phone.tap(teacher, R.id.submitattandance);
        assertEquals("Attendance Not Submitted", ShadowToast.getTextOfLatestToast());
        // The failed submit leaves no progress dialog up.
        noDialogShows();
        back();
        Phone.tap(teacher, R.id.lilteacherviewatt);
        // Opening the report while every request gets an error status must also leave no dialog
        // showing.
        noDialogShows();
    }

    @Test
    public void leavingAttendanceScreensBeforeTheReply() throws Exception {
        Phone.tap(teacher, R.id.liltransportdetail);
        // The transport submit is sent and the screen left before its reply.
        ServerStore.leaving(teacher, () -> teacher.findViewById(R.id.submitatt).performClick());
        Phone.tap(teacher, R.id.lilteacherviewatt);
        ServerStore.leaving(teacher, () -> {   // a class picked on both tabs: reports and students are asked for
            ((Spinner) teacher.findViewById(R.id.spinnerclass)).setSelection(1, false);
            ((Spinner) teacher.findViewById(R.id.spinnersecclass)).setSelection(1, false);
        });
        Phone.tap(teacher, R.id.lilteachertakeatt);
        // The take-attendance submit is left unanswered too.
        ServerStore.leaving(teacher, () -> teacher.findViewById(R.id.submitattandance).performClick());
        noDialogShows();
        // The test ends back on the dashboard.
        assertTrue(screen(), screen().contains("Take Attendance"));
    }
}
