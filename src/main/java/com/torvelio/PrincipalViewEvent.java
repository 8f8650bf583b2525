/*
 * Lists the school's events for a principal. onCreateView reads userid and schoolid from the
 * "Session" preferences and calls responsePrincipalEventResponse, which shows a progress dialog
 * and enqueues getTeacherEventList. The callback turns each returned item into an Upcomeitem with
 * a name, date and time and hands the list to an Upcomeeventadapter. An empty or null list, or a
 * failed call, shows "No Record found." instead. The dialog is dismissed on every path of both
 * callbacks.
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

public class PrincipalViewEvent extends Fragment {
    ListView listView;
    Upcomeeventadapter adapter;
    List<holidayitem> rowItems;
    JSONObject jsonObj;
    String json = "";
    JSONArray ja = null;
    SharedPreferences eschool;
    public static final String MyPREF = "Session";
    String userid = "";
    String schoolid = "";
    String getdate = "";
    TextView msg;
    /**
     * Rebuilt from scratch on every response, so results are never appended to an earlier list.
     */
    private ArrayList<Upcomeitem> feedsList;
    ProgressDialog pDialog;
    Call<EventResponse> eventResponseCall;
    ProgressDialog principalEventProgressDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_principal_view_event, container, false);
        listView = v.findViewById(R.id.princi_holiday_list1);
        msg = v.findViewById(R.id.princeventimsg);
        setHasOptionsMenu(true);
        ((PrincipalDrawer) getActivity()).setActionBarTitle("Events");
        eschool = getActivity().getSharedPreferences(MyPREF, Context.MODE_PRIVATE);
        userid = eschool.getString("userid", "");
        schoolid = eschool.getString("schoolid", "");
        // Hidden until a response shows there is nothing to list; INVISIBLE keeps its space in the
        // layout.
        msg.setVisibility(View.INVISIBLE);
        responsePrincipalEventResponse(userid, schoolid);

        return v;
    }


    public void responsePrincipalEventResponse(String userid, String schoolcode) {
        // Non-cancelable, so the user waits on this dialog until one of the callbacks dismisses
        // it.
        principalEventProgressDialog = new ProgressDialog(getContext(), ProgressDialog.THEME_DEVICE_DEFAULT_DARK);
        principalEventProgressDialog.setMessage("Please Wait..");
        principalEventProgressDialog.setCancelable(false);
        principalEventProgressDialog.show();
        eventResponseCall = RestClient.getClient().getTeacherEventList(userid, schoolcode);
        eventResponseCall.enqueue(new Callback<EventResponse>() {
            @Override
            public void onResponse(Call<EventResponse> call, Response<EventResponse> response) {
                feedsList = new ArrayList<Upcomeitem>();
                Log.e("error tag", "" + response);
                try {
                    // A null list and an empty list both end in the same message. A null body
                    // throws inside the try, and the exception is only printed.
                    if (response.body().getEventListItems()!=null)
                    if (response.body().getEventListItems().size() > 0) {
                        for (int i = 0; i < response.body().getEventListItems().size(); i++) {
                            // START_DATE holds "date~time"
                            getdate = response.body().getEventListItems().get(i).getSTART_DATE();
                            // Splitting "DATE~TIME" yields the date and the time parts. A value
                            // without "~" has no second part, so separated[1] throws, the catch
                            // prints it, and no adapter is set for that response.
                            String[] separated = getdate.split("~");

                            Upcomeitem items = new Upcomeitem();
                            items.setevntdetail(response.body().getEventListItems().get(i).getEVENT_NAME());
                            items.setstdate(separated[0]);
                            items.setsttime(separated[1]);
                            feedsList.add(items);
                        }
                        // The adapter is created only after every item is built, so a failure
                        // part-way through shows none of them.
                        adapter = new Upcomeeventadapter(getActivity(), feedsList);
                        listView.setAdapter(adapter);
                    } else {
                        msg.setVisibility(View.VISIBLE);
                        msg.setText("No Record found.");
                    }
                    else
                    {
                        msg.setVisibility(View.VISIBLE);
                        msg.setText("No Record found.");
                    }
                } catch (Exception e) {
                    System.out.println("erros is " + e.toString());
                }
                // Placed after the try/catch so the dialog closes even when parsing throws.
                principalEventProgressDialog.dismiss();

            }

            @Override
            public void onFailure(Call<EventResponse> call, Throwable t) {
                principalEventProgressDialog.dismiss();
                msg.setVisibility(View.VISIBLE);
                msg.setText("No Record found.");
                System.out.println("error is " + t.toString());

            }
        });


    }


}
