/*
 * Shows the transaction status passed in the "transStatus" extra by the payment WebView's
 * JavaScript bridge in a single TextView. showToast shows a long toast whose text is the message
 * with "Toast: " put in front of it.
 */
package com.torvelio.Fee_Payment.Fee_Payment;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.torvelio.R;

public class StatusActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ccavenue_status);

        Intent mainIntent = getIntent();
        TextView tv1 = findViewById(R.id.textView1);
        tv1.setText(mainIntent.getStringExtra("transStatus"));
    }

    public void showToast(String msg) {
        Toast.makeText(this, "Toast: " + msg, Toast.LENGTH_LONG).show();
    }
}
