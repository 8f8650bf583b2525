/*
 * Gson reads the "payment_info" object into paymentInfo, which is exposed through a getter only.
 */
package com.torvelio.Student_Response;

import com.google.gson.annotations.SerializedName;

public class FeePaymentResponse {

    public PaymentInfo getPaymentInfo() {
        return paymentInfo;
    }

    @SerializedName("payment_info")
    private PaymentInfo paymentInfo;

}
