/*
 * Lists the logged-in student's activities, fetched from the REST service with the regno and
 * school code stored in the "Session" preferences. onCreateView finds the list and the empty-state
 * text before it sends the request, because the callback writes to both. A non-cancelable progress
 * dialog covers the request. A successful response is split into five parallel string lists that
 * StudentActivityAdapter renders. A null or empty list, any exception while reading the response,
 * or a network failure makes the no_activity text visible. onDestroyView dismisses the dialog.
 */
package com.torvelio;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.torvelio.API.RestClient;
import com.torvelio.Student_Response.StudentActivityResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StudentActivity extends Fragment {
    View rooView;
    SharedPreferences eschool;
    public static final String MyPREF = "Session";
    String regno,schoolid;
    TextView no_activity;
    ProgressDialog studentActivityProgressDialog;
    Call<StudentActivityResponse> studentActivityResponseCall;
    JSONObject jsonObj;
    JSONArray ja;
    String json;
    /**
     * These five lists run in parallel: index i in each holds one field of the same activity. The
     * adapter counts rows from dateList and indexes all five by that position.
     */
    ArrayList<String> dateList=new ArrayList<String >();
    ArrayList<String> event_list=new ArrayList<String >();
    ArrayList<String> type_list=new ArrayList<String >();
    ArrayList<String> position_list=new ArrayList<String >();
    ArrayList<String> desc_list=new ArrayList<String >();
    ListView activity_listview;

    public StudentActivity() {

    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rooView = inflater.inflate(R.layout.fragment_student, container, false);
        activity_listview=rooView.findViewById(R.id.student_activity_list);
        no_activity=rooView.findViewById(R.id.no_activity);
        // Hidden at first. It is only shown when a response yields nothing to list or the call
        // fails.
        no_activity.setVisibility(View.GONE);
        eschool = getActivity().getSharedPreferences(MyPREF, Context.MODE_PRIVATE);
        // Missing keys become empty strings, and the request is still sent with them.
        regno = eschool.getString("regno", "");
        schoolid = eschool.getString("schlcode", "");
        responseStudentActivity(regno,schoolid);
        return rooView;
    }
    public void responseStudentActivity(String regno, String school_code){
        studentActivityProgressDialog = new ProgressDialog(getContext(), ProgressDialog.THEME_DEVICE_DEFAULT_DARK);
        studentActivityProgressDialog.setMessage("Please Wait..");
        studentActivityProgressDialog.setCancelable(false);
        studentActivityProgressDialog.show();

        // With Retrofit on Android, enqueue runs the request off the main thread and delivers
        // onResponse and onFailure on the main thread, so the callbacks can touch views.
        studentActivityResponseCall= RestClient.getClient().getStudenActivityResponse(regno,school_code);
        studentActivityResponseCall.enqueue(new Callback<StudentActivityResponse>() {
            @Override
            public void onResponse(Call<StudentActivityResponse> call, Response<StudentActivityResponse> response) {
                // If the fragment was removed before the reply arrived, the reply is dropped,
                // since getActivity would be null for the adapter.
                if (!isAdded()) return;
                // The lists are emptied first, so a repeated request replaces the rows instead of
                // appending duplicates.
                dateList.clear();

                event_list.clear();

                type_list.clear();

                position_list.clear();

                desc_list.clear();
                // This block also covers a null body: Retrofit gives null for an unsuccessful HTTP
                // status, and the resulting exception lands in the catch and shows no_activity.
                try{
                    if(response.body().getStudentActivityListItems()!=null){
                        if (response.body().getStudentActivityListItems().size()>0){
                            // Each item appends exactly once to each of the five lists, which
                            // keeps them the same length. For example, three items give five lists
                            // of size 3.
                            for (int i = 0; i < response.body().getStudentActivityListItems().size(); i++) {
                                dateList.add(response.body().getStudentActivityListItems().get(i).getActivity_date());
                                event_list.add(response.body().getStudentActivityListItems().get(i).getEvent_name());
                                type_list.add(response.body().getStudentActivityListItems().get(i).getTypes());
                                position_list.add(response.body().getStudentActivityListItems().get(i).getPosition());
                                desc_list.add(response.body().getStudentActivityListItems().get(i).getDetails());
                            }
                        }
                        else {
                            no_activity.setVisibility(View.VISIBLE);
                        }
                    }
                    else {
                        no_activity.setVisibility(View.VISIBLE);
                    }

                }
                catch (Exception e){
                    no_activity.setVisibility(View.VISIBLE);
                    System.out.println("erros is "+e.toString());
                }



                // The adapter is set even when nothing was added, so the list shows zero rows
                // beside the no_activity text.
                StudentActivityAdapter adapter = new StudentActivityAdapter(getActivity(),dateList,event_list,type_list,position_list,desc_list);
                activity_listview.setAdapter(adapter);
                studentActivityProgressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<StudentActivityResponse> call, Throwable t) {
                studentActivityProgressDialog.dismiss();
                no_activity.setVisibility(View.VISIBLE);
                System.out.println("error is "+t.toString());
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismisses the dialog so it does not stay on screen after the fragment's view is gone.
        studentActivityProgressDialog.dismiss();
    }
}
