/*
 * Sends a free-text query addressed to "Teacher" or "Principal". onCreateView reads the student
 * registration number and the school code from the "Session" preferences, and a spinner holds the
 * chosen recipient type in type. The submit button validates the text, replaces spaces with "%20",
 * and passes the values to responseSubmitStudentQuery. That method shows a non-cancellable dialog
 * and sends an asynchronous request. Its callback reports success only for a body of exactly "1".
 */
package com.torvelio;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.torvelio.API.RestClient;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WriteQueryFragement extends Fragment {
    SharedPreferences eschool;
    ProgressDialog pDialog, submitQueryProgressDialog;
    String schoolcode, studentreno;
    public static final String MyPREF = "Session";
    Button btnsubmit;
    EditText messageInput;
    String message, message1, userid;
    private Spinner spinner1;
    /**
     * type holds the spinner text, "Teacher" or "Principal", and is null until the spinner reports
     * its first selection. encodedMessage holds the text after spaces become "%20".
     */
    String type, encodedMessage;
    Typeface typeface;
    /**
     * Kept as a field so that onDestroyView and the callbacks refer to the same request as the
     * dialog.
     */
    Call<String> submitIntegerCall;


    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.write_query_fragement, container, false);
        typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/Dosis-Bold.ttf");
        spinner1 = v.findViewById(R.id.spinnertype);
        btnsubmit = v.findViewById(R.id.btn_submit);
        messageInput = v.findViewById(R.id.message_et);
        // The spinner offers only these two labels, and the chosen label is sent as the receiver.
        List<String> categories = new ArrayList<String>();
        categories.add("Teacher");
        categories.add("Principal");
        eschool = getActivity().getSharedPreferences(MyPREF, Context.MODE_PRIVATE);
        studentreno = eschool.getString("studentregno", "");
        // The stored school code is sent in lower case and passed as the user type argument.
        schoolcode = eschool.getString("schlcode", "").toLowerCase();
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, categories) {
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);

                TextView myText = view.findViewById(android.R.id.text1);
                myText.setTextColor(Color.WHITE);
                myText.setTextSize(12);
                myText.setElevation(10);
                myText.setTypeface(typeface);
                return view;
            }
        };
        spinner1.setAdapter(dataAdapter);
        spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Android also reports the initial selection, so type normally becomes "Teacher"
                // before the user taps anything.
                type = spinner1.getSelectedItem().toString();
                Log.e("Type",type );
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        setHasOptionsMenu(true);
        ((DrawerActivity) getActivity()).setActionBarTitle("Write Query");
        btnsubmit.setTypeface(typeface);
        btnsubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                message = messageInput.getText().toString();
                // Checks run on the trimmed text. Blank input is refused first. The next check
                // allows only letters, digits, ".", "?" and spaces, so "When is the exam?" passes
                // while "Fee: due" fails on ":".
                if (message.trim().length() == 0) {
                    Toast.makeText(getContext(), "Please Enter Your query", Toast.LENGTH_LONG).show();
                } else if (!message.trim().matches("[a-zA-Z.0-9? ]*")) {

                    // A refused message is left in the input box so it can be corrected.
                    Toast.makeText(getContext(), "Special character not Allowed", Toast.LENGTH_LONG).show();
                } else if (!message.trim().matches("[a-zA-Z0-9.? ]*")) {
                } else {

                    // The untrimmed text is encoded here. Example: "When is exam?" becomes
                    // "When%20is%20exam?", and any other character is passed through unchanged.
                    encodedMessage = message.replace(" ","%20");
                    responseSubmitStudentQuery("",type,studentreno,schoolcode,encodedMessage);

                }

            }
        });

        return v;
    }

    /**
     * The caller passes ("", type, studentreno, schoolcode, encodedMessage) into these parameters
     * in this order.
     */
    public void responseSubmitStudentQuery(String senderId,String reciverId, String userID,String userType,String query ) {
        submitQueryProgressDialog = new ProgressDialog(getContext(), AlertDialog.THEME_DEVICE_DEFAULT_DARK);
        submitQueryProgressDialog.setMessage("Processing...");
        submitQueryProgressDialog.setCancelable(false);
        submitQueryProgressDialog.show();
        // A new dialog and a new call are made on each valid submit, and both replace the ones
        // held in the fields.
        submitIntegerCall = RestClient.getClient().getQueryResponse(senderId, reciverId, userID,userType,query);
        submitIntegerCall.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (!isAdded()) return;
                // "1".equals tolerates a null body, so an error response without a body lands in
                // the failure toast below.
                if ("1".equals(response.body())) {
                    Toast.makeText(getContext(), "Query Submitted Successfully", Toast.LENGTH_LONG).show();
                    // The input is cleared only once the query is sent; after a failure it stays.
                    messageInput.setText("");
                } else {
                    Toast.makeText(getContext(), "Due to some technical error, request can't be completed", Toast.LENGTH_LONG).show();
                }
                submitQueryProgressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // When the fragment is no longer added, the callback does nothing. onDestroyView
                // is what dismisses the dialog in that case.
                if (!isAdded()) return;
                submitQueryProgressDialog.dismiss();
                Toast.makeText(getContext(), "Due to some technical error, request can't be completed", Toast.LENGTH_LONG).show();
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The dialog exists only after a submit, hence the null check.
        if (submitQueryProgressDialog != null) submitQueryProgressDialog.dismiss();
    }
}
