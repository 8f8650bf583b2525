/*
 * Shows the diary entries for the class stored in the "Session" preferences. onCreateView reads
 * the school code and a "class(section)" value, splits that value into class and section, and
 * passes them to responseDiary. responseDiary shows a blocking progress dialog and sends an
 * asynchronous request. Its callback either turns each returned entry into a studentviewdiaryitem
 * row for the list, or shows "No Record found." in msg. onDestroyView dismisses the dialog if the
 * view goes away before the callback.
 */
package com.torvelio;

import android.app.AlertDialog;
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
import com.torvelio.Student_Response.DiaryListItem;
import com.torvelio.Student_Response.DiaryResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Viewdiary extends Fragment {
    JSONObject jsonObj;
    SharedPreferences eschool;
    String json = "";
    JSONArray ja = null;
    ProgressDialog pDialog, diaryProgressDialog;
    /**
     * A new list is built on every response and handed to a new adapter, so rows from an earlier
     * response are never mixed with new ones.
     */
    private ArrayList<studentviewdiaryitem> feedsList;
    ListView listView;
    String regno = "", schoolid = "";
    /**
     * Name of the preferences file read in onCreateView; the other fragments here open the same
     * file under the same name.
     */
    public static final String MyPREF = "Session";
    String cls, cls_id, sec_id;
    Studentviewdiaryadapter adapter;
    List<studentviewdiaryitem> rowItems;
    TextView msg;
    Call<DiaryResponse> diaryResponseCall;


    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_viewdiary, container, false);
        listView =rootView.findViewById(R.id.listdiary);
        msg = rootView.findViewById(R.id.dmsg);
        // The next line casts the host activity to DrawerActivity, so this fragment can only be
        // shown inside that activity.
        setHasOptionsMenu(true);
        ((DrawerActivity) getActivity()).setActionBarTitle("Diary");
        eschool = getActivity().getSharedPreferences(MyPREF, Context.MODE_PRIVATE);
        regno = eschool.getString("regno","");
        eschool = getActivity().getSharedPreferences(MyPREF, Context.MODE_PRIVATE);
        schoolid = eschool.getString("schlcode","");
        Log.e("Schoolid", schoolid);
        cls = eschool.getString("class", "");
        // the stored class has the form "class(section)"
        String[] separated = cls.split("\\(");
        // Example: a stored class of "10(A)" splits into "10" and "A)", and removing ")" below
        // leaves the section "A". A value without "(" leaves the section empty.
        cls_id = separated[0];
        Log.e("Class part1", cls_id);
        String cls_id2 = separated.length > 1 ? separated[1] : "";
        Log.e("Class part2", cls_id2);
        sec_id = cls_id2.replaceAll("\\)","");
        Log.e("Section id", sec_id);
        // The request runs on every onCreateView, so each time the view is created again the diary
        // is fetched again.
        responseDiary(schoolid, cls_id, sec_id);

        return rootView;
    }


    public void responseDiary(String institutionId, String className, String section) {
        // A new dialog is made on each call and kept in diaryProgressDialog. Because it cannot be
        // cancelled, it stays up until the callback or onDestroyView dismisses it.
        diaryProgressDialog = new ProgressDialog(getContext(), AlertDialog.THEME_DEVICE_DEFAULT_DARK);
        diaryProgressDialog.setMessage("Please Wait..");
        diaryProgressDialog.setCancelable(false);
        diaryProgressDialog.show();
        diaryResponseCall = RestClient.getClient().getDiaryResponse(institutionId, className, section);
        diaryResponseCall.enqueue(new Callback<DiaryResponse>() {
            @Override
            public void onResponse(Call<DiaryResponse> call, Response<DiaryResponse> response) {
                // The reply can arrive after the fragment has been detached; returning here keeps
                // the callback from touching msg, getActivity or the list then.
                if (!isAdded()) return;
                feedsList = new ArrayList<studentviewdiaryitem>();
                try {
                    // A null list and an empty list both end in the same message. A null body
                    // throws inside the try; the catch prints it and the adapter below is still
                    // set.
                    if (response.body().getDiaryListItems() != null) {
                        if (response.body().getDiaryListItems().size() > 0) {
                            // Entries are copied in server order, mapping DAIRY_DATE, DAIRY_TOPIC
                            // and DESCRIPTION to the row's date, topic name and description.
                            for (int i = 0; i <response.body().getDiaryListItems().size();i++){
                                studentviewdiaryitem item = new studentviewdiaryitem();
                                item.setdiarydate(response.body().getDiaryListItems().get(i).getDAIRY_DATE());
                                item.setdiarydtopicname(response.body().getDiaryListItems().get(i).getDAIRY_TOPIC());
                                item.setdiarydesc(response.body().getDiaryListItems().get(i).getDESCRIPTION());
                                feedsList.add(item);
                            }
                        }else {
                            msg.setVisibility(View.VISIBLE);
                            msg.setText("No Record found.");
                        }
                    } else {
                        msg.setVisibility(View.VISIBLE);
                        msg.setText("No Record found.");
                    }

                } catch (Exception exe) {
                    System.out.println("erros is " + exe.toString());
                }
                // The adapter is set even when feedsList is empty, so the list is replaced and not
                // left showing older rows.
                adapter = new Studentviewdiaryadapter(getActivity(), feedsList);
                listView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                diaryProgressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<DiaryResponse> call, Throwable t) {
                // A failed call shows the same message as an empty result, and the list keeps
                // whatever adapter it had.
                diaryProgressDialog.dismiss();
                msg.setVisibility(View.VISIBLE);
                msg.setText("No Record found.");
                System.out.println("error is "+ t.toString());
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // responseDiary always runs in onCreateView, so diaryProgressDialog is set whenever the
        // view is destroyed.
        diaryProgressDialog.dismiss();
    }
}
