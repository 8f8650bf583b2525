/*
 * Shows the outcome of a Razorpay fee payment and reports it to the school server. onCreate reads
 * the status, order id, payment id and registration number from the launching intent and shows a
 * success or failure state. In the background it fetches the payment from Razorpay with the
 * school's own credentials. sendPaymentDetail posts the amount and method through
 * InsertPaymentStatus and records the full details through InsertPaymentDetail only if the server
 * answers with success "1". The proceed button closes this screen and the payment activity behind
 * it.
 */
package com.torvelio;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.torvelio.API.RestClient;
import com.torvelio.Fee_Payment.RazorPaymentActivity;
import com.torvelio.Student_Response.SuccessPaymentResponse;
import com.razorpay.Payment;
import com.razorpay.RazorpayClient;
import com.razorpay.RazorpayException;

import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PaymentSuccessFailed extends AppCompatActivity {
    TextView payment_status, payment_msg;
    GifImageView status_img;
    Button proceed;
    Typeface typeface, typeface1;
    /**
     * schoolid selects the Razorpay account in sendPaymentDetail; regno is loaded from the session
     * first and then replaced by the intent extra.
     */
    String regno, status, order_id, payment_id, schoolid = "";
    SharedPreferences eschool;
    public static final String MyPREF = "Session";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_success_failed);
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        typeface = Typeface.createFromAsset(getAssets(), "fonts/Dosis-Bold.ttf");
        typeface1 = Typeface.createFromAsset(getAssets(), "fonts/Dosis-Regular.ttf");
        payment_status = findViewById(R.id.payment_status);
        payment_msg = findViewById(R.id.payment_msg);
        status_img = findViewById(R.id.status_img);
        proceed = findViewById(R.id.proceed);
        eschool = getSharedPreferences(MyPREF, Context.MODE_PRIVATE);
        regno = eschool.getString("regno", "");
        schoolid = eschool.getString("schlcode", "");


        status = getIntent().getStringExtra("status");
        order_id = getIntent().getStringExtra("order_id");
        payment_id = getIntent().getStringExtra("pay_id");
        // Overwrites the session regno read above, so both server calls send the value passed in
        // by the intent.
        regno = getIntent().getStringExtra("regno");
        // the Razorpay fetch blocks on the network, so it runs off the UI thread
        AsyncTask.execute(() -> sendPaymentDetail(payment_id));

        payment_status.setTypeface(typeface1);
        payment_msg.setTypeface(typeface1);
        proceed.setTypeface(typeface);
        // The comparison is exact and case-sensitive: any status other than "Success" shows the
        // failure state and relabels the button.
        if (status.equals("Success")) {
            payment_status.setText("Success !");
            payment_msg.setText("Your School fee has been received.");
            status_img.setImageResource(R.drawable.verified);
        } else {
            payment_status.setText("Failed !");
            payment_msg.setText("Your School fee has been not received.Please try again!");
            status_img.setImageResource(R.drawable.cancel);
            proceed.setText("Try again!");
        }
        proceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Also finishes the activity held in RazorPaymentActivity.context, so the user
                // returns past the payment screen rather than to it.
                RazorPaymentActivity.context.finish();
                PaymentSuccessFailed.this.finish();
            }
        });
    }

    /**
     * Called through AsyncTask.execute, so it runs off the UI thread. It blocks only on the
     * Razorpay fetch; the two server calls are enqueued, and Retrofit delivers their callbacks on
     * the main thread, where the toasts can be shown.
     */
    public void sendPaymentDetail(String pay_id) {
        RazorpayClient razorpayClient = null;
        try {
            // Each school has its own Razorpay account
            if (schoolid.equals("HGSF")) {
                razorpayClient = new RazorpayClient("YOUR_RAZORPAY_KEY_ID_HGSF", "YOUR_RAZORPAY_KEY_SECRET_HGSF");
            } else if (schoolid.equals("HGSJ")) {
                razorpayClient = new RazorpayClient("YOUR_RAZORPAY_KEY_ID_HGSJ", "YOUR_RAZORPAY_KEY_SECRET_HGSJ");
            } else if (schoolid.equals("HGSV")) {
                razorpayClient = new RazorpayClient("YOUR_RAZORPAY_KEY_ID_HGSV", "YOUR_RAZORPAY_KEY_SECRET_HGSV");
            } else if (schoolid.equals("HGPA")) {
                razorpayClient = new RazorpayClient("YOUR_RAZORPAY_KEY_ID_HGPA", "YOUR_RAZORPAY_KEY_SECRET_HGPA");
            }else if (schoolid.equals("HGBL")) {
                razorpayClient = new RazorpayClient("YOUR_RAZORPAY_KEY_ID_HGBL", "YOUR_RAZORPAY_KEY_SECRET_HGBL");
            }

            // A RazorpayException here is only logged, and neither server call is made.
            Payment payment = razorpayClient.payments.fetch(pay_id);
            try {
                // The Payment's string form is parsed as JSON. If the amount, order_id, invoice_id
                // or method key is missing, getString throws JSONException, which is swallowed and
                // also stops both server calls.
                JSONObject jsonObj = new JSONObject(String.valueOf(payment));
                String amount = jsonObj.getString("amount");
                final String or_id = jsonObj.getString("order_id");
                jsonObj.getString("invoice_id");
                final String method = jsonObj.getString("method");


                // amount is returned in paise
                RestClient.getClient().InsertPaymentStatus(regno, String.valueOf(Integer.parseInt(amount) / 100), or_id, method, pay_id).enqueue(new Callback<SuccessPaymentResponse>() {
                    @Override
                    public void onResponse(Call<SuccessPaymentResponse> call, Response<SuccessPaymentResponse> response) {
                        // Only a non-null body whose success flag equals "1" leads to the detail
                        // insert; any other reply shows the error toast.
                        if (response.body() != null && response.body().getResponse().getSuccess().equals("1")) {
                            // status here is the activity's intent status, not a value returned by
                            // Razorpay.
                            InsertPaymentDetail(or_id, status, String.valueOf(Integer.parseInt(amount) / 100), method, pay_id);
                        } else {
                            Toast.makeText(PaymentSuccessFailed.this, "Due to some technical error, request can't be completed", Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<SuccessPaymentResponse> call, Throwable t) {
                        Toast.makeText(PaymentSuccessFailed.this, "Due to some technical error, request can't be completed", Toast.LENGTH_LONG).show();
                    }
                });


            } catch (JSONException e) {
            }
        } catch (RazorpayException e) {
            Log.e("json", e.getMessage());
        }
    }

    /**
     * Records the payment details with the order id, status, mode and transaction id. Both
     * callbacks are empty, so the screen never reflects the result.
     */
    public void InsertPaymentDetail(String order_id, String status, String amount, String payment_mode, String transactionid) {
        RestClient.getClient().InsertPaymentDetails(regno, amount, order_id, status, payment_mode, transactionid).enqueue(new Callback<SuccessPaymentResponse>() {
            @Override
            public void onResponse(Call<SuccessPaymentResponse> call, Response<SuccessPaymentResponse> response) {
            }

            @Override
            public void onFailure(Call<SuccessPaymentResponse> call, Throwable t) {

            }
        });
    }


}
