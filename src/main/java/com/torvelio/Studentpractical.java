/*
 * Shows a student the practicals for their own class and section. It reads the school code and a
 * combined class value from the "Session" preferences and splits that value into class and section
 * ids. It then requests the practical list, turns each row into a Studentpractitem and shows the
 * items through Studentpractadapter. onDestroyView dismisses the dialog and cancels the request.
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
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.torvelio.API.RestClient;
import com.torvelio.Student_Response.PracticalListResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Studentpractical extends Fragment {

    ListView listView;
    ProgressDialog pDialog;
    JSONObject jsonObj;
    String json = "",cls_id,cls,sec_id,schoolid;
    JSONArray ja = null;
    ProgressDialog practicalProgressDialog;
    Call<PracticalListResponse> practicalListResponseCall;
    TextView msg;
    SharedPreferences eschool;
    public static final String MyPREF = "Session";

    private ArrayList<Studentpractitem>feedsList;
    Studentpractadapter adapter;

    List<Studentpractitem> rowItems;


    String regno = "";


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View root= inflater.inflate(R.layout.fragment_studentpractical,container,false);

        listView = root.findViewById(R.id.practlist);

        setHasOptionsMenu(true);
        ((DrawerActivity) getActivity()).setActionBarTitle("Practical");

        eschool = getActivity().getSharedPreferences(MyPREF, Context.MODE_PRIVATE);
        // The school code is stored under the "schlcode" key here. A missing key gives an empty
        // string, which is sent as it is.
        schoolid = eschool.getString("schlcode","");
        Log.e("Schoolid",schoolid);
        // Stored class value has the form "classid(sectionid)"
        cls = eschool.getString("class","");
        // The "(" is escaped because split takes a regular expression. An empty class value yields
        // the single part "", so cls_id becomes empty.
        String[] parts = cls.split("\\(");
        cls_id = parts[0];
        Log.e("Class part1",cls_id);
        // For "10(2)" the split gives "10" and "2)", and the ")" is stripped below to leave "2". A
        // value without "(" yields one part, and the section is left empty.
        String part2 = parts.length > 1 ? parts[1] : "";
        Log.e("Class part2",part2);
        // Every ")" is removed, not only a trailing one.
        sec_id = part2.replaceAll("\\)","");
        Log.e("Section id",sec_id);

        // The list is requested again on each view creation.
        responseStudentPractical(schoolid,cls_id,sec_id);
        return root;
    }

    public void responseStudentPractical(String schlcode, String classid, String sectionid)
    {
        practicalProgressDialog = new ProgressDialog(getContext(), ProgressDialog.THEME_DEVICE_DEFAULT_DARK);
        practicalProgressDialog.setMessage("Please Wait..");
        practicalProgressDialog.setCancelable(false);
        practicalProgressDialog.show();
        practicalListResponseCall = RestClient.getClient().getPracticalsListResponse(schlcode,classid,sectionid);
        practicalListResponseCall.enqueue(new Callback<PracticalListResponse>()
        {
            @Override
            public void onResponse(Call<PracticalListResponse> call, Response<PracticalListResponse> response) {
                // If the fragment is detached, this returns before any view is touched.
                if (!isAdded()) return;

                // A fresh list on each response means the view shows only the latest results. A
                // null body throws below, and the catch leaves this list empty.
                feedsList = new ArrayList<Studentpractitem>();
                try
                {
                    if (response.body().getPracticalListListItems() != null) {
                        if (response.body().getPracticalListListItems().size() > 0) {

                            for (int i = 0; i < response.body().getPracticalListListItems().size(); i++) {
                                Studentpractitem item = new Studentpractitem();
                                // ST_NAME goes to the assigned-by text, LAB_NAME to the practical
                                // name, and REMARKS to the description.
                                item.setpractassignd(response.body().getPracticalListListItems().get(i).getST_NAME());
                                item.setpractname(response.body().getPracticalListListItems().get(i).getLAB_NAME());
                                item.setpractdesc(response.body().getPracticalListListItems().get(i).getREMARKS());
                                feedsList.add(item);
                            }

                        } else {
                            // An empty list and a missing list give the same toast, and an empty
                            // adapter is still set below.
                            Toast.makeText(getContext(), "No Records", Toast.LENGTH_LONG).show();
                        }

                    } else {
                        Toast.makeText(getContext(), "No Records", Toast.LENGTH_LONG).show();
                    }
                }
                catch(Exception e)
                {
                    System.out.println("erros is "+e.toString());
                }
                // This runs after the try block, so the list view is replaced even when parsing
                // failed partway, showing whatever rows were added before the failure.
                adapter = new Studentpractadapter(getActivity(), feedsList);
                listView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                practicalProgressDialog.dismiss();
            }
            @Override
            public void onFailure(Call<PracticalListResponse> call, Throwable t) {
                if (!isAdded()) return;
                practicalProgressDialog.dismiss();
                // On failure the list view is left as it was. Only the dialog and a toast change.
                Toast.makeText(getContext(), "No Records", Toast.LENGTH_LONG).show();
                System.out.println("error is "+t.toString());
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both fields are assigned in responseStudentPractical, which onCreateView always calls,
        // so they are set here. Cancelling stops a pending request once the view is gone.
        practicalProgressDialog.dismiss();
        practicalListResponseCall.cancel();
    }
}
