/*
 * Shows a teacher's diary entries in a list and deletes one after the user confirms. onCreateView
 * reads the school and teacher ids from the Session preferences and starts the list request. Its
 * callback copies each returned entry into a Teacherdiaryitem and hands the list, together with
 * this fragment, to Teacherdiaryadapter. A setData call with an entry id opens a Yes/No dialog,
 * and Yes sends the delete request. A reply body of "1" starts a fresh list request with the
 * stored ids. Each request shows its own non-cancelable progress dialog, which its callback or
 * onDestroyView dismisses.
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
import com.torvelio.Teacher_Response.DiaryListItem;
import com.torvelio.Teacher_Response.DiaryListResponse;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Teacherviewdiary extends Fragment implements Teacherdiaryadapter.GetData {

    /**
     * Name of the preferences file holding the session values; Time_table and UpcomeventsFragment
     * open the same name.
     */
    public static final String MyPREF = "Session";
    Teacherdiaryadapter adapter;
    SharedPreferences eschool;
    ListView listview;
    private ArrayList<Teacherdiaryitem> feedsList;
    ProgressDialog pDialog;
    /**
     * schoolid and teacherid are set in onCreateView and reused later, by the dialog's Yes button
     * and by the reload after a delete.
     */
    String schoolid, teacherid, json;
    /**
     * Scratch fields overwritten for each entry in the response loop, so after the loop they hold
     * the last entry's values.
     */
    String getsecname, getdiarytopic, getdesc, getdiarydate, getclsname, getid;


    /**
     * The pending calls and their dialogs are kept in fields so onDestroyView can reach the
     * dialogs.
     */
    Call<DiaryListResponse> diaryListResponseCall;
    ProgressDialog diaryListProgressDialog;
    Call<String> deleteDiaryItemCall;
    ProgressDialog deleteDiaryItemProgressDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.teacher_view_diary, container, false);
        listview = view.findViewById(R.id.lstdiary);
        eschool = getActivity().getSharedPreferences(MyPREF, Context.MODE_PRIVATE);
        ((Teacher_drawer) getActivity()).setActionBarTitle("Diary Entries");
        // A missing key reads as an empty string, and that value is sent to the server as is.
        schoolid = eschool.getString("schoolid", "");
        teacherid = eschool.getString("teacherid", "");
        responseDiaryList(teacherid, schoolid);
        return view;
    }

    public void responseDiaryList(String teacherId, String schoolId) {

        // A new dialog is built on every call, so a reload after a delete replaces the reference
        // held in this field.
        diaryListProgressDialog = new ProgressDialog(getContext(), ProgressDialog.THEME_DEVICE_DEFAULT_DARK);
        diaryListProgressDialog.setMessage("Please Wait..");
        diaryListProgressDialog.setCancelable(false);
        diaryListProgressDialog.show();

        diaryListResponseCall = RestClient.getClient().getDiaryList(teacherId, schoolId);
        diaryListResponseCall.enqueue(new Callback<DiaryListResponse>() {
            @Override
            public void onResponse(Call<DiaryListResponse> call, Response<DiaryListResponse> response) {
                // A reply can arrive after the fragment is detached, when getContext() is null;
                // returning early skips the toasts and the adapter.
                if (!isAdded()) return;
                // A fresh list on each reply, so a reload after a delete replaces the rows rather
                // than appending to them.
                feedsList = new ArrayList<Teacherdiaryitem>();

                try {
                    // Calling size() here means a null body or a null list lands in the catch
                    // rather than the null check below; either way the result is the No Data toast
                    // and an empty adapter.
                    System.out.println("response size is " + response.body().getDiaryListItems().size());
                    if (response.body().getDiaryListItems() != null) {
                        if (response.body().getDiaryListItems().size() > 0) {
                            // The body's getters are read again for each field; for three entries
                            // the loop builds three Teacherdiaryitem objects in server order.
                            for (int i = 0; i < response.body().getDiaryListItems().size(); i++) {

                                Teacherdiaryitem item = new Teacherdiaryitem();

                                getdiarydate = response.body().getDiaryListItems().get(i).getDAIRY_DATE();
                                getdiarytopic = response.body().getDiaryListItems().get(i).getDAIRY_TOPIC();
                                getdesc = response.body().getDiaryListItems().get(i).getDESCRIPTION();
                                getclsname = response.body().getDiaryListItems().get(i).getCLASS_NAME();
                                getsecname = response.body().getDiaryListItems().get(i).getSECTION_NAME();
                                getid = response.body().getDiaryListItems().get(i).getDAIRY_ID();
                                item.setdate(getdiarydate);
                                item.setdtopicname(getdiarytopic);
                                item.setdtdesc(getdesc);
                                item.setclsname(getclsname);
                                item.setsecname(getsecname);
                                item.setid(getid);
                                feedsList.add(item);

                            }
                        } else {
                            Toast.makeText(getContext(), "No Data", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(getContext(), "No Data", Toast.LENGTH_LONG).show();
                    }

                } catch (Exception e) {
                    System.out.println("erros is " + e.toString());
                    Toast.makeText(getContext(), "No Data", Toast.LENGTH_LONG).show();
                }
                // Runs on every path through this callback, including No Data and caught
                // exceptions, so the list view is reset to the new, possibly empty, list. The
                // fragment is passed in as the adapter's GetData.
                adapter = new Teacherdiaryadapter(Teacherviewdiary.this, getActivity(), feedsList);
                listview.setAdapter(adapter);

                diaryListProgressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<DiaryListResponse> call, Throwable t) {
                if (!isAdded()) return;
                // On failure the adapter is not replaced, so any rows from an earlier load stay
                // visible.
                diaryListProgressDialog.dismiss();
                Toast.makeText(getContext(),"No Data", Toast.LENGTH_LONG).show();
                System.out.println("error is " + t.toString());
            }
        });
    }


    /**
     * The schoolid parameter shadows the field, and the dialog passes the field's value, so the
     * two match.
     */
    public void responseDiaryItemDelete(String schoolid, String diaryId) {
        deleteDiaryItemProgressDialog = new ProgressDialog(getContext(), ProgressDialog.THEME_DEVICE_DEFAULT_DARK);
        deleteDiaryItemProgressDialog.setMessage("Please Wait..");
        deleteDiaryItemProgressDialog.setCancelable(false);
        deleteDiaryItemProgressDialog.show();

        deleteDiaryItemCall = RestClient.getClient().getDeleteDiary(schoolid, diaryId);
        deleteDiaryItemCall.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (!isAdded()) return;
                String msg = "response is " + response.body();
                // The same prefix is on both sides, so this is "1".equals(body). A body of "1"
                // passes; " 1", "1\n" or a null body do not.
                if (msg.equals("response is 1")) {
                    Toast.makeText(getContext(), "Diary Element Deleted", Toast.LENGTH_LONG).show();
                    // Reloads using the teacherid field and this call's schoolid, rebuilding the
                    // adapter so the deleted row goes away.
                    responseDiaryList(teacherid, schoolid);
                } else {
                    Toast.makeText(getContext(), "Due to some technical error, request can't be completed", Toast.LENGTH_LONG).show();
                }
                // Dismisses only the delete dialog; the reload started above has already shown its
                // own new one.
                deleteDiaryItemProgressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                if (!isAdded()) return;
                deleteDiaryItemProgressDialog.dismiss();
                Toast.makeText(getContext(),"Delete failed, Please try Again", Toast.LENGTH_LONG).show();
                System.out.println("error is " + t.toString());
            }
        });
    }


    /**
     * diaryId is captured by the Yes listener. The dialog is shown here and also returned, but
     * setData does not use the return value.
     */
    private AlertDialog alertdialog(final String diaryId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.dialogBoxStyle);
        builder.setMessage("Are you sure,You wanted to delete it");
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                responseDiaryItemDelete(schoolid, diaryId);
            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // No only shows a toast; AlertDialog buttons close the dialog on click by
                // themselves.
                Toast.makeText(getContext(), "Cancel", Toast.LENGTH_LONG).show();
            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
        return dialog;
    }


    @Override
    public void setData(String diarId) {
        alertdialog(diarId);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null checks cover a view destroyed before a delete ever started. The calls
        // themselves keep running, and their callbacks return early once isAdded() is false.
        if (diaryListProgressDialog != null) diaryListProgressDialog.dismiss();
        if (deleteDiaryItemProgressDialog != null) deleteDiaryItemProgressDialog.dismiss();
    }
}
