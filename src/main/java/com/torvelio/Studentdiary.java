/*
 * Lets a teacher write a diary entry for a class and section. On creation it reads the teacher and
 * school ids from the "Session" preferences and calls responseClassDetail, which fills the class
 * spinner. Choosing a class fills the section spinner from that same response, and the chosen ids
 * are kept in id_click and getsectionid. The submit button reads the four fields, checks them with
 * checkValues and sends them through responseDiarySubmit, which reports success only when the body
 * is "1". The view button opens Teacherviewdiary, and the date field opens a picker that stops at
 * today.
 */
package com.torvelio;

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
import com.torvelio.Teacher_Response.ClassDetailsResponse;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Studentdiary extends Fragment {
    EditText etdate,etsubname,ettitle,etdesc;
    Spinner spicls,spisec;
    Button submit,viewdiary;
    /**
     * getclassid and getclassname are scratch values for the class loop. getsectionid holds the
     * chosen section id and is reset to null on every class change. date1, subname1, topic1 and
     * desc1 are the space-encoded copies that are sent.
     */
    String getclassid,getclassname,getsectionid,date1,subname1,topic1,desc1;
    /**
     * Section ids, index-aligned with the section names in outputDataList1, so that a spinner
     * position maps straight to an id.
     */
    ArrayList<String> _ids1 = new ArrayList<String>();
    /**
     * Class ids, index-aligned with the class names in outputDataList, in the order the response
     * lists them.
     */
    ArrayList<String> _ids = new ArrayList<String>();
    ArrayAdapter<String> adapter1;
    SharedPreferences eschool;
    public static final String MyPREF = "Session";
    private Calendar cal;
    private int year,month,day;
    private SimpleDateFormat dateFormatter;
    JSONObject jsonObj;
    ProgressDialog pDialog;
    /**
     * id_click stays empty until the class spinner first reports a selection. schoolid and
     * teacherid come from preferences in onCreateView.
     */
    String json = "", id_click="",selecteddate = "",schoolid,teacherid,date,subname,topic,desc;
    JSONArray ja = null,ja1=null;
    ProgressDialog responseDiaryProgressDialog,classDetailsProgressDialog;
    Typeface typeface;
    Call<String> diaryIntegerCall;
    Call<ClassDetailsResponse> classDetailsResponseCall;
    /**
     * outputDataList holds the class names shown by spicls, and outputDataList1 holds the section
     * names shown by spisec.
     */
    ArrayList<String> outputDataList = new ArrayList<String>();
    ArrayList<String> outputDataList1 = new ArrayList<String>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View root = inflater.inflate(R.layout.studentdiary,container,false);
        // This font is applied by the getView overrides of both spinner adapters.
        typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/Dosis-Bold.ttf");
        etdate = root.findViewById(R.id.etdate);
        etsubname = root.findViewById(R.id.etsubject);
        ettitle = root.findViewById(R.id.ettitle);
        etdesc = root.findViewById(R.id.etdesc);
        spicls = root.findViewById(R.id.spiclass);
        spisec = root.findViewById(R.id.spisec);
        submit = root.findViewById(R.id.diarysubmit);
        viewdiary = root.findViewById(R.id.viewdiary);
        // Today's date, taken once here, is where the picker opens. Picking a date does not update
        // year, month or day, so the dialog always reopens on the day the view was created.
        cal = Calendar.getInstance();
        year = cal.get(Calendar.YEAR);
        month = cal.get(Calendar.MONTH);
        day = cal.get(Calendar.DAY_OF_MONTH);
        // The pattern gives a two-digit day, a short month name and a four-digit year. The month
        // name follows the device's default locale.
        dateFormatter = new SimpleDateFormat("dd-MMM-yyyy");
        eschool = getActivity().getSharedPreferences(MyPREF, Context.MODE_PRIVATE);
        // An empty string is used when the key is missing, and that empty id is then sent as it
        // is.
        teacherid = eschool.getString("userid","");
        schoolid = eschool.getString("schoolid","");
        setHasOptionsMenu(true);
        ((Teacher_drawer) getActivity()).setActionBarTitle("Students Diary");
        // The adapter wraps outputDataList1 itself, not a copy. Any change to that list must be
        // followed by setting adapter1 again before the section spinner redraws.
        adapter1 = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, outputDataList1){
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Only the collapsed spinner view is styled here. Dropdown rows come from
                // getDropDownView, which is not overridden, so they keep the default look.
                View v = super.getView(position, convertView, parent);
                ((TextView) v.findViewById(android.R.id.text1)).setTextColor(Color.WHITE);
                ((TextView) v.findViewById(android.R.id.text1)).setTextSize(15);
                ((TextView) v.findViewById(android.R.id.text1)).setElevation(10);
                ((TextView) v.findViewById(android.R.id.text1)).setTypeface(typeface);
                return v;
            }
        };
        spisec.setAdapter(adapter1);
        submit.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // The fields are read at click time, so the latest edits are the ones sent.
                date = etdate.getText().toString();
                Log.e("Date",date);
                subname = etsubname.getText().toString();
                Log.e("subname",subname);
                topic = ettitle.getText().toString();
                Log.e("topic",topic);
                desc = etdesc.getText().toString();
                Log.e("desc",desc);
                // Spaces are encoded before the values are sent with the request
                date1 = date.replace(" ","%20");
                subname1 = subname.replace(" ","%20");
                topic1 = topic.replace(" ","%20");
                desc1 = desc.replace(" ","%20");
                 // Only title, date and subject are required. Description may be empty, and
                 // getsectionid is null while the chosen class has no section.
                 if(checkValues())
                 {
                     // id_click is the class id.
                     responseDiarySubmit(topic1,subname1,date1,id_click,getsectionid,schoolid,desc1,teacherid);
                 }
                 else
                 {
                     Toast.makeText(getContext(), "Please Enter All Values", Toast.LENGTH_SHORT).show();
                 }
            }
        });

        viewdiary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // The form is replaced inside main_fragment_container. Because the transaction is
               // added to the back stack, pressing back returns to this form.
               getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.main_fragment_container, new Teacherviewdiary())
                       .addToBackStack(null).commit();

            }
        });

        etdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                DateDialog();
            }
        });

        // The class list is requested again each time the view is created, and its progress dialog
        // blocks input until a response or failure arrives.
        responseClassDetail(schoolid);
        return root;
    }
    /**
     * Checks title, then date, then subject, and stops at the first empty one. Text made only of
     * spaces counts as filled, because the comparison with "" does not trim.
     */
    public boolean checkValues()
    {
        boolean valid = true;
        if(ettitle.getText().toString().equals(""))
        {
            valid = false;
        }
        else if(etdate.getText().toString().equals(""))
        {
            valid = false;
        }
        else if(etsubname.getText().toString().equals(""))
        {
            valid = false;
        }

        return valid;
    }
    private void DateDialog() {

        // The dialog uses the dark device theme. Its listener writes the formatted date into
        // etdate and into selecteddate.
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), android.app.AlertDialog.THEME_DEVICE_DEFAULT_DARK, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
                cal = Calendar.getInstance();
                // Setting the current time first and then only year, month and day keeps the
                // current time of day. The formatter drops that time anyway.
                cal.setTimeInMillis(System.currentTimeMillis());
                cal.set(year, monthOfYear, dayOfMonth);
                etdate.setText(dateFormatter.format(cal.getTime()));
                selecteddate = dateFormatter.format(cal.getTime());
            }
        }, year, month, day);
      // A maximum of now means no future day can be picked.
      datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
      datePickerDialog.show();
    }


    /**
     * Shows a non-cancellable dialog and requests the classes and sections for the school. On a
     * response it rebuilds the class list and sets up both spinner listeners. Those listeners
     * capture this response, so later class choices filter sections from it without a new request.
     */
    public void responseClassDetail (String schlcode)
    {

        classDetailsProgressDialog = new ProgressDialog(getContext(), ProgressDialog.THEME_DEVICE_DEFAULT_DARK);
        classDetailsProgressDialog.setMessage("Please Wait..");
        classDetailsProgressDialog.setCancelable(false);
        classDetailsProgressDialog.show();
        classDetailsResponseCall = RestClient.getClient().getClassDetails(schlcode);
        classDetailsResponseCall.enqueue(new Callback<ClassDetailsResponse>()
        {
            @Override
            public void onResponse(Call<ClassDetailsResponse> call, Response<ClassDetailsResponse> response) {
                // If the fragment is no longer attached, this returns before touching any view.
                // The dialog is then left for onDestroyView to dismiss.
                if (!isAdded()) return;

                try
                {
                    // All four lists are cleared first, so a repeated load does not append
                    // duplicate entries.
                    _ids1.clear();
                    outputDataList1.clear();
                    _ids.clear();
                    outputDataList.clear();

                    // A null list leaves the class spinner empty. A null body throws here, and the
                    // catch below swallows it, so the spinner still gets an empty adapter.
                    if (response.body().getClassAttendance_classListItems() != null) {
                        if (response.body().getClassAttendance_classListItems().size() > 0)
                        {
                            for (int i = 0; i < response.body().getClassAttendance_classListItems().size(); i++)
                            {
                                // getclassid is overwritten on each pass and ends up holding the
                                // last class in the list.
                                getclassid = response.body().getClassAttendance_classListItems().get(i).getCLASS_ID();
                                Log.e("Class Id",getclassid);

                                getclassname = response.body().getClassAttendance_classListItems().get(i).getCLASS_NAME();
                                _ids.add(getclassid);
                                outputDataList.add(getclassname);

                            }

                        }
                    }
            }
            catch(Exception e)
            {
                System.out.println("erros is "+e.toString());
            }

                // The adapter is built after the try block, so the class spinner gets one even
                // when parsing failed.
                ArrayAdapter adapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, outputDataList){
                    @Override
                    public View getView(int position, View convertView, ViewGroup parent) {
                        View v = super.getView(position, convertView, parent);
                        ((TextView) v.findViewById(android.R.id.text1)).setTextColor(Color.WHITE);
                        ((TextView) v.findViewById(android.R.id.text1)).setTextSize(15);
                        ((TextView) v.findViewById(android.R.id.text1)).setElevation(10);
                        ((TextView) v.findViewById(android.R.id.text1)).setTypeface(typeface);
                        return v;
                    }
                };
                spicls.setAdapter(adapter);
                spicls.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    public void onItemSelected(AdapterView<?> parent, View v, int position, long id)
                    {
                        // The position indexes _ids, which is valid because _ids and
                        // outputDataList were filled in the same order.
                        id_click = _ids.get(position);
                        Log.e("ID is", id_click);
                        // This is cleared so that a class with no sections is submitted with a
                        // null section, rather than with the previous class's section.
                        getsectionid = null;
                        _ids1.clear();
                        outputDataList1.clear();

                        // Keep only the sections that belong to the selected class
                        if(response.body().getClassAttendanceSectionListItems()!=null){
                            if(response.body().getClassAttendanceSectionListItems().size()>0){
                                for(int i=0;i<response.body().getClassAttendanceSectionListItems().size();i++){

                                    try {
                                        // For example, if class "5" is selected, only section rows
                                        // whose CLASS_ID is "5" are kept, in response order. An
                                        // exception on one row is printed, and the loop goes on
                                        // with the next row.
                                        if(id_click.equals(response.body().getClassAttendanceSectionListItems().get(i).getCLASS_ID())){
                                            _ids1.add(response.body().getClassAttendanceSectionListItems().get(i).getSECTION_ID());
                                            outputDataList1.add(response.body().getClassAttendanceSectionListItems().get(i).getSECTION_NAME());
                                        }

                                    }catch (Exception e){
                                        e.printStackTrace();
                                    }
                                }
                            }
                            // spisec only shows the new sections after this call, because adapter1
                            // shares outputDataList1. Set again rather than notified, so spisec
                            // reports its first section anew; otherwise the previous class's
                            // section id stays.
                            spisec.setAdapter(adapter1);
                        }

                    }
                    public void onNothingSelected(AdapterView<?> parent)
                    {
                    }
                });

                spisec.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
                {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l)
                    {
                        Log.e("Selected Item", adapterView.getItemAtPosition(i).toString());//gives section name
                        // The index i maps into _ids1 because section ids and names were added in
                        // step.
                        getsectionid = _ids1.get(i);
                        Log.e("Clicked Item", getsectionid);

                    }
                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });
                // The dialog is dismissed only after both listeners are in place.
                classDetailsProgressDialog.dismiss();
            }
            @Override
            public void onFailure(Call<ClassDetailsResponse> call, Throwable t) {
                // This runs without an isAdded check. The spinners keep whatever they showed
                // before.
                classDetailsProgressDialog.dismiss();
                System.out.println("error is "+t.toString());
            }
        });
    }



    /**
     * Shows a non-cancellable dialog and sends the entry. The arguments are passed on to
     * getSubmitDiaryResponse in the same order.
     */
    public void responseDiarySubmit(String topic, String subject, String date, String getclassid,
                               String getsectionid, String schlcode, String desc, String teacherid) {

        responseDiaryProgressDialog = new ProgressDialog(getContext(), ProgressDialog.THEME_DEVICE_DEFAULT_DARK);
        responseDiaryProgressDialog.setMessage("Please Wait..");
        responseDiaryProgressDialog.setCancelable(false);
        responseDiaryProgressDialog.show();
        diaryIntegerCall = RestClient.getClient().getSubmitDiaryResponse(topic,subject,date,getclassid,getsectionid,schlcode,desc,teacherid);
        diaryIntegerCall.enqueue(new Callback<String>()
        {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (!isAdded()) return;

                // Prefixing and then comparing amounts to checking that the body is exactly "1". A
                // null body becomes "response is null", which falls through to the error toast.
                String strOutput = "response is "+response.body();
                if(strOutput.equals("response is 1"))
                {
                    Toast.makeText(getContext(), "Diary Submitted", Toast.LENGTH_LONG).show();
                }
                else
                {
                    Toast.makeText(getContext(), "Due to some technical error, request can't be completed", Toast.LENGTH_LONG).show();
                }
                // The dialog is dismissed after the toast in both branches.
                responseDiaryProgressDialog.dismiss();
            }
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // When detached, this returns early and leaves the dialog for onDestroyView.
                if (!isAdded()) return;

                Toast.makeText(getContext(), "Due to some technical error, request can't be completed", Toast.LENGTH_LONG).show();
                responseDiaryProgressDialog.dismiss();

                System.out.println("error is "+t.toString());
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null checks are needed because responseDiaryProgressDialog exists only after a
        // submit. The pending calls are not cancelled here; their callbacks stop at the isAdded
        // checks.
        if (classDetailsProgressDialog != null) classDetailsProgressDialog.dismiss();
        if (responseDiaryProgressDialog != null) responseDiaryProgressDialog.dismiss();
    }
}
