/*
 * Builds an attendance report screen from a class spinner, a second spinner, two date fields and a
 * list of dated present or absent rows. On view creation it asks for the teacher's classes, and
 * that reply fills the class spinner. The class spinner's selection asks for that class's
 * students, whose reply refills the second spinner with REG_CODE ids. Choosing a student, or
 * pressing the floating button once both date fields hold text, asks for attendance for that id
 * between the two formatted dates and rebinds the list. The parallel id and label lists, the
 * id_click fields and the picked date strings carry state from one callback to the next, so each
 * reply depends on the ones before it.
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
import com.torvelio.Teacher_Response.AttendanceInfoListItem;
import com.torvelio.Teacher_Response.AttendanceInfoResponse;
import com.torvelio.Teacher_Response.ClassAttendance_ClassListItem;
import com.torvelio.Teacher_Response.ClassAttendance_SectionListItem;
import com.torvelio.Teacher_Response.ClassDetailsResponse;
import com.torvelio.Teacher_Response.StudentInfoListItem;
import com.torvelio.Teacher_Response.StudentInfoResponse;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows one student's attendance, picked by class, for a date range. It reads userid and schoolid
 * from the "Session" preferences and makes three Retrofit requests, each behind its own
 * non-cancelable progress dialog.
 */
public class Sectionwise_Attendence extends Fragment {
    /**
     * Read in onCreateView from the preferences; teacherid is the stored userid and is sent as the
     * teacher id, and schoolid goes with each student request.
     */
    String schoolid, teacherid;
    ListView listsectionattendence;
    FloatingActionButton showsectionreport;
    EditText etdatefrom, etdateto;
    Spinner spinnerclass, spinneradno;
    SharedPreferences eschool;
    /**
     * Adapter of the attendance list, replaced on every attendance reply, including one whose
     * parse failed, in which case it shows whatever rows were built before the exception.
     */
    Sectionwise_adapter adapter;
    private Calendar cal1, cal2;
    /**
     * Today's date, taken once in onCreateView and used as each picker's starting day; picking a
     * date does not update them, so a reopened picker starts at today again.
     */
    private int year1, month1, day1, year2, month2, day2;
    /**
     * Formats picked days as a two-digit day, the default locale's short month name and a
     * four-digit year, joined by hyphens; the same strings fill the fields and go to the server.
     */
    private SimpleDateFormat dateFormatter;
    private int mYear, mMonth, mDay;
    public static final String MyPREF = "Session";
    /**
     * Class names shown by the class spinner, index-matched with _ids, so spinner position n
     * selects _ids.get(n).
     */
    ArrayList<String> outputDataList = new ArrayList<String>();
    /**
     * Class ids in server order; the first entry also decides which sections fill the second
     * spinner before any students arrive.
     */
    ArrayList<String> _ids = new ArrayList<>();
    /**
     * Ids behind the second spinner, index-matched with outputDataList1: section ids after the
     * class reply and student REG_CODEs after a student reply, because each of those replies
     * clears and refills it.
     */
    ArrayList<String> _ids1 = new ArrayList<>();
    /**
     * Last choice of each spinner, both empty at first; id_click holds a class id, while id_click1
     * holds whatever _ids1 held at the chosen position, a section id or a REG_CODE depending on
     * which reply last filled the spinner.
     */
    String id_click = "", id_click1 = "";
    Calendar c = Calendar.getInstance();
    JSONArray ja = null;
    String json = "";
    JSONObject jsonObj;
    String getclassid, getsectionid, getclassname, getsectionname, getadno, getregcode, addmissionno, name, getname, getpresentstatus, getabsentstatus, getdate, getdetail, getrollno;
    /**
     * Rows of the attendance list; each attendance reply starts a fresh list, so rows from earlier
     * requests do not pile up.
     */
    private ArrayList<Section_wise_item> feedsList;
    Typeface typeface;
    /**
     * One dialog for each kind of request, so a reply dismisses only the dialog of its own kind.
     */
    ProgressDialog pDialog, attendanceClassSectionProgressDialog, attendanceClassSectionAttendanceProgressDialog, studentInfoProgressDialog;
    //Response Call Interface
    Call<ClassDetailsResponse> classAttendanceResponseCall;
    /**
     * The latest call of each kind is kept so that onDestroyView can cancel it; a newer call
     * overwrites the reference to an earlier one.
     */
    Call<AttendanceInfoResponse> attendanceInfoResponseCall;
    Call<StudentInfoResponse> studentInfoResponseCall;

