/*
 * Processes push intents from GcmBroadcastReceiver on IntentService's worker thread. For a regular
 * message with a "message" extra, it stores the text with today's formatted date through
 * DatabaseHelper. It then splits the text into at most three dot-separated parts and posts a
 * notification that opens Notification_view with the same text. The receiver's wake lock is
 * released at the end of that path. Each notification takes a timestamp as its id, so each message
 * keeps its own entry.
 */
package com.torvelio;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class GcmIntentService extends IntentService {
    public static final int NOTIFICATION_ID = 1;
    private NotificationManager mNotificationManager;
    NotificationCompat.Builder builder;

    String notimsg = "";
    String message = "";
    String[] arrmsg;

    private static final String TAG = "GcmIntentService";

    public GcmIntentService() {
        super("GcmIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Calendar calendar = Calendar.getInstance();
        // The pattern uses the default locale, so the month abbreviation follows the device
        // language; the stored string keeps the pattern's inner and trailing spaces.
        SimpleDateFormat df = new SimpleDateFormat("dd / MMM /yyyy ");
        String formattedDate = df.format(calendar.getTime());
        Log.e("date", formattedDate);
        Bundle extras = intent.getExtras();
        GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
        // The getMessageType() intent parameter must be the intent you received
        // in your BroadcastReceiver.
        String messageType = gcm.getMessageType(intent);
        // Intents without a "message" extra skip all processing below.
        if (extras.get("message") != null) {
            Log.e("extra", extras.get("message").toString().trim());


            // Send errors and deleted-message notices fall through without action; only
            // MESSAGE_TYPE_MESSAGE reaches the database and the notification.
            if (!extras.isEmpty()) {  // has effect of unparcelling Bundle
                /*
                 * Filter messages based on message type, ignoring send errors,
                 * deleted messages and any unrecognized types.
                 */

                if (GoogleCloudMessaging.MESSAGE_TYPE_SEND_ERROR
                        .equals(messageType)) {
                } else if (GoogleCloudMessaging.MESSAGE_TYPE_DELETED
                        .equals(messageType)) {
                    // If it's a regular GCM message, do some work.
                } else if (GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE
                        .equals(messageType)) {

                    // Post notification of received message.
                    Log.i(TAG,
                            "Completed work @ " + SystemClock.elapsedRealtime());
                    if (extras.containsKey("message")) {
                        // sendNotification reads this field for the tap intent, so it must be set
                        // before that call.
                        message = extras.get("message").toString();
                        Context context = getApplicationContext();

                        DatabaseHelper dbconnector = new DatabaseHelper(context);
                        dbconnector.insertMsg(message, formattedDate);

                        notimsg = extras.get("message").toString().trim();
                        Log.d("Notification Message", notimsg);

                        // The limit of 3 keeps any further dots in the last part: "A.B.C.D" gives
                        // "A", "B", "C.D".
                        arrmsg = notimsg.split("\\." , 3 );
                        sendNotification("" + extras.get("message"));
                    }

                }
            }
            // Release the wake lock provided by the WakefulBroadcastReceiver.
            GcmBroadcastReceiver.completeWakefulIntent(intent);
        }
    }

    /**
     * Builds a high-importance, auto-cancelling notification whose text is msg and whose tap opens
     * Notification_view with the message field.
     */
    private void sendNotification(String msg) {
        mNotificationManager = (NotificationManager) this
                .getSystemService(Context.NOTIFICATION_SERVICE);

        Intent intent = new Intent(this, Notification_view.class);
        intent.putExtra("message", message);
        // NEW_TASK is needed because a service has no activity task to launch into.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // A request code of its own per message, so each notification opens its own message and
        // earlier ones keep theirs.
        PendingIntent contentIntent = PendingIntent.getActivity(this, (int) System.currentTimeMillis(),
                intent, 0);

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(
                this).setSmallIcon(R.drawable.appicon)
                .setContentTitle("Eschool Notification")
                .setStyle(new NotificationCompat.BigTextStyle().bigText(msg))
                .setDefaults(Notification.DEFAULT_SOUND)
                .setContentText(msg);

        mBuilder.setContentIntent(contentIntent);
        // On API 26+ a notification is not shown unless its channel exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists does not add a second one, so calling
            // this for every message keeps a single channel.
            mNotificationManager.createNotificationChannel(new NotificationChannel("Default_Channel", "Default channel", NotificationManager.IMPORTANCE_HIGH));
            mBuilder.setChannelId("Default_Channel");
        }
        // Truncating the millisecond clock to int gives a new id on each call, so messages stack
        // instead of replacing each other; two posts in the same millisecond would share an id.
        int id = (int) System.currentTimeMillis();
        mBuilder.setAutoCancel(true);
        mNotificationManager.notify(id, mBuilder.build());
    }

}
