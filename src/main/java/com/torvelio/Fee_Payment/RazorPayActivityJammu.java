package com.torvelio.Fee_Payment;

/**
 * Razorpay payment for HGSJ, HGPA, HGSV and HGBL: the same flow as RazorPaymentActivity, whose
 * startPayment() picks each school's key.
 */
public class RazorPayActivityJammu extends RazorPaymentActivity {
}
