// Stand-in for the Razorpay billing service (razorpay-java), which can't be had here.
// Just the members the app calls; its payments answer unpaid.
package com.razorpay;

public class RazorpayClient {

    public PaymentClient payments;

    public RazorpayClient(String key, String secret) throws RazorpayException {
        payments = new PaymentClient();
    }
}
