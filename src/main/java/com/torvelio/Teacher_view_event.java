/*
 * Shows the logged-in teacher's events in a list. On view creation it reads the teacher and school
 * ids from the "Session" preferences, shows a blocking progress dialog and enqueues a RestClient
 * request. Each returned event becomes an Upcomeitem holding its name plus the date and time split
 * from its start date, and the items are bound to the ListView through Upcomeeventadapter. An
 * empty or missing list, or a failed call, shows "No Record found." instead.
 */
package com.torvelio;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.torvelio.API.RestClient;
import com.torvelio.Student_Response.EventResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A simple {@link Fragment} subclass.
 */
public class Teacher_view_event extends Fragment{

    ListView listView;
    JSONObject jsonObj;
    String json = "";
    JSONArray ja = null;
    ProgressDialog pDialog;

    SharedPreferences eschool;

    public static final String MyPREF = "Session";
    /**
     * Both ids default to an empty string when the preference key is absent, and are sent to the
     * server unchanged.
     */
    String userid = "", schoolid = "";
    List<holidayitem> rowItems;
    Upcomeeventadapter adapter;
    String getdate = "";
    private ArrayList<Upcomeitem> feedsList;
    TextView msg;
    Call<EventResponse> eventResponseCall;
    ProgressDialog teacherEventProgressDialog;

    public Teacher_view_event() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {

        View view=inflater.inflate(R.layout.fragment_teacher_view_event, container, false);
        listView = view.findViewById(R.id.teacher_holiday_list);
        msg=view.findViewById(R.id.teacherhmsg);
        // The cast means only a Teacher_drawer activity can host this fragment; any other host
        // throws ClassCastException here.
        setHasOptionsMenu(true);
        ((Teacher_drawer) getActivity()).setActionBarTitle("Events");
        eschool=this.getActivity().getSharedPreferences(MyPREF,Context.MODE_PRIVATE);
        userid=eschool.getString("teacherid","");
        schoolid=eschool.getString("schoolid","");
        msg.setVisibility(View.INVISIBLE);
        responseTeacherEventResponse(userid,schoolid);
        return  view;

    }

    /**
     * Returns as soon as the call is enqueued; the list or the message appears later from the
     * callback.
     */
    public void responseTeacherEventResponse(String userid,String schoolid)
    {
        teacherEventProgressDialog=new ProgressDialog(getContext(),ProgressDialog.THEME_DEVICE_DEFAULT_DARK);
        teacherEventProgressDialog.setMessage("Please Wait..");
        // Not cancellable, so the screen stays blocked until one of the callbacks dismisses it.
        teacherEventProgressDialog.setCancelable(false);
        teacherEventProgressDialog.show();
        eventResponseCall= RestClient.getClient().getTeacherEventList(userid,schoolid);
        eventResponseCall.enqueue(new Callback<EventResponse>() {
            @Override
            public void onResponse(Call<EventResponse> call, Response<EventResponse> response) {
                feedsList = new ArrayList<Upcomeitem>();
                Log.e("error tag",""+response);
                // A null body makes the first call below throw; the catch absorbs it and leaves
                // neither the list nor the message shown.
                try{
                    if(response.body().getEventListItems()!=null){

                        if(response.body().getEventListItems().size()>0){

                            for(int i=0;i<response.body().getEventListItems().size();i++){
                                getdate=response.body().getEventListItems().get(i).getSTART_DATE();
                                // start date arrives as "date~time"
                                String date[]=getdate.split("~");
                                Upcomeitem item=new Upcomeitem();;
                                item.setevntdetail(response.body().getEventListItems().get(i).getEVENT_NAME());
                                // Splitting "A~B" gives date[0] = "A" and date[1] = "B", and any
                                // further "~" parts are ignored. A value with no "~" makes date[1]
                                // throw, which jumps straight to the catch below.
                                item.setstdate(date[0]);
                                item.setsttime(date[1]);
                                feedsList.add(item);
                            }
                            adapter=new Upcomeeventadapter(getActivity(),feedsList);
                            listView.setAdapter(adapter);
                        }

                        else{
                            msg.setVisibility(View.VISIBLE);
                            msg.setText("No Record found.");
                        }
                    }
                    else{
                        msg.setVisibility(View.VISIBLE);
                        msg.setText("No Record found.");
                    }
                }
                catch (Exception e){
                    System.out.println("erros is "+e.toString());
                }
                // Placed after the catch so the dialog closes even when reading the reply threw.
                teacherEventProgressDialog.dismiss();

            }

            @Override
            public void onFailure(Call<EventResponse> call, Throwable t) {
                // Reached on transport or conversion errors; the dialog is closed first so the
                // user is not left blocked.
                teacherEventProgressDialog.dismiss();
                msg.setVisibility(View.VISIBLE);
                msg.setText("No Record found.");
                System.out.println("error is "+t.toString());
            }
        });

    }
}
