/*
 * Receives Firebase Cloud Messaging pushes, shows each one as a system notification and saves its
 * title and body in a local SQLite table chosen by the role stored in the "Session" preferences.
 * onMessageReceived sets uniqueId, context and notificationManager, then calls getPendingIntent.
 * That call also loads the eschool preferences that addToNotificationsDB reads afterwards, so it
 * has to come first. Messages without a data map take their text from the notification payload;
 * data messages use "title", "body" and an optional "image" URL. onNewToken keeps the latest
 * registration token in the same preferences.
 */
package com.torvelio.Firebase;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.torvelio.DatabaseHelper;
import com.torvelio.NotificationActivity;
import com.torvelio.NotificationDB.DatabaseHelper_Principal;
import com.torvelio.R;
import com.torvelio.Splash;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Random;

public class ESchool_FCMService extends FirebaseMessagingService {
    NotificationManager notificationManager;
    PendingIntent pendingIntent;
    SharedPreferences eschool, session;
    /**
     * Random id of the current message, set at the start of onMessageReceived and reused by the
     * tap intent and the fallback cancel.
     */
    int uniqueId = 0;
    public static final String MyPREF = "Session";
    Context context;
   String channelId = "Default_Channel"; // Default Channel ID
    /**
     * Static, so the latest title and body can be read from other classes and from
     * returnDefaultPendingIntent.
     */
    public static String title= "", msg= "";

    /**
     * Returns 100 to 9099, since nextInt(9000) yields 0 to 8999. Ids can repeat, and posting with
     * an id already on screen replaces that notification.
     */
    private static int getNotificationId() {
        Random rnd = new Random();
        return 100 + rnd.nextInt(9000);
    }


    @Override
    public void onMessageReceived(RemoteMessage message) {
        super.onMessageReceived(message);

        uniqueId = getNotificationId();

        // context must be set before getPendingIntent, which returns the fallback intent when
        // context is null.
        context = getApplicationContext();

        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Built before the branches so both payload kinds share one tap action; this call also
        // loads eschool for the later database write.
        pendingIntent = getPendingIntent();

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelId);

        // An empty data map means a notification-only payload, which is read through
        // getNotification().
        if(message.getData()==null || message.getData().isEmpty()) {
            System.out.println("message 1 is "+message.getNotification());
            notificationBuilder.setSmallIcon(R.drawable.a_school_logo); //a resource for your custom small icon
            title= message.getNotification().getTitle();
            msg = message.getNotification().getBody();

            notificationBuilder.setContentTitle(message.getNotification().getTitle())
                    .setContentText(message.getNotification().getBody())
                    .setAutoCancel(true)//dismisses the notification on click
                    .setContentIntent(pendingIntent);

            // Stores the payload text unchanged, as title and body joined by a newline.
            addToNotificationsDB(returnMessage(message.getNotification().getTitle(), message.getNotification().getBody()));
        }
        else {
            notificationBuilder.setSmallIcon(R.drawable.a_school_logo); //a resource for your custom small icon

            // The static title and msg keep the raw values. The shown and stored text has every
            // "data " removed, e.g. "data Exam data today" becomes "Exam today".
            // A missing "title" or "body" counts as empty.
            title = message.getData().get("title") == null ? "" : message.getData().get("title");
            msg = message.getData().get("body") == null ? "" : message.getData().get("body");

            notificationBuilder.setContentTitle(title.replace("data ", ""))//title for your notification
                    .setContentText(msg.replace("data ", ""))
                    .setAutoCancel(true)//dismisses the notification on click
                    .setContentIntent(pendingIntent);
            // The image is downloaded synchronously inside onMessageReceived, before the
            // notification is posted. A failed download gives a null bitmap.
            if( message.getData().get("image")!= null) {
                Bitmap bitmap = getBitmapFromUrl(message.getData().get("image"));
                notificationBuilder
                        .setStyle(
                                new NotificationCompat.BigPictureStyle()
                                        .bigPicture(bitmap)
                                        .bigLargeIcon(null))
                        .setLargeIcon(bitmap);

            }

            addToNotificationsDB(returnMessage(title.replace("data ", ""), msg.replace("data ", "")));

            System.out.println("message 2 is "+message.getNotification());
        }

