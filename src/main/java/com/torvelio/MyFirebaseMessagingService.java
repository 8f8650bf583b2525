/*
 * Receives Firebase Cloud Messaging pushes and registration tokens. For a message, text and title
 * come from the data payload's message and title keys when it has any, otherwise from the
 * notification payload; the text is then saved with today's date through DatabaseHelper and posted
 * as a system notification that opens Notification_view. Those steps share the msg and title
 * fields, so both must be set before setNotificationsDatabase runs. New tokens are kept in the
 * Session preferences under firebaseToken.
 */
package com.torvelio;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    public static final String TAG = "FCM Service";
    /**
     * Per-message state read by setNotificationsDatabase and sendNotification; each received
     * message overwrites it.
     */
    String msg = "", title = "";

    SharedPreferences eschool;
    public static final String MyPREF = "Session";

    /**
     * Called when a message is received.
     *
     * @param remoteMessage Object representing the message received from FCM.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(TAG, "From: " + remoteMessage.getFrom());
        Log.d(TAG, "Notification Message Body: " + remoteMessage.getData().get("title"));
        Log.d(TAG, "Notification Message Body: " + remoteMessage.getData().size());



        // Prefer the data payload, fall back to the notification payload.
        if (remoteMessage.getData().size() > 0 || remoteMessage.getNotification() != null) {
            if (remoteMessage.getData().size() > 0) {
                // A data payload without these keys leaves msg or title null.
                msg = remoteMessage.getData().get("message");
                title = remoteMessage.getData().get("title");
            } else {
                msg = remoteMessage.getNotification().getBody();
                title = remoteMessage.getNotification().getTitle();
            }
            setNotificationsDatabase();
        }

    }



    @Override
    public void onNewToken(String token) {
        Log.e("firebaseToken",token);
        // A null or empty token is not stored, so the previously saved token stays.
        if(token!=null) {
            if(!token.equals("")){
                eschool = getSharedPreferences(MyPREF, Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = eschool.edit();
                editor.putString("firebaseToken", token);
                editor.apply();
            }
        }
        super.onNewToken(token);
    }

    public void setNotificationsDatabase() {

        Calendar c = Calendar.getInstance();
        // The pattern yields the day, the month abbreviation and the year separated by spaced
        // slashes, plus a trailing space, using the device's default locale; this string is what
        // the database row stores.
        SimpleDateFormat df = new SimpleDateFormat("dd / MMM /yyyy ");
        String formattedDate = df.format(c.getTime());
        Log.e("date", formattedDate);
        Context context = getApplicationContext();
        DatabaseHelper databaseHelper = new DatabaseHelper(context);
        databaseHelper.insertMsg(msg, formattedDate);
        // The message is stored before it is shown, so the row exists even if posting the
        // notification throws.
        sendNotification();
    }


    /**
     * Create and show a simple notification containing the received message.
     */

    public void sendNotification() {
        NotificationManager notificationManager = (NotificationManager)
                getSystemService(Context.NOTIFICATION_SERVICE);

        Intent intent = new Intent(this, Notification_view.class);
        intent.putExtra("message", msg);
        // A request code of its own per message, so each notification opens its own message.
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), (int) System.currentTimeMillis(), intent, PendingIntent.FLAG_ONE_SHOT);


        Notification.Builder mBuilder = new Notification.Builder(this).setSmallIcon(R.drawable.a_school_logo_noti)
                .setColor(getResources().getColor(R.color.colorPrimary))
                .setContentTitle(title)
                .setStyle(new Notification.BigTextStyle().bigText(msg))
                .setDefaults(Notification.DEFAULT_SOUND)
                .setContentText(msg);

        mBuilder.setContentIntent(pendingIntent);
        // On API 26+ a notification is not shown unless its channel exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists does not add a second one, so repeating
            // this for each message leaves a single channel.
            notificationManager.createNotificationChannel(new NotificationChannel("Default_Channel", "Default channel", NotificationManager.IMPORTANCE_HIGH));
            mBuilder.setChannelId("Default_Channel");
        }

        // The millisecond clock truncated to int gives each notification its own id, so a new one
        // does not replace an earlier one unless two arrive in the same millisecond.
        int mNotificationId = (int) System.currentTimeMillis();
        // Tapping removes the notification, and the FLAG_ONE_SHOT intent can fire only once.
        mBuilder.setAutoCancel(true);

        notificationManager.notify(mNotificationId, mBuilder.build());
    }

}
