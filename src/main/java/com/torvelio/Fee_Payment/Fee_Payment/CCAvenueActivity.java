/*
 * Reads the orderDetails carried under "order" in the starting intent and shows nine input fields.
 * On Pay, it copies the order's access code, order id, and redirect and cancel URLs, the merchant
 * id and currency from string resources, and the typed amount and billing details into extras for
 * CCAvenue_WebViewActivity. Fields are passed on as typed, with no checking or trimming here, so
 * an empty amount or email reaches the next screen as an empty string.
 */
package com.torvelio.Fee_Payment.Fee_Payment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.torvelio.R;
import com.torvelio.Utils.orderDetails;

/**
 * Billing form for the CCAvenue order the school server opened; Pay hands the order and the form on to
 * CCAvenue_WebViewActivity.
 */
public class CCAvenueActivity extends AppCompatActivity {
    EditText etStudentName, etFeeAmount, etEmail, etMobile, etAddress, etCity, etState, etCountry, etPincode;
    Button btnPay;
    /**
     * Set once in onCreate and read by the Pay handler, so this activity expects to be started
     * with an "order" extra.
     */
    orderDetails order;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_page);
        setTitle("Pay Fee");
        order = (orderDetails) getIntent().getSerializableExtra("order");
        etStudentName = findViewById(R.id.etStudentName);
        etFeeAmount = findViewById(R.id.etFeeAmount);
        etEmail = findViewById(R.id.etEmail);
        etMobile = findViewById(R.id.etMobile);
        etAddress = findViewById(R.id.etAddress);
        etCity = findViewById(R.id.etCity);
        etState = findViewById(R.id.etState);
        etCountry = findViewById(R.id.etCountry);
        etPincode = findViewById(R.id.etPincode);
        btnPay = findViewById(R.id.btnPay);

        btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CCAvenueActivity.this, CCAvenue_WebViewActivity.class);
                intent.putExtra("access_code", order.getAccess_code());
                // The merchant id and currency come from resources rather than from the server's
                // order, so they are the same for every payment.
                intent.putExtra("merchant_id", getString(R.string.cc_avenue_merchant_id));
                intent.putExtra("order_id", order.getOrder_id());
                intent.putExtra("redirect_url", order.getRedirect_url());
                intent.putExtra("cancel_url", order.getCancel_url());
                // The amount is the field's text; getText().toString() gives "" for an empty
                // field.
                intent.putExtra("amount", etFeeAmount.getText().toString());
                intent.putExtra("currency", getString(R.string.cc_avenue_currency));
                intent.putExtra("studentName", etStudentName.getText().toString());
                intent.putExtra("email", etEmail.getText().toString());
                intent.putExtra("mobile", etMobile.getText().toString());
                intent.putExtra("address", etAddress.getText().toString());
                intent.putExtra("pincode", etPincode.getText().toString());
                intent.putExtra("city", etCity.getText().toString());
                intent.putExtra("state", etState.getText().toString());
                intent.putExtra("country", etCountry.getText().toString());
                startActivity(intent);
            }
        });
    }
}
