/*
 * Shows a student's exam grades. On view creation it reads the registration number and class id
 * from the "Session" preferences, requests the exam list, and fills the spinner with exam names
 * while _ids keeps the matching exam type ids at the same positions. Selecting an entry requests
 * that exam's grades, which become ExamResultitem rows shown through ExamResultAdapter. Both
 * requests run asynchronously through Retrofit. Each one shows a non-cancelable progress dialog,
 * which is dismissed when its call finishes or the view is destroyed. onDestroyView also cancels
 * the calls.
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

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.torvelio.API.RestClient;
import com.torvelio.Student_Response.ExamListResponse;
import com.torvelio.Student_Response.ResultGradeResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ExamResultFragment extends Fragment {
    ProgressDialog pDialog;
    String Tag = "Exam Result";
    Spinner spinner;
    ArrayList<String> outputDataList = new ArrayList<>();
    /**
     * Name of the preferences file the session values regno, classid and appstreamid are read
     * from.
     */
    public static final String MyPREF = "Session";
    SharedPreferences eschool;
    String json = "", json1 = "";
    JSONObject jsonObj;
    /**
     * id_click holds the exam type id of the spinner entry last selected.
     */
    String regno = "", getsubname = "", getgrades = "", classid, getexamdetails, id_click;
    private ArrayList<ExamResultitem> feedsList;
    ListView listView;
    JSONArray jsonarray;
    JSONObject jsonobject;
    JSONArray ja = null;
    JSONArray ja1 = null;

    /**
     * Filled in step with outputDataList, so a spinner position indexes both lists.
     */
    ArrayList<String> _ids = new ArrayList<String>();
    TextView msg;
    String exam_type = "", appstreamid;
    ExamResultAdapter adapter;
    ProgressDialog examListProgressDialog;
    ProgressDialog resultGradeProgressDialog;
    /**
     * Both calls are kept in fields so onDestroyView can cancel them.
     */
    Call<ExamListResponse> examListResponseCall;
    Call<ResultGradeResponse> resultGradeResponseCall;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.examresultlayout, container, false);
        spinner = v.findViewById(R.id.spinner1);
        listView = v.findViewById(R.id.exam_result);
        msg = v.findViewById(R.id.examresultmsg);

        // Required for onCreateOptionsMenu to be called for this fragment.
        setHasOptionsMenu(true);
        ((DrawerActivity) getActivity()).setActionBarTitle("Exam Result");
        // Missing preference keys come back as empty strings and are sent to the server as such.
        eschool = getActivity().getSharedPreferences(MyPREF, Context.MODE_PRIVATE);
        regno = eschool.getString("regno", "");
        classid = eschool.getString("classid", "");
        Log.e("classid", classid);
        appstreamid = eschool.getString("appstreamid", "");
        Log.e("appstreamid", appstreamid);
        // Kept hidden until a grade request finds no rows or fails.
        msg.setVisibility(View.INVISIBLE);
        // Only the exam list is requested here; grades follow once the spinner reports a
        // selection.
        responseExamListResponse(regno, classid);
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
     * Fetches the exams for a registration number and class and fills the spinner, wiring its
     * selection to responseResultGradeResponse.
     */
    public void responseExamListResponse(String sregno, String sclass) {
        examListProgressDialog = new ProgressDialog(getContext(), ProgressDialog.THEME_DEVICE_DEFAULT_DARK);
        examListProgressDialog.setMessage("Please Wait..");examListProgressDialog.setCancelable(false);
        examListProgressDialog.show();
        examListResponseCall = RestClient.getClient().getExamResultList(sregno, sclass);
        examListResponseCall.enqueue(new Callback<ExamListResponse>() {
            @Override
            public void onResponse(Call<ExamListResponse> call, Response<ExamListResponse> response) {
                feedsList = new ArrayList<ExamResultitem>();
                Log.e("error tag", "" + response);
                // A view created again (back from another screen) lists each exam once.
                _ids.clear();
                outputDataList.clear();

                try {

                    // A null body, or a detail string without "~", throws inside this try; the
                    // catch only prints it, and the dialog below is still dismissed.
                    if (response.body().getExamListListItems() != null) {
                        if (response.body().getExamListListItems().size() > 0) {

                            // Both lists are fields, cleared above, so another call refills them.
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
                                // The adapter wraps outputDataList itself, so names added on later
                                // passes show in it too; getView only restyles the row text as
                                // white, size 12, with elevation.
                                ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, outputDataList) {
                                    @Override
                                    public View getView(int position, View convertView, ViewGroup parent) {
                                        View view = super.getView(position, convertView, parent);
                                        TextView tv = view.findViewById(android.R.id.text1);
                                        tv.setTextColor(Color.WHITE);
                                        tv.setTextSize(12);
                                        tv.setElevation(10);
                                        return view;
                                    }
                                };

                                // Setting an adapter makes the spinner report its first entry as
                                // selected, so the first exam's grades load without a tap.
                                spinner.setAdapter(adapter);

                                spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                    @Override
                                    public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                                        // The position maps straight into _ids because both lists
                                        // were filled in the same order.
                                        id_click = _ids.get(position);
                                        responseResultGradeResponse(regno, id_click);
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
     * Fills the grade list for one exam; examType is the exam type id picked in the spinner.
     */
    public void responseResultGradeResponse(String sregno, String examType) {
        // The dialog and call fields are replaced on each selection, so onDestroyView reaches only
        // the latest pair.
        resultGradeProgressDialog = new ProgressDialog(getContext(), ProgressDialog.THEME_DEVICE_DEFAULT_DARK);
        resultGradeProgressDialog.setMessage("Please Wait..");resultGradeProgressDialog.setCancelable(false);
        resultGradeProgressDialog.show();
        resultGradeResponseCall = RestClient.getClient().getExamResult(sregno, examType);
        resultGradeResponseCall.enqueue(new Callback<ResultGradeResponse>() {
            @Override
            public void onResponse(Call<ResultGradeResponse> call, Response<ResultGradeResponse> response) {
                // Returns before touching any view or getActivity once the fragment has left its
                // activity.
                if (!isAdded()) return;
                msg.setVisibility(View.INVISIBLE);
                // A fresh list per response keeps rows from a previously selected exam out of this
                // one.
                feedsList = new ArrayList<ExamResultitem>();
                Log.e("error tag", "" + response);

                try {

                    if (response.body().getSubjectInfoListItems() != null) {
                        if (response.body().getSubjectInfoListItems().size() > 0) {

                            // Subjects and marks are paired by index: mark i is taken as the grade
                            // of subject i.
                            for (int i = 0; i < response.body().getSubjectInfoListItems().size(); i++) {
                                ExamResultitem examResultitem = new ExamResultitem();
                                getsubname = response.body().getSubjectInfoListItems().get(i).getSUBJECT();
                                examResultitem.setsubjectname(getsubname);
                                // If the marks list is null or shorter than the subjects list, the
                                // lookup throws and that subject still gets a row with grade "NA".
                                try {
                                    getgrades = response.body().getMarksInfoSubjectListItems().get(i).getMARKS();
                                    // A mark of "0" is shown as "NA"; "A" stays "A"; a null mark
                                    // throws and is caught as "NA" too.
                                    if (getgrades.equals("0")) {
                                        examResultitem.setgrade("NA");
                                    } else {
                                        examResultitem.setgrade(getgrades);
                                    }
                                } catch (Exception e) {
                                    examResultitem.setgrade("NA");
                                }

                                feedsList.add(examResultitem);
                            }

                        }
                        else{
                            // An empty subject list or a null one both show the same message.
                            msg.setVisibility(View.VISIBLE);
                            msg.setText("No Records Found");
                        }
                    }else{
                        msg.setVisibility(View.VISIBLE);
                        msg.setText("No Records Found");
                    }


                } catch (Exception e) {
                    System.out.println("erros is " + e.toString());
                }
                // A new adapter is set even when parsing failed or found nothing, so the previous
                // exam's rows are cleared from the list.
                adapter= new ExamResultAdapter(getActivity(), feedsList);
                listView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                resultGradeProgressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<ResultGradeResponse> call, Throwable t) {
                resultGradeProgressDialog.dismiss();
                // A failed request shows the same message as an empty result.
                msg.setVisibility(View.VISIBLE);
                msg.setText("No Records Found");
                System.out.println("error is " + t.toString());
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The exam list dialog and call are always set in onCreateView, so these two need no null
        // check; the grade ones stay null until the first selection.
        examListProgressDialog.dismiss();
        examListResponseCall.cancel();
        if (resultGradeProgressDialog != null) resultGradeProgressDialog.dismiss();
        if (resultGradeResponseCall != null) resultGradeResponseCall.cancel();
    }
}
