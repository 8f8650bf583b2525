/*
 * Builds a form where the principal chooses a recipient type, narrows down to one student by class
 * and section or picks one teacher, types a query and sends it to the server. onCreateView fills
 * the type spinner, reads the user id and school id from the "Session" preferences and starts the
 * class request. Each Retrofit callback rebuilds its id and name lists, sets a spinner adapter,
 * and adds a selection listener that stores the picked id in a field. Picking a class or a section
 * starts the student request, and picking Teacher starts the teacher request. Submit reads the
 * stored type and ids and posts the query, while every request shows a non-cancellable dialog that
 * its callback or onDestroyView dismisses.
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
import com.torvelio.Teacher_Response.ClassAttendance_ClassListItem;
import com.torvelio.Teacher_Response.ClassAttendance_SectionListItem;
import com.torvelio.Teacher_Response.ClassDetailsResponse;
import com.torvelio.Teacher_Response.StudentInfoListItem;
import com.torvelio.Teacher_Response.StudentInfoResponse;
import com.torvelio.Teacher_Response.TeacherInfoListItem;
import com.torvelio.Teacher_Response.TeacherInfoResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Screen where the principal writes a query to one student or one teacher. Each id list lines up
 * by index with the name list of the same kind (classIds with classNames, and so on), so a spinner
 * position picks the id at that index.
 */
public class Principal_WriteQueryFragement extends Fragment {
    /**
     * princispinnertype decides which of the other spinners are enabled, and spinnerstulist and
     * spinnerteacherlist supply the recipient id that submit sends.
     */
    Spinner spinnerteacherlist,spinnerstulist,princispinnerclass,princispinnersection,princispinnertype,prispinnerstulist;
    EditText etquery;
    Button btnsubmit;
    String text = "";
    SharedPreferences eschool;
    /**
     * Name of the shared preferences file whose "userid" and "schoolid" entries onCreateView
     * reads.
     */
    public static final String MyPREF = "Session";
    /**
     * Each request kind has its own dialog field so that onDestroyView can dismiss whichever ones
     * were created.
     */
    ProgressDialog pDialog,submitQueryProgressDialog,teacherInfoProgressDialog,principalClassProgressDialog,principalStudentInfoProgressDialog;
    JSONArray ja = null;
    JSONArray ja1 = null ;
    JSONObject jsonObj;
    /**
     * Each request method replaces the matching call field with a new call before enqueueing it.
     */
    Call<TeacherInfoResponse> teacherInfoResponseCall;
    Call<ClassDetailsResponse> classDetailsResponseCall;
    Call<StudentInfoResponse> principalStudentInfoResponseCall;
    Call<String> submitQueryCall;
    ArrayList<String>classIds = new ArrayList<String>();
    ArrayList<String>studentIds = new ArrayList<String>();
    ArrayList<String>teacherIds = new ArrayList<String>();
    ArrayList<String>sectionIds = new ArrayList<String>();
    String userid = "";
    String json = "";
    /**
     * clickedClassId and clickedSectionId start empty, while clickedStudentId and clickedTeacherId
     * stay null until their spinner reports a selection.
     */
    String clickedClassId = "",clickedStudentId,clickedTeacherId,clickedSectionId="";
    String encodedText;
    /**
     * Holds the selected type text, "Student" or "Teacher". While it is still empty, submit
     * matches neither branch and only clears the text box.
     */
    String type = "";
    /**
     * School id from the "schoolid" preference, or "" when it is absent; it is sent with both the
     * student request and the query.
     */
    String getschoolcode = "";
    String getregcode;
    /**
     * These fields serve as scratch values inside the response loops and also hold the current
     * selection. For example, getecode keeps the last teacher's ECODE from the loop until a
     * teacher selection overwrites it.
     */
    String getadmissionno,getclassid,getclassname,getstuname,getename,getecode,getteacherdetail;
    String getsectionid,getsectionname,getsectionclassid;
    ArrayList<String> classNames = new ArrayList<String>();
    ArrayList<String> studentNames = new ArrayList<String>();
    ArrayList<String> teacherNames = new ArrayList<String>();
    ArrayList<String> sectionNames = new ArrayList<String>();
    /**
     * Loaded once in onCreateView, then applied to the closed-spinner text by every adapter in
     * this class.
     */
    Typeface typeface;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootview = inflater.inflate(R.layout.principal_write_query_fragement, container, false);
        // The font is read from the app assets, and getContext is non-null while onCreateView
        // runs.
        typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/Dosis-Bold.ttf");
        princispinnertype = rootview.findViewById(R.id.princispinnertype);
        princispinnerclass = rootview.findViewById(R.id.princispinnerclass);
        princispinnersection = rootview.findViewById(R.id.princispinnersection);
        spinnerstulist = rootview.findViewById(R.id.spinnerstulist);
        spinnerteacherlist = rootview.findViewById(R.id.spinnerteacherlist);
        btnsubmit = rootview.findViewById(R.id.btn_submit);
        etquery = rootview.findViewById(R.id.message_et);
        // The insertion order fixes the positions: 0 is Student and 1 is Teacher, which is what
        // the type listener tests.
        List<String> list = new ArrayList<String>();
        list.add("Student");
        list.add("Teacher");

