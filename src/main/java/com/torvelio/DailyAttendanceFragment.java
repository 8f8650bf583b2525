/*
 * Shows a student's attendance for a date chosen in a date picker. Tapping the date field opens a
 * picker capped at today, and the chosen date is written to the field and to selecteddate in
 * dd-MM-yyyy form. Tapping the action button checks the field, reformats selecteddate to
 * dd-MMM-yyyy and requests that day's attendance for the registration number stored in the
 * "Session" preferences. Each returned row becomes a DailyAttandanceitem whose status code is
 * mapped to a readable label, and the list is shown through Dailyattandenceadapter.
 */
package com.torvelio;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.torvelio.API.RestClient;
import com.torvelio.Student_Response.AttendanceResponse;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DailyAttendanceFragment extends Fragment{


    EditText etdate;
    JSONObject jsonObj;
    TextView tvclass;
    TextView tvadmno;
    SharedPreferences eschool;
    public  static final String MyPREF = "Session";

    FloatingActionButton getatt;
    TableLayout tableLayout;

    String password ;
    LinearLayout llattslab,llattend;

    String admno = "";
    String cls = "";
    String regno = "";
    String json = "";
    /**
     * inputdate is the dd-MMM-yyyy form sent to the server, and selecteddate is the dd-MM-yyyy
     * text last picked. Each keeps its previous value if a later step fails.
     */
    String inputdate = "";
    String selecteddate = "";

    JSONArray ja = null;
    ProgressDialog pDialog = null;

    private ArrayList<DailyAttandanceitem> feedsList;
    private Dailyattandenceadapter adapter;
    private Calendar cal;
    /**
     * Today's date is captured once when the view is created. The picker always opens on these
     * values, because choosing a date does not update them.
     */
    private int year,month,day;
    private SimpleDateFormat dateFormatter;
    String date;
    String getDate,getDay,getStatus;

    ListView listView;

    ProgressDialog dayAttendanceProgressDialog;
    Call<AttendanceResponse> attendanceResponseCall;


    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.dailyattendance,container,false);
        getatt = view.findViewById(R.id.dailygetatt_btn);

        etdate =view.findViewById(R.id.editTextdate);
        listView = view.findViewById(R.id.daylistView);
        cal = Calendar.getInstance();
        year = cal.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, which is what DatePickerDialog expects, so the value is
        // passed on without adjustment.
        month = cal.get(Calendar.MONTH);
        day = cal.get(Calendar.DAY_OF_MONTH);

        eschool = getActivity().getSharedPreferences(MyPREF, Context.MODE_PRIVATE);
        regno = eschool.getString("regno", "");

        // This pattern has to match the input parser in the button handler, because selecteddate
        // is produced here and parsed there.
        dateFormatter = new SimpleDateFormat("dd-MM-yyyy");
        etdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DateDialog();
            }
        });


        getatt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                date = etdate.getText().toString();

                // matches("") is true only for an empty string, so the alert appears only when the
                // field holds no text at all.
                if (date.matches("")) {
                    alertdialog();
                } else {

                    String inputDate;
                    try
                    {
                        // Both formats use an English locale, so the month abbreviation is always
                        // English. For example, day 05 and month 03 parse and are reformatted as
                        // 05-Mar, with the year unchanged.
                        SimpleDateFormat input = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
                        SimpleDateFormat output = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
                        inputDate = output.format(input.parse(selecteddate));
                        inputdate = inputDate;
                        Log.d("inpdate",inputDate);

                    }
                    catch(Exception e)
                    {
                    }
                    // If parsing fails, the exception is ignored and the request goes out with the
                    // previous inputdate, which is empty before any successful parse.
                    responseDayAttendanceResponse(regno,inputdate);
                }
            }

            private void alertdialog() {

                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.dialogBoxStyle);
                builder.setMessage("Please choose a date first !!")
                        .setCancelable(false)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {

                            }
                        });


                AlertDialog alert = builder.create();
                alert.show();
            }
        });
        return view;
    }

    public void  DateDialog() {

        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), DatePickerDialog.THEME_DEVICE_DEFAULT_DARK, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int selectedyear, int monthOfYear, int dayOfMonth) {
                // A fresh Calendar keeps the current time of day alongside the chosen date; only
                // the dd-MM-yyyy text derived from it is used.
                cal = Calendar.getInstance();
                cal.setTimeInMillis(System.currentTimeMillis());
                cal.set(selectedyear, monthOfYear, dayOfMonth);

                etdate.setText(dateFormatter.format(cal.getTime()));
                selecteddate = dateFormatter.format(cal.getTime());

            }

        }, year, month, day);

        // Capping the picker at the current moment keeps future dates from being chosen.
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis()); // to set max date
        datePickerDialog.show();
    }

    /**
     * Requests the attendance rows for the registration number and formatted date, then replaces
     * the list contents. A non-cancelable progress dialog stays up until a response or failure
     * arrives.
     */
    public void responseDayAttendanceResponse(String regNo, String inputDate) {
        dayAttendanceProgressDialog = new ProgressDialog(getContext(), ProgressDialog.THEME_DEVICE_DEFAULT_DARK);
        dayAttendanceProgressDialog.setMessage("Please Wait..");
        dayAttendanceProgressDialog.setCancelable(false);
        dayAttendanceProgressDialog.show();
        attendanceResponseCall = RestClient.getClient().getStudentDayAttendanceResponse(regNo, inputDate);
        attendanceResponseCall.enqueue(new Callback<AttendanceResponse>() {
            @Override
            public void onResponse(Call<AttendanceResponse> call, Response<AttendanceResponse> response) {
                if (!isAdded()) return;
                feedsList = new ArrayList<>();
                try {
                    if(response.body().getAttendanceListItems()!=null) {
                        if (response.body().getAttendanceListItems().size() > 0) {
                            for (int i = 0; i < response.body().getAttendanceListItems().size(); i++) {

                                // A null status makes this loop throw, at the latest at the
                                // comparisons below. The catch then shows the failure toast, and
                                // the rows already added are still displayed.
                                getStatus = response.body().getAttendanceListItems().get(i).getSTATUS();
                                Log.e("GetStatus=", getStatus);

                                DailyAttandanceitem item = new DailyAttandanceitem();

                                item.setddate(response.body().getAttendanceListItems().get(i).getTDATE());
                                item.setdday(response.body().getAttendanceListItems().get(i).getTDAY());

                                // Codes map as A to Absent, P to Present, NA to Sunday Holiday,
                                // "0" to NA and H to Holiday. Any other code leaves the status
                                // null.
                                if (getStatus.equals("A")){
                                    item.setdstatus("Absent");
                                }else if (getStatus.equals("P")){
                                    item.setdstatus("Present");
                                }  else if (getStatus.equals("NA")){
                                    item.setdstatus("Sunday Holiday");
                                }   else if (getStatus.equals("0")) {
                                    item.setdstatus("NA");
                                } else if (getStatus.equals("H")){
                                    item.setdstatus("Holiday");
                                }

                                feedsList.add(item);
                            }
                        }
                        else {
                            Toast.makeText(getActivity(),"Failed to fetch data!",Toast.LENGTH_SHORT).show();
                        }
                    }else{
                        Toast.makeText(getActivity(),"Failed to fetch data!",Toast.LENGTH_SHORT).show();
                    }
                }catch (Exception error){
                    System.out.println("erros is " + error.toString());
                    Toast.makeText(getActivity(),"Failed to fetch data!",Toast.LENGTH_SHORT).show();
                }

                // The adapter is rebuilt after the try block in every case, so an empty or partial
                // list still replaces the previous result, and the list view is made visible.
                adapter = new Dailyattandenceadapter(getActivity(), feedsList);
                listView.setVisibility(View.VISIBLE);
                listView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                dayAttendanceProgressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<AttendanceResponse> call, Throwable t) {
                if (!isAdded()) return;
                dayAttendanceProgressDialog.dismiss();
                Toast.makeText(getActivity(),"Failed to fetch data!",Toast.LENGTH_SHORT).show();
                System.out.println("error is " + t.toString());
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The dialog exists only after a first request has been made, hence the null check.
        if (dayAttendanceProgressDialog != null) dayAttendanceProgressDialog.dismiss();
    }
}
