// Stand-in for the Razorpay billing service (Android Checkout), which can't be had here.
// The activity that opens the checkout implements this to get its answer.
package com.razorpay;

public interface PaymentResultListener {

    void onPaymentSuccess(String razorpayPaymentID);

    void onPaymentError(int code, String response);
}
