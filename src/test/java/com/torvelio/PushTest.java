/*
 * Delivers push messages to the app's services and receivers under Robolectric. It then checks the
 * notifications they post, the messages they store and the screens that list them. deliver sends a
 * real broadcast, waits for it to start ESchool_FCMService and runs that service. receive instead
 * calls one receiver's onReceive directly and returns the service it started, which the test then
 * runs itself. Tests set the loginverified role in the Session preferences before delivering or
 * opening a list. Notifications are read back from the shadow NotificationManager, either the last
 * one posted or the one with a given text.
 */
package com.torvelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ListView;

import com.google.firebase.messaging.RemoteMessage;
import com.torvelio.Firebase.ESchool_FCMService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import device.Phone;

/** Push messages handed to the registered services and receivers the way the host delivers them. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    /**
     * The application context, shared by every helper for preferences, broadcasts and the
     * notification manager.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void boot() throws Exception {
        Phone.boot();
    }

    @After
    public void shutdown() {
        Phone.shutdown();
    }

    private SharedPreferences session() {
        return app.getSharedPreferences("Session", Context.MODE_PRIVATE);
    }

    /**
     * A high-priority data message for whoever is logged in as this role, broadcast as the host does:
     * Firebase's receiver hands it to the MESSAGING_EVENT service, which is then run with it.
     */
    private void deliver(String role, String title, String body) {
        // The role is written before sending, so the message is handled for that role.
        session().edit().putString("loginverified", role).commit();
        Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("title", title).putExtra("body", body)
                .addFlags(Intent.FLAG_RECEIVER_FOREGROUND);
        // Clears earlier started services, so the scan below can only find the one this broadcast
        // starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
        app.sendOrderedBroadcast(push, null);
        Intent started = null;
        // Settles up to 50 rounds, each time checking every started service for ESchool_FCMService
        // by class name. If none starts, started stays null.
        for (int i = 0; i < 50 && started == null; i++) {
            Phone.settle();
            for (Intent service : shadowOf(RuntimeEnvironment.getApplication()).getAllStartedServices())
                if (ESchool_FCMService.class.getName().equals(service.getComponent().getClassName())) started = service;
        }
        // Robolectric does not run started services on its own, so the test creates the service
        // with the found intent and calls startCommand itself.
        Robolectric.buildService(ESchool_FCMService.class, started).create().startCommand(0, 1);
        Phone.settle();
    }

    private Notification lastNotification() {
        List<Notification> posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        // Takes the last one posted. It throws when nothing was posted, because the index is then
        // -1.
        return posted.get(posted.size() - 1);
    }

    /** Hands the c2dm intent to one receiver as an ordered broadcast; returns the service it starts. */
    private Intent receive(BroadcastReceiver receiver, Intent c2dm) {
        // Gives the receiver a pending result marked ordered before onReceive, the state a
        // receiver of an ordered broadcast is in.
        receiver.setPendingResult(new BroadcastReceiver.PendingResult(0, null, null, 0, true, false, null, 0, 0));
        receiver.onReceive(app, c2dm);
        // Returns and removes the next started service intent, or null if the receiver started
        // none.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
    }

    private static String textOf(Notification notification) {
        // Throws if the notification has no text, since toString is called on the extra.
        return notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
    }

    /**
     * Returns the first posted notification whose text equals the given one, or null.
     */
    private Notification posted(String text) {
        for (Notification notification : shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications())
            if (textOf(notification).equals(text)) return notification;
        return null;
    }

    /** Taps the notification; returns the message extra of the screen it opens. */
    private String tap(Notification notification) throws Exception {
        // Sending the content intent starts its activity. That start's message extra tells which
        // message the tap opens.
        notification.contentIntent.send();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("message");
    }

    /** Whether the channel the notification is posted on exists (else Android 8+ shows nothing). */
    private boolean channelExists(Notification notification) {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Both a channel id and a channel registered under that id are needed.
        return notification.getChannelId() != null && manager.getNotificationChannel(notification.getChannelId()) != null;
    }

    @Test
    public void studentMessageIsPostedStoredAndListedOnTap() throws Exception {
        deliver("student", "Exam", "Maths on Monday");
        Notification notification = lastNotification();
        assertEquals("Maths on Monday", textOf(notification));
        // The intent saved in the tap's pending intent is used to build NotificationActivity
        // directly, without sending it.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        Activity list = Robolectric.buildActivity(NotificationActivity.class, tap).setup().get();
        Phone.settle();
        // The list shows the title and the body on separate lines.
        assertTrue(Phone.text(list).contains("Exam\nMaths on Monday"));

        // the bell on the student's home opens the same list
        Activity home = Phone.login("HGSB/2024/1", "1234");
        // After a student login, the bell on the home screen opens a screen listing the same
        // stored message.
        shadowOf(home).clickMenuItem(R.id.notification);
        assertTrue(Phone.text(Phone.follow(home)).contains("Exam\nMaths on Monday"));
    }

    @Test
    public void messageWithoutATitleIsPostedAndListed() {
        // With a null title the body is still posted as the text and stored in the student's list.
        deliver("student", null, "Bus at 8");
        assertEquals("Bus at 8", textOf(lastNotification()));
        assertTrue(Phone.text(Phone.launch(NotificationActivity.class)).contains("Bus at 8"));
    }

    @Test
    public void teacherAndPrincipalMessagesShowInTheirLists() {
        // A teacher's message, role other, shows in Teacher_notification at drawer position 1. A
        // principal's message shows in PrincipalViewnotification, opened from the bell.
        deliver("other", "Staff meeting", "At noon");
        Activity teacher = Phone.launch(Teacher_drawer.class);
        ListView drawer = teacher.findViewById(R.id.left_drawer);
        drawer.performItemClick(null, 1, 1);
        Phone.settle();
        assertTrue(Phone.fragment(teacher) instanceof Teacher_notification);
        assertTrue(Phone.text(teacher).contains("Staff meeting\nAt noon"));

        deliver("principal", "Inspection", "Tomorrow");
        Activity principal = Phone.launch(PrincipalDrawer.class);
        shadowOf(principal).clickMenuItem(R.id.notification);
        Phone.settle();
        assertTrue(Phone.fragment(principal) instanceof PrincipalViewnotification);
        assertTrue(Phone.text(principal).contains("Inspection\nTomorrow"));
    }

    @Test
    public void newTokenIsStored() {
        // onNewToken stores the token under firebaseToken in the Session preferences.
        Robolectric.buildService(ESchool_FCMService.class).create().get().onNewToken("token-1");
        assertEquals("token-1", session().getString("firebaseToken", ""));
    }

    @Test
    public void legacyGcmMessageIsStoredAndShownByNotificationView() {
        Intent c2dm = new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("message", "Bus is late");
        // The legacy receiver must start GcmIntentService. onHandleIntent is then called directly
        // so the message is posted.
        Intent started = receive(new GcmBroadcastReceiver(), c2dm);
        assertEquals(GcmIntentService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(GcmIntentService.class, started).create().get().onHandleIntent(started);

        Notification notification = lastNotification();
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        // Notification_view shows the message carried by the tap intent. The same message must
        // also be stored for the student's list.
        Activity view = Robolectric.buildActivity(Notification_view.class, tap).setup().get();
        assertTrue(Phone.text(view).contains("Bus is late"));
        session().edit().putString("loginverified", "student").commit();
        assertTrue(Phone.text(Phone.launch(NotificationActivity.class)).contains("Bus is late"));
    }

    @Test
    public void firebaseReceiverHandsANotificationMessageToItsService() {
        // The gcm.n keys carry the title and body as notification fields; the posted text is the
        // body.
        Intent c2dm = new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("gcm.n.e", "1").putExtra("gcm.n.title", "Fees").putExtra("gcm.n.body", "Due on Friday");
        Intent started = receive(new MyFcmBroadcastReceiver(), c2dm);
        assertEquals(MyFirebaseMessagingService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(MyFirebaseMessagingService.class, started).create().get().handleIntent(started);
        assertEquals("Due on Friday", textOf(lastNotification()));
    }

    @Test
    public void imageMessageIsPostedWithItsPicture() {
        Bundle data = new Bundle();
        data.putString("title", "Sports day");
        data.putString("message", "See the photo");
        // The picture URL points at the server Phone runs, so the image download gets an answer.
        data.putString("img_url", Phone.server.baseUrl() + "manage_student/HOMEWORK/hw_heart.png");
        Robolectric.buildService(FCMMessagingService.class).create().get().onMessageReceived(new RemoteMessage(data));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Posting happens only after settling, so the test settles up to 50 rounds until something
        // is posted.
        for (int i = 0; i < 50 && shadowOf(manager).getAllNotifications().isEmpty(); i++) Phone.settle();
        Notification notification = lastNotification();
        assertEquals("See the photo", textOf(notification));
        // The picture extra is present only when the downloaded image reached the notification.
        assertTrue(notification.extras.containsKey(Notification.EXTRA_PICTURE));
    }

    @Test
    public void dataOnlyMessageIsPostedAndStored() {
        // No gcm.n keys, only title and message extras, so this is a data-only message.
        Intent c2dm = new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("title", "Code").putExtra("message", "0042");
        Intent started = receive(new MyFcmBroadcastReceiver(), c2dm);
        Robolectric.buildService(MyFirebaseMessagingService.class, started).create().get().handleIntent(started);
        Notification notification = lastNotification();
        assertEquals("0042", textOf(notification));
        assertTrue(channelExists(notification));
        session().edit().putString("loginverified", "student").commit();
        // The student's list starts with this message's text followed by a line break.
        assertTrue(Phone.text(Phone.launch(NotificationActivity.class)).startsWith("0042\n"));
    }

    @Test
    public void eachNotificationOpensItsOwnMessage() throws Exception {
        // A single service instance handles both legacy messages.
        GcmIntentService gcm = Robolectric.buildService(GcmIntentService.class).create().get();
        for (String message : new String[]{"Bus is late", "Bus has left"}) {
            Intent started = receive(new GcmBroadcastReceiver(), new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("message", message));
            gcm.onHandleIntent(started);
            Phone.settle();
        }
        assertTrue(channelExists(posted("Bus has left")));
        // Each notification opens its own message, so posting the second did not replace the first
        // one's tap intent.
        assertEquals("Bus is late", tap(posted("Bus is late")));
        assertEquals("Bus has left", tap(posted("Bus has left")));

        // The same check for Firebase notification messages: the later message's notification must
        // open that message.
        for (String body : new String[]{"Fees due", "Fees paid"}) {
            Intent c2dm = new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("gcm.n.e", "1").putExtra("gcm.n.body", body);
            Intent started = receive(new MyFcmBroadcastReceiver(), c2dm);
            Robolectric.buildService(MyFirebaseMessagingService.class, started).create().get().handleIntent(started);
            Phone.settle();
        }
        assertEquals("Fees paid", tap(posted("Fees paid")));
    }

    @Test
    public void imageMessageWithoutItsPictureIsStillPosted() {
        // With no image URL and no title, the message must still be posted on a channel that
        // exists.
        Bundle data = new Bundle();
        data.putString("message", "No photo today");
        Robolectric.buildService(FCMMessagingService.class).create().get().onMessageReceived(new RemoteMessage(data));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        for (int i = 0; i < 50 && shadowOf(manager).getAllNotifications().isEmpty(); i++) Phone.settle();
        Notification notification = lastNotification();
        assertEquals("No photo today", textOf(notification));
        assertTrue(channelExists(notification));
    }

    @Test
    public void clearedListStaysEmpty() {
        // Stores one message straight into the student's table. The clear button must remove it
        // from the open list and from a freshly launched one, so clearing deletes the stored row
        // and does not just empty the view.
        new DatabaseHelper(app).insertMsg("Exam\nMaths on Monday", "01/Jan/2026 ");
        Activity list = Phone.launch(NotificationActivity.class);
        Phone.tap(list, R.id.clear);
        assertFalse(Phone.text(list).contains("Maths on Monday"));
        assertFalse(Phone.text(Phone.launch(NotificationActivity.class)).contains("Maths on Monday"));
    }
}
