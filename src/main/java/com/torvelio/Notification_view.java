/*
 * Displays one push message: the text comes from the launching intent's "message" extra and is set
 * into txtmsg, so a missing extra leaves the view empty.
 */
package com.torvelio;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class Notification_view extends AppCompatActivity {
TextView txtmsg; String pushmsg;
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_notification_view);
        setTitle("Notification");
        txtmsg=findViewById(R.id.txtmsg);
        pushmsg=getIntent().getStringExtra("message");
        txtmsg.setText(pushmsg);
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
