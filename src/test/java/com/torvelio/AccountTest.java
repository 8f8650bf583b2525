/*
 * Runs the account screens under Robolectric the way a user would. Each test gets a fresh phone
 * from boot and gives it back in shutdown. Tests write or read the "Session" shared preferences
 * directly to set up or check the stored login role. They find out which screen opens by reading
 * the next activity each screen starts. Splash only routes after a wait, so splashRoute and
 * routeOf poll for the started activity instead of reading it once.
 */
package com.torvelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import device.Phone;

/** Start, log in, forgot password and log out, run as a user would against the school server's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * Runs before every test, so each test starts on the phone and server that Phone.boot sets up.
     */
    @Before
    public void boot() throws Exception {
        Phone.boot();
    }

    /**
     * JUnit runs this even when an assertion fails, so shutdown is never skipped.
     */
    @After
    public void shutdown() {
        Phone.shutdown();
    }

    /**
     * This is the preferences file the app keeps its login in. Tests write loginverified, regno
     * and schlcode here to set up a session, or read them to check one.
     */
    private SharedPreferences session() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("Session", Context.MODE_PRIVATE);
    }

    /** Where Splash goes once its wait is over, for the session stored now. */
    private String splashRoute() {
        return routeOf(Robolectric.buildActivity(Splash.class).setup());
    }

    /** Where the given splash goes once its wait is over. */
    private String routeOf(ActivityController<Splash> splash) {
        // Polls up to 60 rounds and settles the phone each round, because Splash starts its next
        // screen only after a wait. If nothing starts within 60 rounds, next stays null and the
        // call below throws, which fails the test.
        Intent next = null;
        for (int i = 0; i < 60 && next == null; i++) {
            Phone.settle();
            next = shadowOf(splash.get()).getNextStartedActivity();
        }
        // Returns the short class name, such as ".MainActivity", which is the form the assertions
        // compare against.
        return next.getComponent().getShortClassName();
    }

    @Test
    public void splashRoutesTheStoredRoleToItsHome() {
        // With no stored session Splash opens the login screen. Each later step changes only
        // loginverified, so the role alone picks the home: student goes to DrawerActivity, other
        // to Teacher_drawer and principal to PrincipalDrawer.
        assertEquals(".MainActivity", splashRoute());
        session().edit().putString("loginverified", "student").putString("regno", "HGSB/2024/1").commit();
        assertEquals(".DrawerActivity", splashRoute());
        session().edit().clear().putString("loginverified", "other").commit();
        assertEquals(".Teacher_drawer", splashRoute());
        session().edit().clear().putString("loginverified", "principal").commit();
        assertEquals(".PrincipalDrawer", splashRoute());
    }

    @Test
    public void splashLeftWithHomeOpensNothingUntilTheUserComesBack() throws Exception {
        ActivityController<Splash> splash = Robolectric.buildActivity(Splash.class).setup();
        // Pausing and then stopping the activity is what pressing Home does. After a six second
        // real sleep and a settle, no screen may have been started while the splash was stopped.
        splash.pause().stop();
        Thread.sleep(6000);
        Phone.settle();
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
        // Bringing the splash back to the front lets its route run; with no session stored it
        // opens the login screen.
        splash.restart();
        assertEquals(".MainActivity", routeOf(splash));
    }

    @Test
    public void loginOpensEachRolesHome() throws Exception {
        Activity student = Phone.login("HGSB/2024/1", "1234");
        assertTrue(student instanceof DrawerActivity);
        assertTrue(Phone.fragment(student) instanceof DashboardFragment);
        // A student login also stores the school code, which is HGSB for this number.
        assertEquals("HGSB", session().getString("schlcode", ""));

        assertTrue(Phone.login("T101", "1234") instanceof Teacher_drawer);
        // Teachers are stored under the role name other, the same value Splash routes to
        // Teacher_drawer.
        assertEquals("other", session().getString("loginverified", ""));
        Activity principal = Phone.login("P100", "1234");
        assertTrue(principal instanceof PrincipalDrawer);
        assertTrue(Phone.fragment(principal) instanceof PrincipalDashboard);
    }

    @Test
    public void loginCarriesTheFetchedTokenAndThePasswordInItsBody() throws Exception {
        MainActivity main = Phone.launch(MainActivity.class);
        // a token Firebase has fetched before: its store's entry for the app's sender id
        RuntimeEnvironment.getApplication().getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE).edit()
                .putString("|T|000000000000|*", "{\"token\":\"tok-1\",\"appVersion\":\"1\",\"timestamp\":" + System.currentTimeMillis() + "}").commit();
        ((EditText) main.findViewById(R.id.editTextregno)).setText("HGSB/2024/1");
        ((EditText) main.findViewById(R.id.editTextpassword)).setText("1234");
        // The login request carries the token kept in Firebase's store. The server records it as
        // the student's device_id, and rows reads it back as one line ending in a newline.
        Phone.tap(main, R.id.buttonlogin);
        assertTrue(Phone.follow(main) instanceof DrawerActivity);
        assertEquals("tok-1\n", ServerStore.rows("SELECT device_id FROM student WHERE reg_code = ?", "HGSB/2024/1"));
        // The request URL must not contain the password 1234, so the password has to travel in the
        // request body.
        assertFalse(main.loginCheckResponseCall.request().url().toString().contains("1234"));
    }

    @Test
    public void loginWithAnEmptyFieldShowsItsMessage() {
        MainActivity main = Phone.launch(MainActivity.class);
        // With both fields empty the first message shows. With only the number filled in, the
        // password message shows. No screen is started in either case.
        Phone.tap(main, R.id.buttonlogin);
        assertEquals("Please enter login details to proceed", ShadowToast.getTextOfLatestToast());
        ((EditText) main.findViewById(R.id.editTextregno)).setText("HGSB/2024/1");
        Phone.tap(main, R.id.buttonlogin);
        assertEquals("Please enter password", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void studentWhoseNumberHasNoSlashLogsIn() throws Exception {
        // Renames a seeded student's number to HGSB2024 on the server, so a number with no slash
        // exists to log in with. The school code stored afterwards is still HGSB.
        ServerStore.rows("SELECT reg_code FROM FINAL TABLE (UPDATE student SET reg_code = ? WHERE reg_code = ?)", "HGSB2024", "HGSB/2024/5");
        assertTrue(Phone.login("HGSB2024", "1234") instanceof DrawerActivity);
        assertEquals("HGSB", session().getString("schlcode", ""));
    }

    @Test
    public void loginScreensSurviveAnErrorStatus() throws Exception {
        // From here on every server answer is an error status. The latest dialog must be closed
        // afterwards, and neither screen may move on.
        ServerStore.answeringErrors();
        MainActivity main = Phone.launch(MainActivity.class);
        ((EditText) main.findViewById(R.id.editTextregno)).setText("HGSB/2024/1");
        ((EditText) main.findViewById(R.id.editTextpassword)).setText("1234");
        Phone.tap(main, R.id.buttonlogin);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(main).getNextStartedActivity());

        Phone.tap(main, R.id.forgetpassword);
        Activity getPassword = Phone.follow(main);
        ((EditText) getPassword.findViewById(R.id.regno)).setText("HGSB/2024/1");
        Phone.tap(getPassword, R.id.proceed);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The forgot-password screen treats the error answer as an unknown user id.
        assertEquals("Please Enter Correct UserId", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void forgotPasswordTellsTheStoredPassword() throws Exception {
        MainActivity main = Phone.launch(MainActivity.class);
        Phone.tap(main, R.id.forgetpassword);
        Activity getPassword = Phone.follow(main);
        ((EditText) getPassword.findViewById(R.id.regno)).setText("HGSB/2024/1");
        Phone.tap(getPassword, R.id.proceed);
        // The stored password is shown in a toast, and the screen then goes back to the login.
        assertEquals("Your Password is=1234", ShadowToast.getTextOfLatestToast());
        assertTrue(Phone.follow(getPassword) instanceof MainActivity);
    }

    @Test
    public void logOutEndsTheSessionAndShowsTheLogin() throws Exception {
        Activity teacher = Phone.login("T101", "1234");
        ListView drawer = teacher.findViewById(R.id.left_drawer);
        // Log out is the last drawer entry, so its position is the adapter count minus one. The
        // same number is passed as the item id.
        int logOut = drawer.getAdapter().getCount() - 1;
        drawer.performItemClick(null, logOut, logOut);
        Phone.settle();
        // Logging out removes the role key, so a new splash routes to the login screen again.
        assertFalse(session().contains("loginverified"));
        assertTrue(Phone.follow(teacher) instanceof MainActivity);
        assertEquals(".MainActivity", splashRoute());
    }
}
