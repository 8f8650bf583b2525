// Stand-in for the Razorpay billing service (razorpay-java), which can't be had here.
// It knows of no payment, so every payment asked for is unpaid.
package com.razorpay;

public class PaymentClient {

    public Payment fetch(String id) throws RazorpayException {
        throw new RazorpayException("BAD_REQUEST_ERROR: payment " + id + " is not paid (Razorpay stand-in)");
    }
}
