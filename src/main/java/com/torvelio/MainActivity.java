/*
 * Runs the login screen. It reads a registration number and password, checks that both are filled
 * and a network is up, fetches the messaging token, and only after that fetch ends sends a login
 * check over Retrofit. The reply's first entry picks the role; each role stores its session values
 * in the "Session" prefs, opens its own drawer activity and closes this screen. State passes
 * through fields: the click handler sets regno and schpassword, the token callback sets regid, and
 * responseLoginCheck reads them. A separate link opens password recovery.
 */
package com.torvelio;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.torvelio.API.RestClient;
import com.torvelio.Student_Response.LoginCheckResponse;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.messaging.FirebaseMessaging;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends AppCompatActivity {

    FloatingActionButton loginbtn;
    ProgressDialog pDialog = null;
    String json = "";
    /**
     * regno and schpassword hold the typed values with spaces removed; regid holds the token, or
     * null until a fetch succeeds.
     */
    String schpassword, regno,regid,img_name,fee_due,cls,admissiono,rollno,stuname,fname,lname,schoolname;
    EditText getregnoet, getpasswordet;

    String duedate = "",lastpamount = "",lastpaymentdate = "",classid = "",appstreamid,session;

    String getlogintype = "";
    String getteachername = "";
    String getschoolid = "";
    String getteacherid = "";
    String getschoolname = "";
    String getprincipleid = "";
    String getprinciplename = "";
    public static final String MyPREF = "Session";
    SharedPreferences eschool;
    TextView txtforgetpassword;
    String schlcode = "";
    /**
     * Set in onCreate to the most recently created instance.
     */
    public static  MainActivity instance;
    private static final String TAG = "firebaseToken";
    ProgressDialog loginProgressDialog;
    Call<LoginCheckResponse> loginCheckResponseCall;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        getregnoet =  findViewById(R.id.editTextregno);
        getpasswordet =  findViewById(R.id.editTextpassword);
        txtforgetpassword = findViewById(R.id.forgetpassword);
        loginbtn = findViewById(R.id.buttonlogin);
         instance=this;
         // Lets Firebase Messaging generate a token on its own, in addition to the explicit fetch
         // in getRegisterToken.
         FirebaseMessaging.getInstance().setAutoInitEnabled(true);
        loginbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // regno and schpassword are set before any network work, so the later login
                // callback reads the values from this tap.
                regno = getregnoet.getText().toString();
                // Every space is removed, not just the ends: "AB 12/ 3" becomes "AB12/3". The same
                // is done to the password.
                regno=regno.replace(" ","");
                schpassword = getpasswordet.getText().toString();
                schpassword=schpassword.replace(" ","");
                // The token fetch finishes asynchronously. The login request further down waits
                // for a fetch to end, so that it carries the token (regid stays null if none came).
                if (isNetworkAvailable()) {getRegisterToken();} else {Toast.makeText(getBaseContext(),"Please Connect Your device From Internet", Toast.LENGTH_LONG).show();}
                // These checks test the raw field text, so exactly one message or the login
                // applies: empty id only, empty password only, both empty, or both filled. A field
                // holding only spaces counts as filled here but is sent as an empty string.
                if (getregnoet.getText().toString().equals("") && !getpasswordet.getText().toString().equals("")) {Toast.makeText(getApplicationContext(), "Please enter user id", Toast.LENGTH_LONG).show();}
                if (getpasswordet.getText().toString().equals("") && !getregnoet.getText().toString().equals("")) {Toast.makeText(getApplicationContext(), "Please enter password", Toast.LENGTH_LONG).show();}
                if (getregnoet.getText().toString().equals("") && getpasswordet.getText().toString().equals("")) { Toast.makeText(getApplicationContext(), "Please enter login details to proceed", Toast.LENGTH_LONG).show();}
                if (!getregnoet.getText().toString().equals("") && !getpasswordet.getText().toString().equals("")) {
                    if(isNetworkAvailable()) {
                        // The listener is scoped to this activity, so the Tasks API drops it if
                        // the activity stops before the token fetch ends, and no login is sent. It
                        // fires whether or not the fetch succeeded.
                        getRegisterToken().addOnCompleteListener(MainActivity.this, task -> responseLoginCheck(regno,schpassword,regid));
                    } else {
                        Toast.makeText(getBaseContext(),"Please Connect Your device From Internet", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
            txtforgetpassword.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // finish() removes the login screen, so going back from GetPassword does not
                    // return here.
                    Intent intent = new Intent(MainActivity.this, GetPassword.class);
                    startActivity(intent);
                    finish();
                }
            });
    }
    private boolean isNetworkAvailable() {
        // getActiveNetworkInfo returns null when there is no default network, which reads as
        // unavailable; a network that exists but is not connected also gives false.
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        boolean isAvailable = false;
        if (networkInfo != null && networkInfo.isConnected()) {
            isAvailable = true;
        }
        return isAvailable;
    }
    public void responseLoginCheck(String userRegno,String userPassword,String token) {
        // The dialog cannot be cancelled, so the user waits until onResponse or onFailure
        // dismisses it.
        loginProgressDialog = new ProgressDialog(MainActivity.this, ProgressDialog.THEME_DEVICE_DEFAULT_DARK);
        loginProgressDialog.setMessage("Please Wait..");
        loginProgressDialog.setCancelable(false);
        loginProgressDialog.show();
         // The token may be null if no fetch succeeded; it is passed as is.
         loginCheckResponseCall = RestClient.getClient().getLoginCheckResponse(userRegno,userPassword,token);
         loginCheckResponseCall.enqueue(new Callback<LoginCheckResponse>() {
             @Override
             public void onResponse(Call<LoginCheckResponse> call, Response<LoginCheckResponse> response) {
                 // Only the first list entry is read; any further entries are ignored.
                 if (response.body() != null && response.body().getLoginCheckListItems() != null && response.body().getLoginCheckListItems().size() > 0) {
                     // Roles are tested in order with contains: a type with "STUDENT" wins first,
                     // then any with "2", then any with "1". A type such as "12" therefore goes to
                     // the principal branch.
                     if (response.body().getLoginCheckListItems().get(0).getLOGIN_TYPE().contains("STUDENT") ) {
                         schoolname=response.body().getLoginCheckListItems().get(0).getSCHOOL_NAME();
                         fname=response.body().getLoginCheckListItems().get(0).getFNAME();
                         lname=response.body().getLoginCheckListItems().get(0).getLNAME();
                         // This server value is replaced below by the prefix of the registration
                         // number, where the number has a "/".
                         schlcode=response.body().getLoginCheckListItems().get(0).getSCHOOL_ID();
                         // For FNAME "A" and LNAME "B" this gives "A B"; a null part appears as
                         // "null".
                         stuname=fname+" "+lname;
                         classid=response.body().getLoginCheckListItems().get(0).getCLASS_ID();
                         appstreamid=response.body().getLoginCheckListItems().get(0).getAPP_STREAM();
                         admissiono=response.body().getLoginCheckListItems().get(0).getADMISSION_NO();
                         rollno=response.body().getLoginCheckListItems().get(0).getROLL_NO();
                         duedate=response.body().getLoginCheckListItems().get(0).getDDATE();
                         lastpamount=response.body().getLoginCheckListItems().get(0).getLAST_PAYMENT_AMT();
                         lastpaymentdate=response.body().getLoginCheckListItems().get(0).getLAST_PAYMENT_DATE();
                         cls=response.body().getLoginCheckListItems().get(0).getCLASS();
                         fee_due=response.body().getLoginCheckListItems().get(0).getDAMOUNT();
                         // These values go into both the intent extras and the prefs below, except
                         // session and appstreamid, which go only to the prefs.
                         img_name=response.body().getLoginCheckListItems().get(0).getPHOTO();
                         session=response.body().getLoginCheckListItems().get(0).getSESSION();
                         Intent intent = new Intent(MainActivity.this, DrawerActivity.class);
                         // the school code is the part of the registration number before the first "/"
                         if (regno.contains("/")) schlcode = regno.substring(0, regno.indexOf("/"));
                         intent.putExtra("schoolname", schoolname);
                         intent.putExtra("Stname", stuname);
                         intent.putExtra("Admissionno", admissiono);
                         intent.putExtra("Rollno", rollno);
                         intent.putExtra("class", cls);
                         intent.putExtra("duefee", fee_due);
                         intent.putExtra("imgname", img_name);
                         intent.putExtra("schlcode", schlcode);
                         intent.putExtra("regno", regno);
                         intent.putExtra("duedate", duedate);
                         intent.putExtra("lastpayment", lastpamount);
                         // The extra key has a space ("class id") while the prefs key below is
                         // "classid"; readers must use the matching form.
                         intent.putExtra("class id", classid);
                         intent.putExtra("lastpaymentdate", lastpaymentdate);
                         // The editor only adds or replaces keys, so keys not written here keep
                         // values from any earlier login, such as "schoolid" from a staff login.
                         eschool = getSharedPreferences(MyPREF, Context.MODE_PRIVATE);
                         SharedPreferences.Editor editor = eschool.edit();
                         editor.putString("schoolname", schoolname);
                         editor.putString("Stname", stuname);
                         Log.e("stuname",stuname);
                         editor.putString("Admissionno", admissiono);
                         editor.putString("Rollno", rollno);
                         editor.putString("class", cls);
                         editor.putString("classid", classid);
                         editor.putString("appstreamid", appstreamid);
                         editor.putString("duefee", fee_due);
                         editor.putString("imgname", img_name);
                         editor.putString("schlcode", schlcode);
                         editor.putString("regno", regno);
                         Log.e("regno",regno);
                         editor.putString("studentregno", regno);
                         editor.putString("duedate", duedate);
                         editor.putString("session", session);
                         editor.putString("lastpayment", lastpamount);
                         editor.putString("lastpaymentdate", lastpaymentdate);
                         // loginverified records the role: "student" here, "principal" or "other"
                         // in the branches below.
                         editor.putString("loginverified", "student");
                         // apply() updates the in-memory prefs at once and writes to disk in the
                         // background, so the started activity already sees these values.
                         editor.apply();
                         startActivity(intent);
                         // finish() takes the login screen off the back stack, so back from the
                         // drawer does not return here.
                         finish();
                     } else if (response.body().getLoginCheckListItems().get(0).getLOGIN_TYPE().contains("2")) {
                         getprinciplename = response.body().getLoginCheckListItems().get(0).getUSER_NAME();
                         getschoolid = response.body().getLoginCheckListItems().get(0).getSCHOOL_ID();
                         getprincipleid = response.body().getLoginCheckListItems().get(0).getUSER_ID();
                         getschoolname = response.body().getLoginCheckListItems().get(0).getSCHOOL_NAME();
                         Intent intent = new Intent(MainActivity.this, PrincipalDrawer.class);
                         eschool = getSharedPreferences(MyPREF, Context.MODE_PRIVATE);
                         intent.putExtra("principalname", getprinciplename);
                         SharedPreferences.Editor editor = eschool.edit();
                         editor.putString("principalname", getprinciplename);
                         editor.putString("schoolid", getschoolid);
                         editor.putString("userid", getprincipleid);
                         editor.putString("principalid", getprincipleid);
                         editor.putString("schoolname", getschoolname);
                         editor.putString("loginverified", "principal");
                         editor.apply();
                         startActivity(intent);
                         finish();
                     } else if (response.body().getLoginCheckListItems().get(0).getLOGIN_TYPE().contains("1")) {
                         getteachername = response.body().getLoginCheckListItems().get(0).getUSER_NAME();
                         getschoolid = response.body().getLoginCheckListItems().get(0).getSCHOOL_ID();
                         getteacherid = response.body().getLoginCheckListItems().get(0).getUSER_ID();
                         getschoolname = response.body().getLoginCheckListItems().get(0).getSCHOOL_NAME();
                         Intent intent = new Intent(MainActivity.this, Teacher_drawer.class);
                         eschool = getSharedPreferences(MyPREF, Context.MODE_PRIVATE);
                         intent.putExtra("teachername", getteachername);
                         SharedPreferences.Editor editor = eschool.edit();
                         editor.putString("teachername", getteachername);
                         editor.putString("schoolid", getschoolid);
                         editor.putString("userid", getteacherid);
                         editor.putString("teacherid", getteacherid);
                         editor.putString("schoolname", getschoolname);
                         editor.putString("loginverified", "other");
                         editor.apply();
                         startActivity(intent);
                         finish();
                     }
                 }
                 // If there is no body (an error status), the list is empty or no login type
                 // matches, the dialog closes and the user stays here with no message.
                 loginProgressDialog.dismiss();
             }
             @Override
             public void onFailure(Call<LoginCheckResponse> call, Throwable t) {
                 Log.e("Login Incorrect",t.toString());
                 // The dialog is dismissed before the toast so the screen is usable again for
                 // another attempt.
                 loginProgressDialog.dismiss();
                 Toast.makeText(getBaseContext(),"Login Credential Incorrect", Toast.LENGTH_LONG).show();
             }
         });
    }
    /**
     * Fetches the messaging token. On success it sets regid and stores the value in the "Session"
     * prefs. Returns the fetch, so that a listener added after it runs once regid is set.
     */
    public Task<String> getRegisterToken() {
        // getToken is asynchronous; the completion listener added here runs on the main thread.
        return FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener((new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(Task<String> task) {
                        // On failure regid keeps its previous value, which is null until a fetch
                        // has succeeded, and nothing is stored.
                        if (!task.isSuccessful()) {
                            Log.w(TAG, "Fetching FCM registration token failed", task.getException());
                            return;
                        }
                        // Get new FCM registration token
                        String token = task.getResult();
                        // regid holds the bare token, as the login call sends it to the server.
                        regid=token;
                        // The "Session" literal equals MyPREF, so the token lands in the same
                        // prefs file as the login data, under the key "firebaseToken" from TAG.
                        eschool = MainActivity.this.getSharedPreferences("Session", MODE_PRIVATE);
                        SharedPreferences.Editor editor = eschool.edit();
                        editor.putString(TAG, token);
                        editor.apply();
                        Log.d(TAG, "FCM registration token stored");
                    }
                }));
    }
}
