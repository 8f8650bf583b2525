/*
 * Fetches the holiday list for the user and school ids saved in the "Session" preferences and
 * shows it in a list. onCreateView reads the ids and starts the request. The asynchronous callback
 * turns each returned holiday into a holidayitem and binds the items through holidayadapter. When
 * there is nothing to show, or the request fails, it shows a "No Record found." message instead. A
 * blocking progress dialog covers the screen from the request until the callback dismisses it.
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
 * Shows the holiday list for the user and school ids stored in the "Session" preferences,
 * fetched from the server.
 */
public class PrincipalViewholiday extends Fragment {
    List<holidayitem> rowItems;
    ProgressDialog pDialog;
    ListView listView;
    String json = "";
    JSONObject jsonObj;
    JSONArray ja = null;
    String regno = "";
    String userid = "";
    String schoolid = "";
    TextView msg;
    private ArrayList<holidayitem> feedsList;
    holidayadapter adapter;

    ProgressDialog principalHolidayProgressDialog;
    /**
     * Name of the preferences file that holds the "userid" and "schoolid" keys this fragment
     * reads.
     */
    public static final String MyPREF = "Session";
    SharedPreferences eschool;

    /**
     * The Retrofit call kept in a field; it is enqueued once each time responsePrincipalHoliday
     * runs.
     */
    Call<HolidayResponse> holidayResponseCall;


    public PrincipalViewholiday() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_principal_viewholiday, container, false);
        listView=rootView.findViewById(R.id.princi_holiday_list1);
        msg=rootView.findViewById(R.id.princimsg);

        setHasOptionsMenu(true);
        ((PrincipalDrawer) getActivity()).setActionBarTitle("Holidays");
        eschool = getActivity().getSharedPreferences(MyPREF, Context.MODE_PRIVATE);

        // Missing keys fall back to empty strings, which are still sent to the server as they are.
        userid=eschool.getString("userid","");
        schoolid=eschool.getString("schoolid","");
        // The message starts hidden so it only appears when the callback finds no rows or the
        // request fails.
        msg.setVisibility(View.INVISIBLE);
        responsePrincipalHoliday(userid,schoolid);
        return rootView;
    }

    public void responsePrincipalHoliday(String userid,String schoolid)
    {
        // The dialog cannot be cancelled, so the screen stays blocked until onResponse or
        // onFailure dismisses it.
        principalHolidayProgressDialog = new ProgressDialog(getContext(), ProgressDialog.THEME_DEVICE_DEFAULT_DARK);
        principalHolidayProgressDialog.setMessage("Please Wait..");
        principalHolidayProgressDialog.setCancelable(false);
        principalHolidayProgressDialog.show();
        holidayResponseCall=RestClient.getClient().getTeacherHolidayList(userid,schoolid);
        holidayResponseCall.enqueue(new Callback<HolidayResponse>() {
            @Override
            public void onResponse(Call<HolidayResponse> call, Response<HolidayResponse> response) {

                // A fresh list on every response, so a later call never appends to rows from an
                // earlier one.
                feedsList = new ArrayList<>();
                Log.e("error tag", response+"");
                try
                {
                    // A null list and an empty list both lead to the same "No Record found." text.
                    if (response.body().getHolidayListItems()!=null)
                    {

                        if(response.body().getHolidayListItems().size()>0)
                        {
                            for (int i=0;i<response.body().getHolidayListItems().size();i++)
                            {
                                holidayitem item=new holidayitem();
                                // Each server item's HDATE, HNAME and HDAY map to the item's date,
                                // name and day; for three holidays the loop builds three rows in
                                // server order.
                                item.setdate(response.body().getHolidayListItems().get(i).getHDATE());
                                item.setholidayname(response.body().getHolidayListItems().get(i).getHNAME());
                                item.setholidayday(response.body().getHolidayListItems().get(i).getHDAY());
                                feedsList.add(item);
                            }

                            // The adapter is rebuilt and attached on each successful response
                            // rather than updated in place.
                            adapter = new holidayadapter(getActivity(), feedsList);
                            listView.setAdapter(adapter);
                            adapter.notifyDataSetChanged();

                        }
                        else
                        {
                            msg.setVisibility(View.VISIBLE);
                            msg.setText("No Record found.");
                        }
                    }
                    else
                    {
                        msg.setVisibility(View.VISIBLE);
                        msg.setText("No Record found.");
                    }

                }
                catch (Exception ex)
                {
                    // Any exception inside the block, such as one from a missing response body, is
                    // only printed, and the message stays hidden.
                    System.out.println("erros is "+ex.toString());
                }


                // Dismissal sits after the try/catch, so the dialog closes even when parsing
                // throws.
                principalHolidayProgressDialog.dismiss();

            }

            @Override
            public void onFailure(Call<HolidayResponse> call, Throwable t) {
                // Network or conversion failures close the dialog and show the same empty-state
                // text as an empty result.
                principalHolidayProgressDialog.dismiss();
                msg.setVisibility(View.VISIBLE);
                msg.setText("No Record found.");

                System.out.println("error is " +t.toString());

            }
        });
    }

}