        // Only getView is overridden, so the selected item shows in white bold at size 15, while
        // dropdown rows keep the platform's default style.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(),
                android.R.layout.simple_spinner_item, list) {
            @Override
            public View getView(int position, View convertView,
                                ViewGroup parent) {
                View v = super.getView(position, convertView, parent);

                ((TextView) v.findViewById(android.R.id.text1)).setTextColor(Color.WHITE);
                ((TextView) v.findViewById(android.R.id.text1)).setTextSize(15);
                ((TextView) v.findViewById(android.R.id.text1)).setElevation(10);
                ((TextView) v.findViewById(android.R.id.text1)).setTypeface(typeface);
                return v;
            }
        };
        princispinnertype.setAdapter(adapter);
        // Session values saved elsewhere under MyPREF. A missing key yields "", which is still
        // passed on to the requests.
        eschool = getActivity().getSharedPreferences(MyPREF, Context.MODE_PRIVATE);
        userid = eschool.getString("userid","");
        getschoolcode = eschool.getString("schoolid","");
       // The class list is requested as soon as the view exists, whatever type is shown, so it is
       // ready when Student is selected.
       responsePrincipalClass(userid);
        princispinnertype.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Student mode enables the class, section and student spinners and disables the
                // teacher spinner. No request is made, because the class list is already loading.
                if (position == 0) {
                    type = princispinnertype.getSelectedItem().toString();
                    Log.e("Sender Type",type);
                    princispinnerclass.setEnabled(true);
                    spinnerstulist.setEnabled(true);
                    princispinnersection.setEnabled(true);
                    spinnerteacherlist.setEnabled(false);

                } else if (position == 1) {
                    type = princispinnertype.getSelectedItem().toString();
                    Log.e("Sender Type",type);
                    princispinnerclass.setEnabled(false);
                    princispinnersection.setEnabled(false);
                    spinnerstulist.setEnabled(false);
                    spinnerteacherlist.setEnabled(true);

                    responseTeacherList(userid);

                }
            }


            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The cast requires the hosting activity to be a PrincipalDrawer; any other host throws
        // ClassCastException here.
        setHasOptionsMenu(true);
        ((PrincipalDrawer) getActivity()).setActionBarTitle("Write Query");
        btnsubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A query made only of whitespace is rejected, but an accepted query is sent
                // untrimmed, with its leading and trailing spaces.
                if (etquery.getText().toString().trim().length() == 0) {
                    Toast.makeText(getContext(), "Please Enter Your query", Toast.LENGTH_LONG).show();
                } else {
                    getclassid = clickedClassId;
                    getadmissionno = clickedStudentId;
                    text = etquery.getText().toString();
                    // spaces are sent URL-encoded
                    encodedText = text.replace(" ", "%20");
                    // The recipient id depends on type. Student sends getadmissionno, which the
                    // student listener has set to the picked REG_CODE, and Teacher sends getecode,
                    // which holds the picked ECODE.
                    if(type.equals("Student")){
                        responseSubmitPrincipalQuery(getadmissionno,type,userid,getschoolcode,encodedText);
                    }
                    else if(type.equals("Teacher")){
                        responseSubmitPrincipalQuery(getecode,type,userid,getschoolcode,encodedText);
                    }
                    // The box is cleared as soon as the request is queued, before any reply, so a
                    // failed send leaves the user to type the query again.
                    etquery.setText("");
                }
            }
        });
        return rootview;
    }
    /**
     * Loads the classes for the given user id into the class spinner. The dialog cannot be
     * cancelled and stays up until onResponse, onFailure or onDestroyView dismisses it.
     */
    public void responsePrincipalClass(String userid){
        principalClassProgressDialog = new ProgressDialog(getContext(), ProgressDialog.THEME_DEVICE_DEFAULT_DARK);
        principalClassProgressDialog.setMessage("Please Wait..");
        principalClassProgressDialog.setCancelable(false);
        principalClassProgressDialog.show();
        // The class and section lists both come from a single response that is keyed by the user
        // id.
        classDetailsResponseCall = RestClient.getClient().getTeacherClassDetails(userid);
        classDetailsResponseCall.enqueue(new Callback<ClassDetailsResponse>() {
            @Override
            public void onResponse(Call<ClassDetailsResponse> call, Response<ClassDetailsResponse> response) {
                // Once the fragment is detached, no adapters are built and the dialog is left for
                // onDestroyView to dismiss.
                if (!isAdded()) return;
                // a view created again (back from another screen) lists each class once
                classIds.clear();
                classNames.clear();
                try{
                    // A null body throws here. The catch only prints it, and the spinners are
                    // still set up below with an empty class list.
                    if(response.body().getClassAttendance_classListItems()!=null &&response.body().getClassAttendance_classListItems().size()>0){
                        // Classes are copied in response order. After the loop, getclassid holds
                        // the last class id; for classes "1" and "2" it ends as "2", and the
                        // section loop below compares against that.
                        for (int i=0;i<response.body().getClassAttendance_classListItems().size();i++){
                            getclassid = response.body().getClassAttendance_classListItems().get(i).getCLASS_ID();
                            Log.e("Class Id",getclassid);
                            getclassname = response.body().getClassAttendance_classListItems().get(i).getCLASS_NAME();
                            classIds.add(getclassid);
                            classNames.add(getclassname);
                        }
                    }
                }catch (Exception e){
                    System.out.println("erros is "+e.toString());
                }
                // Only sections whose CLASS_ID equals that last class id are appended, and they go
                // to studentIds and studentNames. The student response clears both lists before it
                // fills them.
                try{
                    if(response.body().getClassAttendanceSectionListItems()!=null && response.body().getClassAttendanceSectionListItems().size()>0){
                        for (int i=0;i<response.body().getClassAttendanceSectionListItems().size();i++){
                            getsectionclassid = response.body().getClassAttendanceSectionListItems().get(i).getCLASS_ID();
                            getsectionid = response.body().getClassAttendanceSectionListItems().get(i).getSECTION_ID();
                            getsectionname = response.body().getClassAttendanceSectionListItems().get(i).getSECTION_NAME();
                            if(getsectionclassid.equals(getclassid)){
                                studentIds.add(getsectionid);
                                studentNames.add(getsectionname);
                            }

                        }
                    }
                }catch (Exception e){
                    System.out.println("erros is "+e.toString());
                }


                // The adapter wraps the classNames list itself, so the spinner shows whatever that
                // list holds when it redraws.
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(),
                        android.R.layout.simple_spinner_item, classNames) {
                    @Override
                    public View getView(int position, View convertView,
                                        ViewGroup parent) {
                        View v = super.getView(position, convertView, parent);

                        ((TextView) v.findViewById(android.R.id.text1)).setTextColor(Color.WHITE);
                        ((TextView) v.findViewById(android.R.id.text1)).setTextSize(15);
                        ((TextView) v.findViewById(android.R.id.text1)).setElevation(10);
                        ((TextView) v.findViewById(android.R.id.text1)).setTypeface(typeface);

                        return v;
                    }
                };
                princispinnerclass.setAdapter(adapter);
                // Each class selection rebuilds the section list and requests the students of that
                // class with an empty section id.
                princispinnerclass.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // The position is valid in classIds because it and classNames are filled
                        // together, one entry each per class.
                        clickedClassId= classIds.get(position);
                        getclassid = clickedClassId;
                        Log.e("Get Class Id",getclassid);
                        // The section spinner lists the sections of this class.
                        sectionIds.clear();
                        sectionNames.clear();
                        // The loop reads the response captured by this callback, so sections
                        // always come from the class reply that built this listener, even when the
                        // selection happens much later.
                        for (ClassAttendance_SectionListItem section : response.body().getClassAttendanceSectionListItems()) {
                            if (getclassid.equals(section.getCLASS_ID())) {
                                sectionIds.add(section.getSECTION_ID());
                                sectionNames.add(section.getSECTION_NAME());
                            }
                        }
                        ((ArrayAdapter) princispinnersection.getAdapter()).notifyDataSetChanged();
                        // The empty section id is sent as given. A later section selection repeats
                        // the request with that section's id.
                        responsePrincipalStudentInfo(getschoolcode,getclassid,"");
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
                // This adapter starts out empty and shows sections only after a class selection
                // fills sectionNames.
                ArrayAdapter<String> sectionAdapter = new ArrayAdapter<String>(getContext(),
                        android.R.layout.simple_spinner_item, sectionNames) {
                    @Override
                    public View getView(int position, View convertView,
                                        ViewGroup parent) {
                        View v = super.getView(position, convertView, parent);

                        ((TextView) v.findViewById(android.R.id.text1)).setTextColor(Color.WHITE);
                        ((TextView) v.findViewById(android.R.id.text1)).setTextSize(15);
                        ((TextView) v.findViewById(android.R.id.text1)).setElevation(10);
                        ((TextView) v.findViewById(android.R.id.text1)).setTypeface(typeface);

                        return v;
                    }
                };
                princispinnersection.setAdapter(sectionAdapter);
                princispinnersection.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // The position is valid because sectionIds and sectionNames are filled in
                        // the same loop.
                        clickedSectionId= sectionIds.get(position);
                        getsectionid = clickedSectionId;
                        Log.e("Get Class Id",getsectionid);
                        // The class id comes from the last class selection, so the request pairs
                        // that class with the picked section.
                        responsePrincipalStudentInfo(getschoolcode,getclassid,getsectionid);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
                // The dialog is dismissed only after both spinners have their adapters and
                // listeners.
                principalClassProgressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<ClassDetailsResponse> call, Throwable t) {
                // There is no isAdded check here, and nothing except the dialog changes, so the
                // spinners keep whatever they showed before.
                principalClassProgressDialog.dismiss();
                System.out.println("error is "+t.toString());
            }
        });
    }

    /**
     * Requests the students for a school and class, and for a section when one is given. It is
     * called with "" from the class listener and with the picked section id from the section
     * listener.
     */
    public void responsePrincipalStudentInfo(String schoolcode,String classid,String sectionid){
        principalStudentInfoProgressDialog = new ProgressDialog(getContext(), ProgressDialog.THEME_DEVICE_DEFAULT_DARK);
        principalStudentInfoProgressDialog.setMessage("Please Wait..");
        principalStudentInfoProgressDialog.setCancelable(false);
        principalStudentInfoProgressDialog.show();
        // Each call overwrites the call and dialog fields, and the callback dismisses whichever
        // dialog the field holds at that moment.
        principalStudentInfoResponseCall = RestClient.getClient().getStudentInfo(schoolcode,classid,sectionid);
        principalStudentInfoResponseCall.enqueue(new Callback<StudentInfoResponse>() {
            @Override
            public void onResponse(Call<StudentInfoResponse> call, Response<StudentInfoResponse> response) {
                if (!isAdded()) return;
                // the student spinner shows only the students of the latest request
                studentIds.clear();
                studentNames.clear();
                try{
                    // A null or empty list leaves both student lists empty. A null body throws
                    // here, the empty catch swallows it, and the spinner is then set with no
                    // entries.
                    if(response.body().getStudentInfoListItems()!=null && response.body().getStudentInfoListItems().size()>0){
                    for (int i=0;i<response.body().getStudentInfoListItems().size(); i++){
                        getregcode = response.body().getStudentInfoListItems().get(i).getREG_CODE();
                        getadmissionno = response.body().getStudentInfoListItems().get(i).getADMISSION_NO();
                        getstuname = response.body().getStudentInfoListItems().get(i).getSTUDENT_NAME();
                        // Only REG_CODE goes into studentIds. The ADMISSION_NO read just above is
                        // overwritten on every pass and replaced again once a student is picked.
                        studentIds.add(getregcode);
                        studentNames.add(getstuname);
                    }
                    }
                }catch (Exception e){

                }

                // A new adapter is built for every response, and it wraps the studentNames list
                // that was just refilled.
                ArrayAdapter<String> studentAdapter = new ArrayAdapter<String>(getContext(),
                        android.R.layout.simple_spinner_item, studentNames) {
                    @Override
                    public View getView(int position, View convertView,
                                        ViewGroup parent) {
                        View v = super.getView(position, convertView, parent);

                        ((TextView) v.findViewById(android.R.id.text1)).setTextColor(Color.WHITE);
                        ((TextView) v.findViewById(android.R.id.text1)).setTextSize(15);
                        ((TextView) v.findViewById(android.R.id.text1)).setElevation(10);
                        ((TextView) v.findViewById(android.R.id.text1)).setTypeface(typeface);

                        return v;
                    }
                };
                spinnerstulist.setAdapter(studentAdapter);
                spinnerstulist.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // The position indexes studentIds, which is filled in the same loop as
                        // studentNames, one entry per student.
                        clickedStudentId= studentIds.get(position);
                        // The student id kept here is the REG_CODE from studentIds, not the
                        // ADMISSION_NO. The submit handler passes it on as the recipient id.
                        getadmissionno = clickedStudentId;
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
                // The dialog is dismissed only after the student spinner has its adapter and
                // listener.
                principalStudentInfoProgressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<StudentInfoResponse> call, Throwable t) {
                // On failure, the student lists and the spinner keep their previous contents and
                // selection.
                principalStudentInfoProgressDialog.dismiss();
            }
        });
    }
    /**
     * Requests the teachers for the given user id and shows each one as "name(code)". The picked
     * ECODE becomes the recipient for Teacher queries.
     */
    public void responseTeacherList(String userid){
        teacherInfoProgressDialog = new ProgressDialog(getContext(), ProgressDialog.THEME_DEVICE_DEFAULT_DARK);
        teacherInfoProgressDialog.setMessage("Please Wait..");
        teacherInfoProgressDialog.setCancelable(false);
        teacherInfoProgressDialog.show();
        teacherInfoResponseCall = RestClient.getClient().getTeacherList(userid);
        teacherInfoResponseCall.enqueue(new Callback<TeacherInfoResponse>() {
            @Override
            public void onResponse(Call<TeacherInfoResponse> call, Response<TeacherInfoResponse> response) {
                if (!isAdded()) return;
                // the teacher spinner shows only the teachers of the latest request
                teacherIds.clear();
                teacherNames.clear();
                try{
                    // A null or empty list, or a null body that the empty catch swallows, leaves
                    // the teacher spinner with no entries.
                    if(response.body().getTeacherInfoListItems()!=null && response.body().getTeacherInfoListItems().size()>0){
                    for (int i=0;i<response.body().getTeacherInfoListItems().size(); i++){
                        getecode = response.body().getTeacherInfoListItems().get(i).getECODE();
                        getename = response.body().getTeacherInfoListItems().get(i).getENAME();
                        // The label joins the name and the code, so ENAME "A" with ECODE "17" is
                        // shown as "A(17)".
                        getteacherdetail = getename+"("+getecode+")";
                        // teacherIds keeps the bare ECODE, which is what submit sends, not the
                        // label.
                        teacherIds.add(getecode);
                        teacherNames.add(getteacherdetail);
                    }
                    }
                }catch (Exception e){

                }

                // The adapter is rebuilt on every teacher response and wraps teacherNames.
                ArrayAdapter<String> teacherAdapter = new ArrayAdapter<String>(getContext(),
                        android.R.layout.simple_spinner_item, teacherNames) {
                    @Override
                    public View getView(int position, View convertView,
                                        ViewGroup parent) {
                        View v = super.getView(position, convertView, parent);

                        ((TextView) v.findViewById(android.R.id.text1)).setTextColor(Color.WHITE);
                        ((TextView) v.findViewById(android.R.id.text1)).setTextSize(15);
                        ((TextView) v.findViewById(android.R.id.text1)).setElevation(10);
                        ((TextView) v.findViewById(android.R.id.text1)).setTypeface(typeface);

                        return v;
                    }
                };
                spinnerteacherlist.setAdapter(teacherAdapter);
                spinnerteacherlist.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // Valid only while teacherIds and teacherNames stay the same length, which
                        // holds because both are filled in the same loop.
                        clickedTeacherId= teacherIds.get(position);
                        getecode = clickedTeacherId;
                        Log.e("GetEmployeecode",getecode);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
                // The dialog is dismissed after the teacher spinner is wired up.
                teacherInfoProgressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<TeacherInfoResponse> call, Throwable t) {
                // On failure, only the dialog is dismissed, and the teacher spinner keeps its
                // previous list.
                teacherInfoProgressDialog.dismiss();
            }
        });
    }

    /**
     * Posts the query with the recipient id, the type text, the sender's user id, the school id
     * and the space-encoded text. The reply body is read as a plain String.
     */
    public void responseSubmitPrincipalQuery(String recipientId,String type,String userid,String schoolcode,String encodedText){
        submitQueryProgressDialog = new ProgressDialog(getContext(), ProgressDialog.THEME_DEVICE_DEFAULT_DARK);
        submitQueryProgressDialog.setMessage("Processing...");
        submitQueryProgressDialog.setCancelable(false);
        submitQueryProgressDialog.show();
        // A new call is made for every submit, so pressing the button twice sends two separate
        // requests.
        submitQueryCall = RestClient.getClient().getTeacherQueryUpdate(recipientId,type,userid,schoolcode,encodedText);
        submitQueryCall.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // When the fragment is detached, no toast is shown and onDestroyView dismisses the
                // dialog instead.
                if (!isAdded()) return;
                // Retrofit calls onResponse for any HTTP status; only a body of "1" (no error code,
                // no refusal) is reported as submitted.
                Toast.makeText(getContext(), "1".equals(response.body()) ? "Query Submitted Successfully" : "Request failed, Please try Again", Toast.LENGTH_LONG).show();
                submitQueryProgressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // The isAdded check comes before the dismiss, so a detached fragment leaves the
                // dialog to onDestroyView, which avoids building a toast with a null context.
                if (!isAdded()) return;
                submitQueryProgressDialog.dismiss();
                Toast.makeText(getContext(), "Request failed, Please try Again", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Dismisses every dialog that is still showing, so that none outlives the view that owns its
     * window.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This dialog needs no null check because onCreateView always creates it through
        // responsePrincipalClass.
        principalClassProgressDialog.dismiss();
        // The other dialogs exist only if their request was started at least once, so each one is
        // null-checked.
        if (principalStudentInfoProgressDialog != null) principalStudentInfoProgressDialog.dismiss();
        if (teacherInfoProgressDialog != null) teacherInfoProgressDialog.dismiss();
        if (submitQueryProgressDialog != null) submitQueryProgressDialog.dismiss();
    }
}
