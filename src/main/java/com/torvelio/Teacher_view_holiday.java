/*
 * Shows the logged-in teacher's holidays in a list. It reads the teacher and school ids from the
 * "Session" preferences when the view is created, then enqueues a RestClient request behind a
 * non-cancellable progress dialog. Each returned holiday is copied field by field into a
 * holidayitem with its date, name and day, and the items are shown through holidayadapter. An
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
import com.torvelio.Student_Response.HolidayResponse;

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
public class Teacher_view_holiday extends Fragment {
    ListView listView;
    JSONObject jsonObj;
    String json = "";
    JSONArray ja = null;
    ProgressDialog pDialog, teacherHolidayProgressDialog;
    SharedPreferences eschool;
    public static final String MyPREF = "Session";
    /**
     * userid and schoolid default to an empty string when the preference key is missing, and are
     * passed to the request as-is.
     */
    String regno="",userid="", schoolid="";
    List<holidayitem> rowItems;
    holidayadapter adapter;
    /**
     * A new list is created for each reply, so rows from an earlier reply are never mixed in.
     */
    private ArrayList<holidayitem> feedsList;
    TextView msg;
    Call<HolidayResponse> holidayResponseCall;
    public Teacher_view_holiday() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_teacher_view_holiday, container, false);

        listView = view.findViewById(R.id.teacher_holiday_list1);
        msg=view.findViewById(R.id.teacherholidaymsg);
        // Requires the hosting activity to be a Teacher_drawer; the cast throws for any other
        // host.
        setHasOptionsMenu(true);
        ((Teacher_drawer) getActivity()).setActionBarTitle("Holidays");
        eschool=this.getActivity().getSharedPreferences(MyPREF,Context.MODE_PRIVATE);
        userid=eschool.getString("teacherid","");
        schoolid=eschool.getString("schoolid","");
        msg.setVisibility(View.INVISIBLE);
        responseTeacherHoliday(userid,schoolid);
        return view;
    }

    /**
     * Returns right after enqueueing. Retrofit delivers the callbacks on the main thread, so they
     * can touch the views directly.
     */
    public void responseTeacherHoliday(String userid, String schoolid)
    {
        teacherHolidayProgressDialog=new ProgressDialog(getContext(),ProgressDialog.THEME_DEVICE_DEFAULT_DARK);
        teacherHolidayProgressDialog.setMessage("Please Wait..");
        teacherHolidayProgressDialog.setCancelable(false);
        teacherHolidayProgressDialog.show();
        holidayResponseCall= RestClient.getClient().getTeacherHolidayList(userid,schoolid);
        holidayResponseCall.enqueue(new Callback<HolidayResponse>() {
            @Override
            public void onResponse(Call<HolidayResponse> call, Response<HolidayResponse> response) {
                feedsList = new ArrayList<holidayitem>();
                Log.e("error tag",""+response);
                try{
                    // If the body is null this call throws; the catch below swallows it, so
                    // neither the list nor the message appears.
                    if(response.body().getHolidayListItems()!=null){
                        if(response.body().getHolidayListItems().size()>0){
                            for(int i=0;i<response.body().getHolidayListItems().size();i++){
                                holidayitem item=new holidayitem();
                                // Unlike the event list, the date is stored exactly as received,
                                // with no splitting.
                                item.setdate(response.body().getHolidayListItems().get(i).getHDATE());
                                item.setholidayname(response.body().getHolidayListItems().get(i).getHNAME());
                                item.setholidayday(response.body().getHolidayListItems().get(i).getHDAY());
                                feedsList.add(item);
                            }
                            adapter=new holidayadapter(getActivity(),feedsList);
                            listView.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                        }
                        else{
                            msg.setVisibility(View.VISIBLE);
                            msg.setText("No Record found.");
                        }
                    }
                    else {
                        msg.setVisibility(View.VISIBLE);
                        msg.setText("No Record found.");
                    }
                }
                catch (Exception e){
                    System.out.println("erros is "+e.toString());
                }
                // Sits after the catch so the dialog closes on every outcome of onResponse.
                teacherHolidayProgressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<HolidayResponse> call, Throwable t) {
                // Called when no usable reply arrives, for example on a network error; the
                // empty-list message doubles as the failure notice.
                teacherHolidayProgressDialog.dismiss();
                msg.setVisibility(View.VISIBLE);
                msg.setText("No Record found.");
                System.out.println("error is "+t.toString());
            }
        });
    }

}
