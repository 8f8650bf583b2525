/*
 * Shows the holiday list for the student whose registration number is saved under "regno" in the
 * "Session" preferences. onCreateView binds the list and message views, reads that number and
 * starts responseHolidayResponse, which blocks the screen with a progress dialog while a Retrofit
 * call runs. Each entry of the response becomes one holidayitem (date, name, day), and the items
 * are shown through a holidayadapter. An empty or missing list, or a failed call, shows "No Record
 * found." instead. The dialog field is shared with onDestroyView, which dismisses it.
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
import com.torvelio.Student_Response.HolidayListItem;
import com.torvelio.Student_Response.HolidayResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HolidaysFragment extends Fragment {

    /**
     * Name of the private preferences file holding session values; this screen reads only "regno"
     * from it.
     */
    public static final String MyPREF = "Session";

    JSONObject jsonObj;
    String json = "";
    JSONArray ja = null;
    List<holidayitem> rowItems;
    ListView listView;
    TextView msg;
    ProgressDialog pDialog,holidayProgressDialog;
    holidayadapter adapter;

    private ArrayList<holidayitem> feedsList;

    String getholidaydate;
    String getholidayname;

    String regno = "";

    SharedPreferences eschool;

    public HolidaysFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_holidays, container, false);

        listView = view.findViewById(R.id.holiday_list);
        msg = view.findViewById(R.id.hmsg);

        //without this line menu item would not be inflated
        setHasOptionsMenu(true);
        ((DrawerActivity) getActivity()).setActionBarTitle("Holidays");

        // A missing "regno" entry comes back as the empty default and is still sent to the server
        // unchanged.
        eschool = getActivity().getSharedPreferences(MyPREF, Context.MODE_PRIVATE);
        regno = eschool.getString("regno", "");

        // Kept hidden so the message only appears once a response or a failure says there is
        // nothing to show.
        msg.setVisibility(View.INVISIBLE);

        // Runs on every view creation, so coming back to this screen fetches the list again.
        responseHolidayResponse(regno);
        return view;
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first drops items added by the activity or earlier fragments, so menu_main
        // replaces them rather than being appended.
        menu.clear();
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_main, menu);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every selection is passed on unchanged to the superclass handler.
        item.getItemId();

        return super.onOptionsItemSelected(item);
    }

    //Retrofit call
    Call<HolidayResponse> holidayResponseCall;
    public void responseHolidayResponse(final String regNo) {
        // Not cancelable, so the user waits until onResponse or onFailure dismisses it.
        holidayProgressDialog = new ProgressDialog(getContext(), ProgressDialog.THEME_DEVICE_DEFAULT_DARK);
        holidayProgressDialog.setMessage("Please Wait..");
        holidayProgressDialog.setCancelable(false);
        holidayProgressDialog.show();

        holidayResponseCall = RestClient.getClient().getHoldidayList(regNo);
        holidayResponseCall.enqueue(new Callback<HolidayResponse>() {
            @Override
            public void onResponse(Call<HolidayResponse> call, Response<HolidayResponse> response) {
                // A fresh list per response keeps items from an earlier load out of the new
                // adapter.
                feedsList = new ArrayList<holidayitem>();

                Log.e("error tag", "" + response);
                try {
                    // If the body is null this throws, the catch only prints, and the list and
                    // message stay as they were.
                    ArrayList<HolidayListItem> holidayListItems = response.body().getHolidayListItems();
                    if (holidayListItems != null) {
                        // An empty list and a null list end in the same visible message.
                        if (response.body().getHolidayListItems().size() > 0) {
                            for (int i = 0; i < response.body().getHolidayListItems().size(); i++) {
                                holidayitem item = new holidayitem();
                                item.setdate(response.body().getHolidayListItems().get(i).getHDATE());
                                item.setholidayname(response.body().getHolidayListItems().get(i).getHNAME());
                                item.setholidayday(response.body().getHolidayListItems().get(i).getHDAY());
                                feedsList.add(item);
                            }

                            // The adapter is rebuilt from feedsList each time instead of updating
                            // an old one.
                            adapter = new holidayadapter(getActivity(), feedsList);
                            listView.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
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

                // Placed after the try so the dialog closes whether the items were parsed or an
                // exception was caught.
                holidayProgressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<HolidayResponse> call, Throwable t) {
                holidayProgressDialog.dismiss();
                // Network and conversion errors are reported to the user the same way as an empty
                // result.
                msg.setVisibility(View.VISIBLE);
                msg.setText("No Record found.");
                System.out.println("error is " + t.toString());
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The dialog is always created from onCreateView before this can run, so dismissing here
        // keeps it from outliving the view.
        holidayProgressDialog.dismiss();
    }
}
