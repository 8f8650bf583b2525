package com.torvelio;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.legacy.content.WakefulBroadcastReceiver;

/**
 * Hands FCM intents to MyFirebaseMessagingService under a wake lock. It also opens
 * Teacher_notification, but only when MainActivity.instance is non-null and a non-empty "message" is
 * stored in "Session".
 */
public class MyFcmBroadcastReceiver extends WakefulBroadcastReceiver {
    public static final String MyPREF = "Session";

    SharedPreferences session;
    @Override
    public void onReceive(Context context, Intent intent) {
// Explicitly specify that MyFirebaseMessagingService will handle the intent.
        ComponentName comp = new ComponentName(context.getPackageName(),
                MyFirebaseMessagingService.class.getName());
// Start the service, keeping the device awake while it is launching.
        startWakefulService(context, (intent.setComponent(comp)));
        // Reports success back to the ordered broadcast.
        setResultCode(Activity.RESULT_OK);
        if(MainActivity.instance!=null) {
            session = context.getSharedPreferences(MyPREF, Context.MODE_PRIVATE);
            if(!session.getString("message", "").equals("")){
                Intent i = new Intent(context, Teacher_notification.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.putExtra("message", session.getString("message", "default"));
                context.startActivity(i);
            }
        }
    }
}
