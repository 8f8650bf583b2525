// Stand-in for the Razorpay billing service (razorpay-java), which can't be had here.
// Just the members the app calls.
package com.razorpay;

public class RazorpayException extends Exception {

    public RazorpayException(String message) {
        super(message);
    }
}
