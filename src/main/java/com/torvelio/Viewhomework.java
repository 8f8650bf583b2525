/*
 * Lets the user pick a class and load its homework. onCreateView sets up an empty section spinner
 * and calls responseHomeWorkClassDetail. The callback of that request fills classIds and
 * classNames, builds the class spinner, and wires both spinners. Choosing a class filters the
 * section list from that same response into sectionIds and sectionNames. The floating button calls
 * responseHomeworkDetails with the chosen class name, and its callback turns each homework entry
 * into a Homeworkitem row for lsthome. Each request shows its own non-cancellable progress dialog,
 * which is dismissed in its callback or in onDestroyView.
 */
package com.torvelio;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.torvelio.API.RestClient;
import com.torvelio.Student_Response.HomeworkListItem;
import com.torvelio.Student_Response.HomeworkResponse;
import com.torvelio.Teacher_Response.ClassAttendance_ClassListItem;
import com.torvelio.Teacher_Response.ClassAttendance_SectionListItem;
import com.torvelio.Teacher_Response.ClassDetailsResponse;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Viewhomework extends Fragment {
    public static final String MyPREF = "Session";
    JSONObject jsonObj;
    SharedPreferences eschool;
    /**
     * selectedItem holds the name of the class last chosen in spiclass, and it is what the button
     * sends as the class. It stays null until the first selection arrives.
     */
    String json = "", schoolid, selectedItem;
    JSONArray ja = null;
    Spinner spiclass, spisection;
    ArrayAdapter<String> sectionAdapter;
    FloatingActionButton princishowhome;
    ListView lsthome;
    ProgressDialog progressDialog, principalHomeworkProgressDialog, homeWorkClassDetailsProgressDialog;
    /**
     * id_click holds the CLASS_ID of the selected class and is compared with each section's
     * CLASS_ID when the section spinner is filled.
     */
    String id_click = "", id_click1 = "";
    ArrayList<String> sectionIds = new ArrayList<String>();
    /**
     * classIds is filled in the same loop as classNames, so index i holds the id of the class
     * whose name is at i. sectionIds and sectionNames pair up the same way for sections.
     */
    ArrayList<String> classIds = new ArrayList<String>();
    JSONArray ja1 = null;
    ArrayList<String> classNames = new ArrayList<String>();
    /**
     * This list backs sectionAdapter and is cleared and refilled in place before
     * notifyDataSetChanged. Assigning a new list object would leave the section spinner showing the
     * old one.
     */
    ArrayList<String> sectionNames = new ArrayList<String>();

    /**
     * Rebuilt on each homework response and passed to a new Princihomeadapter.
     */
    private ArrayList<Homeworkitem> feedsList;
    Princihomeadapter adapter;

    Call<HomeworkResponse> principalHomeworkResponseCall;
    Call<ClassDetailsResponse> classDetailsResponseCall;

    /**
     * These act as scratch values that each loop iteration overwrites, so after a response they
     * hold the fields of the last entry only. getsectionname is the exception: the section spinner
     * sets it.
     */
    String getdate,
            getsubjectname,
            getdescription,
            getimgpath,
            getclassid,
            getsectionname,
            getclassname,sec_id,cls_id;
    Typeface typeface;


    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.viewhomework, container, false);
        // The font is loaded once per view and used by the getView overrides of both spinner
        // adapters.
        typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/Dosis-Bold.ttf");
        spiclass = rootView.findViewById(R.id.spiclass);
        spisection = rootView.findViewById(R.id.spisection);
        princishowhome = rootView.findViewById(R.id.princishowhome);
        lsthome = rootView.findViewById(R.id.homelist);


        eschool = getActivity().getSharedPreferences(MyPREF, Context.MODE_PRIVATE);
        schoolid = eschool.getString("schoolid", "");
        // The adapter is built over sectionNames while that list is still empty, so the section
        // spinner starts blank and fills when a class is chosen.
        sectionAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, sectionNames) {
            // Only the closed spinner view is styled here. The dropdown rows come from
            // getDropDownView, which is not overridden, so they keep the default look.
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);

                TextView myText = view.findViewById(android.R.id.text1);
                myText.setTextColor(Color.WHITE);
                myText.setTextSize(15);
                myText.setElevation(10);
                myText.setTypeface(typeface);
                return view;
            }
        };
        spisection.setAdapter(sectionAdapter);
        setHasOptionsMenu(true);
        ((PrincipalDrawer) getActivity()).setActionBarTitle("Homework");
        // Until this callback runs, spiclass has no adapter and selectedItem is null, so the
        // button would send a null class.
        responseHomeWorkClassDetail(schoolid);
        princishowhome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The section spinner plays no part in this request, and the third argument is
                // always an empty string.
                responseHomeworkDetails(schoolid, selectedItem, "");
            }
        });

        return rootView;
    }

    public void responseHomeWorkClassDetail(String institutionId) {
        homeWorkClassDetailsProgressDialog = new ProgressDialog(getContext(), AlertDialog.THEME_DEVICE_DEFAULT_DARK);
        homeWorkClassDetailsProgressDialog.setMessage("Please Wait..");
        homeWorkClassDetailsProgressDialog.setCancelable(false);
        homeWorkClassDetailsProgressDialog.show();
        // One response supplies both the class list and the full section list; sections are
        // filtered locally later, with no further request.
        classDetailsResponseCall = RestClient.getClient().getClassDetails(institutionId);
        classDetailsResponseCall.enqueue(new Callback<ClassDetailsResponse>() {
            @Override
            public void onResponse(Call<ClassDetailsResponse> call, final Response<ClassDetailsResponse> response) {
                if (!isAdded()) return;
                try {
                    // All lists are cleared, so a view created again lists each class once.
                    classIds.clear();
                    classNames.clear();
                    sectionIds.clear();
                    sectionNames.clear();
                    // A null body throws inside the try. The lists were already cleared, so the
                    // spinner then gets an empty adapter.
                    if (response.body().getClassAttendance_classListItems() != null) {
                        if (response.body().getClassAttendance_classListItems().size() > 0) {
                            for (int i = 0; i < response.body().getClassAttendance_classListItems().size(); i++) {
                                getclassid = response.body().getClassAttendance_classListItems().get(i).getCLASS_ID();
                                Log.e("Class Id",getclassid);
                                getclassname = response.body().getClassAttendance_classListItems().get(i).getCLASS_NAME();
                                // Appending the id and the name together keeps spinner positions
                                // aligned with classIds.
                                classIds.add(getclassid);
                                classNames.add(getclassname);
                            }
                        }
                    }

                } catch (Exception exe) {
                    System.out.println("erros is " + exe.toString());
                }
                // A new class adapter is made for each response over classNames, styled the same
                // way as the section spinner.
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, classNames) {
                    public View getView(int position, View convertView, ViewGroup parent) {
                        View view = super.getView(position, convertView, parent);
                        TextView myText = view.findViewById(android.R.id.text1);
                        myText.setTextColor(Color.WHITE);
                        myText.setTextSize(15);
                        myText.setElevation(10);
                        myText.setTypeface(typeface);
                        return view;
                    }
                };

                spiclass.setAdapter(adapter);
                // Android also reports the spinner's first selection, so the sections of the first
                // class load without a tap.
                spiclass.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                        // position indexes classIds directly because both lists were filled in the
                        // same loop.
                        id_click = classIds.get(position);
                        Log.e("ID is", id_click);
                        selectedItem = parent.getItemAtPosition(position).toString();
                        Log.e("Selected Item", selectedItem);
                        sectionIds.clear();
                        sectionNames.clear();
                        try {
                            sectionIds.clear();
                            sectionNames.clear();
                            // keep only the sections of the selected class
                            if (response.body().getClassAttendanceSectionListItems() != null) {
                                if (response.body().getClassAttendanceSectionListItems().size() > 0) {
                                    for (int i = 0; i < response.body().getClassAttendanceSectionListItems().size(); i++) {
                                        try {

                                            // equals is called on id_click, which comes from
                                            // classIds, so a section with a null CLASS_ID simply
                                            // does not match.
                                            if (id_click.equals(response.body().getClassAttendanceSectionListItems().get(i).getCLASS_ID())) {
                                                sectionIds.add(response.body().getClassAttendanceSectionListItems().get(i).getSECTION_ID());
                                                sectionNames.add(response.body().getClassAttendanceSectionListItems().get(i).getSECTION_NAME());
                                            }
                                        } catch (Exception e) {
                                            // An error on one section entry is printed and the
                                            // loop goes on with the next entry, so one bad entry
                                            // does not empty the spinner.
                                            e.printStackTrace();
                                        }
                                    }
                                }
                                // The same list object was changed in place, so notifying the
                                // adapter is enough to refresh the spinner.
                                sectionAdapter.notifyDataSetChanged();
                            }

                        } catch (Exception e) {
                        }
                    }


                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
                spisection.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        String sectionName = parent.getItemAtPosition(position).toString();
                        Log.e("Selected Item",sectionName);
                        // The section name shown in the spinner is kept, but it is not part of the
                        // homework request.
                        getsectionname = sectionName;
                        Log.e("Clicked Item", getsectionname);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });
                // The dialog is dismissed only after both listeners are wired. On failure neither
                // spinner gets a listener and spiclass gets no adapter.
                homeWorkClassDetailsProgressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<ClassDetailsResponse> call, Throwable t) {
                homeWorkClassDetailsProgressDialog.dismiss();
                System.out.println("error is " + t.toString());
            }
        });

    }


    public void responseHomeworkDetails(String institutionId,String className,String extra ) {
        principalHomeworkProgressDialog = new ProgressDialog(getContext(), AlertDialog.THEME_DEVICE_DEFAULT_DARK);
        principalHomeworkProgressDialog.setMessage("Please Wait..");
        principalHomeworkProgressDialog.setCancelable(false);
        principalHomeworkProgressDialog.show();
        // The request carries only the institution id, the class name and the extra string.
        principalHomeworkResponseCall = RestClient.getClient().getHomework(institutionId, className, extra);
        principalHomeworkResponseCall.enqueue(new Callback<HomeworkResponse>() {
            @Override
            public void onResponse(Call<HomeworkResponse> call, Response<HomeworkResponse> response) {
                if (!isAdded()) return;
                // A fresh list on each reply means pressing the button twice shows only the latest
                // result.
                feedsList = new ArrayList<Homeworkitem>();
                // This logs the item count, or 0 when the body or the list is null.
                Log.e("error tag", ""+(response.body() != null && response.body().getHomeworkListItems() != null ? response.body().getHomeworkListItems().size() : 0));
                try {

                    if (response.body().getHomeworkListItems() != null) {
                        if (response.body().getHomeworkListItems().size() > 0) {
                            for (int i = 0; i < response.body().getHomeworkListItems().size(); i++) {
                                Homeworkitem item = new Homeworkitem();
                                // Each value is kept in a field and also copied into the new item,
                                // in the order the server lists the entries.
                                getdate = response.body().getHomeworkListItems().get(i).getCDATE();
                                getsubjectname = response.body().getHomeworkListItems().get(i).getSUBJECT_NAME();
                                getdescription = response.body().getHomeworkListItems().get(i).getHOMEWORK();
                                getimgpath = response.body().getHomeworkListItems().get(i).getHOMEWORK_FILE();
                                item.setdate(getdate);
                                item.setsubjname(getsubjectname);
                                item.sethomework(getdescription);
                                item.setImage(getimgpath);
                                feedsList.add(item);
                            }
                        } else {
                            // Both the empty case and the null-list case show a toast. The empty
                            // adapter set below then clears any earlier rows.
                            Toast.makeText(getContext(), "Data Not Found", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(getContext(), "Data Not Found", Toast.LENGTH_LONG).show();
                    }

                } catch (Exception exe) {
                    System.out.println("erros is " + exe.toString());
                }
                // A null body throws inside the try, and the list view is still given an adapter
                // over the empty list.
                adapter = new Princihomeadapter(getActivity(), feedsList);
                lsthome.setAdapter(adapter);
                principalHomeworkProgressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<HomeworkResponse> call, Throwable t) {
                // On failure lsthome keeps its current adapter, so the previous results stay
                // visible.
                principalHomeworkProgressDialog.dismiss();
                System.out.println("error is " + t.toString());
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The class-details dialog is always created in onCreateView. The homework dialog exists
        // only once the button has been pressed, so only the homework dialog needs a null check.
        homeWorkClassDetailsProgressDialog.dismiss();
        if (principalHomeworkProgressDialog != null) principalHomeworkProgressDialog.dismiss();
    }
}
