/*
 * Shows a three-question feedback form: three radio groups holding nine radio buttons, plus a
 * submit button, all in the bold Dosis face. On submit, if any group has nothing selected, a
 * blocking alert asks for a selection. Otherwise the text of the chosen button in each group is
 * read and logged, the groups are cleared, and a thank-you toast is shown. onCreateView also reads
 * the school code from the "Session" preferences, turns on the options menu and sets the host's
 * title. The host must be a DrawerActivity, or the cast throws.
 */
package com.torvelio;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

public class StudentFeedback extends Fragment {
    RadioGroup rg1,rg2,rg3;
    Button btnsubmit;

    RadioButton rb1,rb2,rb3,rb4,rb5,rb6,rb7,rb8,rb9;
    Typeface typeface;
    SharedPreferences eschool;
    String schlcode;
    public static final String MyPREF = "Session";
    public StudentFeedback() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Declared final so the click listener can look up the selected buttons inside this view.
        final View rootView = inflater.inflate(R.layout.feedback, container, false);
        // This one face is applied to all nine radio buttons and the submit button.
        typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/Dosis-Bold.ttf");
        btnsubmit=rootView.findViewById(R.id.btn_submit);

        rg1 = rootView.findViewById(R.id.radiogrp1);

        rg2 = rootView.findViewById(R.id.radiogrp2);

        rg3 = rootView.findViewById(R.id.radiogrp3);

        rb1 = rootView.findViewById(R.id.radioButton1);
        rb1.setTypeface(typeface);

        rb2 = rootView.findViewById(R.id.radioButton2);

        rb3 = rootView.findViewById(R.id.radioButton3);

        rb4 = rootView.findViewById(R.id.radioButton4);

        rb5 = rootView.findViewById(R.id.radioButton5);

        rb6 = rootView.findViewById(R.id.radioButton6);

        rb7 = rootView.findViewById(R.id.radioButton7);

        rb8 = rootView.findViewById(R.id.radioButton8);

        rb9 = rootView.findViewById(R.id.radioButton9);
        rb2.setTypeface(typeface);
        rb3.setTypeface(typeface);
        rb4.setTypeface(typeface);
        rb5.setTypeface(typeface);
        rb6.setTypeface(typeface);
        rb7.setTypeface(typeface);
        rb8.setTypeface(typeface);
        rb9.setTypeface(typeface);


        eschool = getActivity().getSharedPreferences(MyPREF, Context.MODE_PRIVATE);

        schlcode = eschool.getString("schlcode", "");
        Log.e("School Code", schlcode);
        // Without this call, onCreateOptionsMenu below is not invoked for this fragment. The next
        // statement casts the host to DrawerActivity to set the title "Feedback".
        setHasOptionsMenu(true);
        ((DrawerActivity) getActivity()).setActionBarTitle("Feedback");

        btnsubmit.setTypeface(typeface);

        btnsubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // RadioGroup reports -1 when no button is checked. One unanswered group is enough
                // to show the alert and read nothing.
                if(rg1.getCheckedRadioButtonId()==-1||rg2.getCheckedRadioButtonId()==-1||rg3.getCheckedRadioButtonId()==-1){
                    alertdialog();
                } else {
                    int selectedId = rg1.getCheckedRadioButtonId();
                    // The checked id is looked up from the root view, which contains all three
                    // groups. Each group reports only its own selection.
                    RadioButton radio = rootView.findViewById(selectedId);
                    String answer1 = radio.getText().toString();
                    Log.e("Value", answer1);
                    int selectedId2 = rg2.getCheckedRadioButtonId();
                    RadioButton radio2 = rootView.findViewById(selectedId2);
                    String answer2= radio2.getText().toString();
                    Log.e("Value", answer2);
                    int selectedId3 = rg3.getCheckedRadioButtonId();
                    RadioButton radio3 = rootView.findViewById(selectedId3);
                    String answer3 = radio3.getText().toString();
                    Log.e("Value", answer3);
                    // Clearing the groups after the answers are read leaves the form blank for
                    // another submission.
                    rg1.clearCheck();
                    rg2.clearCheck();
                    rg3.clearCheck();
                    Toast.makeText(getContext(), "Thank You For Feedback",
                            Toast.LENGTH_LONG).show();
                }
            }
        });
        return rootView;

    }
    /**
     * The dialog cannot be dismissed by Back or by tapping outside it. Its only button, OK, just
     * closes it.
     */
    private void alertdialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.dialogBoxStyle);
        builder.setMessage("Please Select your feedback")
                .setCancelable(false)
                .setPositiveButton("OK",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
        builder.create().show();
    }
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first means menu_main replaces the menu instead of adding to items that are
        // already there.
        menu.clear();
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_main, menu);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // Item handling is left to the base class, whatever the item id is.
        return super.onOptionsItemSelected(item);
    }
}
