/*
 * Shows a student's timetable, fetched for the registration number stored in the Session
 * preferences. onCreateView reads the number and starts the request under a non-cancelable
 * progress dialog. The callback turns each returned entry into a Timetableitem, replacing "--" in
 * the details with " to ", and gives the list to TimetableAdapter. An empty or missing list, or a
 * failed request, shows "No Record found." in the msg view. onDestroyView dismisses the dialog and
 * cancels the request.
 */
package com.torvelio;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.torvelio.API.RestClient;
import com.torvelio.Student_Response.TimeTableListItem;
import com.torvelio.Student_Response.TimeTableResponse;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Time_table extends Fragment {

    public static final String MyPREF = "Session";
    SharedPreferences eschool;

    ListView listView;
    List<Timetableitem> rowItems;
    ProgressDialog pDialog;
    TextView msg;
    private ArrayList<Timetableitem> feedsList;
    TimetableAdapter adapter;

    /**
     * regno comes from the preferences; gettdetails is scratch space, overwritten for each entry
     * in the response loop.
     */
    String regno = "", gettdetails = "", json = "";

    Call<TimeTableResponse> timeTableResponseCall;
    ProgressDialog timeTableProgressDialog;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(
                R.layout.time_table, container, false);
        listView = view.findViewById(R.id.timetable_list);
        msg = view.findViewById(R.id.msg);
        // Hidden until an empty result or a failure shows the message; INVISIBLE keeps the view's
        // layout space.
        msg.setVisibility(View.INVISIBLE);
        // Needed for this fragment's onCreateOptionsMenu to be called.
        setHasOptionsMenu(true);
        ((DrawerActivity) getActivity()).setActionBarTitle("Time Table");

        eschool = getActivity().getSharedPreferences(MyPREF, Context.MODE_PRIVATE);
        regno = eschool.getString("regno", "");
        // Logs the number at error level; it is empty when the key is missing.
        Log.e("regno", regno);

        responseTimeTableResponse(regno);

        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first removes items already in the menu, so only menu_main's items remain.
        menu.clear();
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_main, menu);

        return;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.notification) {


        }
        return super.onOptionsItemSelected(item);
    }

    public void responseTimeTableResponse(String regNo) {

        timeTableProgressDialog = new ProgressDialog(getContext(), ProgressDialog.THEME_DEVICE_DEFAULT_DARK);
        timeTableProgressDialog.setMessage("Please Wait..");
        timeTableProgressDialog.setCancelable(false);
        timeTableProgressDialog.show();

        timeTableResponseCall = RestClient.getClient().getTimeTable(regNo);
        timeTableResponseCall.enqueue(new Callback<TimeTableResponse>() {
            @Override
            public void onResponse(Call<TimeTableResponse> call, Response<TimeTableResponse> response) {
                // A fresh list on every reply.
                feedsList = new ArrayList<Timetableitem>();

                Log.e("error tag", "" + response);
                try {


                    // Retrofit returns a null body for a non-2xx reply, so this line throws into
                    // the catch. That catch only logs, leaving the list and the message as they
                    // were.
                    ArrayList<TimeTableListItem> timeTableListItems = response.body().getTimeTableListItems();

                    if (timeTableListItems != null) {
                        if (response.body().getTimeTableListItems().size() > 0) {

                            for (int i = 0; i < response.body().getTimeTableListItems().size(); i++) {


                                gettdetails = response.body().getTimeTableListItems().get(i).getTT_DETAILS();
                                // "9:00--9:45" becomes "9:00 to 9:45"; every "--" is replaced. A
                                // null details value throws into the catch, and rows built before
                                // it are never shown.
                                gettdetails = gettdetails.replace("--", " to ");
                                Timetableitem item = new Timetableitem();

                                item.settime(gettdetails);
                                item.setteachername(response.body().getTimeTableListItems().get(i).getTEACHER_NAME());
                                item.setsubjectname(response.body().getTimeTableListItems().get(i).getSUBJECT_NAME());
                                item.setDay(response.body().getTimeTableListItems().get(i).getTT_DAY());
                                feedsList.add(item);

                            }
                            // Set only when at least one entry exists; otherwise any earlier
                            // adapter stays.
                            adapter = new TimetableAdapter(getActivity(), feedsList);
                            listView.setAdapter(adapter);
                        } else {
                            msg.setVisibility(View.VISIBLE);
                            msg.setText("No Record found.");
                        }
                    } else {
                        msg.setVisibility(View.VISIBLE);
                        msg.setText("No Record found.");
                    }

                } catch (Exception e) {
                    System.out.println("erros is " + e.toString());
                }

                // Reached after success and after any caught exception, so the dialog is closed in
                // both cases.
                timeTableProgressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<TimeTableResponse> call, Throwable t) {
                timeTableProgressDialog.dismiss();
                // A failed call shows the same message as an empty result.
                msg.setVisibility(View.VISIBLE);
                msg.setText("No Record found.");
                System.out.println("error is " + t.toString());
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling a call that is still pending makes Retrofit report it to onFailure;
        // cancelling a finished call has no effect.
        timeTableProgressDialog.dismiss();
        timeTableResponseCall.cancel();
    }
}
