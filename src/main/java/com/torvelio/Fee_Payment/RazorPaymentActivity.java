/*
 * onCreate reads the registration number and school code from the "Session" preferences and the
 * amount from the intent, shows the amount with the rupee label, and opens the checkout at once
 * through startPayment. Razorpay reports back through the PaymentResultListener methods, and both
 * outcomes go to showResult. showResult starts PaymentSuccessFailed with the status, the payment
 * id and the registration number.
 */
package com.torvelio.Fee_Payment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.razorpay.Checkout;
import com.razorpay.PaymentResultListener;
import com.torvelio.PaymentSuccessFailed;
import com.torvelio.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Opens the Razorpay checkout for "feeAmount" (rupees) and hands its answer to PaymentSuccessFailed.
 */
public class RazorPaymentActivity extends AppCompatActivity implements PaymentResultListener {
    // PaymentSuccessFailed finishes this screen through it
    public static Activity context;
    TextView order_amount;
    /**
     * schoolid comes from the "schlcode" preference and decides which checkout key is used; regno
     * goes into the payment description and on to the result screen.
     */
    String feeAmount, regno, schoolid = "";
    SharedPreferences eschool;
    public static final String MyPREF = "Session";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.razor_payment_activity);
        setTitle("Pay Fee");
        context = this;
        eschool = getSharedPreferences(MyPREF, Context.MODE_PRIVATE);
        regno = eschool.getString("regno", "");
        schoolid = eschool.getString("schlcode", "");
        feeAmount = getIntent().getStringExtra("feeAmount");
        order_amount = findViewById(R.id.order_amount);
        order_amount.setText(getString(R.string.rs) + " " + feeAmount);
        startPayment();
    }

    public void startPayment() {
        // The key set on this checkout depends only on schoolid. The codes below are matched
        // exactly and case-sensitively, and any other code, including the "" default, sets no key.
        Checkout checkout = new Checkout();
        // Each school has its own Razorpay account
        if (schoolid.equals("HGSF")) {
            checkout.setKeyID("YOUR_RAZORPAY_KEY_ID_HGSF");
        } else if (schoolid.equals("HGSJ")) {
            checkout.setKeyID("YOUR_RAZORPAY_KEY_ID_HGSJ");
        } else if (schoolid.equals("HGSV")) {
            checkout.setKeyID("YOUR_RAZORPAY_KEY_ID_HGSV");
        } else if (schoolid.equals("HGPA")) {
            checkout.setKeyID("YOUR_RAZORPAY_KEY_ID_HGPA");
        } else if (schoolid.equals("HGBL")) {
            checkout.setKeyID("YOUR_RAZORPAY_KEY_ID_HGBL");
        }
        try {
            // Amount example: feeAmount "19.99" becomes 1998.9999999999998 after multiplying by
            // 100 as a double, and Math.round turns that into 1999 paise.
            JSONObject options = new JSONObject();
            options.put("name", eschool.getString("schoolname", ""));
            options.put("description", "School fee " + regno);
            options.put("currency", "INR");
            // Razorpay takes the amount in paise
            options.put("amount", Math.round(Double.parseDouble(feeAmount) * 100));
            checkout.open(this, options);
        } catch (JSONException e) {
            Log.e("razorpay", e.toString());
        }
    }

    @Override
    public void onPaymentSuccess(String razorpayPaymentID) {
        showResult("Success", razorpayPaymentID);
    }

    @Override
    public void onPaymentError(int code, String response) {
        // The code and response are only logged; the result screen receives "Failed" and a null
        // pay id.
        Log.e("razorpay", code + " " + response);
        showResult("Failed", null);
    }

    void showResult(String status, String pay_id) {
        Intent intent = new Intent(this, PaymentSuccessFailed.class);
        intent.putExtra("status", status);
        // no Razorpay order is opened before the checkout; PaymentSuccessFailed reads it from the payment
        intent.putExtra("order_id", "");
        // This is the Razorpay payment id on success and null after a failure.
        intent.putExtra("pay_id", pay_id);
        intent.putExtra("regno", regno);
        startActivity(intent);
    }
}