        // From Android 8.0 a notification shows only on an existing channel, so Default_Channel is
        // created with high importance before notify. Creating it again with the same id keeps the
        // existing channel's importance.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel notificationChannel = new NotificationChannel(channelId, "Default channel", importance);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        notificationManager.notify(uniqueId /* ID of notification */, notificationBuilder.build());

    }

    @Override
    public void onNewToken(String token) {

        // A null or empty token leaves the stored firebaseToken as it was.
        if (token != null && !token.equals("")) {
            eschool = getSharedPreferences(MyPREF, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = eschool.edit();
            editor.putString("firebaseToken", token);
            editor.apply();
        }
        super.onNewToken(token);
    }

        /**
         * Stores the message with today's date in the table for the logged-in role. An unknown
         * role or no role stores nothing. eschool must already be loaded. The
         * date uses the "dd/MMM/yyyy " pattern in the default locale and ends with a space.
         */
        public void addToNotificationsDB(String messageStr){
            Calendar cal = Calendar.getInstance();
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MMM/yyyy ");
            String strDate = sdf.format(cal.getTime());

            if(eschool.contains("loginverified")  && eschool.getString("loginverified", "").equals("student")){
                // the student's list (NotificationActivity) reads DatabaseHelper's table
                new DatabaseHelper(context).insertMsg(messageStr, strDate);
            } else if(eschool.contains("loginverified")  && eschool.getString("loginverified","").equals("other")){
                DatabaseHelper messages_table = new DatabaseHelper(context);
                messages_table.insertMsg(messageStr, strDate);
            }

            else if(eschool.contains("loginverified")  && eschool.getString("loginverified","").equals("principal")){
                DatabaseHelper_Principal messages_table = new DatabaseHelper_Principal(context);
                messages_table.insertMsg(messageStr, strDate);
            }

        }

        /**
         * Chooses the tap action. The student, other and principal roles get
         * NotificationActivity.getDismissIntent with the current uniqueId. Any other role, a null
         * context or an exception from those calls falls back to returnDefaultPendingIntent with a
         * reason string.
         */
        public  PendingIntent getPendingIntent(){
        // Loaded here and reused later by addToNotificationsDB.
        eschool = getSharedPreferences(MyPREF, Context.MODE_PRIVATE);
        System.out.println(context.toString()+ " is context and session 2 ");

            // Create a new PendingIntent on selection
            try {

                if (context != null) {

                    if (eschool.contains("loginverified") && eschool.getString("loginverified", "").equals("student")) {
                        return NotificationActivity.getDismissIntent(uniqueId, context);
                    } else if (eschool.contains("loginverified") && eschool.getString("loginverified", "").equals("other")) {
                        return NotificationActivity.getDismissIntent(uniqueId, context);
                    } else if (eschool.contains("loginverified") && eschool.getString("loginverified", "").equals("principal")) {
                        return NotificationActivity.getDismissIntent(uniqueId, context);
                    } else
                        return returnDefaultPendingIntent("selection");

                } else
                    return returnDefaultPendingIntent("context is null");
            } catch (Exception e) {
                return returnDefaultPendingIntent("exception " + e.toString());
            }
        }

    /**
     * Fallback tap action that opens Splash in a fresh task; error is only printed. When
     * notificationManager is set, it also stores the static title and msg and cancels any
     * notification under uniqueId.
     */
    public  PendingIntent returnDefaultPendingIntent(String error) {
        System.out.println("error is "+error);
        if (notificationManager != null) {
            addToNotificationsDB(returnMessage(title, msg));
            notificationManager.cancel(uniqueId);
        }

        Intent intent = new Intent(this, Splash.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        // FLAG_ONE_SHOT lets the intent fire once. Request code 0 is the same for every message.
        return PendingIntent.getActivity(this, 0 /* Request code */, intent, PendingIntent.FLAG_ONE_SHOT);
    }

    /**
     * Joins with a newline, e.g. "Exam" and "Tomorrow" give "Exam\nTomorrow"; a null part appears
     * as "null".
     */
    public String returnMessage(String title, String msg){
            return title+"\n"+msg;
    }

    /**
     * Opens a plain connection to imageUrl and decodes the stream into a bitmap. Any exception,
     * such as a malformed URL or a network failure, returns null, and decodeStream also returns
     * null for data it cannot decode.
     */
    public Bitmap getBitmapFromUrl(String imageUrl) {
        try {
            URL url = new URL(imageUrl);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            return BitmapFactory.decodeStream(input);

        } catch (Exception e) {

            return null;
        }
    }
}
