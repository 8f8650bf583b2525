/*
 * Shows a student's exam timetable. It reads the registration number from the "Session"
 * preferences, requests the exam list, and fills the exam spinner with names while _ids keeps the
 * exam type ids at the same positions. Selecting an exam requests its schedule and builds one
 * ExamscheduleItem per row, holding date, start time, end time and subject, for
 * Examscheduleadapter. The last row's exam name goes into the header text view. Each request is an
 * asynchronous Retrofit call with its own non-cancelable progress dialog, and onDestroyView
 * dismisses whichever dialogs exist.
 */
package com.torvelio;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.torvelio.API.RestClient;
import com.torvelio.Student_Response.ExamListResponse;
import com.torvelio.Student_Response.ExamScheduleResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ExamSchedule extends Fragment {
    ProgressDialog pDialog;
    TextView txtdate, txtstarttime, txtendtime, txtsubject, txtfa;
    String json = "", regno = "";
    JSONObject jsonObj;
    JSONArray ja = null;
    Spinner examname;
    String id_click;
    /**
     * Name of the preferences file the regno value is read from.
     */
    public static final String MyPREF = "Session";
    SharedPreferences eschool;
    public ArrayList<ExamscheduleItem> feedsList;
    ListView listView;
    Examscheduleadapter adapter;
    List<ExamscheduleItem> rowItems;
    String json1, url1;
    String exam_type = "";
    /**
     * Spinner names; _ids holds the exam type id for the same position.
     */
    ArrayList<String> outputDataList = new ArrayList<>();
    /**
     * getexamname lives across responses, so a schedule with no rows leaves the header text
     * unchanged.
     */
    String getexamdetails = "", getexamname, getexamstarttime = "", getexamendtime = "";
    ArrayList<String> _ids = new ArrayList<String>();
    ProgressDialog examListProgressDialog;
    ProgressDialog examScheduleProgressDialog;
    /**
     * The calls are kept in fields along with their dialogs.
     */
    Call<ExamListResponse> examListResponseCall;
    Call<ExamScheduleResponse> examScheduleResponseCall;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.exam_schedule, container, false);
        txtdate = v.findViewById(R.id.txtdate);
        txtstarttime = v.findViewById(R.id.txtstarttime);
        txtendtime = v.findViewById(R.id.txtendtime);
        examname = v.findViewById(R.id.spinnerexam);
        listView = v.findViewById(R.id.examlistview);
        txtsubject = v.findViewById(R.id.txtsubject);
        txtfa = v.findViewById(R.id.txtexamname);
        // Required for onCreateOptionsMenu to be called for this fragment.
        setHasOptionsMenu(true);
        ((DrawerActivity) getActivity()).setActionBarTitle("Exam Schedule");
        eschool = getActivity().getSharedPreferences(MyPREF, Context.MODE_PRIVATE);
        // An empty string is used and sent when no registration number is stored.
        regno = eschool.getString("regno", "");
        Log.e("Registration no=", regno);
        // Only the exam list is requested here; the schedule follows once the spinner reports a
        // selection.
        responseExamListResponse(regno);
        return v;
    }
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first drops any items already in the menu, so menu_main's items are not added
        // twice.
        menu.clear();
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_main, menu);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Both branches return the superclass result, so the notification item gets no handling of
        // its own here.
        int id = item.getItemId();

        if (id == R.id.notification) {
            return super.onOptionsItemSelected(item);
        }

        return super.onOptionsItemSelected(item) ;
    }

    /**
     * Fetches the exams for a registration number and fills the spinner, wiring its selection to
     * responseExamScheduleResponse.
     */
    public void responseExamListResponse(String sregno) {
        examListProgressDialog = new ProgressDialog(getContext(), ProgressDialog.THEME_DEVICE_DEFAULT_DARK);
        examListProgressDialog.setMessage("Please Wait..");
        examListProgressDialog.setCancelable(false);
        examListProgressDialog.show();

        // Unlike the result screen, this list request is keyed by registration number alone.
        examListResponseCall = RestClient.getClient().getExamList(sregno);
        examListResponseCall.enqueue(new Callback<ExamListResponse>() {
            @Override
            public void onResponse(Call<ExamListResponse> call, Response<ExamListResponse> response) {
                feedsList = new ArrayList<ExamscheduleItem>();
                Log.e("error tag", "" + response);
                // A view created again (back from another screen) lists each exam once.
                _ids.clear();
                outputDataList.clear();

                try {

                    // A null body, or a detail string without "~", throws inside this try; the
                    // catch only prints it, and the dialog below is still dismissed.
                    if (response.body().getExamListListItems() != null) {
                        if (response.body().getExamListListItems().size() > 0) {

                            for (int i = 0; i < response.body().getExamListListItems().size(); i++) {
                                getexamdetails = response.body().getExamListListItems().get(i).getEXAM_DETAILS();

                                // Exam details come as "<exam type id>~<exam name>"
                                String[] arrOfStr = getexamdetails.split("~");
                                exam_type = arrOfStr[0];
                                _ids.add(exam_type);
                                Log.e("My String=", arrOfStr[0]);
                                // For "3~Term 1", _ids gets "3" and the spinner shows "Term 1";
                                // with no "~" this index throws, and the loop ends with the
                                // earlier entries already listed.
                                outputDataList.add(arrOfStr[1]);
                                // Declared final so the selection listener can refer to it; it
                                // wraps outputDataList itself, so names added on later passes show
                                // in it too.
                                final ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, outputDataList) {
                                    @Override
                                    public View getView(int position, View convertView, ViewGroup parent) {
                                        View view = super.getView(position, convertView, parent);
                                        TextView tv = view.findViewById(android.R.id.text1);
                                        tv.setTextColor(Color.WHITE);
                                        tv.setTextSize(12);
                                        tv.setElevation(8);
                                        return view;
                                    }
                                };
                                // Setting an adapter makes the spinner report its first entry as
                                // selected, so the first exam's schedule loads without a tap.
                                examname.setAdapter(adapter);

                                examname.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                    @Override
                                    public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                                        // The position maps straight into _ids because both lists
                                        // were filled in the same order.
                                        id_click = _ids.get(position);
                                        Log.e("ID_CLICK", id_click);
                                        responseExamScheduleResponse(regno, id_click);
                                        // The spinner data is unchanged here; this only asks the
                                        // spinner to redraw its entries.
                                        adapter.notifyDataSetChanged();
                                    }

                                    @Override
                                    public void onNothingSelected(AdapterView<?> parentView) {
                                    }

                                });
                            }

                        }
                    }


                } catch (Exception e) {
                    System.out.println("erros is " + e.toString());
                }
                // Placed after the try so the dialog closes even when parsing throws.
                examListProgressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<ExamListResponse> call, Throwable t) {
                examListProgressDialog.dismiss();
                System.out.println("error is " + t.toString());
            }
        });
    }

    /**
     * Loads the schedule rows for one exam; examType is the exam type id.
     */
    public void responseExamScheduleResponse(String sregno, String examType) {
        // A new dialog and call replace the fields on each selection.
        examScheduleProgressDialog = new ProgressDialog(getContext(), ProgressDialog.THEME_DEVICE_DEFAULT_DARK);
        examScheduleProgressDialog.setMessage("Please Wait..");
        examScheduleProgressDialog.setCancelable(false);
        examScheduleProgressDialog.show();
        examScheduleResponseCall = RestClient.getClient().getExamSchedule(sregno, examType);
        examScheduleResponseCall.enqueue(new Callback<ExamScheduleResponse>() {
            @Override
            public void onResponse(Call<ExamScheduleResponse> call, Response<ExamScheduleResponse> response) {
                // Returns before touching any view once the fragment has left its activity.
                if (!isAdded()) return;
                // A fresh list per response keeps rows from a previously selected exam out of this
                // one.
                feedsList = new ArrayList<ExamscheduleItem>();
                Log.e("error tag", "" + response);

                try {

                    if (response.body().getExamScheduleListItems() != null) {
                        if (response.body().getExamScheduleListItems().size() > 0) {

                            for (int i = 0; i < response.body().getExamScheduleListItems().size(); i++) {
                                ExamscheduleItem examscheduleItem = new ExamscheduleItem();
                                getexamname = response.body().getExamScheduleListItems().get(i).getEXAM_NAME();
                                getexamstarttime = response.body().getExamScheduleListItems().get(i).getSTART_TIME();
                                getexamendtime = response.body().getExamScheduleListItems().get(i).getSTART_TIME();
                                // Each item takes its date, times and subject straight from the
                                // response row at the same index.
                                examscheduleItem.setedate(response.body().getExamScheduleListItems().get(i).getEXAM_DATE());
                                examscheduleItem.setEstarttime(response.body().getExamScheduleListItems().get(i).getSTART_TIME());
                                examscheduleItem.setEendtime(response.body().getExamScheduleListItems().get(i).getEND_TIME());
                                examscheduleItem.setEsubject(response.body().getExamScheduleListItems().get(i).getSUBJECT_NAME());
                                feedsList.add(examscheduleItem);
                            }
                        } else {
                            // An empty or null schedule list only shows a toast; the list below is
                            // still replaced with an empty adapter.
                            Toast.makeText(getContext(), "No data Available", Toast.LENGTH_LONG).show();

                        }
                    } else {
                        Toast.makeText(getContext(), "No data Available", Toast.LENGTH_LONG).show();

                    }


                } catch (Exception e) {
                    System.out.println("erros is " + e.toString());
                }
                // Shows the EXAM_NAME of the last row read, since the loop overwrites getexamname
                // on every pass.
                txtfa.setText(getexamname);
                // A new adapter per response replaces whatever schedule was shown before.
                adapter = new Examscheduleadapter(getActivity(), feedsList);
                listView.setAdapter(adapter);

                examScheduleProgressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<ExamScheduleResponse> call, Throwable t) {
                // Returns before dismissing the dialog or showing a toast once the fragment has
                // left its activity.
                if (!isAdded()) return;
                examScheduleProgressDialog.dismiss();
                Toast.makeText(getContext(), "No data Available", Toast.LENGTH_LONG).show();

                System.out.println("error is " + t.toString());
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The exam list dialog always exists after onCreateView; the schedule dialog stays null
        // until the first selection.
        examListProgressDialog.dismiss();
        if (examScheduleProgressDialog != null) examScheduleProgressDialog.dismiss();
    }
}
