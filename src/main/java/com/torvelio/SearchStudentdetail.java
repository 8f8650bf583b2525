/*
 * Looks up one student by admission number through a REST call and shows the returned admission
 * number, roll number, names, class and attendance status. onCreateView reads the school id from
 * the "Session" preferences. Each click on the search button trims the typed number and passes
 * both values to responsePrincipalStudentDetails. That method shows a modal progress dialog and
 * enqueues a Retrofit call. Its callback copies the response into the get* fields, switches
 * between the details layout and the no-data view, writes the texts and dismisses the dialog.
 */
package com.torvelio;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.torvelio.API.RestClient;
import com.torvelio.Teacher_Response.StudentInfoListItem;
import com.torvelio.Teacher_Response.StudentInfoResponse;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchStudentdetail extends Fragment {

    SharedPreferences eschool;
    public static final String MyPREF = "Session";
    EditText etdetail;
    LinearLayout lindetail;
    JSONObject jsonObj;
    String json = "";
    String admno, admno1;
    JSONArray ja = null;
    ProgressDialog principalStudentDetailsProgressDialog;
    Call<StudentInfoResponse> principalStudentDetailsResponseCall;
    String schoolid;
    ImageButton searchbtn;
    TextView attstatus, fname, lname, rollno, addno, cls,noData;
    String getaddno,getrollno,getfirstname,getlastname,getclassname,getattstatus;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.search_detail, container, false);
        etdetail = rootView.findViewById(R.id.etdetail);
        addno = rootView.findViewById(R.id.addno);
        rollno = rootView.findViewById(R.id.rollno);
        fname = rootView.findViewById(R.id.fname);
        lname = rootView.findViewById(R.id.lname);
        noData = rootView.findViewById(R.id.noData);
        searchbtn = rootView.findViewById(R.id.searchbtn);
        cls = rootView.findViewById(R.id.cls);
        attstatus = rootView.findViewById(R.id.attstatus);
        lindetail = rootView.findViewById(R.id.lindetail);
        // The school id defaults to an empty string when no session value is stored, and the
        // request is still sent with it.
        eschool = getActivity().getSharedPreferences(MyPREF, Context.MODE_PRIVATE);
        schoolid = eschool.getString("schoolid", "");
        ((PrincipalDrawer) getActivity()).setActionBarTitle("Search Detail");
        // The details block stays hidden until the first search.
        lindetail.setVisibility(View.GONE);

        searchbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                admno = etdetail.getText().toString().trim();
                responsePrincipalStudentDetails(schoolid,admno);
                // The details block is made visible at once, while the request is still in flight;
                // the callback later sets the final visibility.
                lindetail.setVisibility(View.VISIBLE);

            }
        });
        return rootView;

    }

    public void responsePrincipalStudentDetails(String schoolId, String admissionNo) {
        // A new non-cancelable dialog is built per search and the field keeps only the latest one,
        // which both callback paths dismiss.
        principalStudentDetailsProgressDialog = new ProgressDialog(getContext(), ProgressDialog.THEME_DEVICE_DEFAULT_DARK);
        principalStudentDetailsProgressDialog.setMessage("Please Wait..");
        principalStudentDetailsProgressDialog.setCancelable(false);
        principalStudentDetailsProgressDialog.show();

        principalStudentDetailsResponseCall = RestClient.getClient().getStudentDetails(schoolId, admissionNo);
        principalStudentDetailsResponseCall.enqueue(new Callback<StudentInfoResponse>() {
            @Override
            public void onResponse(Call<StudentInfoResponse> call, Response<StudentInfoResponse> response) {
                // Clear results of any previous search
                getaddno = null;
                getrollno = null;
                getfirstname = null;
                getlastname = null;
                getclassname = null;
                getattstatus = null;
                // A null body throws inside this block and the exception is swallowed, so every
                // field stays null and the no-data view is shown.
                try {
                    if (response.body().getStudentInfoListItems() != null) {
                        if (response.body().getStudentInfoListItems().size() > 0) {
                            // Each pass overwrites the same fields, so with two items the second
                            // item's values are the ones displayed.
                            for (int i = 0; i < response.body().getStudentInfoListItems().size(); i++) {
                                getaddno = response.body().getStudentInfoListItems().get(i).getADMISSION_NO();
                                getrollno = response.body().getStudentInfoListItems().get(i).getROLL_NO();
                                getfirstname = response.body().getStudentInfoListItems().get(i).getFNAME();
                                getlastname = response.body().getStudentInfoListItems().get(i).getLNAME();
                                getclassname = response.body().getStudentInfoListItems().get(i).getCLASS();
                                getattstatus = response.body().getStudentInfoListItems().get(i).getSTATUS();
                            }
                        }
                    }
                } catch (Exception e) {

                }
                // Only the admission number decides which view shows; other fields may still be
                // null when it is present.
                if (getaddno != null){
                    noData.setVisibility(View.GONE);
                    lindetail.setVisibility(View.VISIBLE);
                }
                else {
                    lindetail.setVisibility(View.GONE);
                    noData.setVisibility(View.VISIBLE);

                }
                // Fields that stayed null are passed straight to the text views.
                addno.setText(getaddno);
                rollno.setText(getrollno);
                fname.setText(getfirstname);
                lname.setText(getlastname);
                cls.setText(getclassname);
                if (getattstatus != null) {
                    // Only the codes "P" and "A" map to a word; any other value or a null status
                    // gets the same not-found text.
                    if (getattstatus.equals("P")) {
                        attstatus.setText("Present");
                    } else if (getattstatus.equals("A")) {
                        attstatus.setText("Absent");
                    } else {
                        attstatus.setText("Attandance Not Found");
                    }
                }
                else {
                    attstatus.setText("Attandance Not Found");
                }
                principalStudentDetailsProgressDialog.dismiss();

            }

            @Override
            public void onFailure(Call<StudentInfoResponse> call, Throwable t) {
                // On failure the no-data view shows, as for an unknown admission number, in place
                // of the previous search's student.
                lindetail.setVisibility(View.GONE);
                noData.setVisibility(View.VISIBLE);
                // The dialog is dismissed on this path as well, so a failed call does not leave
                // the screen blocked.
                principalStudentDetailsProgressDialog.dismiss();
            }
        });
    }
}
