/*
 * Lets a teacher mark attendance for a class. When the view is created it fetches the teacher's
 * classes and sections and fills a class spinner and a section spinner. It then loads the students
 * for the chosen class, section and date into a list of checkboxes. Choosing a class or pressing
 * the floating button calls responseClassAttendanceInfo; its reply builds a new
 * Take_Attandance_adapter, whose constructor resets the shared present array to one true flag per
 * student. Submitting joins present and feedsList into one string and posts it with the current
 * class, section and date fields. A reply of success reloads the classes.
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
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.torvelio.API.RestClient;
import com.torvelio.Teacher_Response.AttendanceInfoListItem;
import com.torvelio.Teacher_Response.AttendanceInfoResponse;
import com.torvelio.Teacher_Response.ClassAttendance_ClassListItem;
import com.torvelio.Teacher_Response.ClassAttendance_SectionListItem;
import com.torvelio.Teacher_Response.ClassDetailsResponse;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Take_attandance extends Fragment {
    Spinner spinner, spinnersection;
    Typeface typeface;
    String json = "";
    Take_Attandance_adapter adapter;
    JSONObject jsonObj;
    /**
     * Shared selection state. The listeners and the reply callbacks overwrite these ids, so each
     * request sends whatever the most recent selection or reply left in them.
     */
    String getsectionid = "", getsectionname = "", getsectionclassid = "", teacherid = "", id_click = "", id_click1 = "", getclassid = "";
    ListView listView;
    String json1 = "";
    String addmissionno = "", data = "", getpresentstatus = "", getabsentstatus = "", adno = "", status = "";
    /**
     * Class names shown by the class spinner. The list runs parallel to _ids, so position i of the
     * spinner maps to _ids.get(i).
     */
    ArrayList<String> outputDataList = new ArrayList<>();
    /**
     * Section names shown by the section spinner. The list runs parallel to _ids1, and the two are
     * cleared and refilled together.
     */
    ArrayList<String> outputDataList1 = new ArrayList<>();
    /**
     * Class ids in the same order as outputDataList.
     */
    ArrayList<String> _ids = new ArrayList<>();
    String getclassname = "", schoolid = "";
    SharedPreferences eschool;
    ProgressDialog pDialog, attendanceClassProgressDialog, attendanceClassInfoProgressDialog, submitAttendanceProgressDialog;
    Button submitattandance;
    EditText etdate;
    FloatingActionButton showattlist;
    String getdate = "";
    JSONArray ja = null;
    JSONArray ja1 = null;
    /**
     * Rows of the current attendance list. The submit handler reads admission numbers from it by
     * the same index as present.
     */
    private ArrayList<Take_Attandance_Item> feedsList;
    /**
     * One flag per row of the current list, where true means present. The adapter constructor
     * creates it, and clicks on the row checkboxes update it.
     */
    boolean[] present, absent;
    String takeatten = "";
    public static final String MyPREF = "Session";
    ArrayList<String> _ids1 = new ArrayList<>();

    Calendar c = Calendar.getInstance();
    private int mYear, mMonth, mDay;

    /**
     * All sections returned for the teacher, across every class. The spinner handlers filter it by
     * class id to find that class's sections.
     */
    ArrayList<ClassAttendance_SectionListItem> class_section_list = new ArrayList<>();

    /**
     * Filled by the list button with section ids of the selected class, parallel to
     * fin_sec_id_list.
     */
    ArrayList<String> fin_sec_list = new ArrayList<>();
    /**
     * Despite its name, this list holds section names, parallel to fin_sec_list, so that the
     * selected spinner text can be looked up in it.
     */
    ArrayList<String> fin_sec_id_list = new ArrayList<>();

    /**
     * Each request method stores its call here, and every new request overwrites the call made
     * before it.
     */
    Call<ClassDetailsResponse> classAttendanceResponseCall;
    Call<AttendanceInfoResponse> attendanceInfoResponseCall;
    Call<String> integerCall;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_take_attandance, container, false);

        // Bold font applied to the item text of both spinners.
        typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/Dosis-Bold.ttf");
        spinner = root.findViewById(R.id.spinrattandnce);
        showattlist = root.findViewById(R.id.showattlist);
        listView = root.findViewById(R.id.lstattandnce);
        etdate = root.findViewById(R.id.attandance);
        submitattandance = root.findViewById(R.id.submitattandance);
        spinnersection = root.findViewById(R.id.spsection);

        setHasOptionsMenu(true);
        ((Teacher_drawer) getActivity()).setActionBarTitle("Attendance");

        //Teacher Id, School Id
        eschool = getActivity().getSharedPreferences(MyPREF, Context.MODE_PRIVATE);
        // Ids come from the "Session" preferences. A missing key yields "", which is then sent as
        // is.
        teacherid = eschool.getString("userid", "");
        schoolid = eschool.getString("schoolid", "");

        // The pattern gives a two-digit day, a short month name in the default locale and a
        // four-digit year. This field text is what the list button later copies into getdate.
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy");
        etdate.setText(sdf.format(new Date()));
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);

        // Starts the class and section fetch. Its reply installs both spinner adapters and
        // replaces the class listener set just below.
        responseClassAttendance(teacherid);

        // This listener only applies until the class reply arrives, because the reply registers a
        // new listener on the same spinner.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                //Class Id get.
                id_click = _ids.get(position);
                getclassid = id_click;

                // When several sections match the class, the last match wins, since each one
                // overwrites getsectionid.
                for (int i = 0; i < class_section_list.size(); i++) {
                    Log.e(getclassid, "==" + class_section_list.get(i).getCLASS_ID());
                    if (getclassid.equals(class_section_list.get(i).getCLASS_ID())) {
                        getsectionid = class_section_list.get(i).getSECTION_ID();
                        Log.e("sec", class_section_list.get(i).getSECTION_ID());
                    }
                }

                // getdate is still "" here unless the list button has already been pressed,
                // because only that button copies the date field into it.
                responseClassAttendanceInfo(teacherid, getclassid, getsectionid, getdate);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        showattlist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copies the date field into getdate. Both the list request and the later submit
                // read getdate.
                getdate = etdate.getText().toString();

                fin_sec_list.clear();
                fin_sec_id_list.clear();
                // Rebuilds the two parallel lists for the current class, id in fin_sec_list and
                // name in fin_sec_id_list.
                for (int i = 0; i < class_section_list.size(); i++) {
                    Log.e(getclassid, "==" + class_section_list.get(i).getCLASS_ID());
                    if (getclassid.equals(class_section_list.get(i).getCLASS_ID())) {
                        fin_sec_list.add(class_section_list.get(i).getSECTION_ID());
                        fin_sec_id_list.add(class_section_list.get(i).getSECTION_NAME());
                        getsectionid = class_section_list.get(i).getSECTION_ID();
                        Log.e("sec", class_section_list.get(i).getSECTION_ID());
                    }
                }

                // filter section id from selected section.
                int pos = fin_sec_id_list.indexOf(spinnersection.getSelectedItem());
                Log.e("pos", pos + " a");
                if (pos >= 0) {
                    getsectionid = fin_sec_list.get(pos);
                }

                responseClassAttendanceInfo(teacherid, getclassid, getsectionid, getdate);

            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });

        submitattandance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // present stays null until an attendance list has been loaded into an adapter. An
                // empty or missing list leaves takeatten "", not the class submitted before.
                takeatten = "";
                // Builds "admission~P" or "admission~A" for each row and joins the rows with "@".
                // For example, rows A1 checked and A2 unchecked give "A1~P@A2~A". The loop reads
                // feedsList by the same index, so the two must be the same length.
                if (present != null) {
                    for (int i = 0; i < present.length; i++) {
                        if (i == 0) {
                            if (present[i]) {
                                takeatten = feedsList.get(i).getaddmisionno() + "~P";
                            } else {
                                takeatten = feedsList.get(i).getaddmisionno() + "~A";
                            }
                        } else {
                            if (present[i]) {
                                takeatten = takeatten + "@" + feedsList.get(i).getaddmisionno() + "~P";
                            } else {
                                takeatten = takeatten + "@" + feedsList.get(i).getaddmisionno() + "~A";
                            }
                        }
                    }
                }
                Log.e("takeatten", takeatten);
                // Submission goes ahead when either the class id or the section id is non-empty.
                // The user is asked to pick only when both are "".
                if (!getclassid.equals("") || !getsectionid.equals("")) {
                    responseClassAttendanceSubmit(teacherid, schoolid, takeatten);
                } else {
                    Toast.makeText(getContext(), "Please Select class and section", Toast.LENGTH_LONG).show();
                }

            }
        });

        return root;
    }

    //Call the Class API
    public void responseClassAttendance(final String teacher_id) {
        // The dialog can't be cancelled. It closes when the reply arrives, on failure, or when the
        // view is destroyed.
        attendanceClassProgressDialog = new ProgressDialog(getContext(), ProgressDialog.THEME_DEVICE_DEFAULT_DARK);
        attendanceClassProgressDialog.setMessage("Please Wait..");
        attendanceClassProgressDialog.setCancelable(false);
        attendanceClassProgressDialog.show();

        classAttendanceResponseCall = RestClient.getClient().getTeacherClassDetails(teacher_id);
        classAttendanceResponseCall.enqueue(new Callback<ClassDetailsResponse>() {
            @Override
            public void onResponse(Call<ClassDetailsResponse> call, Response<ClassDetailsResponse> response) {
                // A reply also empties feedsList, so rows left from an earlier load no longer line
                // up with it.
                feedsList = new ArrayList<>();
                // The spinner lists are rebuilt too; a reload after a submit would otherwise list
                // every class and section again.
                _ids.clear();
                outputDataList.clear();
                _ids1.clear();
                outputDataList1.clear();
                try {
                    // A null body throws here, and the catch below logs it. The dialog is still
                    // dismissed after the try block.
                    if (response.body().getClassAttendance_classListItems() != null) {
                        if (response.body().getClassAttendance_classListItems().size() > 0) {
                            for (int i = 0; i < response.body().getClassAttendance_classListItems().size(); i++) {
                                // getclassid is overwritten on every pass, so after the loop it
                                // holds the last class in the reply.
                                getclassid = response.body().getClassAttendance_classListItems().get(i).getCLASS_ID();
                                Log.e("Class Id", getclassid);

                                getclassname = response.body().getClassAttendance_classListItems().get(i).getCLASS_NAME();
                                Log.e("Class Id", getclassname);
                                _ids.add(getclassid);
                                outputDataList.add(getclassname);
                            }
                        }
                    }
                    if (response.body().getClassAttendanceSectionListItems() != null) {
                        if (response.body().getClassAttendanceSectionListItems().size() > 0) {
                            // The field now refers to the reply's own list, which the spinner
                            // handlers search later.
                            class_section_list = response.body().getClassAttendanceSectionListItems();
                            for (int i = 0; i < response.body().getClassAttendanceSectionListItems().size(); i++) {
                                getsectionclassid = response.body().getClassAttendanceSectionListItems().get(i).getCLASS_ID();
                                getsectionid = response.body().getClassAttendanceSectionListItems().get(i).getSECTION_ID();
                                getsectionname = response.body().getClassAttendanceSectionListItems().get(i).getSECTION_NAME();

                                // getclassid here is the last class from the loop above. The
                                // initial section spinner therefore lists only that class's
                                // sections. For example, with classes C1 and C2, only sections
                                // whose class id is C2 are added.
                                if (getsectionclassid.equals(getclassid)) {
                                    _ids1.add(getsectionid);
                                    outputDataList1.add(getsectionname);
                                }
                            }
                        }
                    }

                    // SPINNER
                    ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, outputDataList) {
                        public View getView(int position, View convertView, ViewGroup parent) {
                            View v = super.getView(position, convertView, parent);
                            ((TextView) v.findViewById(android.R.id.text1)).setTextColor(Color.WHITE);
                            ((TextView) v.findViewById(android.R.id.text1)).setTextSize(15);
                            ((TextView) v.findViewById(android.R.id.text1)).setElevation(10);
                            ((TextView) v.findViewById(android.R.id.text1)).setTypeface(typeface);
                            return v;
                        }
                    };

                    // Setting the adapter lets the spinner report its first item to the listener
                    // registered next, which then loads that class's list.
                    spinner.setAdapter(spinnerArrayAdapter);
                    // Replaces the listener set in onCreateView. This version also rebuilds the
                    // section lists for the chosen class before loading.
                    spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            //Class Id get.
                            id_click = _ids.get(position);
                            getclassid = id_click;

                            // The section spinner lists this class's sections; setting its adapter
                            // again makes it report its first section anew, and the list loads for
                            // that section.
                            _ids1.clear();
                            outputDataList1.clear();
                            for (int i = 0; i < class_section_list.size(); i++) {
                                Log.e(getclassid, "==" + class_section_list.get(i).getCLASS_ID());
                                if (getclassid.equals(class_section_list.get(i).getCLASS_ID())) {
                                    getsectionid = class_section_list.get(i).getSECTION_ID();
                                    _ids1.add(getsectionid);
                                    outputDataList1.add(class_section_list.get(i).getSECTION_NAME());
                                    Log.e("sec", class_section_list.get(i).getSECTION_ID());
                                }
                            }
                            spinnersection.setAdapter(spinnersection.getAdapter());
                            // The first section of the class is used for the load until the user
                            // picks another section. If the class has no sections, the id from the
                            // loop stays as it was, which may be from an earlier class.
                            if (!_ids1.isEmpty()) getsectionid = _ids1.get(0);

                            responseClassAttendanceInfo(teacherid, getclassid, getsectionid, getdate);
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });

                    final ArrayAdapter<String> spinnerArrayAdapter1 = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, outputDataList1) {
                        public View getView(int position, View convertView, ViewGroup parent) {
                            View v = super.getView(position, convertView, parent);
                            ((TextView) v.findViewById(android.R.id.text1)).setTextColor(Color.WHITE);
                            ((TextView) v.findViewById(android.R.id.text1)).setTextSize(15);
                            ((TextView) v.findViewById(android.R.id.text1)).setElevation(10);
                            ((TextView) v.findViewById(android.R.id.text1)).setTypeface(typeface);
                            return v;
                        }
                    };

                    // The section spinner shows outputDataList1 directly. Because the class
                    // listener clears and refills that list in place, the adapter sees the new
                    // sections.
                    spinnersection.setAdapter(spinnerArrayAdapter1);
                    spinnerArrayAdapter1.notifyDataSetChanged();
                    spinnersection.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            String selectedsection = parent.getItemAtPosition(position).toString();

                            // Section Id get.
                            id_click1 = _ids1.get(position);
                            getsectionid = id_click1;

                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {
                        }
                    });
                } catch (Exception e) {
                    System.out.println("erros is " + e.toString());
                }
                // Reached both after success and after a caught exception. A fragment that has
                // been removed is not checked here.
                attendanceClassProgressDialog.dismiss();

            }

            @Override
            public void onFailure(Call<ClassDetailsResponse> call, Throwable t) {
                attendanceClassProgressDialog.dismiss();
                System.out.println("error is " + t.toString());
            }
        });
    }

    //Call the Class Attendance API
    public void responseClassAttendanceInfo(final String teacher_id, String class_id, String section_id, String curr_date) {
        // A new dialog is created for each load. The field keeps only the latest one for
        // onDestroyView to close.
        attendanceClassInfoProgressDialog = new ProgressDialog(getContext(), ProgressDialog.THEME_DEVICE_DEFAULT_DARK);
        attendanceClassInfoProgressDialog.setMessage("Please Wait..");
        attendanceClassInfoProgressDialog.setCancelable(false);
        attendanceClassInfoProgressDialog.show();

        attendanceInfoResponseCall = RestClient.getClient().getClassAttendanceInfo(teacher_id, class_id, section_id, curr_date);
        attendanceInfoResponseCall.enqueue(new Callback<AttendanceInfoResponse>() {
            @Override
            public void onResponse(Call<AttendanceInfoResponse> call, Response<AttendanceInfoResponse> response) {
                // Starts from an empty list, so a reply without items replaces the current rows
                // with none.
                feedsList = new ArrayList<>();
                try {
                    // When the list is null or empty, a toast is shown, but the empty adapter
                    // below is still installed. That clears the rows and makes present a
                    // zero-length array, so a submit would send "".
                    if (response.body().getAttendanceInfoListItems() != null) {
                        if (response.body().getAttendanceInfoListItems().size() > 0) {
                            for (int i = 0; i < response.body().getAttendanceInfoListItems().size(); i++) {
                                Take_Attandance_Item item = new Take_Attandance_Item();
                                addmissionno = response.body().getAttendanceInfoListItems().get(i).getADMISSION_NO();
                                getpresentstatus = response.body().getAttendanceInfoListItems().get(i).getP_STATUS();
                                getabsentstatus = response.body().getAttendanceInfoListItems().get(i).getA_STATUS();

                                item.setaddmisionno(response.body().getAttendanceInfoListItems().get(i).getADMISSION_NO());
                                item.setstudentname(response.body().getAttendanceInfoListItems().get(i).getNAME());
                                item.setPresentid(response.body().getAttendanceInfoListItems().get(i).getP_STATUS());
                                item.setAbsentid(response.body().getAttendanceInfoListItems().get(i).getA_STATUS());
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
                // Building the adapter resets present to all true. Checkbox changes from the
                // previous list are dropped.
                adapter = new Take_Attandance_adapter(getActivity(), feedsList);
                listView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                attendanceClassInfoProgressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<AttendanceInfoResponse> call, Throwable t) {
                // Skips the toast and the dialog once the fragment has been removed.
                if (!isAdded()) return;
                Toast.makeText(getContext(), "No Data Available", Toast.LENGTH_LONG).show();
                attendanceClassInfoProgressDialog.dismiss();
                System.out.println("error is " + t.toString());
            }
        });
    }

    //Call the Class Attendance Submit API
    public void responseClassAttendanceSubmit(final String teacherId, String schoolId, String attendance) {
        submitAttendanceProgressDialog = new ProgressDialog(getContext(), ProgressDialog.THEME_DEVICE_DEFAULT_DARK);
        submitAttendanceProgressDialog.setMessage("Please Wait..");
        submitAttendanceProgressDialog.setCancelable(false);
        submitAttendanceProgressDialog.show();

        // Besides its arguments, this request reads the date, class and section from fields as
        // they are at call time, not as they were when the list was loaded.
        integerCall = RestClient.getClient().getPostClassAttendance(teacherId, schoolId, attendance, getdate, getclassid, getsectionid);
        integerCall.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // A reply that arrives after the fragment has left does nothing, including leaving
                // its dialog open. onDestroyView has already closed that dialog.
                if (!isAdded()) return;
                // The body is prefixed and then trimmed. Only a body reading "1", with any
                // trailing whitespace, counts as success, and any other text, or no body (an error
                // status), is reported as not submitted.
                if (("response is " + response.body()).trim().equals("response is 1")) {
                    Toast.makeText(getContext(), "Attendance Submitted", Toast.LENGTH_LONG).show();
                    // Reloads classes and sections. Installing the class adapter again triggers a
                    // fresh list load for the first class, with every student back to present.
                    responseClassAttendance(teacherid);

                } else {
                    Toast.makeText(getContext(), "Attendance Not Submitted", Toast.LENGTH_LONG).show();
                }
                submitAttendanceProgressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                if (!isAdded()) return;
                Toast.makeText(getContext(), "Attendance Not Submitted", Toast.LENGTH_LONG).show();
                submitAttendanceProgressDialog.dismiss();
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
        // Each field holds only the most recent dialog of its kind, so these three calls close the
        // latest one of each.
        if (attendanceClassProgressDialog != null) attendanceClassProgressDialog.dismiss();
        if (attendanceClassInfoProgressDialog != null) attendanceClassInfoProgressDialog.dismiss();
        if (submitAttendanceProgressDialog != null) submitAttendanceProgressDialog.dismiss();
    }

    /**
     * Builds a form-encoded string such as "k1=v1&k2=v2", with each key and each value URL-encoded
     * as UTF-8. The order follows the JSONObject's key iteration. An empty object gives "".
     */
    public String getPostDataString(JSONObject params) throws Exception {

        StringBuilder result = new StringBuilder();
        boolean first = true;

        Iterator<String> itr = params.keys();

        while (itr.hasNext()) {

            String key = itr.next();
            Object value = params.get(key);

            // The first flag puts "&" only between pairs, never before the first or after the
            // last.
            if (first)
                first = false;
            else
                result.append("&");

            result.append(URLEncoder.encode(key, "UTF-8"));
            result.append("=");
            result.append(URLEncoder.encode(value.toString(), "UTF-8"));

        }
        return result.toString();
    }

    /**
     * Inner class, so it writes the fragment's present array. That array is shared with the submit
     * handler, which reads it by row index.
     */
    public class Take_Attandance_adapter extends BaseAdapter {
        ArrayList<Take_Attandance_Item> listData;
        Context context;

        public Take_Attandance_adapter(Context context, ArrayList<Take_Attandance_Item> listData) {
            this.listData = listData;
            this.context = context;
            // One flag per row, all true, so every student starts as present until unchecked.
            present = new boolean[listData.size()];
            Arrays.fill(present, true);
        }

        @Override
        public int getCount() {
            return listData.size();
        }

        @Override
        public Object getItem(int positon) {
            return listData.get(positon);
        }

        @Override
        public long getItemId(int positon) {
            return positon;
        }

        public class ViewHolder {
            TextView addmissionno;
            TextView studentname;
            CheckBox presentBox;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parents) {

            LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final ViewHolder holder;

            // A new row is inflated only when there is no recycled view. A recycled view reuses
            // its holder from the tag.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.list_row_take_attandance, null);
                holder = new ViewHolder();
                holder.addmissionno = convertView.findViewById(R.id.tvaddmissionno);
                holder.studentname = convertView.findViewById(R.id.stuname);
                holder.presentBox = convertView.findViewById(R.id.rbpresent);
                convertView.setTag(holder);
                // A recycled view still carries the checkbox state of whichever row it showed
                // before. The box is therefore always set from present[position] in both branches.
                holder.presentBox.setChecked(present[position]);
            } else {
                holder = (ViewHolder) convertView.getTag();
                holder.presentBox.setChecked(present[position]);
            }
            // A new listener is attached on each getView so that it captures the current position.
            // A recycled view would otherwise write to its old row's flag. Using a click listener
            // rather than a check listener means the setChecked calls above don't write back into
            // present.
            holder.presentBox.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // By the time onClick runs, the click has already toggled the box. isChecked
                    // therefore gives the new state, which is stored for this row.
                    present[position] = holder.presentBox.isChecked();
                }
            });

            // Only the admission number and the name are shown. The present and absent ids kept on
            // the item are not read here.
            holder.addmissionno.setText(listData.get(position).getaddmisionno());
            holder.studentname.setText(listData.get(position).getstudentname());
            return convertView;

        }

    }

}
