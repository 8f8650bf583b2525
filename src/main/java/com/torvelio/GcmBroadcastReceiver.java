/*
 * Hands each incoming push intent to GcmIntentService under a wake lock. While
 * MainActivity.instance is set, it also opens Teacher_notification with the "message" string
 * stored in the "Session" preferences. That string is read from those preferences, not from the
 * incoming intent.
 */
package com.torvelio;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.legacy.content.WakefulBroadcastReceiver;

public class GcmBroadcastReceiver extends WakefulBroadcastReceiver {

    public static final String MyPREF = "Session";
    SharedPreferences session;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Explicitly specify that GcmIntentService will handle the intent.
        ComponentName comp = new ComponentName(context.getPackageName(),
                GcmIntentService.class.getName());
        // Start the service, keeping the device awake while it is launching.
        startWakefulService(context, (intent.setComponent(comp)));
        // Reports success as the result of the ordered broadcast.
        setResultCode(Activity.RESULT_OK);


        if (MainActivity.instance != null) {

            session = context.getSharedPreferences(MyPREF, Context.MODE_PRIVATE);
            String message = session.getString("message", "");
            if (message.equals("")) {

            } else {
                Intent i = new Intent(context, Teacher_notification.class);
                // NEW_TASK is needed because a receiver's context is not an Activity; CLEAR_TOP
                // removes activities above an existing Teacher_notification.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.putExtra("message", session.getString("message", "default"));
                context.startActivity(i);
            }
        }
    }
}
