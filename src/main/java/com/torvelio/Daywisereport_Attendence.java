/*
 * Shows a teacher's attendance for one class section on one day. On view creation it reads the
 * teacher id from the session preferences and fetches that teacher's classes and sections, which
 * fill two spinners whose name lists run index for index with id lists. Picking a class refills
 * the section spinner and asks for the report of that class's first section; the button asks for
 * the report of the picked class, section and typed date. Each report reply becomes
 * Daywisereport_item rows shown through a new Daywisereport_adapter. Callbacks and listeners share
 * fields such as getclassid, so these hold whatever was written last.
 */
package com.torvelio;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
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
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.torvelio.API.RestClient;
import com.torvelio.Teacher_Response.AttendanceInfoResponse;
import com.torvelio.Teacher_Response.ClassAttendance_ClassListItem;
import com.torvelio.Teacher_Response.ClassAttendance_SectionListItem;
import com.torvelio.Teacher_Response.ClassDetailsResponse;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Daywisereport_Attendence extends Fragment {

    ListView showattendence;
    Daywisereport_adapter adapter;
    /**
     * Replaced by a new list on every reply of either request, but only the report reply fills it
     * and hands it to the list adapter.
     */
    private ArrayList<Daywisereport_item> feedsList;
    EditText etdate;
    /**
     * Today's date, set once in onCreateView; the date picker always opens on it, whatever was
     * picked before.
     */
    private int year;
    private int month;
    private int day;
    private Calendar cal;
    private int mYear, mMonth, mDay;

    private SimpleDateFormat dateFormatter;

    SharedPreferences eschool;
    /**
     * Name of the preferences file holding the session; userid and schoolid are read from it, each
     * falling back to an empty string when absent.
     */
    public static final String MyPREF = "Session";
    /**
     * id_click and id_click1 hold the ids of the class and section last reported by the spinners
     * and stay empty until a pick arrives; getdate is read from the date field only when the
     * button is pressed and has no value before that.
     */
    String json = "", getclassid, getsectionid, id_click = "", id_click1 = "",
            addmissionno, getpresentstatus, getabsentstatus, regcode, name, getdate, teacherid = "";
    JSONObject jsonObj;
    ArrayAdapter<String> adapter1;

    Call<ClassDetailsResponse> classAttendanceResponseCall;
    Call<AttendanceInfoResponse> attendanceInfoResponseCall;
    ProgressDialog pDialog, attendanceClassProgressDialog, attendanceClassInfoProgressDialog;

    JSONArray ja = null;
    JSONArray ja1 = null;
    /**
     * Class ids, index for index with the class names in outputDataList, so a spinner position
     * maps straight to the id sent to the server.
     */
    ArrayList<String> _ids = new ArrayList<String>();
    String getclassname, getsectionname;
    /**
     * Section ids of the selected class, index for index with outputDataList1, which backs the
     * section spinner's adapter; both are cleared and refilled in place so that adapter sees the
     * new contents.
     */
    ArrayList<String> _ids1 = new ArrayList<String>();
    String schoolid = "";

    ArrayList<String> outputDataList = new ArrayList<>();
    ArrayList<String> outputDataList1 = new ArrayList<>();

    Calendar c = Calendar.getInstance();
    String selecteddate="";
    Spinner spinnerclass, spinnersection;
    Typeface typeface;
    FloatingActionButton attendencereport;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.class_wise, container, false);
        // Loaded once and given to the closed-spinner view of both spinners.
        typeface = Typeface
                .createFromAsset(getContext().getAssets(), "fonts/Dosis-Bold.ttf");
        spinnerclass = rootView.findViewById(R.id.spinnerclass);
        spinnersection = rootView.findViewById(R.id.spinnersection);
        etdate = rootView.findViewById(R.id.etsectiondate);
        showattendence = rootView.findViewById(R.id.listsectionattendence);

        attendencereport = rootView.findViewById(R.id.showsectionreport);

        eschool = getActivity().getSharedPreferences(MyPREF, Context.MODE_PRIVATE);
        teacherid = eschool.getString("userid", "");
        schoolid = eschool.getString("schoolid", "");
        Log.e("School Id", schoolid);
        cal = Calendar.getInstance();
        year = cal.get(Calendar.YEAR);
        month = cal.get(Calendar.MONTH);
        day = cal.get(Calendar.DAY_OF_MONTH);

        // The pattern gives a two-digit day, the month's short name in the default locale and a
        // four-digit year, joined by hyphens; this text is what the report request sends as its
        // date.
        dateFormatter = new SimpleDateFormat("dd-MMM-yyyy");

        // The class list is requested as soon as the view exists; both spinners stay empty until
        // the reply arrives.
        responseClassDayWise(teacherid);

        etdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DateDialog();
            }
        });
        attendencereport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getdate = etdate.getText().toString();
                // matches("") holds only for an empty string, so any other text in the field, even
                // a single space, is sent as the date.
                if (getdate.matches("")) {
                    alertdialog();
                } else {
                    // The ids come from the spinner picks, not from getclassid and getsectionid,
                    // which the reply loops also overwrite.
                    getclassid = id_click;
                    Log.e("getclassid", getclassid);
                    getsectionid = id_click1;
                    Log.e("getsectionid", getsectionid);
                    responseClassAttendanceInfo(teacherid, getclassid, getsectionid, getdate);
                }
            }

            private void alertdialog() {
                // Not cancelable, so only OK closes it; OK does nothing more, leaving the user to
                // fill in the date.
                AlertDialog.Builder dialog = new AlertDialog.Builder(getContext(), R.style.dialogBoxStyle);
                dialog.setMessage("Please Enter The date").setCancelable(
                        false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                });
                AlertDialog alert = dialog.create();
                alert.show();
            }


        });

        return rootView;
    }


    public void DateDialog() {

        // The starting day comes from the year, month and day fields, which only onCreateView
        // sets; the listener's parameters shadow those fields, so a pick never changes them.
        DatePickerDialog dpd= new DatePickerDialog(getActivity(),
                DatePickerDialog.THEME_DEVICE_DEFAULT_DARK,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public
                    void onDateSet(DatePicker view, int year, int monthOfYear,
                                   int dayOfMonth) {

                        // A fresh calendar keeps the current time of day and only its date is
                        // replaced; only the date reaches the text, so the time part has no
                        // effect.
                        cal = Calendar.getInstance();
                        cal.setTimeInMillis(System.currentTimeMillis());
                        cal.set(year, monthOfYear, dayOfMonth);
                        etdate.setText(dateFormatter.format(cal.getTime()));
                        selecteddate=dateFormatter.format(cal.getTime());

                    }
                },year, month, day);

        // No dates after today can be picked
        dpd.getDatePicker().setMaxDate(System.currentTimeMillis());
        dpd.show();
    }

    public void responseClassDayWise(String username) {

        // Not cancelable, so the screen stays blocked until the reply or the failure dismisses it;
        // onDestroyView also dismisses it if the view goes first.
        attendanceClassProgressDialog = new ProgressDialog(getContext(), ProgressDialog.THEME_DEVICE_DEFAULT_DARK);
        attendanceClassProgressDialog.setMessage("Please Wait..");
        attendanceClassProgressDialog.setCancelable(false);
        attendanceClassProgressDialog.show();

        // Runs asynchronously; onResponse and onFailure are called later on the main thread, after
        // onCreateView has returned.
        classAttendanceResponseCall = RestClient.getClient().getTeacherClassDetails(username);
        classAttendanceResponseCall.enqueue(new Callback<ClassDetailsResponse>() {
            @Override
            public void onResponse(Call<ClassDetailsResponse> call, Response<ClassDetailsResponse> response) {
                feedsList = new ArrayList<>();
                System.out.println("response is " + response.body());

                // Dismissed before parsing, so an exception below still leaves the screen usable.
                attendanceClassProgressDialog.dismiss();
                // A recreated view asks again, so the spinner lists are rebuilt, not appended to.
                _ids.clear();
                outputDataList.clear();
                _ids1.clear();
                outputDataList1.clear();
                // A null body or any other exception jumps to the catch, which only prints, so the
                // spinner setup after the failing line is skipped.
                try {

                    ArrayList<ClassAttendance_ClassListItem> classItems =
                            response.body().getClassAttendance_classListItems();

                    if (classItems != null) {
                        if (response.body().getClassAttendance_classListItems().size() > 0) {
                            for (int i = 0; i < response.body().getClassAttendance_classListItems().size(); i++) {
                                // getclassid is a shared field used here as a loop variable; after
                                // the loop it holds the last class's id until the section loop or
                                // a listener writes it again.
                                getclassid = response.body().getClassAttendance_classListItems().get(i).getCLASS_ID();
                                Log.e("Class Id",getclassid);
                                getclassname = response.body().getClassAttendance_classListItems().get(i).getCLASS_NAME();
                                _ids.add(getclassid);
                                outputDataList.add(getclassname);
                            }
                        }
                    }

                    ArrayList<ClassAttendance_SectionListItem> sectionItems =
                            response.body().getClassAttendanceSectionListItems();
                    if (sectionItems != null) {
                        if (response.body().getClassAttendanceSectionListItems().size() > 0) {
                            for (int i = 0; i < response.body().getClassAttendanceSectionListItems().size(); i++) {
                                getclassid=response.body().getClassAttendanceSectionListItems().
                                        get(i).getCLASS_ID();
                                getsectionid = response.body().getClassAttendanceSectionListItems().
                                        get(i).getSECTION_ID();
                                getsectionname = response.body().getClassAttendanceSectionListItems().
                                        get(i).getSECTION_NAME();

                                // The sections of the first class, which the class spinner shows first.
                                if (getclassid.equals(_ids.get(0))) {
                                    _ids1.add(getsectionid);
                                    outputDataList1.add(getsectionname);
                                }
                            }
                        }
                    }

                    // Only the closed spinner's view is restyled to white 15sp text in the bold
                    // font; the drop-down rows keep the adapter's default look.
                    ArrayAdapter<String> classadapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, outputDataList) {

                        @Override
                        public View getView(int position, View convertView, ViewGroup parent) {
                            View v = super.getView(position, convertView, parent);
                            TextView myText = v.findViewById(android.R.id.text1);
                            // Set text color to the SPINNER view
                            myText.setTextColor(Color.WHITE);
                            // Set the text size of SPINNER view
                            myText.setTextSize(15);
                            myText.setElevation(10);
                            myText.setTypeface(typeface);
                            return v;
                        }

                    };

                    spinnerclass.setAdapter(classadapter);

                    // A spinner reports position 0 once it is laid out with an adapter, so this
                    // runs for the first class without any touch and the report is requested
                    // straight away.
                    spinnerclass.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                            // position indexes _ids because the class adapter is backed by
                            // outputDataList, built in the same order from the same reply.
                            id_click = _ids.get(position);
                            getclassid = id_click;
                            // The section spinner lists the sections of this class; setting its
                            // adapter again makes it report its first section anew.
                            _ids1.clear();
                            outputDataList1.clear();
                            // Example: sections (C1,S1), (C2,S2), (C1,S3) with class C1 picked
                            // give _ids1 = [S1, S3] and the matching names in that order.
                            for (ClassAttendance_SectionListItem section : sectionItems) {
                                if (getclassid.equals(section.getCLASS_ID())) {
                                    _ids1.add(section.getSECTION_ID());
                                    outputDataList1.add(section.getSECTION_NAME());
                                }
                            }
                            spinnersection.setAdapter(spinnersection.getAdapter());
                            // The report asks for that first section, not one of another class.
                            getsectionid = _ids1.isEmpty() ? "" : _ids1.get(0);
                            // Sends getdate as it stands: the text the button last read, or no
                            // value before the button is first pressed.
                            responseClassAttendanceInfo(teacherid, getclassid, getsectionid, getdate);
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {
                        }
                    });
                    // Backed by outputDataList1, so the class listener's refill shows up here once
                    // the adapter is set again.
                    ArrayAdapter<String> sectionadapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, outputDataList1) {

                        @Override
                        public View getView(int position, View convertView, ViewGroup parent) {
                            View v = super.getView(position, convertView, parent);
                            TextView myText = v.findViewById(android.R.id.text1);
                            myText.setTextColor(Color.WHITE);
                            myText.setTextSize(15);
                            myText.setElevation(10);
                            myText.setTypeface(typeface);
                            return v;
                        }

                    };

                    spinnersection.setAdapter(sectionadapter);
                    sectionadapter.notifyDataSetChanged();
                    spinnersection.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                            Log.e("Selected Item", adapterView.getItemAtPosition(position).toString());
                            // position indexes _ids1, which matches this adapter's list after each
                            // refill by the class listener.
                            id_click1 = _ids1.get(position);
                            getsectionid = id_click1;
                            Log.e("Clicked Item", id_click1);
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {
                        }
                    });

                } catch (Exception e) {
                    System.out.println("erros is " + e.toString());
                }
            }
            @Override
            public void onFailure(Call<ClassDetailsResponse> call, Throwable t) {
                // On failure no message is shown and the spinners get no entries; only the dialog
                // closes and the error is printed.
                attendanceClassProgressDialog.dismiss();
                System.out.println("error is " + t.toString());
            }
        });

    }

    public void responseClassAttendanceInfo(String teacherId, String classId, String sectionId, String date) {

        // A new dialog per request; the field keeps only the latest one, which is the one
        // onDestroyView dismisses.
        attendanceClassInfoProgressDialog = new ProgressDialog(getContext(), ProgressDialog.THEME_DEVICE_DEFAULT_DARK);
        attendanceClassInfoProgressDialog.setMessage("Please Wait..");
        attendanceClassInfoProgressDialog.setCancelable(false);
        attendanceClassInfoProgressDialog.show();

        attendanceInfoResponseCall = RestClient.getClient().getClassAttendanceInfo(teacherId,
                classId, sectionId, date);
        attendanceInfoResponseCall.enqueue(new Callback<AttendanceInfoResponse>() {
            @Override
            public void onResponse(Call<AttendanceInfoResponse> call, Response<AttendanceInfoResponse> response) {
                // Once the fragment has left, the reply is dropped before touching the view or
                // context; the dialog was already closed by onDestroyView.
                if (!isAdded()) return;
                feedsList = new ArrayList<>();
                try {
                    // A null body throws here and goes to the catch; an empty or null list shows
                    // the toast and leaves feedsList empty.
                    if (response.body().getAttendanceInfoListItems() != null) {

                        if (response.body().getAttendanceInfoListItems().size() > 0) {
                            for (int i = 0; i < response.body().getAttendanceInfoListItems().size(); i++) {
                                Daywisereport_item item = new Daywisereport_item();
                                addmissionno = response.body().getAttendanceInfoListItems().get(i).getADMISSION_NO();
                                getpresentstatus = response.body().getAttendanceInfoListItems().get(i).getP_STATUS();
                                getabsentstatus = response.body().getAttendanceInfoListItems().get(i).getA_STATUS();

                                regcode = response.body().getAttendanceInfoListItems().get(i).getREG_CODE();
                                addmissionno = response.body().getAttendanceInfoListItems().get(i).getADMISSION_NO();
                                name = response.body().getAttendanceInfoListItems().get(i).getNAME();
                                getpresentstatus = response.body().getAttendanceInfoListItems().get(i).getP_STATUS();
                                getabsentstatus = response.body().getAttendanceInfoListItems().get(i).getA_STATUS();
                                item.setCwadno(addmissionno);
                                item.setCwname(name);
                                // Status is chosen in order: P or H in P_STATUS gives Present,
                                // else A in A_STATUS gives Absent, else 0 or the text "null" in
                                // either gives NA; any other pair leaves the status unset.
                                // Example: P_STATUS "0" with A_STATUS "A" gives Absent, because
                                // the Absent test runs before the NA tests. A null P_STATUS throws
                                // and ends the loop.
                                if (getpresentstatus.equals("P") || getpresentstatus.equals("H")) {
                                    item.setCwstatus("Present");
                                } else if (getabsentstatus.equals("A")) {
                                    item.setCwstatus("Absent");
                                } else if (getpresentstatus.equals("0") || getpresentstatus.equals("null")) {
                                    item.setCwstatus("NA");
                                } else if (getabsentstatus.equals("0") || getabsentstatus.equals("null")) {
                                    item.setCwstatus("NA");
                                }
                                feedsList.add(item);
                            }
                        } else {
                            Toast.makeText(getContext(), "No Data Available", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(getContext(), "No Data Available", Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    System.out.println("erros is " + e.toString());
                }
                // Set even when the list is empty or the loop stopped early, so the view always
                // shows exactly the rows built from this reply.
                adapter = new Daywisereport_adapter(getContext(), feedsList);
                showattendence.setAdapter(adapter);
                // On a reply this is the only place the dialog closes, after the rows are on
                // screen.
                attendanceClassInfoProgressDialog.dismiss();

            }
            @Override
            public void onFailure(Call<AttendanceInfoResponse> call, Throwable t) {
                if (!isAdded()) return;
                // A network failure shows the same message as an empty reply, and the list keeps
                // the rows of the previous reply.
                Toast.makeText(getContext(), "No Data Available", Toast.LENGTH_LONG).show();
                attendanceClassInfoProgressDialog.dismiss();
                System.out.println("error is " + t.toString());
            }
        });

    }

    /**
     * The dialogs of requests still out are closed with the view; a reply that comes after the
     * fragment has left does nothing.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (attendanceClassProgressDialog != null) attendanceClassProgressDialog.dismiss();
        if (attendanceClassInfoProgressDialog != null) attendanceClassInfoProgressDialog.dismiss();
    }
}