    /**
     * Inflates the layout, reads the session ids, wires the date fields and the report button,
     * then starts the class request; everything after that is driven by replies and spinner
     * selections.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.section_wise, container, false);
        ///////////////////////////////////font application///////////////////////////
        typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/Dosis-Bold.ttf");
        //EditText Initialize
        etdatefrom = view.findViewById(R.id.etfdate);
        etdateto = view.findViewById(R.id.etsectiontodate);
        //Spinner Initialize
        spinnerclass = view.findViewById(R.id.spinnersecclass);
        spinneradno = view.findViewById(R.id.spinneradno);
        //ListView Initialize
        listsectionattendence = view.findViewById(R.id.listsectionattendence1);
        //FloatingActionButton Initialize
        showsectionreport = view.findViewById(R.id.ivReport);
        //Shared Preferences
        eschool = getActivity().getSharedPreferences(MyPREF, Context.MODE_PRIVATE);
        // Both fall back to the empty string when the key is missing, and are then sent as they
        // are.
        teacherid = eschool.getString("userid", "");
        schoolid = eschool.getString("schoolid", "");
        //Calendar Initialize
        cal1 = Calendar.getInstance();
        // The month is zero-based, as Calendar gives it, which is what DatePickerDialog expects.
        year1 = cal1.get(Calendar.YEAR);
        month1 = cal1.get(Calendar.MONTH);
        day1 = cal1.get(Calendar.DAY_OF_MONTH);
        cal2 = Calendar.getInstance();
        year2 = cal2.get(Calendar.YEAR);
        month2 = cal2.get(Calendar.MONTH);
        day2 = cal2.get(Calendar.DAY_OF_MONTH);
        dateFormatter = new SimpleDateFormat("dd-MMM-yyyy");
        etdatefrom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // dateinput call
                DateDialog1();
            }
        });
        etdateto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // dateinput call
                DateDialog2();
            }
        });
        // Search button call
        showsectionreport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // matches("") is true only for a completely empty text, so this checks the visible
                // fields rather than the selecteddate strings.
                if (etdatefrom.getText().toString().matches("") || etdateto.getText().toString().matches("")) {
                    // When a date is missing, no request is made and the list is left as it was.
                    alertdialog();
                } else {
                    // These copy the current spinner choices into fields; the chosen student's
                    // REG_CODE is what the report is asked for.
                    getclassid = id_click;
                    getregcode = id_click1;
                    //Request For Section Wise attendance List View from server
                    responseClassSectionAttendanceInfo(getregcode, selecteddate1, selecteddate2);
                }
            }
        });
        // Starts the chain: the class reply sets up the spinners, and their selections trigger the
        // student and attendance requests.
        responseClassSectionWise(teacherid);
        return view;
    }

    /**
     * Shows a modal message that only the OK button closes; the button has no action beyond the
     * dialog's own dismissal.
     */
    private void alertdialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.dialogBoxStyle);
        builder.setMessage("Please Enter From date & To date")
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, int id) {
                    }
                });
        final AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Picked date strings, empty until a picker sets them; the spinner listeners send them even
     * when empty, and only the report button checks the fields first.
     */
    String selecteddate1 = "";
    String selecteddate2 = "";

    //Date Picker Field 1
    public void DateDialog1() {
        // Picker for the from-date, opened at the day stored when the view was created; a pick
        // writes both the field and selecteddate1.
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), DatePickerDialog.THEME_DEVICE_DEFAULT_DARK, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                //Selected Date into calendar
                cal1 = Calendar.getInstance();
                cal1.setTimeInMillis(System.currentTimeMillis());
                cal1.get(Calendar.YEAR);
                // set keeps the time of day taken on the line above, and only the date parts reach
                // the formatter.
                cal1.set(year, month, day);
                //Set date to edit text view
                etdatefrom.setText(dateFormatter.format(cal1.getTime()));
                selecteddate1 = dateFormatter.format(cal1.getTime());
            }
        }, year1, month1, day1);
        // Days after the current moment cannot be picked for the from-date.
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        datePickerDialog.show();
    }

    //Date Picker Field 2
    public void DateDialog2() {
        // Mirrors DateDialog1 for the to-date field and selecteddate2, starting from the same
        // stored day.
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), DatePickerDialog.THEME_DEVICE_DEFAULT_DARK,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int day) {
                        //Selected Date into calendar
                        cal2 = Calendar.getInstance();
                        cal2.setTimeInMillis(System.currentTimeMillis());
                        cal2.get(Calendar.YEAR);
                        cal2.set(year, month, day);
                        //Set date to edit text view
                        etdateto.setText(dateFormatter.format(cal2.getTime()));
                        selecteddate2 = dateFormatter.format(cal2.getTime());
                    }
                }, year2, month2, day2);
        datePickerDialog.show();
        // The to-date cannot be later than the current moment, whatever to-date was picked before.
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
    }

    //TODO ------------------- FOR SPINNER Class Value Response From Server -------------------------------------------//
    public void responseClassSectionWise(final String teacherId) {
        // Shown until the reply or failure arrives; because it cannot be cancelled, the user waits
        // for the class list.
        attendanceClassSectionProgressDialog = new ProgressDialog(getContext(), ProgressDialog.THEME_DEVICE_DEFAULT_DARK);
        attendanceClassSectionProgressDialog.setMessage("Please Wait..");
        attendanceClassSectionProgressDialog.setCancelable(false);
        attendanceClassSectionProgressDialog.show();
        // The teacher id is the stored userid, and an empty one is sent unchanged.
        classAttendanceResponseCall = RestClient.getClient().getTeacherClassDetails(teacherId);
        classAttendanceResponseCall.enqueue(new Callback<ClassDetailsResponse>() {
            @Override
            public void onResponse(Call<ClassDetailsResponse> call, Response<ClassDetailsResponse> response) {
                feedsList = new ArrayList<>();
                // A recreated view asks again, so the spinner lists are rebuilt, not appended to.
                _ids.clear();
                outputDataList.clear();
                _ids1.clear();
                outputDataList1.clear();
                try {
                    // A null body, as Retrofit gives for an error status, throws here; the catch
                    // logs it, the spinners stay unbound and the dialog is still dismissed below.
                    ArrayList<ClassAttendance_ClassListItem> classItems = response.body().getClassAttendance_classListItems();
                    if (classItems != null) {
                        //Class Item
                        if (response.body().getClassAttendance_classListItems().size() > 0) {
                            // Keeps server order, so spinner position j maps to _ids.get(j).
                            for (int j = 0; j < response.body().getClassAttendance_classListItems().size(); j++) {
                                getclassid = response.body().getClassAttendance_classListItems().get(j).getCLASS_ID();
                                Log.e("Class Id", getclassid);
                                getclassname = response.body().getClassAttendance_classListItems().get(j).getCLASS_NAME();
                                //add getclassid to _ids arraylist
                                _ids.add(getclassid);
                                //add getclassname to class name arraylist
                                outputDataList.add(getclassname);

                            }
                        }
                    }
                    ArrayList<ClassAttendance_SectionListItem> sectionItems = response.body().getClassAttendanceSectionListItems();
                    if (sectionItems != null) {
                        //Section Item
                        if (response.body().getClassAttendanceSectionListItems().size() > 0) {
                            // _ids.get(0) throws when the reply had no classes, which ends the try
                            // before any adapter is set; with classes 10 and 11, a section row
                            // with CLASS_ID 11 is skipped and one with CLASS_ID 10 is added.
                            for (int i = 0; i < response.body().getClassAttendanceSectionListItems().size(); i++) {
                                getclassid = response.body().getClassAttendanceSectionListItems().get(i).getCLASS_ID();
                                getsectionid = response.body().getClassAttendanceSectionListItems().get(i).getSECTION_ID();
                                getsectionname = response.body().getClassAttendanceSectionListItems().get(i).getSECTION_NAME();
                                // The sections of the first class, which the class spinner shows first.
                                if (getclassid.equals(_ids.get(0))) {
                                    //add getsectionid to _ids1 arraylist
                                    _ids1.add(getsectionid);
                                    //add getsectionname to section name arraylist
                                    outputDataList1.add(getsectionname);
                                }
                            }
                        }
                    }
                    // Custom adapter class
                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, outputDataList) {
                        @Override
                        public View getView(int position, View convertView, ViewGroup parent) {
                            // All three adapters use the same styling: white 15sp text in the
                            // bundled font on the closed spinner, while dropdown rows keep
                            // ArrayAdapter's default dropdown view.
                            View v = super.getView(position, convertView, parent);
                            TextView myText = v.findViewById(android.R.id.text1);
                            myText.setTextColor(Color.WHITE);
                            myText.setTextSize(15);
                            myText.setElevation(10);
                            myText.setTypeface(typeface);
                            return v;
                        }
                    };
                    // Once laid out, the spinner reports its first position, which asks for the
                    // first class's students without a tap.
                    spinnerclass.setAdapter(adapter);
                    spinnerclass.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            // position indexes both outputDataList and _ids, which the loop above
                            // filled together.
                            id_click = _ids.get(position);
                            getclassid = id_click;
                            //Request for student info: every student of the chosen class (no
                            // section is sent, as getsectionid may belong to another class)
                            responseStudentInfo(schoolid, getclassid, "");
                            // This sends the student last chosen and the date strings; the student
                            // list that arrives for this class asks again for its first student.
                            responseClassSectionAttendanceInfo(id_click1, selecteddate1, selecteddate2);
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {
                        }
                    });
                    //Custom adapter class
                    ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, outputDataList1) {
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
                    // Shows the first class's section names until a student reply replaces this
                    // adapter.
                    spinneradno.setAdapter(adapter1);
                    adapter1.notifyDataSetChanged();
                    spinneradno.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            Log.e("Selected Item", parent.getItemAtPosition(position).toString());
                            // _ids1 still holds section ids at this point, so id_click1 becomes a
                            // section id until a student reply replaces this listener.
                            id_click1 = _ids1.get(position);
                            getsectionid = id_click1;
                            Log.e("Clicked Item", id_click1);
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {
                        }
                    });
                } catch (Exception ex) {
                    // Any failure above, such as a null body or an empty class list, is only
                    // printed, and the dismiss below still runs.
                    System.out.println("erros is " + ex.toString());
                }
                attendanceClassSectionProgressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<ClassDetailsResponse> call, Throwable t) {
                // A network failure or a cancel from onDestroyView ends here, and the spinners
                // stay empty.
                attendanceClassSectionProgressDialog.dismiss();
                System.out.println("error is " + t.toString());
            }
        });
    }

    //TODO --------------------FOR ListView (Section Wise Attendance) Response From Server -------------------------------------//
    public void responseClassSectionAttendanceInfo(String regCode, String selecteddate1, String selecteddate2) {
        // Each call creates a new dialog in the same field, and both replies of overlapping calls,
        // such as the one triggered from the spinners, dismiss only that one: an earlier dialog
        // still up is dismissed before its reference is lost.
        if (attendanceClassSectionAttendanceProgressDialog != null) attendanceClassSectionAttendanceProgressDialog.dismiss();
        // A new dialog is made on each call and stays up until this call's reply or failure, or
        // until onDestroyView.
        attendanceClassSectionAttendanceProgressDialog = new ProgressDialog(getContext(), ProgressDialog.THEME_DEVICE_DEFAULT_DARK);
        attendanceClassSectionAttendanceProgressDialog.setMessage("Please Wait..");
        attendanceClassSectionAttendanceProgressDialog.setCancelable(false);
        attendanceClassSectionAttendanceProgressDialog.show();
        // regCode is whatever id_click1 held, which may be empty or a section id before students
        // arrive; the dates go as the formatted strings.
        attendanceInfoResponseCall = RestClient.getClient().getClassSectionAttendanceInfo(regCode, selecteddate1, selecteddate2);
        attendanceInfoResponseCall.enqueue(new Callback<AttendanceInfoResponse>() {
            @Override
            public void onResponse(Call<AttendanceInfoResponse> call, Response<AttendanceInfoResponse> response) {
                // Stops a reply that lands after the fragment has left, when getContext() would
                // return null.
                if (!isAdded()) return;
                feedsList = new ArrayList<>();
                try {
                    // A null or an empty list gives the same toast, and in both cases an empty
                    // list replaces the shown rows below.
                    if (response.body().getAttendanceInfoListItems() != null) {
                        if (response.body().getAttendanceInfoListItems().size() > 0) {
                            for (int i = 0; i < response.body().getAttendanceInfoListItems().size(); i++) {
                                Section_wise_item item = new Section_wise_item();
                                getpresentstatus = response.body().getAttendanceInfoListItems().get(i).getP_STATUS();
                                getabsentstatus = response.body().getAttendanceInfoListItems().get(i).getA_STATUS();
                                name = response.body().getAttendanceInfoListItems().get(i).getNAME();
                                getdate = response.body().getAttendanceInfoListItems().get(i).getDATE();
                                getpresentstatus = response.body().getAttendanceInfoListItems().get(i).getP_STATUS();
                                getabsentstatus = response.body().getAttendanceInfoListItems().get(i).getA_STATUS();

                                //set student name
                                item.setSwname(name);
                                item.setSwdate(getdate);
                                // The first matching branch wins: P_STATUS "P" or "H" counts as
                                // present even when A_STATUS is "A"; otherwise A_STATUS "A" is
                                // absent; "0", the text "null" or an empty value gives NA; any
                                // other pair leaves the status unset, and a null status throws,
                                // ending the loop with the rows built so far.
                                if (getpresentstatus.equals("P") || getpresentstatus.equals("H")) {
                                    item.setSwstatus("Present");
                                } else if (getabsentstatus.equals("A")) {
                                    item.setSwstatus("Absent");
                                } else if (getpresentstatus.equals("0") || getpresentstatus.equals("null")) {
                                    item.setSwstatus("NA");
                                } else if (getabsentstatus.equals("0") || getabsentstatus.equals("null")) {
                                    item.setSwstatus("NA");
                                } else if (getpresentstatus.equals("") || getabsentstatus.equals("")) {
                                    item.setSwstatus("NA");
                                }
                                feedsList.add(item);
                            }
                        } else {
                            Toast.makeText(getContext(), "No Data Available", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(getContext(), "No Data Available", Toast.LENGTH_LONG).show();
                    }
                } catch (Exception ee) {
                    System.out.println("erros is " + ee.toString());
                }
                // Runs after the try whatever happened inside it, so the list is rebound, possibly
                // with partial rows or none.
                attendanceClassSectionAttendanceProgressDialog.dismiss();
                adapter = new Sectionwise_adapter(getContext(), feedsList);
                listsectionattendence.setAdapter(adapter);
            }

            @Override
            public void onFailure(Call<AttendanceInfoResponse> call, Throwable t) {
                if (!isAdded()) return;
                // A failure leaves the rows from the previous reply in place, since the adapter is
                // not replaced.
                Toast.makeText(getContext(), "No Data Available", Toast.LENGTH_LONG).show();
                attendanceClassSectionAttendanceProgressDialog.dismiss();
                System.out.println("error is " + t.toString());
            }
        });
    }

    /**
     * Labels for the second spinner; the section adapter and the student adapter both wrap this
     * one list, which each of those replies clears and refills.
     */
    ArrayList<String> outputDataList1 = new ArrayList<String>();

    //TODO ----------------------- FOR SPINNER2 STUDENT INFO RESPONSE FROM SERVER --------------------------------//
    public void responseStudentInfo(String schoolId, String classId, String sectionId) {
        // A new dialog is made on each call, because every class selection calls this method.
        studentInfoProgressDialog = new ProgressDialog(getContext(), ProgressDialog.THEME_DEVICE_DEFAULT_DARK);
        studentInfoProgressDialog.setMessage("Please Wait..");
        studentInfoProgressDialog.setCancelable(false);
        studentInfoProgressDialog.show();
        studentInfoResponseCall = RestClient.getClient().getStudentInfo(schoolId, classId, sectionId);
        studentInfoResponseCall.enqueue(new Callback<StudentInfoResponse>() {
            @Override
            public void onResponse(Call<StudentInfoResponse> call, Response<StudentInfoResponse> response) {
                if (!isAdded()) return;
                // The student spinner lists only this class's students, not the sections or an
                // earlier class's students.
                _ids1.clear();
                outputDataList1.clear();
                try {
                    // A null body throws here and the empty catch swallows it. The spinner is
                    // still rebound below, empty.
                    if (response.body().getStudentInfoListItems() != null) {
                        if (response.body().getStudentInfoListItems().size() > 0) {
                            for (int i = 0; i < response.body().getStudentInfoListItems().size(); i++) {
                                getadno = response.body().getStudentInfoListItems().get(i).getADMISSION_NO();
                                getregcode = response.body().getStudentInfoListItems().get(i).getREG_CODE();
                                getname = response.body().getStudentInfoListItems().get(i).getSTUDENT_NAME();
                                getrollno = response.body().getStudentInfoListItems().get(i).getROLL_NO();
                                //_ids with getregcode
                                _ids1.add(getregcode);
                                // The label is STUDENT_NAME followed by ROLL_NO in parentheses, so
                                // name X with roll 7 gives "X(7)", and a null roll shows as
                                // "null".
                                getdetail = getname + "(" + getrollno + ")";
                                //outputdatalist1 with getdetail
                                outputDataList1.add(getdetail);
                            }
                        }
                    }
                } catch (Exception e) {
                }
                //Set spinner data
                ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, outputDataList1) {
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
                // Replaces the section adapter and listener, so from here on the second spinner
                // yields REG_CODEs.
                spinneradno.setAdapter(adapter2);
                spinneradno.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // position indexes _ids1 and outputDataList1, which the reply filled
                        // together; choosing a student replaces the attendance rows right away,
                        // using whatever date strings are set.
                        id_click1 = _ids1.get(position);
                        responseClassSectionAttendanceInfo(id_click1, selecteddate1, selecteddate2);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });
                // Dismissed after the spinner is rebound, even when the parse failed.
                studentInfoProgressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<StudentInfoResponse> call, Throwable t) {
                // On failure, the second spinner keeps its previous entries and listener, since
                // nothing was cleared yet.
                studentInfoProgressDialog.dismiss();
            }
        });
    }

    /**
     * Requests still out are cancelled with the view, and their dialogs are closed; a reply that
     * comes after the fragment has left does nothing.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Retrofit reports each cancelled call to its onFailure, which dismisses that call's
        // dialog again.
        for (Call<?> call : Arrays.asList(classAttendanceResponseCall, attendanceInfoResponseCall, studentInfoResponseCall))
            if (call != null) call.cancel();
        // Dismissing a dialog that is already closed has no effect, so every kept dialog is
        // dismissed without checking whether it is showing.
        for (ProgressDialog dialog : Arrays.asList(attendanceClassSectionProgressDialog, attendanceClassSectionAttendanceProgressDialog, studentInfoProgressDialog))
            if (dialog != null) dialog.dismiss();
    }
}
