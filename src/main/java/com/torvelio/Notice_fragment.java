/*
 * Notice board screen: each time its view is created it fetches the notices for the Session
 * registration number and lists them through noticeadapter as noticeboard_item rows of type, date
 * and details. A non-cancelable progress dialog covers the request; an empty or missing list, or a
 * failed call, shows "No Record found." in nmsg instead. It also sets the action bar title through
 * a cast that requires the host to be a DrawerActivity, and replaces the options menu with
 * menu_main.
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
import com.torvelio.Student_Response.NoticeResponse;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Notice_fragment extends Fragment {
    public static final String   MyPREF = "Session";
    SharedPreferences eschool;
    String regno="",json="";
    ListView listView;
    TextView nmsg;
    ProgressDialog pDialog, noticeProgressDialog;
    private ArrayList<noticeboard_item> feedsList;

    noticeadapter adapter;
    List<noticeboard_item> rowItems;

    Call<NoticeResponse> noticeResponseCall;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.notice_fragment, container,false);
        listView = view.findViewById(R.id.notice_list);
        nmsg = view.findViewById(R.id.nmsg);
        // Shown only when the request yields no notices.
        nmsg.setVisibility(View.INVISIBLE);

        //menu
        setHasOptionsMenu(true);
        ((DrawerActivity)getActivity()).setActionBarTitle("Notice Board");

        eschool = getActivity().getSharedPreferences(MyPREF, Context.MODE_PRIVATE);

        regno=eschool.getString("regno","");
        Log.e("Registration no=",regno);
        // Runs on every view creation, so returning to this screen fetches the list again.
        responseNoticeResponse(regno);



        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first drops items added by the activity or other fragments, leaving only
        // menu_main.
        menu.clear();

        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_main, menu);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        // No item is handled here; the base implementation returns false so the host can handle
        // it.
        return super.onOptionsItemSelected(item);

    }


    public void responseNoticeResponse(String regNo) {
        // The dialog is made before the call, so noticeProgressDialog is set whenever onCreateView
        // has finished, which onDestroyView relies on.
        noticeProgressDialog = new ProgressDialog(getContext(), ProgressDialog.THEME_DEVICE_DEFAULT_LIGHT);
        noticeProgressDialog.setMessage("Please Wait..");
        noticeProgressDialog.setCancelable(false);
        noticeProgressDialog.show();

        noticeResponseCall = RestClient.getClient().getNoticeList(regNo);
        noticeResponseCall.enqueue(new Callback<NoticeResponse>() {
            @Override
            public void onResponse(Call<NoticeResponse> call, Response<NoticeResponse> response) {
                // Keeps the callback from touching views or getActivity() once the fragment is no
                // longer added.
                if (!isAdded()) return;
                feedsList = new ArrayList<noticeboard_item>();

                try {
                    // A non-2xx reply has a null body; the exception is only logged in the catch
                    // below, so nmsg stays hidden and the list ends up empty.
                    if (response.body().getNoticeListItems() != null) {
                        if (response.body().getNoticeListItems().size() > 0) {

                            for (int i = 0; i < response.body().getNoticeListItems().size(); i++) {
                                noticeboard_item item = new noticeboard_item();

                                item.setnttype((response.body().getNoticeListItems().get(i).getNOTICE_TYPE()));
                                item.setntdate((response.body().getNoticeListItems().get(i).getNOTICE_DATE()));
                                item.setntdetail((response.body().getNoticeListItems().get(i).getNOTICE_DETAILS()));

                                feedsList.add(item);
                            }

                        } else {

                            nmsg.setVisibility(View.VISIBLE);
                            nmsg.setText("No Record found.");
                        }
                    } else {
                        nmsg.setVisibility(View.VISIBLE);
                        nmsg.setText("No Record found.");
                    }
                } catch (Exception e) {
                    System.out.println("erros is " + e.toString());
                }


                // Runs after every branch, so a result with no notices replaces any earlier list
                // with an empty one.
                adapter = new noticeadapter(getActivity(), feedsList);
                listView.setAdapter(adapter);
                adapter.notifyDataSetChanged();

                noticeProgressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<NoticeResponse> call, Throwable t) {
                // A network error leaves the previous adapter, if any, in place and shows the
                // empty message as well.
                noticeProgressDialog.dismiss();
                nmsg.setVisibility(View.VISIBLE);
                nmsg.setText("No Record found.");
                System.out.println("error is " + t.toString());
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismisses the dialog so its window does not outlive the view.
        noticeProgressDialog.dismiss();
    }
}
