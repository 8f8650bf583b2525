package com.torvelio.Fee_Payment.FeePayment_Utility;

/**
 * Builds the form bodies CCAvenue_WebViewActivity posts to CCAvenue.
 */
public class ServiceUtility {

    public static Object chkNull(Object pData) {
        return (pData == null) ? "" : pData;
    }

    // "key=value&"; a missing value leaves the field out
    public static String addToPostParams(String paramKey, String paramValue) {
        if (paramValue != null) {
            return paramKey + "=" + paramValue + "&";
        }
        return "";
    }
}
