/*
 * Screen that retrieves the login status or password for a registration number. The proceed button
 * validates the entered number, checks connectivity and calls responseGetPassword, which queries
 * the server and reads the first returned item. A status of "1" or "3" marks the session
 * "verified" in the "Session" preferences and moves to MainActivity; "3" also shows the returned
 * password. Other outcomes stay on this screen, with a toast for an unknown user and no change for
 * other statuses. The login link opens MainActivity directly.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.torvelio.API.RestClient;
import com.torvelio.Student_Response.GetPasswordListItem;
import com.torvelio.Student_Response.GetPasswordResponse;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetPassword extends AppCompatActivity {
    public static final String MyPREF = "Session";
    Button getpass;
    EditText regnos;
    ProgressDialog pDialog;
    /**
     * regno holds the raw field text, surrounding spaces included, and that text is what gets
     * sent.
     */
    String regno = "", getpassword = "";
    String json = "";
    String regstatus;
    TextView tvlogin;
    ArrayList<GetPasswordListItem> getPasswordListItems = new ArrayList<>();
    SharedPreferences eschool;
    Call<GetPasswordResponse> getPasswordResponseCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setTitle("eSchool");
        setContentView(R.layout.activity_get_password);
        regnos = findViewById(R.id.regno);
        getpass = findViewById(R.id.proceed);
        tvlogin = findViewById(R.id.tvlogin);

        getpass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                regno = regnos.getText().toString();
                // Blank input is rejected first, since the pattern below also matches an empty
                // string.
                if (regno.trim().length() == 0) {
                    Toast.makeText(getBaseContext(), "Please Enter Registration no", Toast.LENGTH_LONG)
                            .show();
                } else if (!regno.trim().matches("[a-zA-Z/.0-9? ]*")) {
                    // The allowed set is letters, digits, '/', '.', '?' and space; any other
                    // character, such as '-', leads here.
                    Toast.makeText(getBaseContext(), "Special character not allowed", Toast.LENGTH_LONG)
                            .show();
                } else {
                    // Always true at this point, since the previous branch already rejected
                    // non-matching input.
                    if (regno.trim().matches("[a-zA-Z/.0-9? ]*")) {
                        if (isNetworkAvailable()) {
                            // The untrimmed text is sent, so leading or trailing spaces reach the
                            // server.
                            responseGetPassword(regno);

                        } else {
                            Toast.makeText(getBaseContext(), "Please Connect Your device From Internet", Toast.LENGTH_LONG)
                                    .show();
                        }
                    }
                }

            }
        });

        tvlogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // MainActivity is started without finish(), so Back returns to this screen.
                startActivity(new Intent(GetPassword.this, MainActivity.class));
            }
        });

    }

    /**
     * getActiveNetworkInfo returns null when there is no default network, which counts as offline.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }


    /**
     * Shows a non-cancelable dialog and queries the server; both callbacks dismiss it.
     */
    public void responseGetPassword(String registrationnos) {
        pDialog = new ProgressDialog(this, ProgressDialog.THEME_DEVICE_DEFAULT_DARK);
        pDialog.setMessage("Please Wait..");
        pDialog.setCancelable(false);
        pDialog.show();
        getPasswordResponseCall = RestClient.getClient().getGetPasswordResponse(registrationnos);
        try {
            getPasswordResponseCall.enqueue(new Callback<GetPasswordResponse>() {
                @Override
                public void onResponse(Call<GetPasswordResponse> call, Response<GetPasswordResponse> response) {

                    // An error status (no body) or an empty list is taken as an unknown user.
                    GetPasswordListItem item = response.body() == null || response.body().getPasswordListItems() == null
                            || response.body().getPasswordListItems().isEmpty() ? null : response.body().getPasswordListItems().get(0);
                    System.out.println("response is " + item);
                    if (item != null) {

                        // The first item's getRegNo value serves as the status code. "1" and "3"
                        // lead to MainActivity; any other value only closes the dialog.
                        regstatus = response.body().getPasswordListItems().get(0).getRegNo();
                        if (regstatus.equals("1")) {
                            Toast.makeText(getBaseContext(), "Please check your message inbox"
                                    , Toast.LENGTH_LONG)
                                    .show();
                            eschool = getSharedPreferences(MyPREF, Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = eschool.edit();
                            editor.putString("verified", "yes");
                            // apply writes to disk in the background, but the in-memory value is
                            // visible to MainActivity at once.
                            editor.apply();
                            GetPassword.this.startActivity(new Intent(GetPassword.this, MainActivity.class));
                            // finish removes this screen so Back from MainActivity does not return
                            // here.
                            finish();
                        } else if (regstatus.equals("3")) {
                            try {
                                // The returned password is shown in a long toast before moving on.
                                getpassword = response.body().getPasswordListItems().get(0).getPassword();
                                Toast.makeText(getBaseContext(), "Your Password is=" + getpassword
                                        , Toast.LENGTH_LONG)
                                        .show();
                                eschool = getSharedPreferences(MyPREF, Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = eschool.edit();
                                editor.putString("verified", "yes");
                                editor.apply();
                                GetPassword.this.startActivity(new Intent(GetPassword.this, MainActivity.class));
                                finish();
                            } catch (Exception e) {
                                // An exception here skips the preference write and navigation,
                                // leaving the user on this screen.
                                Log.e("Exception", String.valueOf(e));
                            }
                        }

                    } else {
                        // Covers both a null body from an error reply and an empty item list.
                        Toast.makeText(GetPassword.this, "Please Enter Correct UserId", Toast.LENGTH_LONG)
                                .show();

                    }

                    pDialog.dismiss();
                }

                @Override
                public void onFailure(Call<GetPasswordResponse> call, Throwable t) {
                    // Network and conversion failures arrive here; the dialog closes and the
                    // screen stays.
                    Toast.makeText(GetPassword.this, "Please Try Again, Check Failed", Toast.LENGTH_LONG)
                            .show();
                    pDialog.dismiss();
                }
            });
        } catch (Exception e) {
            // Catches only exceptions thrown synchronously by enqueue; exceptions inside the
            // callbacks are not caught here.
            Log.e("error is ", "error");
        }

    }
}
