/*
 * Runs a card payment checkout inside a WebView. onCreate copies billing and contact details from
 * the launching intent, then asks a backend for an RSA public key using the access code and order
 * id. When a usable key arrives, RenderView encrypts amount and currency with it on a background
 * thread. Back on the UI thread it builds a form body of billing, delivery and merchant fields
 * plus the encrypted value, and posts it to the gateway's transaction page. When the
 * response-handler page loads, injected JavaScript passes its HTML to the HTMLOUT bridge, which
 * maps it to a status and opens StatusActivity.
 */
package com.torvelio.Fee_Payment.Fee_Payment;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.torvelio.DrawerActivity;
import com.torvelio.Fee_Payment.FeePayment_Utility.LoadingDialog;
import com.torvelio.Fee_Payment.FeePayment_Utility.RSAUtility;
import com.torvelio.Fee_Payment.FeePayment_Utility.ServiceUtility;
import com.torvelio.Network.RetroClient;
import com.torvelio.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CCAvenue_WebViewActivity extends AppCompatActivity {
    ProgressDialog RSAKeyProgressDialog;
    Call<String> RSAKeyResponseCall;
    WebView webview;
    Intent mainIntent;
    /**
     * RSA key text returned by the backend; written in the Retrofit callback and read by
     * RenderView, so the task must start only after the key has arrived.
     */
    String vResponse = "";
    /**
     * Encrypted amount and currency, set in doInBackground and posted as enc_val in onPostExecute;
     * it stays "" if the key check in doInBackground fails.
     */
    String encVal = "";
    /**
     * Copied from intent extras in onCreate and reused for both the billing and the delivery
     * fields of the posted form.
     */
    String studentName, address, mobile, emailid, country, pincode, city, state,feeAmount,feeOrderID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ccavenue_web);
        setTitle("Payment Page");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        webview = findViewById(R.id.webView);
        // Kept as a field so the network callback and RenderView can read access_code,
        // merchant_id, order_id, redirect_url, cancel_url and currency long after onCreate
        // returns.
        mainIntent = getIntent();
        Intent intent = getIntent();
        studentName = intent.getStringExtra("studentName");
        feeAmount = intent.getStringExtra("amount");
        feeOrderID = intent.getStringExtra("order_id");
        emailid = intent.getStringExtra("email");
        mobile = intent.getStringExtra("mobile");
        address = intent.getStringExtra("address");
        pincode = intent.getStringExtra("pincode");
        city = intent.getStringExtra("city");
        state = intent.getStringExtra("state");
        country = intent.getStringExtra("country");
        // The normalised value is passed through convert again when the form is built; the second
        // pass changes nothing, e.g. "India" stays "India" and "NA" stays "NA".
        country = convert(country);
        // Starts the whole chain; nothing is loaded into the WebView until this request answers.
        responseGetRSAKey();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                // Routes the toolbar up arrow through onBackPressed so it gets the same return to
                // DrawerActivity.
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void responseGetRSAKey() {
        // The dialog is not cancelable, so the user is blocked until the callback dismisses it;
        // each callback branch dismisses it first.
        RSAKeyProgressDialog = new ProgressDialog(CCAvenue_WebViewActivity.this, AlertDialog.THEME_DEVICE_DEFAULT_DARK);
        RSAKeyProgressDialog.setCancelable(false);
        RSAKeyProgressDialog.setMessage("Loading, Please Wait....");
        RSAKeyProgressDialog.show();

        HashMap<String, String> postDataParams = new HashMap<>() ;
        postDataParams.put("access_code", mainIntent.getStringExtra("access_code"));
        postDataParams.put("order_id", mainIntent.getStringExtra("order_id"));
        RSAKeyResponseCall = RetroClient.getApiService_2("https://payments-api.example/").getRSAKey_2(postDataParams);

        RSAKeyResponseCall.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                RSAKeyProgressDialog.dismiss();
                System.out.println("vResponse is "+response.body());
                // A null or empty body only dismisses the dialog, so the page stays blank with no
                // message.
                if (response.body() != null && !response.body().equals("")) {
                    vResponse = response.body();
                    System.out.println("response is "+response.toString());
                    // An error can arrive inside a successful HTTP response as text containing
                    // "!ERROR!"; it is shown instead of being used as a key.
                    if(vResponse.contains("!ERROR!")){
                        show_alert(vResponse);
                    } else {
                        // A fresh instance is needed because an AsyncTask instance can be executed
                        // only once.
                        new RenderView().execute();

                    }

                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                RSAKeyProgressDialog.dismiss();
                System.out.println("dismiss error is "+t.toString());
                // A network failure also goes to show_alert, so confirming the dialog closes the
                // payment screen.
                show_alert(t.toString());
            }
        });
    }

    /**
     * The OK button also finishes the activity, because without a key the payment cannot continue.
     */
    public void show_alert(String message){

        String msg = message;
        final AlertDialog alertDialog = new AlertDialog.Builder(
                CCAvenue_WebViewActivity.this).create();
        alertDialog.setTitle("Error!!!");

        // Setting Dialog Message
        if (msg.contains("\n")){
            // The regex is a backslash-escaped newline, so this removes every newline, e.g.
            // "Bad\nkey" becomes "Badkey".
            msg = msg.replaceAll("\\\n","");
        }
        alertDialog.setMessage(msg);

        // Setting OK Button
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        alertDialog.dismiss();
                        finish();
                    }
                });
        // Showing Alert Message
        alertDialog.show();

    }

    /**
     * Upper-cases only the first character, e.g. "india" becomes "India"; null or empty input
     * gives "NA".
     */
    public String convert(String str) {
        if (str != null && !str.isEmpty())
            return str.substring(0, 1).toUpperCase() + str.substring(1);
        else
            return "NA";
    }

    /**
     * Clears the fragment back stack, finishes this screen and opens DrawerActivity, so leaving
     * the payment returns to the main drawer screen.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        finish();
        Intent intent = new Intent(CCAvenue_WebViewActivity.this, DrawerActivity.class);
        startActivity(intent);
    }

    /**
     * Encrypts on a worker thread, then does all WebView setup and the form post on the UI thread
     * in onPostExecute.
     */
    private class RenderView extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Covers the encryption step; onPostExecute cancels it before the WebView starts its
            // own loading dialogs.
            LoadingDialog.showLoadingDialog(CCAvenue_WebViewActivity.this, "Loading...");
        }

        @Override
        protected Void doInBackground(Void... params) {
            // This check rejects any "ERROR" substring, which is broader than the "!ERROR!" check
            // in the callback.
            if (!ServiceUtility.chkNull(vResponse).equals("")
                    && ServiceUtility.chkNull(vResponse).toString().indexOf("ERROR") == -1) {
                StringBuffer vEncVal = new StringBuffer("");
                vEncVal.append(ServiceUtility.addToPostParams("amount", mainIntent.getStringExtra("amount")));
                vEncVal.append(ServiceUtility.addToPostParams("currency", mainIntent.getStringExtra("currency")));
                // Only amount and currency, taken from the "amount" and "currency" extras, go into
                // the encrypted block; the last character of the joined string is dropped first,
                // as is also done for the form body below.
                encVal = RSAUtility.encrypt(vEncVal.substring(0, vEncVal.length() - 1), vResponse);  //encrypt RSA
                Log.e("eval", encVal.toString());
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            LoadingDialog.cancelLoading();
            try {
                Log.e("m_id", mainIntent.getStringExtra("merchant_id"));
                // URLEncoder.encode declares UnsupportedEncodingException, but every Java platform
                // supports UTF-8.
                String data = "access_code="
                        + URLEncoder.encode(mainIntent.getStringExtra("access_code"), "UTF-8") + "&merchant_id="
                        + URLEncoder.encode(mainIntent.getStringExtra("merchant_id"), "UTF-8") + "&order_id="
                        + URLEncoder.encode(mainIntent.getStringExtra("order_id"), "UTF-8") + "&redirect_url="
                        + URLEncoder.encode(mainIntent.getStringExtra("redirect_url"), "UTF-8") + "&cancel_url="
                        + URLEncoder.encode(mainIntent.getStringExtra("cancel_url"), "UTF-8") + "&enc_val="
                        + URLEncoder.encode(encVal, "UTF-8");

                Log.e("sub_error","raj");

            } catch (UnsupportedEncodingException e) {
                Log.e("sub_error","" +e.toString());
                e.printStackTrace();

            }

            Log.e("err","1");
            // Required for the javascript: URL loaded in onPageFinished to run.
            webview.getSettings().setJavaScriptEnabled(true);
            // Called from page JavaScript, on a WebView thread rather than the UI thread. The
            // checks run in order, so a page containing both "Failure" and "Success" gives
            // "Transaction Declined!".
            class MyJavaScriptInterface {
                @JavascriptInterface
                @SuppressWarnings("unused")
                public void processHTML(String html) {
                    Log.e("response","" + html);
                    String status = null;
                    if (html.indexOf("Failure") != -1) {
                        status = "Transaction Declined!";
                    } else if (html.indexOf("Success") != -1) {
                        status = "Transaction Successful!";
                    } else if (html.indexOf("Aborted") != -1) {
                        status = "Transaction Cancelled!";
                    } else {
                        status = "Status Not Known!";
                    }
                    Toast.makeText(getApplicationContext(), status, Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(getApplicationContext(), StatusActivity.class);
                    intent.putExtra("transStatus", status);
                    startActivity(intent);
                }
            }

            // The name must match window.HTMLOUT in the injected script, and it is registered
            // before postUrl so it is present on the pages that follow.
            webview.addJavascriptInterface(new MyJavaScriptInterface(), "HTMLOUT");

            webview.setWebViewClient(new WebViewClient() {
                // Every finished page cancels the dialog opened in onPageStarted; only a URL
                // containing the response handler path triggers HTML extraction.
                public void onPageFinished(WebView view, String url) {

                    super.onPageFinished(webview, url);
                    LoadingDialog.cancelLoading();
                    if (url.indexOf("/ccavResponseHandler.jsp") != -1) {
                        // Wraps the html element's innerHTML in head tags and hands the whole
                        // string to processHTML.
                        webview.loadUrl("javascript:window.HTMLOUT.processHTML('<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');");
                    }
                }

                public void onPageStarted(WebView view, String url, Bitmap favicon) {

                    super.onPageStarted(view, url, favicon);
                    LoadingDialog.showLoadingDialog(CCAvenue_WebViewActivity.this, "Loading...");
                }
            });

            // Only enc_val is URL-encoded here, using the one-argument encode, which uses the
            // platform default charset.
            StringBuffer params = new StringBuffer();
            params.append(ServiceUtility.addToPostParams("billing_name",studentName));
            params.append(ServiceUtility.addToPostParams("billing_address", address));
            params.append(ServiceUtility.addToPostParams("billing_city", city));
            params.append(ServiceUtility.addToPostParams("billing_state", state));
            params.append(ServiceUtility.addToPostParams("billing_country", convert(country)));
            params.append(ServiceUtility.addToPostParams("billing_zip", pincode));
            params.append(ServiceUtility.addToPostParams("billing_tel", mobile));
            params.append(ServiceUtility.addToPostParams("billing_email", emailid));

            params.append(ServiceUtility.addToPostParams("delivery_name", studentName));
            params.append(ServiceUtility.addToPostParams("delivery_address", address));
            params.append(ServiceUtility.addToPostParams("delivery_zip", pincode));
            params.append(ServiceUtility.addToPostParams("delivery_city", city));
            params.append(ServiceUtility.addToPostParams("delivery_state", state));
            params.append(ServiceUtility.addToPostParams("delivery_country", convert(country)));
            params.append(ServiceUtility.addToPostParams("delivery_tel", mobile));

            params.append(ServiceUtility.addToPostParams("access_code", mainIntent.getStringExtra("access_code")));
            params.append(ServiceUtility.addToPostParams("merchant_id", mainIntent.getStringExtra("merchant_id")));
            params.append(ServiceUtility.addToPostParams("order_id", mainIntent.getStringExtra("order_id")));
            params.append(ServiceUtility.addToPostParams("redirect_url", mainIntent.getStringExtra("redirect_url")));
            params.append(ServiceUtility.addToPostParams("cancel_url", mainIntent.getStringExtra("cancel_url")));
            params.append(ServiceUtility.addToPostParams("enc_val", URLEncoder.encode(encVal)));
            try {
                // Drops the last character of the joined parameters before the body is sent;
                // getBytes also uses the default charset.
                String encodedData = params.substring(0, params.length() - 1);
                webview.postUrl("https://secure.ccavenue.com/transaction/initTrans", encodedData.getBytes());

            } catch (Exception e){
                System.out.println("error is "+e.toString());
                e.printStackTrace();
            }

        }
    }
}
