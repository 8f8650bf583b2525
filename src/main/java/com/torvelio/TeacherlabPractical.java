/*
 * Lets a teacher record a lab practical. onCreateView binds the form, reads the school and user
 * ids from the "Session" preferences, and starts responseClassDetail, which fills the class
 * spinner from one class-details response. Selecting a class filters that same response's sections
 * into outputDataList1 and _ids1, whose positions line up with the section spinner, and selecting
 * a section sets getsectionid. The submit button gathers the text fields, encodes their spaces,
 * and sends them with the chosen class and section ids through responseLabScheduleSubmit, which
 * reports success only for a body of exactly "1". The view button swaps in Teacherpracticalview on
 * the back stack.
 */
package com.torvelio;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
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
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.torvelio.API.RestClient;
import com.torvelio.Teacher_Response.ClassAttendance_ClassListItem;
import com.torvelio.Teacher_Response.ClassAttendance_SectionListItem;
import com.torvelio.Teacher_Response.ClassDetailsResponse;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds the form widgets, the parallel id and name lists behind both spinners, and the in-flight
 * calls; the lists are filled inside Retrofit callbacks, which on Android are delivered on the
 * main thread.
 */
public class TeacherlabPractical extends Fragment {
    EditText et_date,remark,et_name,et_sign_st,et_sign_princi,et_sign_labasst;
    /**
     * Raw field text read at submit time; the matching fields ending in 1 on the next line hold
     * the same text with spaces replaced by %20.
     */
    String labname,labdate,remarks,signst,signprinci,signlabasst;
    String labname1,labdate1,remarks1,signst1,signprinci1,signlabasst1;
    Button practicalsubmit,viewpractical;
    public static final String MyPREF = "Session";
    Typeface typeface ;
    ProgressDialog classDetailsProgressDialog,submitLabScheduleProgressDialog;
    String getclassid,getsectionid,getclassname;
    Spinner spisec,spicls;
    ArrayAdapter<String> adapter1;
    JSONArray ja1 = null;
    JSONArray ja = null;
    SharedPreferences eschool;
    JSONObject jsonObj;
    /**
     * Class ids, index-aligned with the class names in outputDataList, so position i in the class
     * spinner maps to _ids.get(i).
     */
    ArrayList<String> _ids = new ArrayList<>();
    ArrayList<String> outputDataList = new ArrayList<>();
    ArrayList<String> outputDataList1 = new ArrayList<>();
    /**
     * Section ids for the currently selected class only, index-aligned with outputDataList1 and
     * rebuilt on each class selection.
     */
    ArrayList<String> _ids1 = new ArrayList<>();
    /**
     * Id of the selected class; stays empty until the class spinner reports a selection, and is
     * sent as the class id on submit.
     */
    String id_click="";
    private SimpleDateFormat dateFormatter;
    private Calendar cal;
    /**
     * Today's date, captured once in onCreateView and used as the date picker's starting day.
     */
    private int year;
    private int month;
    private int day;
    ProgressDialog pDialog;
    /**
     * selecteddate receives the same formatted text as et_date whenever a day is picked.
     */
    String schoolid,selecteddate="",teacherid;
    String json="";
    Call<ClassDetailsResponse> classDetailsResponseCall;
    /**
     * Submit request whose body is compared as text, not parsed as a number.
     */
    Call<String> integerCall;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.teache_lab_practical,container,false);
        // Loaded once and shared by the row views of both spinner adapters.
        typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/Dosis-Bold.ttf");
        et_name = view.findViewById(R.id.et_name);
        et_date = view.findViewById(R.id.etpractdate);
        et_sign_st = view.findViewById(R.id.et_sign_st);
        remark = view.findViewById(R.id.remark);
        spicls = view.findViewById(R.id.labspinner);
        spisec = view.findViewById(R.id.labspinner1);
        practicalsubmit = view.findViewById(R.id.practicalsubmit);

        cal = Calendar.getInstance();
        year = cal.get(Calendar.YEAR);
        month = cal.get(Calendar.MONTH);
        day = cal.get(Calendar.DAY_OF_MONTH);
        // Pattern gives a two-digit day, the month's short name in the device's default locale and
        // a four-digit year, joined by hyphens; this text is what gets submitted as the lab date.
        dateFormatter = new SimpleDateFormat("dd-MMM-yyyy");


        // Both ids fall back to an empty string when the session has no entry, and are sent
        // unchanged with every request.
        eschool=getActivity().getSharedPreferences(MyPREF, Context.MODE_PRIVATE);
        schoolid=eschool.getString("schoolid", "");
        teacherid=eschool.getString("userid","");
        viewpractical=view.findViewById(R.id.viewpractical);


        ((Teacher_drawer)getActivity()).setActionBarTitle("Practical Schedule");
        // Tapping the date field opens the picker, which writes the chosen day back into it.
        et_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DateDialog();
            }
        });
        practicalsubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              labname = et_name.getText().toString();
                Log.d("labname",labname);
               labdate=   et_date.getText().toString();
                Log.d("labdate",labdate);
               remarks =  remark.getText().toString();
                Log.d("remarks",remarks);
                signst = et_sign_st.getText().toString();
                Log.d("signst",signst);


                // Only spaces are encoded before sending; for example "Acid test" becomes
                // "Acid%20test", while characters such as & or / pass through unchanged.
                labname1 = labname.replace(" ","%20");
                labdate1 = labdate.replace(" ","%20");
                remarks1 = remarks.replace(" ","%20");
                signst1 = signst.replace(" ","%20");
                // Principal and lab-assistant signatures are always sent empty. The class id comes
                // from the class spinner, and getsectionid is null until a section of that class
                // has been selected.
                responseLabScheduleSubmit(schoolid,id_click,getsectionid,labname1,labdate1,remarks1,"",signst1,"",teacherid);
            }
        });

        viewpractical.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Replaces this fragment in the main container and adds the transaction to the
                // back stack, so Back returns to this form.
                getActivity().getSupportFragmentManager().beginTransaction()
                        .replace(R.id.main_fragment_container, new Teacherpracticalview()).addToBackStack(null).commit();
            }
        });
        // Backed by outputDataList1 itself, so that list is only cleared and refilled, never
        // replaced. Setting the adapter again then shows the new sections.
        adapter1 = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, outputDataList1) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Reuses the default row and only restyles its text1 view: white text, size 15,
                // the shared typeface.
                View view = super.getView(position, convertView, parent);
                TextView tv = view.findViewById(android.R.id.text1);
                tv.setTextColor(Color.WHITE);
                tv.setTextSize(15);
                tv.setElevation(10);
                tv.setTypeface(typeface);
                return view;
            }
        };

        spisec.setAdapter(adapter1);

        // Started after adapter1 is attached, so the section spinner already has its adapter when
        // the class callback fills the list.
        responseClassDetail(schoolid);
        return view;
    }
    /**
     * Opens a dark-themed picker on the day captured in onCreateView; the listener's parameters
     * shadow the year, month and day fields, so those fields never change and the picker opens on
     * that same day each time.
     */
    private void DateDialog() {
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), AlertDialog.THEME_DEVICE_DEFAULT_DARK, new DatePickerDialog.OnDateSetListener() {

            public void onDateSet(DatePicker datePicker, int year, int month, int day) {

                cal = Calendar.getInstance();
                cal.setTimeInMillis(System.currentTimeMillis());
                // The picker's month is zero-based like Calendar's, so it passes straight through;
                // the current time of day stays set, and the date-only pattern ignores it.
                cal.set(year, month, day);

                et_date.setText(dateFormatter.format(cal.getTime()));

                selecteddate = dateFormatter.format(cal.getTime());


            }
        }, year, month, day);
        // Caps selection at the current moment, so future days cannot be picked.
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        datePickerDialog.show();
    }

    /**
     * Fetches classes and sections together in one request; the section list stays inside the
     * response and is filtered later, per class, by the class spinner listener.
     */
    public void responseClassDetail(final String schoolid){
        //showing message in progress dialog
        classDetailsProgressDialog = new ProgressDialog(getContext(),ProgressDialog.THEME_DEVICE_DEFAULT_DARK);
        classDetailsProgressDialog.setMessage("Please Wait..");
        // Not cancelable, so the form stays blocked until a callback dismisses it.
        classDetailsProgressDialog.setCancelable(false);
        classDetailsProgressDialog.show();

        classDetailsResponseCall = RestClient.getClient().getClassDetails(schoolid);
        classDetailsResponseCall.enqueue(new Callback<ClassDetailsResponse>() {
            @Override
            public void onResponse(final Call<ClassDetailsResponse> call, final Response<ClassDetailsResponse> response) {
                // Stops once the fragment is detached, since getContext() would then return null
                // for the adapters built below.
                if (!isAdded()) return;
                try {
                    // All four lists are cleared before refilling, so a repeat call does not
                    // append duplicates; outputDataList1 is cleared in place because adapter1
                    // holds that same list.
                    _ids.clear();
                    outputDataList.clear();
                    _ids1.clear();
                    outputDataList1.clear();
                    // If the body is null these calls throw, the catch prints the exception, and
                    // the spinner below is set with empty lists.
                    if (response.body().getClassAttendance_classListItems() != null) {
                        if (response.body().getClassAttendance_classListItems().size() > 0) {
                            for (int i = 0; i < response.body().getClassAttendance_classListItems().size(); i++) {

                                getclassid = response.body().getClassAttendance_classListItems().get(i).getCLASS_ID();
                                Log.e("Class Id",getclassid);
                                getclassname = response.body().getClassAttendance_classListItems().get(i).getCLASS_NAME();
                                _ids.add(getclassid);
                                outputDataList.add(getclassname);
                            }
                        }
                    }
                }catch (Exception exception)
                {
                    System.out.println("erros is "+exception.toString());
                }

                // Array adapter
                final ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, outputDataList) {
                    @Override
                    public View getView(int position, View convertView, ViewGroup parent) {
                        View view = super.getView(position, convertView, parent);
                        TextView tv = view.findViewById(android.R.id.text1);
                        tv.setTextColor(Color.WHITE);
                        tv.setTextSize(15);
                        tv.setElevation(10);
                        tv.setTypeface(typeface);
                        return view;
                    }
                };

                spicls.setAdapter(adapter);

                // Selecting a class reloads the section list for that class
                spicls.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                        // The position indexes _ids, which matches outputDataList entry for entry.
                        id_click = (_ids.get(position));
                        Log.e("ID is",id_click);
                        // Cleared so that a section from the previously chosen class cannot be
                        // submitted with this class id.
                        getsectionid = null;
                        _ids1.clear();
                        outputDataList1.clear();

                        if (response.body().getClassAttendanceSectionListItems()!= null) {

                            if(response.body().getClassAttendanceSectionListItems().size()>0)
                            {
                                for (int i = 0; i < response.body().getClassAttendanceSectionListItems().size(); i++){
                                    try{
                                        // Keeps only sections whose class id equals the selection;
                                        // with id_click "4", sections tagged "4" are added and
                                        // those tagged "5" are skipped.
                                        if(id_click.equals(response.body().getClassAttendanceSectionListItems().get(i).getCLASS_ID()))
                                        {
                                            _ids1.add(response.body().getClassAttendanceSectionListItems().get(i).getSECTION_ID());
                                            outputDataList1.add(response.body().getClassAttendanceSectionListItems().get(i).getSECTION_NAME());
                                        }
                                    }catch (Exception e)
                                    {
                                        e.printStackTrace();
                                    }
                                }
                            }

                            // Set again rather than notified, so the section spinner reports its
                            // first section anew; otherwise the previous class's section id stays.
                            spisec.setAdapter(adapter1);
                        }
                    }
                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });
                spisec.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        Log.e("Selected Item", parent.getItemAtPosition(position).toString());
                        //The id of the section at the selected position
                        getsectionid = (_ids1.get(position));
                        Log.e("Clicked Item", getsectionid);
                    }

                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });
                // Dismissed only after both listeners are in place.
                classDetailsProgressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<ClassDetailsResponse> call, Throwable t) {
                //Dismiss Dialog
                classDetailsProgressDialog.dismiss();

                // A failure leaves the class spinner without an adapter and shows no message to
                // the user.
                System.out.println("error is "+t.toString());
            }
        });
    }
    /**
     * Sends one lab schedule entry; the parameter order puts the principal's signature before the
     * student's, which the submit click matches by passing an empty string, signst1, then another
     * empty string.
     */
    public void responseLabScheduleSubmit(final String schoolid,String classid,String secid,String labname,String labdate,String remarks,String signprinci,String signst,String signlabasst,String teacherid){
        //showing message in progress dialog
        submitLabScheduleProgressDialog = new ProgressDialog(getContext(),ProgressDialog.THEME_DEVICE_DEFAULT_DARK);
        submitLabScheduleProgressDialog.setMessage("Please Wait..");
        submitLabScheduleProgressDialog.setCancelable(false);
        submitLabScheduleProgressDialog.show();

        // The arguments go to the REST client in the same order they were received.
        integerCall = RestClient.getClient().getLabScheduleSubmitResponse(schoolid,classid,secid,labname,labdate,remarks,signprinci,signst,signlabasst,teacherid);
        integerCall.enqueue(new Callback<String>() {
            @Override
            public void onResponse(final Call<String> call, final Response<String> response) {
                if (!isAdded()) return;
                // Concatenation turns a null body into the text "null" instead of throwing.
                String output="response is "+response.body();
                // Success only when the body is exactly "1". For example, "1" gives "response is
                // 1", while "0", " 1" or a null body do not match.
                if (output.equals("response is 1")){
                    Toast.makeText(getContext(),"Practical Submitted",Toast.LENGTH_LONG).show();
                }else {
                    Toast.makeText(getContext(),"Due to some technical error, request can't be completed",Toast.LENGTH_LONG).show();
                }
                // Dismissed after the toast in both branches; the form fields are left as typed.
                submitLabScheduleProgressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                if (!isAdded()) return;
                //Showing toast
                Toast.makeText(getContext(),"Due to some technical error, request can't be completed",Toast.LENGTH_LONG).show();
                submitLabScheduleProgressDialog.dismiss();
                System.out.println("error is "+t.toString());
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismisses any dialog still showing so it does not outlive the view; the response
        // callbacks return early once the fragment is detached.
        if (classDetailsProgressDialog != null) classDetailsProgressDialog.dismiss();
        if (submitLabScheduleProgressDialog != null) submitLabScheduleProgressDialog.dismiss();
    }
}
