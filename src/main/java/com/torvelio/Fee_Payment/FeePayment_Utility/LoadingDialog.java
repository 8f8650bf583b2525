package com.torvelio.Fee_Payment.FeePayment_Utility;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * One progress dialog for the CCAvenue page: shown on each page start, cancelled when the page has loaded.
 */
public class LoadingDialog {

    static ProgressDialog progressDialog;

    public static void showLoadingDialog(Context context, String message) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.setMessage(message);
            return;
        }
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(message);
        progressDialog.setCancelable(true);
        progressDialog.show();
    }

    public static void cancelLoading() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
