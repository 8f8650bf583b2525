/*
 * Lists upcoming events for the registration number stored in the Session preferences.
 * onCreateView reads the number and starts the event request under a non-cancelable progress
 * dialog. The callback splits each event's start value on "~" into a date and a time, builds an
 * Upcomeitem per event and hands the list to Upcomeeventadapter. An empty or missing list, or a
 * failed request, shows "No Record found." in umsg; an exception inside the loop is only logged.
 * onDestroyView dismisses the dialog and cancels the request.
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
import com.torvelio.Student_Response.EventListItem;
import com.torvelio.Student_Response.EventResponse;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpcomeventsFragment extends Fragment {
    public static final String MyPREF = "Session";
    SharedPreferences eschool;
    ListView listView;
    List<Upcomeitem> rowItems;
    ProgressDialog pDialog;
    TextView umsg;
    /**
     * Scratch field for the time part of the entry being built; after the loop it holds the last
     * event's time.
     */
    String time;
    Upcomeeventadapter adapter;
    private ArrayList<Upcomeitem> feedsList;
    /**
     * getdate holds the raw start value of the entry being read and is overwritten for each event.
     */
    String regno = "", json = "", getdate = "";

    Call<EventResponse> eventResponseCall;
    ProgressDialog eventProgressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(
                R.layout.fragment_upcomevents, container, false);
        listView = view.findViewById(R.id.upcomng_list);
        umsg = view.findViewById(R.id.umsg);
        // Hidden until an empty result or a failure shows the message.
        umsg.setVisibility(View.INVISIBLE);
        // Needed for this fragment's onCreateOptionsMenu to be called.
        setHasOptionsMenu(true);
        ((DrawerActivity) getActivity()).setActionBarTitle("Events");

        eschool = getActivity().getSharedPreferences(MyPREF, Context.MODE_PRIVATE);
        regno = eschool.getString("regno", "");

        responseEventResponse(regno);

        return view;
    }

    public void responseEventResponse(String regNo) {

        eventProgressDialog = new ProgressDialog(getContext(), ProgressDialog.THEME_DEVICE_DEFAULT_DARK);
        eventProgressDialog.setMessage("Please Wait..");
        eventProgressDialog.setCancelable(false);
        eventProgressDialog.show();

        eventResponseCall = RestClient.getClient().getEventList(regNo);
        eventResponseCall.enqueue(new Callback<EventResponse>() {
            @Override
            public void onResponse(Call<EventResponse> call, Response<EventResponse> response) {
                // A fresh list on every reply.
                feedsList = new ArrayList<Upcomeitem>();

                // Logs the Response object's text at error level for every reply, including
                // successful ones.
                Log.e("error tag", "" + response);
                try {

                    // A null body, which Retrofit returns on a non-2xx reply, throws here into the
                    // catch, and the message stays hidden.
                    if (response.body().getEventListItems() != null) {
                        if (response.body().getEventListItems().size() > 0) {

                            for (int i = 0; i < response.body().getEventListItems().size(); i++) {


                                getdate = response.body().getEventListItems().get(i).getSTART_DATE();
                                // start date comes as "date~time"
                                String dateAndTime[] = getdate.split("~");
                                // For "a~b", dateAndTime[0] is "a" and dateAndTime[1] is "b"; any part after a
                                // second "~" is dropped. A value with no "~" gives a single
                                // element, and this index throws into the catch.
                                time = dateAndTime[1];
                                Upcomeitem item = new Upcomeitem();

                                item.setevntdetail(response.body().getEventListItems().get(i).getEVENT_NAME());
                                item.setstdate(dateAndTime[0]);
                                item.setsttime(time);

                                feedsList.add(item);

                            }
                            // Set only when one or more events exist; otherwise any earlier
                            // adapter stays.
                            adapter = new Upcomeeventadapter(getActivity(), feedsList);
                            listView.setAdapter(adapter);

                        } else {
                            umsg.setVisibility(View.VISIBLE);
                            umsg.setText("No Record found.");
                        }
                    } else {
                        umsg.setVisibility(View.VISIBLE);
                        umsg.setText("No Record found.");
                    }

                } catch (Exception e) {
                    System.out.println("erros is " + e.toString());
                }
                // Reached after success and after any caught exception, so the dialog is closed in
                // both cases.
                eventProgressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<EventResponse> call, Throwable t) {
                eventProgressDialog.dismiss();
                // A failed call shows the same message as an empty result.
                umsg.setVisibility(View.VISIBLE);
                umsg.setText("No Record found.");
                System.out.println("error is " + t.toString());
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        eventProgressDialog.dismiss();
        // Cancelling a call that is still pending makes Retrofit report it to onFailure;
        // cancelling a finished call has no effect.
        eventResponseCall.cancel();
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
}
