/*
 * Shows the splash layout, then waits on a background thread before choosing the next screen from
 * the saved login in the "Session" preferences. When the wait ends, "loginverified" decides the
 * route: "student" goes to DrawerActivity if a regno is stored and to MainActivity if not,
 * "principal" goes to PrincipalDrawer, "other" goes to Teacher_drawer, and anything else or a
 * missing key goes to MainActivity. The _active flag is shared between the lifecycle callbacks and
 * the thread. onStop clears it so the thread opens nothing, and onRestart recreates the activity
 * so the wait starts over.
 */
package com.torvelio;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class Splash extends AppCompatActivity {
    /**
     * Written by onStop on the main thread and read by the splash thread, both in the loop
     * condition and before it navigates.
     */
    protected boolean _active=true;
    /**
     * This limit is in the units the loop adds (100 per pass), not in milliseconds.
     */
    protected int _splashTime=1000;
    String regno,studname,admno,rollno,cls,fee, schlcode,duedate,lastpaymentamount,lastpaymentdate;
    SharedPreferences eschool;
    TextView title;
    public static final String MyPREF = "Session";
    String imgname;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);

        title=findViewById(R.id.title);

        // Uses the same "Session" preference file that the student fragments read their regno and
        // school code from.
        eschool = getSharedPreferences(MyPREF, Context.MODE_PRIVATE);
        // thread for displaying the SplashScreen
        Thread splashTread = new Thread() {
            @Override
            public void run() {
                try {
                    int waited = 0;
                    // Each pass sleeps 500 ms but adds only 100. With _splashTime at 1000, that
                    // makes ten passes, so the splash shows for about five seconds.
                    while(_active && (waited < _splashTime)) {
                        sleep(500);
                        // If onStop cleared the flag during the sleep, nothing is added, and the
                        // loop condition ends the wait on its next check.
                        if(_active) {
                            waited += 100;
                        }
                    }
                }
                catch(InterruptedException e) {
                    // do nothing
                } finally {
                    // The finally block runs whether the wait ends normally or by interrupt, so
                    // exactly one next screen is started, unless the user has left the splash meanwhile.
                    if (isFinishing() || !_active) return;
                    // Any stored role is only followed when the key exists. A fresh install with
                    // no key goes to MainActivity.
                    if (eschool.contains("loginverified"))
                    {
                        if (eschool.getString("loginverified", "").equals("student"))
                        {
                            // A student session without a stored regno is treated as incomplete
                            // and sent to MainActivity instead of the drawer.
                            if (eschool.contains("regno"))
                            {
                                // Copies the stored student fields into this activity's own
                                // fields. Keys that are missing get "default", and Rollno gets a
                                // single space.
                                regno = eschool.getString("regno", "default");
                                studname = eschool.getString("Stname", "default");
                                admno = eschool.getString("Admissionno", "default");
                                rollno = eschool.getString("Rollno", " ");
                                cls = eschool.getString("class", "default");
                                fee = eschool.getString("duefee", "default");
                                imgname = eschool.getString("imgname", "default");
                                schlcode = eschool.getString("schlcode", "default");
                                regno = eschool.getString("regno", "default");
                                duedate = eschool.getString("duedate", "default");
                                lastpaymentamount = eschool.getString("lastpayment", "default");
                                lastpaymentdate = eschool.getString("lastpaymentdate", "default");
                                Intent intent = new Intent(Splash.this, DrawerActivity.class);
                                startActivity(intent);
                                // Finishing removes the splash from the back stack, so Back on the
                                // next screen does not return here.
                                finish();
                            }
                            else {
                                Intent intent = new Intent(Splash.this, MainActivity.class);
                                startActivity(intent);
                                finish();
                            }

                        }
                        else if (eschool.getString("loginverified", "").equals("principal"))
                        {
                            Intent intent = new Intent(Splash.this, PrincipalDrawer.class);
                            startActivity(intent);
                            finish();
                        }
                        else if (eschool.getString("loginverified", "").equals("other"))
                        {
                            Intent intent = new Intent(Splash.this, Teacher_drawer.class);
                            startActivity(intent);
                            finish();
                        }
                        else {
                            Intent intent = new Intent(Splash.this, MainActivity.class);
                            startActivity(intent);
                            finish();
                        }

                    }
                    else {
                        Intent intent = new Intent(Splash.this, MainActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }
            }
        };
        // onCreate returns right away. The thread does the waiting and also makes the
        // startActivity and finish calls.
        splashTread.start();


    }

    @Override
    protected void onStop() {
        super.onStop();
        // Leaving the splash (Back, Home or a turn of the phone) ends its wait without a next screen.
        _active = false;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back to the splash starts its wait again.
        recreate();
    }

}
