/*
 * Lets a teacher review the homework they posted and delete entries. onCreateView reads
 * "teacherid" and "schoolid" from the "Session" preferences and calls responseHomeworkList, which
 * turns the Retrofit response into Homeworkremitem rows for a Homeworkremoveadapter. The adapter
 * reports a chosen homework id through setData, which opens a Yes/No dialog. Yes calls
 * responseHomeworkItemDelete, and a body of "1" from the server counts as success and reloads the
 * list. Each call shows its own non-cancelable progress dialog, which its callback dismisses.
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
import com.torvelio.Teacher_Response.HomeworkListItem;
import com.torvelio.Teacher_Response.HomeworkListResponse;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Homework_Removefragment extends Fragment implements Homeworkremoveadapter.GetData {

    /**
     * List view that receives a new adapter after every load.
     */
    ListView remove;
    String json;
    ProgressDialog pDialog,homeworkListProgressDialog,deleteHomewokItemProgressDialog;
    Homeworkremoveadapter adapter;

    String getsub;
    String gethomework;
    String getdate;
    String getimage;
    String getid;
    /**
     * Read once in onCreateView and reused by the delete confirmation and the reload that follows
     * it.
     */
    String schoolid, teacherid;
    private ArrayList<Homeworkremitem> feedsList;

    SharedPreferences eschool;
    /**
     * Private preferences file holding the teacher session.
     */
    public static final String MyPREF = "Session";

    public Homework_Removefragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.homework_remove, container, false);
        remove = view.findViewById(R.id.remove);


        eschool = getActivity().getSharedPreferences(MyPREF, Context.MODE_PRIVATE);
        ((Teacher_drawer) getActivity()).setActionBarTitle("Remove Homework ");
        // This screen reads "schoolid", not the "schlcode" key the student homework screen uses.
        schoolid = eschool.getString("schoolid", "");
        teacherid = eschool.getString("teacherid", "");

        // The teacher id goes first, matching the parameter order of responseHomeworkList.
        responseHomeworkList(teacherid, schoolid);

        return view;
    }

    //Retrofit call
    Call<HomeworkListResponse> homeworkListResponseCall;

    /**
     * Loads the teacher's homework for the school and rebuilds the list from it; also called after
     * each successful delete.
     */
    public void responseHomeworkList(String tid, String sid) {
        homeworkListProgressDialog = new ProgressDialog(getContext(), ProgressDialog.THEME_DEVICE_DEFAULT_DARK);
        homeworkListProgressDialog.setMessage("Please Wait..");
        homeworkListProgressDialog.setCancelable(false);
        homeworkListProgressDialog.show();

        homeworkListResponseCall = RestClient.getClient().getHomeworkList(tid, sid);
        homeworkListResponseCall.enqueue(new Callback<HomeworkListResponse>() {
            @Override
            public void onResponse(Call<HomeworkListResponse> call, Response<HomeworkListResponse> response) {
                feedsList = new ArrayList<Homeworkremitem>();
                feedsList.clear();

                System.out.println("response is " +response.body());

                try {
                    // A null body throws here and is caught, and the adapter below is then built
                    // from an empty list.
                    if (response.body().getHomeworkListItems() != null) {
                        if (response.body().getHomeworkListItems().size() > 0) {
                            for (int i = 0; i < response.body().getHomeworkListItems().size(); i++) {
                                Homeworkremitem item = new Homeworkremitem();

                                gethomework = response.body().getHomeworkListItems().get(i).getHOMEWORK();
                                getdate = response.body().getHomeworkListItems().get(i).getCDATE();
                                getimage = response.body().getHomeworkListItems().get(i).getHOMEWORK_FILE();
                                getid = response.body().getHomeworkListItems().get(i).getHOMEWORK_ID();
                                getsub = response.body().getHomeworkListItems().get(i).getSUBJECT_NAME();

                                item.sethomework(gethomework);
                                item.setdate(getdate);
                                item.setImage(getimage);
                                item.setid(getid);
                                item.setsubname(getsub);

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
                }

                // Built after the try, so a partly parsed response still shows the rows read
                // before the exception; passing this fragment as GetData routes delete taps to
                // setData.
                adapter = new Homeworkremoveadapter(Homework_Removefragment.this, getActivity(), feedsList);
                remove.setAdapter(adapter);

                homeworkListProgressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<HomeworkListResponse> call, Throwable t) {
                // On failure the previous adapter stays and only a toast is shown.
                homeworkListProgressDialog.dismiss();
                Toast.makeText(getContext(), "No Data", Toast.LENGTH_LONG).show();
                System.out.println("error is " + t.toString());
            }
        });
    }

    /**
     * Builds and shows the confirmation; only Yes sends a delete request, while No just shows a
     * toast.
     */
    private AlertDialog alertdialog(final String id) {
        AlertDialog dialog = null;
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.dialogBoxStyle);
        builder.setMessage("Are you sure,You wanted to delete it");
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Uses the schoolid field, which also becomes the school for the reload after a
                // successful delete.
                responseHomeworkItemDelete(schoolid,id);
            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Toast.makeText(getContext(), "Cancel", Toast.LENGTH_LONG).show();
            }
        });
        dialog = builder.create();
        dialog.show();
        return dialog;
    }

    @Override
    public void setData(String id) {
        alertdialog(id);
    }

    //Retrofit call
    Call<String> deleteHomeworkItemCall;

    /**
     * Sends the delete for one homework id and reports the result; success triggers a reload of
     * the list.
     */
    public void responseHomeworkItemDelete(String schlCode, String homeworkId) {
        deleteHomewokItemProgressDialog = new ProgressDialog(getContext(), ProgressDialog.THEME_DEVICE_DEFAULT_DARK);
        deleteHomewokItemProgressDialog.setMessage("Please Wait..");
        deleteHomewokItemProgressDialog.setCancelable(false);
        deleteHomewokItemProgressDialog.show();

        //Create a retrofit call object.
        deleteHomeworkItemCall = RestClient.getClient().getDeleteHomework(schlCode, homeworkId);
        deleteHomeworkItemCall.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // String.valueOf turns a null body into "null", so only a body of exactly "1"
                // matches below; a body of "0" gives "response is 0" and shows the failure toast.
                String deltestatus = "response is " + String.valueOf(response.body());

                if (deltestatus.equals("response is 1")) {
                    Toast.makeText(getContext(), "Homework Deleted", Toast.LENGTH_LONG).show();
                    // Reloads with the teacherid field and the school code this call was given, so
                    // the deleted row disappears.
                    responseHomeworkList(teacherid, schlCode);
                } else {
                    Toast.makeText(getContext(), "Delete failed, Please try Again", Toast.LENGTH_LONG).show();
                }
                // Dismissed after the reload has started; the reload shows and dismisses its own
                // dialog.
                deleteHomewokItemProgressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                deleteHomewokItemProgressDialog.dismiss();
                // A network failure is reported with the same message as a rejected delete.
                Toast.makeText(getContext(), "Delete failed, Please try Again", Toast.LENGTH_LONG).show();
                System.out.println("error is " + t.toString());
            }
        });
    }
}
