/*
 * Lets a teacher write a query and send it either to a student, picked through class, section and
 * student spinners, or to the school's principal. Loading runs as a chain of Retrofit calls: the
 * class-details reply fills the class spinner, a class pick filters that same reply's sections
 * into the section spinner, and a section pick fetches that section's students. Choosing Principal
 * instead fetches the principal's user id and hides the three cascading spinners. The ids picked
 * along the way are kept in fields that the submit click reads, and each request shows a blocking
 * progress dialog until its reply or failure arrives.
 */
package com.torvelio;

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

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.torvelio.API.RestClient;
import com.torvelio.Teacher_Response.ClassDetailsResponse;
import com.torvelio.Teacher_Response.PrincipalInfoResponse;
import com.torvelio.Teacher_Response.StudentInfoResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fields hold the state shared between the spinner listeners, the network callbacks and the submit
 * click; each ArrayList pair below holds ids and display labels at matching indexes.
 */
public class Teacher_WriteQueryFragement extends Fragment {
    Spinner spinnertype, spinnerstudent, spinnerclass, spinnersection;

    Typeface typeface;
    Button btnsubmit;
    EditText etmessage;
    ProgressDialog classSectionProgressDialog, studentInfoProgressDialog, principalInfoProgressDialog, submitQueryProgressDialog;
    JSONObject jsonObj;
    String json = "";
    String type = "";
    /**
     * Name of the shared preferences file holding the session keys read in onCreateView.
     */
    public static final String MyPREF = "Session";
    SharedPreferences eschool;
    JSONArray ja = null;
    /**
     * getprinciid holds the principal's user id once a principal reply has arrived; until then it
     * is empty.
     */
    String getaddno, getstudentname, stdetail = "", getprinciname, getprinciid = "";
    /**
     * teacherid is read from the "userid" preference key and sent as the sender of every query;
     * schoolid scopes the student and principal lookups.
     */
    String id_click1 = "", teacherid = "", schoolid = "",userid="",repmessage;
    JSONArray ja1 = null;
    String message = "";
    ArrayList<String> _ids = new ArrayList<String>();
    /**
     * _ids1 holds SECTION_ID values parallel to the section names in outputDataList1, for the
     * currently picked class only.
     */
    ArrayList<String> _ids1 = new ArrayList<String>();
    String getclassid, getclassname, getsectionid, getsectionname;
    /**
     * _ids2 holds student REG_CODE values parallel to the "name(admission no)" labels in
     * outputDataList2.
     */
    ArrayList<String> _ids2 = new ArrayList<String>();
    ArrayList<String> outputDataList = new ArrayList<String>();

    ArrayAdapter<String> adapter1;
    /**
     * Class id of the current class-spinner pick, used in the student lookup.
     */
    String id_click = "";
    ArrayList<String> outputDataList1 = new ArrayList<String>();
    ArrayList<String> outputDataList2 = new ArrayList<String>();
    String getregcode = "";
    /**
     * REG_CODE of the current student pick; it becomes the recipient of a Student query.
     */
    String id_click2 = "";

    ProgressDialog pDialog;

