// Stand-in for the Razorpay billing service (razorpay-java), which can't be had here.
// A payment as Razorpay describes it; toString() is its JSON, as in razorpay-java.
package com.razorpay;

import org.json.JSONObject;

public class Payment {

    private final JSONObject modelJson;

    public Payment(JSONObject jsonObject) {
        this.modelJson = jsonObject;
    }

    @Override
    public String toString() {
        return modelJson.toString();
    }
}
