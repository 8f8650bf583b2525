/*
 * Turns incoming Firebase data messages into a system notification. The title and text come from
 * the data payload, and tapping the notification opens NotificationActivity. The image at img_url
 * is loaded with Volley, and the notification is posted from its callback: with a big picture on
 * success, without one on error. Every post uses id 0, so a newer message replaces the one shown.
 * An inner service class only logs refreshed tokens.
 */
package com.torvelio;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.Volley;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class FCMMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.e("abc", "dgsd");
        // Messages without a data payload produce no notification here.
        if(remoteMessage.getData().size() > 0){
            final String title = remoteMessage.getData().get("title");
            final String message = remoteMessage.getData().get("message");
            String imagePath = remoteMessage.getData().get("img_url");
            Log.e("abc", String.valueOf(title));

            final Intent intent = new Intent(this, NotificationActivity.class);
            // If NotificationActivity is already in the task, the activities above it are closed
            // and it is brought forward.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // FLAG_ONE_SHOT lets this PendingIntent be sent only once.
            final PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
                    intent, PendingIntent.FLAG_ONE_SHOT);

            Uri defaultSoundUri= RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

            final Notification.Builder builder = new Notification.Builder(this);
            builder.setContentTitle(title);
            builder.setContentText(message);
            builder.setContentIntent(pendingIntent);
            builder.setSound(defaultSoundUri);
            builder.setSmallIcon(R.drawable.appicon);
            // On API 26+ a notification is not shown unless its channel exists.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(
                        new NotificationChannel("Default_Channel", "Default channel", NotificationManager.IMPORTANCE_HIGH));
                builder.setChannelId("Default_Channel");
            }

            // The notification is posted once the image has been loaded, or without it when it
            // can't be.
            ImageRequest imageRequest = new ImageRequest(imagePath,
                    new Response.Listener<Bitmap>() {
                        @Override
                        public void onResponse(Bitmap bitmap) {
                            // The picture is shown only when the notification is expanded; the
                            // collapsed form keeps the title and text.
                            builder.setStyle(new Notification.BigPictureStyle().bigPicture(bitmap));

                            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                            // The fixed id 0 makes each new message replace the previous
                            // notification.
                            notificationManager.notify(0, builder.build());
                        }
                    }, 0, 0, null, Bitmap.Config.RGB_565, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).notify(0, builder.build());
                }
            });
            // A new request queue is created per message; maxWidth and maxHeight of 0 decode the
            // image at full size, and RGB_565 stores two bytes per pixel.
            Volley.newRequestQueue(this).add(imageRequest);

        }
    }

    /**
     * An inner service class that only logs each new registration token.
     */
    public class FCMService extends FirebaseMessagingService {

        @Override
        public void onNewToken(String token) {
            // The token is only written to the debug log here.
            Log.d("FCM_TOKEN", token);
        }
    }
}
