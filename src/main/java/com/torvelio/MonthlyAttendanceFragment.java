/*
 * Screen where the user picks a from date and a to date, then fetches attendance for that range
 * for the registration number stored in the Session preferences. Each picker writes its date into
 * its field as dd-MM-yyyy; the button reads the fields back, reformats them to dd-MMM-yyyy and
 * sends them with a Retrofit call. The response's status codes are mapped to labels in
 * MonthlyAttandanceitem rows and shown through MonthlyAttandanceAdapter. The pending call and its
 * progress dialog are kept in fields so onDestroyView can cancel and dismiss them, and each
 * callback returns early once the fragment is no longer added.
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
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MonthlyAttendanceFragment extends Fragment {
    public static final String MyPREF = "Session";
    ListView listView;
    LinearLayout lin;
    ProgressDialog pDialog, monthlyAttendanceProgressDialog;
    JSONArray ja = null;
    SharedPreferences eschool;
    FloatingActionButton btnatt;
    EditText etdatefrom, etdateto;
    String etdat1, etdat2;
    String getDate, getDay, getStatus;

    private SimpleDateFormat dateFormatter;
    private int year1, month1, day1;
    private Calendar cal1;
    private int year2, month2, day2;
    private Calendar cal2;

    /**
     * Hold the dd-MMM-yyyy strings last sent to the server; they keep their value between clicks.
     */
    String inputdate1 = "";
    String inputdate2 = "";

    String admno = "", cls = "", regno = "";

    TextView tvdate, tvday, tvstatus, tvadmno, tvcls;
    List<MonthlyAttandanceitem> rowItems;
    MonthlyAttandanceAdapter adapter,mdap;
    JSONObject jsonObj;
    String json = "", fromDate = "", toDate = "", selecteddate1 = "", selecteddate2 = "";
    private ArrayList<MonthlyAttandanceitem> feedsList;
    Call<AttendanceResponse> monthlyAttendanceResponseCall;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.monthlyattendance, container, false);
        listView = v.findViewById(R.id.mnthlylist);
        btnatt = v.findViewById(R.id.getmnthlyatt_btn);
        etdatefrom = v.findViewById(R.id.editTextfrom);
        etdateto = v.findViewById(R.id.editTextto);


        // Both calendars start at today. year1/month1/day1 and the second trio seed each picker,
        // and since the pick handlers never update them, a picker reopens on today rather than on
        // the last chosen date. Calendar.MONTH is zero-based, as DatePickerDialog expects.
        cal1 = Calendar.getInstance();
        year1 = cal1.get(Calendar.YEAR);
        month1 = cal1.get(Calendar.MONTH);
        day1 = cal1.get(Calendar.DAY_OF_MONTH);

        cal2 = Calendar.getInstance();
        year2 = cal2.get(Calendar.YEAR);
        month2 = cal2.get(Calendar.MONTH);
        day2 = cal2.get(Calendar.DAY_OF_MONTH);


        // This is the format shown in the date fields and stored in selecteddate1/2. The click
        // handler parses the fields' text back with the same pattern.
        dateFormatter = new SimpleDateFormat("dd-MM-yyyy");

        // Hidden until the first response fills it.
        listView.setVisibility(View.INVISIBLE);

        listView.setDivider(null);

        eschool = getActivity().getSharedPreferences(MyPREF, Context.MODE_PRIVATE);
        // Read once per view creation; it is "" if no regno was ever stored, and that value is
        // still sent with the request.
        regno = eschool.getString("regno", "");

        btnatt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                etdat1 = etdatefrom.getText().toString();

                etdat2 = etdateto.getText().toString();


                // matches("") is true only for empty text, because the regex must match the whole
                // string; a field holding only a space passes this check.
                if (etdat1.matches("") || etdat2.matches("")) {
                    alertdialog();
                } else {


                    try {
                        // The field is parsed as dd-MM-yyyy and formatted as dd-MMM-yyyy;
                        // Locale.ENGLISH keeps the month abbreviation English whatever the device
                        // language, so day 7 of month 3 becomes 07-Mar with the same year.
                        SimpleDateFormat sdf1 = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
                        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);

                        // This parses the field text, which the view keeps when the screen is
                        // recreated. If parsing throws, inputdate1 keeps its previous value, which
                        // is "" before the first success.
                        String date = sdf1.format(sdf.parse(etdat1));
                        inputdate1 = date;
                        Log.d("frmdate", date);

                    } catch (Exception e) {

                    }
                    // Same conversion for the to-date, stored in inputdate2.
                    try {
                        SimpleDateFormat sdf1 = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
                        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);

                        String date = sdf1.format(sdf.parse(etdat2));
                        inputdate2 = date;
                        Log.d("todate", date);

                    } catch (Exception e) {

                    }

                    // Runs even when a parse failed, in which case the previous or empty value is
                    // sent.
                    responseDayAttendanceResponse(regno, inputdate1, inputdate2);

                }

            }

            private void alertdialog() {

                // Only OK closes the dialog, since setCancelable(false) ignores back presses and
                // outside taps; the empty handler relies on the button's default dismiss.
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.newDialogBoxStyle);
                builder.setMessage("Please choose date first !!")
                        .setCancelable(false)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {

                            }
                        });

                AlertDialog alert = builder.create();
                alert.show();

            }
        });

        etdatefrom.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                DateDialog1();
            }
        });


        etdateto.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                DateDialog2();
            }
        });

        return v;
    }

    /**
     * Opens a picker seeded with today's date and capped so no future day can be chosen. A pick
     * writes the formatted date to the from field, which the button later parses, and also to
     * selecteddate1.
     */
    public void DateDialog1() {


        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(),
                DatePickerDialog.THEME_DEVICE_DEFAULT_LIGHT, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {

                cal1 = Calendar.getInstance();
                cal1.setTimeInMillis(System.currentTimeMillis());
                cal1.get(Calendar.YEAR);

                // set(year, month, day) replaces only the date fields; the current time of day
                // stays but is dropped by the date-only format.
                cal1.set(year, month, dayOfMonth);
                etdatefrom.setText(dateFormatter.format(cal1.getTime()));
                selecteddate1 = dateFormatter.format(cal1.getTime());


            }
        }, // set DatePickerDialog To year, month and day
                year1,
                month1,
                day1);

        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        datePickerDialog.show();


    }

    /**
     * Same as DateDialog1 for the to field and selecteddate2; here the max date is applied after
     * show().
     */
    public void DateDialog2() {


        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(),
                DatePickerDialog.THEME_DEVICE_DEFAULT_LIGHT, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                cal2 = Calendar.getInstance();
                cal2.setTimeInMillis(System.currentTimeMillis());
                cal2.get(Calendar.YEAR);

                cal2.set(year, month, dayOfMonth);
                etdateto.setText(dateFormatter.format(cal2.getTime()));
                selecteddate2 = dateFormatter.format(cal2.getTime());


            }
        }, // set DatePickerDialog To year, month and day
                year2,
                month2,
                day2);


        datePickerDialog.show();
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());

    }
    /**
     * Shows a non-cancelable progress dialog, then enqueues the request and keeps the Call in a
     * field for onDestroyView. On Android, Retrofit delivers the callback on the main thread,
     * which lets it touch views directly.
     */
    public void responseDayAttendanceResponse(String regNo,
                                              String fromDate,
                                              String toDate) {

        monthlyAttendanceProgressDialog = new ProgressDialog(getContext(), ProgressDialog.THEME_DEVICE_DEFAULT_LIGHT);
        monthlyAttendanceProgressDialog.setMessage("Please Wait..");
        monthlyAttendanceProgressDialog.setCancelable(false);
        monthlyAttendanceProgressDialog.show();

        monthlyAttendanceResponseCall = RestClient.getClient().getStudentMonthlyAttendanceResponse(regNo, fromDate,toDate);
        monthlyAttendanceResponseCall.enqueue(new Callback<AttendanceResponse>() {
            @Override
            public void onResponse(Call<AttendanceResponse> call, Response<AttendanceResponse> response) {
                // Once the fragment is not added, getActivity() may be null and the views may be
                // gone, so the result is dropped.
                if (!isAdded()) return;
                // A new list per response; it is handed to a new adapter after the try block in
                // every case, so an empty or failed result clears rows from an earlier request.
                feedsList = new ArrayList<MonthlyAttandanceitem>();

                try {
                    // A non-2xx reply has a null body, so the call on body() throws here and
                    // control goes to the catch below with its toast.
                    if (response.body().getAttendanceListItems() != null) {
                        if (response.body().getAttendanceListItems().size() > 0) {


                            for (int i = 0; i < response.body().getAttendanceListItems().size(); i++) {
                                getStatus = response.body().getAttendanceListItems().get(i).getSTATUS();
                                Log.e("GetStatus=",getStatus);
                                MonthlyAttandanceitem item = new MonthlyAttandanceitem();
                                item.setmdate((response.body().getAttendanceListItems().get(i).getTDATE()));
                                item.setmday((response.body().getAttendanceListItems().get(i).getTDAY()));


                                // Maps server codes to the labels the adapter colours: A gives
                                // Absent, P gives Present, NA gives Sunday Holiday, 0 gives NA and
                                // H gives Holiday. Any other code leaves mstatus null, so the row
                                // shows no status text on the colorPrimaryDark background.
                                if (getStatus.equals("A")) {
                                    item.setmstatus("Absent");
                                }else if (getStatus.equals("P")) {
                                    item.setmstatus("Present");
                                }else if (getStatus.equals("NA")) {
                                    item.setmstatus("Sunday Holiday");
                                } else if (getStatus.equals("0")) {
                                    item.setmstatus("NA");
                                }else if (getStatus.equals("H")) {
                                    item.setmstatus("Holiday");
                                }

                                feedsList.add(item);
                            }

                        } else {

                            // An empty list still reaches the adapter below, so the list turns
                            // visible with no rows.
                            Toast.makeText(getActivity(),"Failed to fetch data!",Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(getActivity(),"Failed to fetch data!",Toast.LENGTH_SHORT).show();

                    }
                } catch (Exception e) {
                    System.out.println("erros is " + e.toString());
                    Toast.makeText(getActivity(),"Failed to fetch data!",Toast.LENGTH_SHORT).show();

                }
                // Also reached after the catch, so every successful callback makes the list
                // visible and dismisses the dialog.
                adapter = new MonthlyAttandanceAdapter(getActivity(), feedsList);
                listView.setVisibility(View.VISIBLE);
                listView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                monthlyAttendanceProgressDialog.dismiss();


            }


            @Override
            public void onFailure(Call<AttendanceResponse> call, Throwable t) {
                // Runs for network errors and also when the call is cancelled in onDestroyView.
                if (!isAdded()) return;
                monthlyAttendanceProgressDialog.dismiss();
                Toast.makeText(getActivity(),"Failed to fetch data!",Toast.LENGTH_SHORT).show();
                System.out.println("error is " + t.toString());
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismissing keeps the dialog's window from outliving the view, and cancelling stops the
        // in-flight request. Both fields are null if no request was ever made.
        if (monthlyAttendanceProgressDialog != null) monthlyAttendanceProgressDialog.dismiss();
        if (monthlyAttendanceResponseCall != null) monthlyAttendanceResponseCall.cancel();
    }

}
