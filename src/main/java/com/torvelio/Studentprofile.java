/*
 * Shows the signed-in student's profile inside the drawer activity. onCreateView binds the text
 * views and reads the registration number, school code, image name and session from the "Session"
 * preferences. It loads the photo with Picasso and then starts an asynchronous Retrofit request
 * for the profile. The callback copies each returned record's fields into the views, showing "NA"
 * for a null stream or house. It dismisses the blocking progress dialog on success, on an
 * exception and on failure.
 */
package com.torvelio;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.torvelio.API.RestClient;
import com.torvelio.Student_Response.StudentProfileResponse;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Studentprofile extends Fragment {
    /**
     * Text views bound once in onCreateView; the network callback writes into them later, so they
     * must be set before the request starts.
     */
    TextView name,regi,fathername,dob,address,txtclass,housename,mobileno,stream,addmissionno,acsession,rollno,mothername,gender;
    /**
     * regno starts empty and is replaced from preferences before it is sent as the request
     * parameter.
     */
    String imgname,regno = "",schlcode,session;
    String imgpath = "https://portal.example/views/manage_student/php/pdf/res/";

    CircleImageView circleView;
    ProgressDialog profileProgressDialog;
    Call<StudentProfileResponse> studentProfileResponseCall;
    JSONObject jsonObj;
    /**
     * Name of the private SharedPreferences file that holds the registration number, school code,
     * image name and session keys.
     */
    public static final String MyPREF = "Session";
    SharedPreferences eschool;
    ProgressDialog pDialog;
    String json = "";
    /**
     * Hold the values of the most recently processed profile record; each loop pass overwrites
     * them.
     */
    String  getname,getaddmissionno,getclass,getstream,getmobileno,getfathername,getaddress,getdob,getmothername,getgender;
    String gethousename,getrollno;
    JSONArray ja = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.studentprofile, container, false);

        circleView = view.findViewById(R.id.studpimage);

        name = view.findViewById(R.id.username);
        addmissionno = view.findViewById(R.id.tvAdmno);
        regi = view.findViewById(R.id.regno);
        rollno = view.findViewById(R.id.txtrollno);
        fathername = view.findViewById(R.id.textViewfather);
        mothername = view.findViewById(R.id.textViewmother);
        acsession = view.findViewById(R.id.txtsession);
        dob = view.findViewById(R.id.textViewdob);
        gender = view.findViewById(R.id.txtgendername);
        stream = view.findViewById(R.id.txtstream);
        txtclass = view.findViewById(R.id.textviewclass);
        mobileno = view.findViewById(R.id.textmobno);
        housename = view.findViewById(R.id.txthouse);

        address = view.findViewById(R.id.textaddressclass);

        // Without this call the fragment's onCreateOptionsMenu would not be invoked.
        setHasOptionsMenu(true);
        ( (DrawerActivity) getActivity()).setActionBarTitle("Profile");

        // Missing keys fall back to empty strings, so the request can still go out with an empty
        // registration number.
        eschool = getActivity().getSharedPreferences(MyPREF, Context.MODE_PRIVATE);
        regno = eschool.getString("regno", "");
        schlcode = eschool.getString("schlcode", "");
        imgname = eschool.getString("imgname","");
        session = eschool.getString("session","");
        // The URL joins imgpath, school code and image name with slashes; the myprofile drawable
        // shows until the image loads.
        Picasso.get().load(imgpath+"/"+schlcode+"/"+imgname).placeholder(R.drawable.myprofile).into(circleView);
        // Called after all views are bound, because the callback fills them.
        responseStudentProfileResponse(regno);

        return view;
    }
    /**
     * Shows a non-cancelable progress dialog, then enqueues the profile call for the given
     * registration number; results arrive on the callback.
     */
    public void responseStudentProfileResponse(String studentRegNo) {
        profileProgressDialog = new ProgressDialog(getContext(), ProgressDialog.THEME_DEVICE_DEFAULT_DARK);
        profileProgressDialog.setMessage("Please Wait..");
        // With cancel disabled, the dialog goes away only through the dismiss calls in the
        // callback.
        profileProgressDialog.setCancelable(false);
        profileProgressDialog.show();
        studentProfileResponseCall = RestClient.getClient().getStudentProfileResponse(studentRegNo);
        studentProfileResponseCall.enqueue(new Callback<StudentProfileResponse>() {
            @Override
            public void onResponse(Call<StudentProfileResponse> call, Response<StudentProfileResponse> response) {
                // Any exception inside, including a null body, is printed and skipped; the dismiss
                // after the catch still runs.
                try {
                    // A null or empty list leaves every view unchanged apart from closing the
                    // dialog.
                    if (response.body().getStudentProfileListItems() != null && response.body().getStudentProfileListItems().size() > 0) {
                        // Each record overwrites the same views, so with two records the second
                        // record's values are the ones left on screen.
                        for (int i = 0; i < response.body().getStudentProfileListItems().size(); i++) {

                            getname =  response.body().getStudentProfileListItems().get(i).getNAME();
                            getaddmissionno = response.body().getStudentProfileListItems().get(i).getADMISSION_NO();
                            getrollno = response.body().getStudentProfileListItems().get(i).getROLL_NO();
                            getfathername =  response.body().getStudentProfileListItems().get(i).getFATHER_NAME();
                            getmothername = response.body().getStudentProfileListItems().get(i).getMOTHER_NAME();
                            getdob =  response.body().getStudentProfileListItems().get(i).getDOB();
                            getgender =  response.body().getStudentProfileListItems().get(i).getGENDER();
                            getstream = response.body().getStudentProfileListItems().get(i).getSTREAM();
                            getclass = response.body().getStudentProfileListItems().get(i).getCLASS();
                            getmobileno = response.body().getStudentProfileListItems().get(i).getMOBILE_NO();
                            gethousename = response.body().getStudentProfileListItems().get(i).getHOUSE_NAME();
                            getaddress = response.body().getStudentProfileListItems().get(i).getADDRESS();

                            // The session comes from preferences, not from the response.
                            acsession.setText("Academic Session:"+session);
                            addmissionno.setText(getaddmissionno);
                            name.setText(getname);
                            // Displays the registration number read from preferences rather than a
                            // value from the record.
                            regi.setText(regno);
                            rollno.setText(getrollno);
                            fathername.setText(getfathername);
                            mothername.setText(getmothername);
                            dob.setText(getdob);
                            gender.setText(getgender);
                            // Only null becomes "NA"; an empty string is shown as an empty field.
                            if(getstream==null){
                                stream.setText("NA");
                            }else {
                                stream.setText(getstream);
                            }

                            txtclass.setText(getclass);
                            mobileno.setText( getmobileno);

                            // Same rule as the stream: only a null house name is replaced with
                            // "NA".
                            if(gethousename==null){
                                housename.setText("NA");
                            }else {
                                housename.setText(gethousename);
                            }
                            address.setText(getaddress);
                        }
                    }
                } catch (Exception e) {
                    System.out.println("erros is " + e.toString());
                }
                // Placed after the catch, so the dialog closes whether or not parsing succeeded.
                profileProgressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<StudentProfileResponse> call, Throwable t) {
                // Transport failures also close the dialog; the views keep their layout defaults.
                profileProgressDialog.dismiss();
                System.out.println("error is " + t.toString());
            }
        });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first drops items added by the activity, so only menu_main's entries remain.
        menu.clear();
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_main,menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // No item is handled here; every selection goes to the superclass.
        item.getItemId();
        return super.onOptionsItemSelected(item);
    }
}
