/*
 * Lists the lab practicals stored for a teacher and lets each one be deleted. responseLabSchedule
 * fetches the schedule with the school and teacher ids from the "Session" preferences and builds
 * one practicallistitem per entry for practicallistadapter, which receives this fragment as its
 * GetData target. setData opens a yes/no dialog for a lab id, and Yes calls
 * responseDeleteLabSchedule. On a body of exactly "1", that method reloads the whole list through
 * responseLabSchedule.
 */
package com.torvelio;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.torvelio.API.RestClient;
import com.torvelio.Teacher_Response.LabScheduleInfoListItem;
import com.torvelio.Teacher_Response.LabScheduleInfoResponse;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Teacherpracticalview extends Fragment implements practicallistadapter.GetData{
    ListView listview;
    public static final String MyPREF = "Session";
    SharedPreferences eschool;
    ProgressDialog pDialog,labScheduleProgressDialog, deleteLabScheduleProgressDialog;
    /**
     * Replaced rather than cleared on each load, so each adapter gets its own list.
     */
    private ArrayList<practicallistitem> feedsList;
    practicallistadapter adapter;
    ListView listView;
    String schoolid, teacherid;
    /**
     * Scratch fields reused for each entry while the list is built; afterwards they hold the last
     * entry's values.
     */
    String getdate, getlabname, getsectionname, getremark, getclassname, getid;
    String json;
    Call<LabScheduleInfoResponse> labScheduleInfoResponseCall;
    Call<String> integerDeleteLabScheduleCall;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.teacherviewpractical, container, false);
        listview = view.findViewById(R.id.practical);
        eschool=getActivity().getSharedPreferences(MyPREF, Context.MODE_PRIVATE);
        schoolid=eschool.getString("schoolid", "");
        // Read from the "teacherid" key; a missing key gives an empty string, which is passed on
        // unchanged.
        teacherid = eschool.getString("teacherid","");
        // Registers the fragment to take part in the activity's options menu.
        setHasOptionsMenu(true);
        responseLabSchedule(schoolid, teacherid);
        return view;
    }

    public void responseLabSchedule(String schoolid, String teacherid){

        //showing message in progress dialog
        labScheduleProgressDialog = new ProgressDialog(getContext(),ProgressDialog.THEME_DEVICE_DEFAULT_DARK);
        labScheduleProgressDialog.setMessage("Please Wait..");
        labScheduleProgressDialog.setCancelable(false);
        labScheduleProgressDialog.show();
        labScheduleInfoResponseCall = RestClient.getClient().getLabSchedule(schoolid,teacherid);
        labScheduleInfoResponseCall.enqueue(new Callback<LabScheduleInfoResponse>() {
            @Override
            public void onResponse(final Call<LabScheduleInfoResponse> call, final Response<LabScheduleInfoResponse> response) {
                if (!isAdded()) return;

                // A fresh list on each load means a reload after a delete shows only the server's
                // current entries.
                feedsList = new ArrayList<practicallistitem>();
                try{
                    if (response.body().getLabScheduleInfoListItems()!=null) {
                        if (response.body().getLabScheduleInfoListItems().size() > 0) {
                            for (int i = 0; i < response.body().getLabScheduleInfoListItems().size(); i++) {
                                // Copies six values per entry (date, name, remark, class name,
                                // section name and lab id); the lab id is what a later delete
                                // sends.
                                practicallistitem practicallistitem1 = new practicallistitem();
                                getdate = response.body().getLabScheduleInfoListItems().get(i).getLAB_DATE();
                                getlabname = response.body().getLabScheduleInfoListItems().get(i).getLAB_NAME();
                                getremark = response.body().getLabScheduleInfoListItems().get(i).getREMARKS();
                                getclassname = response.body().getLabScheduleInfoListItems().get(i).getCLASS_NAME();
                                getsectionname = response.body().getLabScheduleInfoListItems().get(i).getSECTION_NAME();
                                getid = response.body().getLabScheduleInfoListItems().get(i).getLAB_ID();
                                practicallistitem1.setpracdate(getdate);
                                practicallistitem1.setpracname(getlabname);
                                practicallistitem1.setpracremark(getremark);
                                practicallistitem1.setclsname(getclassname);
                                practicallistitem1.setclssecname(getsectionname);
                                practicallistitem1.setid(getid);
                                feedsList.add(practicallistitem1);
                            }
                        } else {
                            // An empty or missing list shows "No Data" but still falls through to
                            // set an adapter over the empty list, which clears any earlier rows.
                            Toast.makeText(getContext(), "No Data", Toast.LENGTH_LONG).show();
                        }
                    }else {
                        Toast.makeText(getContext(), "No Data", Toast.LENGTH_LONG).show();
                    }

                }
                catch (Exception exception)
                {
                    System.out.println("erros is "+exception.toString());
                    // An exception partway through the loop keeps the entries built so far, and
                    // those are still shown below.
                    Toast.makeText(getContext(), "Data Load Crashed, Please try Again", Toast.LENGTH_LONG).show();
                }
                // The fragment itself is passed as the GetData target through which a lab id comes
                // back.
                adapter = new practicallistadapter(Teacherpracticalview.this,getActivity(), feedsList);
                listview.setAdapter(adapter);

                labScheduleProgressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<LabScheduleInfoResponse> call, Throwable t) {
                if (!isAdded()) return;
                labScheduleProgressDialog.dismiss();
                //Showing toast
                Toast.makeText(getContext(), "Data Load Crashed, Please try Again", Toast.LENGTH_LONG).show();
                System.out.println("error is "+t.toString());
            }
        });
    }

    @Override
    public void setData(String id) {
        alertdialog(id);
    }

    /**
     * Deletes by school id and lab id only; the teacher id is used solely for the reload
     * afterwards.
     */
    public void responseDeleteLabSchedule(final String schoolid,String labid){

        //showing message in progress dialog
        deleteLabScheduleProgressDialog = new ProgressDialog(getContext(),ProgressDialog.THEME_DEVICE_DEFAULT_DARK);
        deleteLabScheduleProgressDialog.setMessage("Please Wait..");
        deleteLabScheduleProgressDialog.setCancelable(false);
        deleteLabScheduleProgressDialog.show();
        integerDeleteLabScheduleCall = RestClient.getClient().getDeleteLabSchedule(schoolid,labid);
        integerDeleteLabScheduleCall.enqueue(new Callback<String>() {
            @Override
            public void onResponse(final Call<String> call, final Response<String> response) {
                if (!isAdded()) return;

                String output="response is "+response.body();
                // Same exact "1" success check as the submit request; a null body fails it.
                if (output.equals("response is 1")){
                    Toast.makeText(getContext(),"Practical Deleted",Toast.LENGTH_LONG).show();
                    // The list is reloaded from the server rather than edited locally, so it
                    // reflects whatever the server kept.
                    responseLabSchedule(schoolid, teacherid);
                }else {
                    Toast.makeText(getContext(),"Due to some technical error, request can't be completed",Toast.LENGTH_LONG).show();
                }
                deleteLabScheduleProgressDialog.dismiss();

            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                if (!isAdded()) return;
                deleteLabScheduleProgressDialog.dismiss();
                //Showing toast
                Toast.makeText(getContext(), "Delete failed, Please try Again", Toast.LENGTH_LONG).show();
                System.out.println("error is "+t.toString());
            }
        });
    }

    /**
     * Builds and shows the confirmation dialog; setData ignores the returned dialog.
     */
    private AlertDialog alertdialog(final String id) {
        System.out.println("Homework id is "+id);
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.dialogBoxStyle );
        builder.setMessage("Are you sure,You wanted to delete it");
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int id1) {
                // Uses the lab id captured from alertdialog's parameter; the button index arrives
                // separately as id1.
                responseDeleteLabSchedule(schoolid, id);
                // User clicked OK button
            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            // Here the parameter named id is the button index, which shadows the lab id; No only
            // shows a toast.
            public void onClick(DialogInterface dialog, int id) {
                Toast.makeText(getContext(),"Cancel",Toast.LENGTH_LONG).show();

                // User cancelled the dialog
            }
        });
        AlertDialog dialog = builder.create();

        dialog.show();
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismisses any leftover dialogs so they do not outlive the view; the callbacks check
        // isAdded before touching the UI.
        if (labScheduleProgressDialog != null) labScheduleProgressDialog.dismiss();
        if (deleteLabScheduleProgressDialog != null) deleteLabScheduleProgressDialog.dismiss();
    }
}