    /**
     * The pending calls are kept in fields, and each new request replaces the previous reference.
     */
    Call<ClassDetailsResponse> classDetailsResponseCall;
    Call<StudentInfoResponse> studentInfoResponseCall;
    Call<PrincipalInfoResponse> principalInfoResponseCall;
    Call<String> submitIntegerCall;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.teacher_write_query_fragement, container, false);
        // Every spinner adapter in this fragment applies this typeface in getView, so all spinner
        // rows share one look.
        typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/Dosis-Bold.ttf");
        spinnertype = v.findViewById(R.id.type);
        spinnerstudent = v.findViewById(R.id.student);
        spinnerclass = v.findViewById(R.id.teacherclass);
        spinnersection = v.findViewById(R.id.section);
        btnsubmit = v.findViewById(R.id.btn_submit);
        etmessage = v.findViewById(R.id.message_etteacher);
        // The order is fixed: position 0 is Student and position 1 is Principal, which the type
        // listener relies on.
        List<String> list = new ArrayList<>();
        list.add("Student");
        list.add("Principal");

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, list) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Each row is restyled on every call to white 15sp text in the loaded font.
                View view = super.getView(position, convertView, parent);
                TextView mytext = view.findViewById(android.R.id.text1);
                mytext.setTextColor(Color.WHITE);
                mytext.setTextSize(15);
                mytext.setElevation(10f);
                mytext.setTypeface(typeface);
                return view;
            }
        };
        spinnertype.setAdapter(dataAdapter);
        // The listener reads eschool and schoolid, which are assigned further down this method;
        // the spinner reports its first selection only after layout, by which time both are set.
        spinnertype.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                type = spinnertype.getSelectedItem().toString();
                Log.e("Type", type);
                if (position == 0) {
                    // For Student the lists come from the class-section chain started at the end
                    // of onCreateView, so only visibility changes here.
                    userid = eschool.getString("teacherid", "");
                    spinnerstudent.setVisibility(View.VISIBLE);
                    spinnerclass.setVisibility(View.VISIBLE);
                    spinnersection.setVisibility(View.VISIBLE);
                } else if (position == 1) {
                    userid = spinnertype.toString();
                    // Each switch to Principal fires a new principal lookup, which overwrites
                    // getprinciid when it returns.
                    responsePrincipalInfo(schoolid);
                    spinnerstudent.setVisibility(View.GONE);
                    spinnerclass.setVisibility(View.GONE);
                    spinnersection.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        setHasOptionsMenu(true);
        ((Teacher_drawer) getActivity()).setActionBarTitle("Write Query");
        eschool = getActivity().getSharedPreferences(MyPREF, Context.MODE_PRIVATE);
        teacherid = eschool.getString("userid", "");
        schoolid = eschool.getString("schoolid", "");
        btnsubmit.setOnClickListener(new View.OnClickListener() {

            @Override


            public void onClick(View v) {
                message = etmessage.getText().toString();
                // A blank or whitespace-only message is rejected before any request is made.
                if (message.trim().length() == 0) {
                    Toast.makeText(getContext(), "Please Enter Your query", Toast.LENGTH_LONG).show();
                } else if (!message.trim().matches("[a-zA-Z.0-9? ]*")) {
                    Toast.makeText(getContext(), "Special character not Allowed", Toast.LENGTH_LONG).show();
                } else if (message.trim().matches("[a-zA-Z0-9.? ]*")) {
                    // spaces are encoded for the request
                    repmessage = message.replace(" ", "%20");
                    getaddno = id_click;
                    Log.e("Get Addmision No", getaddno);
                    // The recipient is chosen by the spinner text. For Student it is id_click2,
                    // the REG_CODE of the student chosen in the student spinner.
                    if (spinnertype.getSelectedItem().toString().equals("Student")) {
                        // The untrimmed text is encoded, so "Is it due? " goes out as
                        // "Is%20it%20due?%20"; type carries the spinner text "Student" as the user
                        // type.
                        responseSubmitTeacherQuery(id_click2, type, teacherid, schoolid, repmessage);
                        System.out.println("to_user_id is " + id_click2);
                    } else if (spinnertype.getSelectedItem().toString().equals("Principal")) {
                        // getprinciid is whatever the last principal reply set, empty if none has
                        // arrived yet.
                        responseSubmitTeacherQuery(getprinciid, type, teacherid, schoolid, repmessage);
                        System.out.println("to_user_id is " + getprinciid);
                    }
                    // The field is cleared as soon as the request is queued, before its reply and
                    // whatever the outcome.
                    etmessage.setText("");
                }
            }
        });

        // Starts the class-section chain for this teacher; its reply installs the class and
        // section listeners.
        responseClassSection(teacherid);
        return v;
    }

    /**
     * The blocking dialog cannot be cancelled and is dismissed in both callbacks. _ids and
     * outputDataList are parallel: index i of one matches index i of the other. Both are cleared
     * before they are refilled.
     */
    public void responseClassSection(String teacherId){
        classSectionProgressDialog = new ProgressDialog(getContext(), ProgressDialog.THEME_DEVICE_DEFAULT_DARK);
        classSectionProgressDialog.setMessage("Please Wait..");
        classSectionProgressDialog.setCancelable(false);
        classSectionProgressDialog.show();
        classDetailsResponseCall = RestClient.getClient().getTeacherClassDetails(teacherId);
        classDetailsResponseCall.enqueue(new Callback<ClassDetailsResponse>() {
            @Override
            public void onResponse(Call<ClassDetailsResponse> call, final Response<ClassDetailsResponse> response) {
                // Any exception while building the lists or adapters, a null body included, is
                // printed and skipped; the dialog is still dismissed after the block.
                try{
                _ids.clear();
                outputDataList.clear();
                // A null or empty class list leaves the class spinner with an empty adapter, so no
                // class pick and no section or student load follows.
                if (response.body().getClassAttendance_classListItems() != null
                        && response.body().getClassAttendance_classListItems().size() > 0){
                    for (int i = 0; i < response.body().getClassAttendance_classListItems().size(); i++) {
                        getclassid = response.body().getClassAttendance_classListItems().get(i).getCLASS_ID();
                        Log.e("Class Id", getclassid);
                        getclassname = response.body().getClassAttendance_classListItems().get(i).getCLASS_NAME();
                        _ids.add(getclassid);
                        outputDataList.add(getclassname);
                    }
                }

                ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, outputDataList) {
                    @Override
                    public View getView(int position, View convertView, ViewGroup parent) {
                        View view = super.getView(position, convertView, parent);
                        TextView mytext = view.findViewById(android.R.id.text1);
                        mytext.setTextColor(Color.WHITE);
                        mytext.setTextSize(15);
                        mytext.setElevation(10f);
                        mytext.setTypeface(typeface);
                        return view;
                    }
                };
                spinnerclass.setAdapter(dataAdapter);
                // outputDataList1 is refilled in place by the class listener, which then sets this
                // adapter on the section spinner again.
                final ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, outputDataList1) {
                    @Override
                    public View getView(int position, View convertView, ViewGroup parent) {
                        View view = super.getView(position, convertView, parent);
                        TextView mytext = view.findViewById(android.R.id.text1);
                        mytext.setTextColor(Color.WHITE);
                        mytext.setTextSize(15);
                        mytext.setElevation(10f);
                        mytext.setTypeface(typeface);
                        return view;
                    }
                };
                spinnersection.setAdapter(adapter1);
                // The listener captures this response and rereads its section rows on every class
                // pick, so no second request is made.
                spinnerclass.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // Picking the second class, for example, sets id_click to _ids.get(1), the
                        // id matching the name shown at that position.
                        id_click = _ids.get(position);
                        Log.e("ID is", id_click);
                        _ids1.clear();

                        outputDataList1.clear();
                        // Section row i is kept when it carries the selected class id.
                        if (response.body().getClassAttendanceSectionListItems() != null
                                && response.body().getClassAttendanceSectionListItems().size() > 0) for (int i = 0; i < response.body().getClassAttendanceSectionListItems().size(); i++) {
                            // With rows (class 5, A), (class 6, B), (class 5, C) and class 5
                            // picked, _ids1 becomes the ids of A and C in that order.
                            if (id_click.equals(response.body().getClassAttendanceSectionListItems().get(i).getCLASS_ID())) {
                                getsectionid = response.body().getClassAttendanceSectionListItems().get(i).getSECTION_ID();
                                _ids1.add(getsectionid);
                                getsectionname = response.body().getClassAttendanceSectionListItems().get(i).getSECTION_NAME();
                                outputDataList1.add(getsectionname);
                            }
                        }
                        // Set again rather than notified, so the section spinner reports its first
                        // section anew and that class's students load.
                        spinnersection.setAdapter(adapter1);
                        // A class with no matching section leaves id_click1 as it was.
                        if (!_ids1.isEmpty()) id_click1 = _ids1.get(0);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
                // Each section pick, including the automatic one after the adapter is set again,
                // requests that section's students.
                spinnersection.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        Log.e("Selected Item", parent.getItemAtPosition(position).toString());
                        // position indexes _ids1, which holds only the sections of the current
                        // class.
                        id_click1 = _ids1.get(position);
                        getsectionid = id_click1;
                        Log.e("Clicked Item", id_click1);
                        // id_click is the class chosen in the class spinner.
                        responseStudentInfo(schoolid, id_click, getsectionid);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
                }catch (Exception e){
                    System.out.println("erros is "+e.toString());
                }
                // Dismissed after the try block so that a malformed reply still releases the
                // screen.
                classSectionProgressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<ClassDetailsResponse> call, Throwable t) {
                classSectionProgressDialog.dismiss();
                System.out.println("error is "+t.toString());
            }
        });
    }

    /**
     * Loads the students of one class section into the student spinner, keeping each student's
     * REG_CODE as the id.
     */
    public void responseStudentInfo(String schoolId, String classId, String sectionId){
        // The section spinner reports twice after a class pick, and both replies dismiss only the
        // dialog in this field: an earlier dialog still up is dismissed before its reference is lost.
        if (studentInfoProgressDialog != null) studentInfoProgressDialog.dismiss();
        studentInfoProgressDialog = new ProgressDialog(getContext(), ProgressDialog.THEME_DEVICE_DEFAULT_DARK);
        studentInfoProgressDialog.setMessage("Please Wait..");
        studentInfoProgressDialog.setCancelable(false);
        studentInfoProgressDialog.show();
        studentInfoResponseCall = RestClient.getClient().getStudentInfo(schoolId,classId,sectionId);
        studentInfoResponseCall.enqueue(new Callback<StudentInfoResponse>() {
            @Override
            public void onResponse(Call<StudentInfoResponse> call, Response<StudentInfoResponse> response) {
                // Returns before touching any view once the fragment is detached; onDestroyView
                // has already dismissed this dialog.
                if (!isAdded()) return;
                _ids2.clear();
                outputDataList2.clear();
                // Exceptions while reading the reply are swallowed; rows added before the failure
                // are still shown.
                try {
                    if(response.body().getStudentInfoListItems() != null &&
                    response.body().getStudentInfoListItems().size() > 0){
                        for (int i = 0; i < response.body().getStudentInfoListItems().size(); i++) {
                            getregcode = response.body().getStudentInfoListItems().get(i).getREG_CODE();
                            getaddno = response.body().getStudentInfoListItems().get(i).getADMISSION_NO();
                            getstudentname = response.body().getStudentInfoListItems().get(i).getSTUDENT_NAME();
                            // A student named Name with admission number 42 is shown as
                            // "Name(42)".
                            stdetail = getstudentname + "(" + getaddno + ")";
                            _ids2.add(getregcode);
                            outputDataList2.add(stdetail);
                        }
                    }
                }catch (Exception e){}

                ArrayAdapter<String> dataAdapter2 = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, outputDataList2) {
                    @Override
                    public View getView(int position, View convertView, ViewGroup parent) {
                        View view = super.getView(position, convertView, parent);
                        TextView mytext = view.findViewById(android.R.id.text1);
                        mytext.setTextColor(Color.WHITE);
                        mytext.setTextSize(15);
                        mytext.setElevation(10f);
                        mytext.setTypeface(typeface);
                        return view;
                    }
                };
                // A new adapter and listener replace the old ones on each load; when the list is
                // empty the spinner has no pick and id_click2 keeps its previous value.
                spinnerstudent.setAdapter(dataAdapter2);
                spinnerstudent.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // Every position, the first student's too, sets the recipient.
                        id_click2 = _ids2.get(position);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
                studentInfoProgressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<StudentInfoResponse> call, Throwable t) {
                studentInfoProgressDialog.dismiss();
            }
        });

    }

    /**
     * Fetches the school's principal and keeps only the id and name of the last row returned.
     */
    public void responsePrincipalInfo(final String schoolId){
        principalInfoProgressDialog = new ProgressDialog(getContext(), ProgressDialog.THEME_DEVICE_DEFAULT_DARK);
        principalInfoProgressDialog.setMessage("Please Wait..");
        principalInfoProgressDialog.setCancelable(false);
        principalInfoProgressDialog.show();
        principalInfoResponseCall = RestClient.getClient().getPrincipalDetail(schoolId);
        principalInfoResponseCall.enqueue(new Callback<PrincipalInfoResponse>() {
            @Override
            public void onResponse(Call<PrincipalInfoResponse> call, final Response<PrincipalInfoResponse> response) {
                // A null body or a failing row is swallowed, leaving getprinciid as it was before
                // this reply.
                try{
                    if (response.body().getPrincipalInfoListItems() != null &&
                    response.body().getPrincipalInfoListItems().size() > 0){
                        // Each row overwrites the previous one, so with two rows the second row's
                        // USER_ID becomes getprinciid.
                        for (int i=0; i < response.body().getPrincipalInfoListItems().size(); i++) {
                            getprinciid = response.body().getPrincipalInfoListItems().get(i).getUSER_ID();
                            getprinciname = response.body().getPrincipalInfoListItems().get(i).getUSER_NAME();
                        }
                    }

                }catch (Exception e){}
                principalInfoProgressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<PrincipalInfoResponse> call, Throwable t) {
                principalInfoProgressDialog.dismiss();
                }
        });
    }

    /**
     * The message arrives with its spaces already encoded as %20. Both callbacks dismiss the
     * dialog; only a body of "1" is reported as submitted.
     */
    public void responseSubmitTeacherQuery(String toUserId, String userType, String fromUserId, String schoolId, String message){
        submitQueryProgressDialog = new ProgressDialog(getContext(), ProgressDialog.THEME_DEVICE_DEFAULT_DARK);
        submitQueryProgressDialog.setMessage("Processing...");
        submitQueryProgressDialog.setCancelable(false);
        submitQueryProgressDialog.show();
        // Arguments go in the order recipient, user type, sender, school, message; the reply body
        // is read as a plain string.
        submitIntegerCall = RestClient.getClient().getTeacherQueryUpdate(toUserId,userType,fromUserId,schoolId,message);
        submitIntegerCall.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Returns before dismissing once the fragment is detached, since onDestroyView has
                // already dismissed this dialog.
                if (!isAdded()) return;
                // The constant is compared first, so a null body counts as failure rather than
                // throwing.
                Toast.makeText(getContext(), "1".equals(response.body()) ? "Query Submitted Successfully"
                        : "Due to some technical error, request can't be completed", Toast.LENGTH_LONG).show();
                submitQueryProgressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                if (!isAdded()) return;
                submitQueryProgressDialog.dismiss();
                Toast.makeText(getContext(),
                        "Due to some technical error, request can't be completed", Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (studentInfoProgressDialog != null) studentInfoProgressDialog.dismiss();
        if (submitQueryProgressDialog != null) submitQueryProgressDialog.dismiss();
    }
}
