// Stand-in for the Razorpay billing service (Android Checkout), which can't be had here.
// open() takes no payment: it answers the opening activity (a PaymentResultListener) unpaid.
package com.razorpay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

public class Checkout {

    public static final int PAYMENT_CANCELED = 0;

    public void setKeyID(String keyId) {
    }

    public void open(final Activity activity, JSONObject options) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ((PaymentResultListener) activity).onPaymentError(PAYMENT_CANCELED,
                        "Payment not made: the Razorpay checkout can't be reached");
            }
        });
    }
}
