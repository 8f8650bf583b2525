/*
 * Loads a school's bus routes, vehicles, staff and drivers into spinners, then lists the students
 * of the chosen route with a checkbox each, and sends their attendance in one request.
 * onCreateView reads the school and user ids from the "Session" preferences, shows today's date
 * and calls responseBusRouteDetails. The floating button passes the selected route id to
 * responseStudentInfo, and the submit button encodes the present array before calling
 * responseBusAttUpdate. Spinner listeners store their selections in shared fields (id_click,
 * busno, id_click1, busdrivername, type), which submit reads when it is clicked. BusAtt_adapter
 * allocates present to match the student list, with every entry true, and its checkboxes write
 * back into it.
 */
package com.torvelio;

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
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.torvelio.API.RestClient;
import com.torvelio.Teacher_Response.BusRoute_TeacherResponse;
import com.torvelio.Teacher_Response.StudentInfoResponse;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BusAttfragment extends Fragment {

    String json = "";
    /**
     * Five spinners for route, vehicle, attending staff, slot and driver; none of them has a
     * listener until the route reply arrives.
     */
    Spinner spinnerbustransbusno,busroute,spinnerteachername, slot,drivername;
    /**
     * Display text of the selected vehicle and driver, sent exactly as shown; each stays null
     * until its spinner reports a selection.
     */
    String busno, busdrivername;
    /**
     * present holds one flag per row of feedsList, where true means present; BusAtt_adapter
     * allocates it, and the route reply sets it back to null.
     */
    boolean[] present, absent;
    EditText ettransportdate;
    Typeface typeface;
    JSONArray ja = null, ja1 = null, ja2 = null;
    /**
     * Encoded roll built on each submit click, in the form "no~P@no~A".
     */
    String takeatten = "";
    /**
     * Students currently listed, in the same order as the adapter rows and the present flags.
     */
    private ArrayList<Bus_att_item> feedsList;
    ListView listView;
    JSONArray ja3=null;
    BusAtt_adapter adapter;
    /**
     * The date text is read from ettransportdate only in onCreateView, so this value is the date
     * that gets sent.
     */
    String datevalue;
    Button submitatt;
    /**
     * type is "UP" or "DOWN" once the slot spinner reports its selection.
     */
    String getadmissionno, getsname, getrouteid, getroutename, getvehno, getdrivername,type;
    FloatingActionButton getstudent;
    String teacherid, getempid, getattteachername;
    ProgressDialog pDialog;
    JSONObject jsonObj;
    /**
     * id_click is the ROUTE_ID of the selected route and id_click1 the EMPLOYEE_ID of the selected
     * staff member; both are empty until their spinners report a selection.
     */
    String id_click = "", id_click1 = "";
    /**
     * Route ids, kept at the same index as the route names in outputDataList so that a spinner
     * position maps to its id.
     */
    ArrayList<String> _ids = new ArrayList<>();
    /**
     * Employee ids, kept at the same index as the labels in outputDataList2.
     */
    ArrayList<String> _ids1 = new ArrayList<>();
    SharedPreferences eschool;
    String schoolid = "";
    /**
     * Name of the preferences file that supplies "schoolid" and "userid".
     */
    public static final String MyPREF = "Session";

    /**
     * Route names, vehicle numbers, "name(id)" staff labels and driver names, backing the four
     * server-filled spinners in that order.
     */
    ArrayList<String> outputDataList = new ArrayList<>();
    ArrayList<String> outputDataList1 = new ArrayList<>();
    ArrayList<String> outputDataList2 = new ArrayList<>();
    ArrayList<String> outputDataList3 = new ArrayList<>();
    /**
     * The two fixed slot choices shown by the slot spinner.
     */
    List<String> listslot;
    /**
     * Each dialog and call is kept in a field so that onDestroyView can dismiss or cancel whatever
     * is still pending.
     */
    ProgressDialog busRouteProgressDialog,studentInfoProgressDialog,busAttUpdateProgressDialog;
    Call<BusRoute_TeacherResponse>busRoute_teacherResponseCall;
    Call<StudentInfoResponse>studentInfoResponseCall;
    Call<String>busAttUpdateIntegerCall;


    public BusAttfragment() {
        // Required empty public constructor
    }

    /**
     * Binds the views, fills in the date and starts the route request; the lists and spinners stay
     * empty until that reply arrives.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view= inflater.inflate(R.layout.busattfragment_2, container, false);
        ettransportdate=view.findViewById(R.id.etdatetrans);
        // This font is applied to the submit button and to the closed view of every spinner.
        typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/Dosis-Bold.ttf");
        busroute = view.findViewById(R.id.spinnerbustransroute);
        spinnerbustransbusno=view.findViewById(R.id.spinnerbustransbusno);
        spinnerteachername=view.findViewById(R.id.attendendeceby);
        submitatt = view.findViewById(R.id.submitatt);
        listView = view.findViewById(R.id.listbusatt);
        getstudent = view.findViewById(R.id.ivGetStudent);
        drivername=view.findViewById(R.id.drivername);
        slot = view.findViewById(R.id.attendenceslot);
        // The pattern gives day, short month name and four-digit year; month names follow the
        // device's default locale.
        SimpleDateFormat dateFormat=new SimpleDateFormat("dd-MMM-yyyy");
        Date date=new Date();
        ettransportdate.setText(dateFormat.format(date));
        datevalue = ettransportdate.getText().toString();
        listslot = new ArrayList<>();
        listslot.add("UP");
        listslot.add("DOWN");
        // The school id scopes all three requests, and the user id is sent as the submitting
        // teacher.
        eschool = getActivity().getSharedPreferences(MyPREF, Context.MODE_PRIVATE);
        // A missing key yields "", which is then passed to the server unchanged.
        schoolid = eschool.getString("schoolid", "");
        teacherid = eschool.getString("userid", "");
        responseBusRouteDetails(schoolid);
        getstudent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // id_click is read at click time, so the students loaded belong to whichever route
               // is selected at that moment.
               responseStudentInfo(schoolid,id_click);
            }
        });

        submitatt.setTypeface(typeface);
        submitatt.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Build "admissionNo~P|A" entries joined by "@"
                takeatten = "";
                if(present!=null) {
                    // present has the same size as feedsList, because the adapter sizes it from
                    // that list, so index i refers to the same student in both. For example,
                    // present {true,false,true} with admission numbers A1, A2, A3 gives
                    // "A1~P@A2~A@A3~P". When present is null or empty, takeatten stays "", so no
                    // earlier route's roll is sent again.
                    for (int i = 0; i < present.length; i++) {
                        // The first entry replaces takeatten rather than appending to it, so there
                        // is no leading "@".
                        if (i == 0) {
                            if (present[i] == true) {
                                takeatten = feedsList.get(i).getaddmisionno() + "~P";
                            } else {
                                takeatten = feedsList.get(i).getaddmisionno() + "~A";
                            }
                        } else {
                            if (present[i] == true) {
                                takeatten = takeatten + "@" + feedsList.get(i).getaddmisionno() + "~P";
                            } else {
                                takeatten = takeatten + "@" + feedsList.get(i).getaddmisionno() + "~A";
                            }

                        }
                    }
                }

                Log.e("takeatten",takeatten);
                // Every value except takeatten comes from fields that the spinner listeners set,
                // read as they stand at the moment of the click.
                responseBusAttUpdate(teacherid,schoolid, takeatten,datevalue,type,id_click, busno,id_click1,busdrivername);

            }
        });


        return view;
    }


    /**
     * Makes one request whose reply carries four lists (routes, vehicles, employees, drivers); it
     * then builds all five spinner adapters and closes the blocking dialog.
     */
    public void responseBusRouteDetails(String schoolid)
    {
        busRouteProgressDialog=new ProgressDialog(getContext(), ProgressDialog.THEME_DEVICE_DEFAULT_DARK);
        busRouteProgressDialog.setMessage("Please Wait..");
        busRouteProgressDialog.setCancelable(false);
        busRouteProgressDialog.show();
        // The call is kept so that onDestroyView can cancel it if the view goes away first.
        busRoute_teacherResponseCall= RestClient.getClient().getBusRoute(schoolid);
        busRoute_teacherResponseCall.enqueue(new Callback<BusRoute_TeacherResponse>() {
            @Override
            public void onResponse(Call<BusRoute_TeacherResponse> call, Response<BusRoute_TeacherResponse> response) {
                if (!isAdded()) return;
                // This empties the student list and drops its marks, as a recreated view lists no
                // students. Only responseStudentInfo fills them again.
                feedsList = new ArrayList<Bus_att_item>();
                present = null;
                // A recreated view asks again, so the spinner lists are rebuilt, not appended to.
                _ids.clear();
                outputDataList.clear();
                outputDataList1.clear();
                _ids1.clear();
                outputDataList2.clear();
                outputDataList3.clear();

                // SET DATA TO ARRAYLIST
                try {
                    // Each of the four lists is read in its own try block, so a missing list skips
                    // only its own block, and an exception is printed before the next block runs.
                    if (response.body().getRouteInfoListItems() != null && response.body().getRouteInfoListItems().size() > 0) {

                        for (int i = 0; i < response.body().getRouteInfoListItems().size(); i++) {
                            // The id and the name are added in the same iteration, which keeps
                            // _ids and outputDataList aligned by index.
                            getrouteid = response.body().getRouteInfoListItems().get(i).getROUTE_ID();
                            getroutename = response.body().getRouteInfoListItems().get(i).getROUTE_NAME();
                            _ids.add(getrouteid);
                            outputDataList.add(getroutename);

                        }
                    }
                }
                catch (Exception error)
                {
                    System.out.println("erros is " + error.toString());
                }
                try {
                    if (response.body().getVehicleInfoListItems() != null && response.body().getVehicleInfoListItems().size() > 0) {

                        for (int i = 0; i < response.body().getVehicleInfoListItems().size(); i++) {
                            // Vehicles have no separate id list; the number text itself is what
                            // gets submitted as busno.
                            getvehno = response.body().getVehicleInfoListItems().get(i).getVEH_NO();
                            Log.e("getvehno",getvehno);
                            outputDataList1.add(getvehno);

                        }
                    }
                }
                catch (Exception error)
                {
                    System.out.println("erros is " + error.toString());
                }

                try {
                    if (response.body().getEmployeeInfoListItems()!= null && response.body().getEmployeeInfoListItems().size() > 0) {

                        for (int i = 0; i < response.body().getEmployeeInfoListItems().size(); i++) {
                            getempid = response.body().getEmployeeInfoListItems().get(i).getEMPLOYEE_ID();
                            getattteachername = response.body().getEmployeeInfoListItems().get(i).getEMPLOYEE_NAME();
                            _ids1.add(getempid);
                            // Labels combine the name and the id; for example, EMPLOYEE_NAME
                            // "Head" with EMPLOYEE_ID "7" shows "Head(7)".
                            outputDataList2.add(getattteachername+"("+getempid+")");

                        }
                    }
                }
                catch (Exception error)
                {
                    System.out.println("erros is " + error.toString());
                }

                try {
                    if (response.body().getDriverInfoListItems() != null && response.body().getDriverInfoListItems().size() > 0) {

                        for (int i = 0; i < response.body().getDriverInfoListItems().size(); i++) {
                            // Only the driver's name is kept, and it is later sent exactly as
                            // displayed.
                            getdrivername= response.body().getDriverInfoListItems().get(i).getBUS_DRIVER();
                            outputDataList3.add(getdrivername);

                        }
                    }
                }
                catch (Exception error)
                {
                    System.out.println("erros is " + error.toString());
                }



                // Only getView is overridden, so the closed spinner shows white 15sp text in the
                // loaded font, while dropdown rows keep the default style.
                ArrayAdapter<String> routeAdapter = new ArrayAdapter<String>(getContext(),
                        android.R.layout.simple_spinner_item, outputDataList) {
                    public View getView(int position, View convertView,
                                        ViewGroup parent) {
                        View v = super.getView(position, convertView, parent);
                        ((TextView) v.findViewById(android.R.id.text1))
                                .setTextColor(Color.WHITE);
                        ((TextView) v.findViewById(android.R.id.text1)).setTextSize(15);
                        ((TextView) v.findViewById(android.R.id.text1)).setElevation(10);
                        ((TextView) v.findViewById(android.R.id.text1)).setTypeface(typeface);
                        return v;
                    }

                };
                // A Spinner with items reports position 0 to its listener after layout, so
                // id_click gets the first route's id even if the user never touches it.
                busroute.setAdapter(routeAdapter);
                busroute.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // The position indexes _ids, which lines up with outputDataList because
                        // both were filled in the same loop.
                        id_click = _ids.get(position);

                        Log.e("busroute",id_click);


                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });

                ArrayAdapter<String> vehicleAdapter = new ArrayAdapter<String>(getContext(),
                        android.R.layout.simple_spinner_item, outputDataList1) {
                    public View getView(int position, View convertView,
                                        ViewGroup parent) {
                        View v = super.getView(position, convertView, parent);
                        ((TextView) v.findViewById(android.R.id.text1))
                                .setTextColor(Color.WHITE);
                        ((TextView) v.findViewById(android.R.id.text1)).setTextSize(15);
                        ((TextView) v.findViewById(android.R.id.text1)).setElevation(10);
                        ((TextView) v.findViewById(android.R.id.text1)).setTypeface(typeface);
                        return v;
                    }

                };
                spinnerbustransbusno.setAdapter(vehicleAdapter);
                spinnerbustransbusno.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // The selected vehicle number is stored as busno.
                        busno=spinnerbustransbusno.getSelectedItem().toString();

                        Log.e("Bus No",busno);

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });

               
                ArrayAdapter<String> employeeAdapter = new ArrayAdapter<String>(getContext(),
                        android.R.layout.simple_spinner_item, outputDataList2) {
                    public View getView(int position, View convertView,
                                        ViewGroup parent) {
                        View v = super.getView(position, convertView, parent);
                        ((TextView) v.findViewById(android.R.id.text1))
                                .setTextColor(Color.WHITE);
                        ((TextView) v.findViewById(android.R.id.text1)).setTextSize(15);
                        ((TextView) v.findViewById(android.R.id.text1)).setElevation(10);
                        ((TextView) v.findViewById(android.R.id.text1)).setTypeface(typeface);
                        return v;
                    }

                };
                spinnerteachername.setAdapter(employeeAdapter);
                spinnerteachername.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // position indexes _ids1, which lines up with the labels in
                        // outputDataList2.
                        id_click1 = _ids1.get(position);

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });

                ArrayAdapter<String> driverAdapter = new ArrayAdapter<String>(getContext(),
                        android.R.layout.simple_spinner_item, outputDataList3) {
                    public View getView(int position, View convertView,
                                        ViewGroup parent) {
                        View v = super.getView(position, convertView, parent);
                        ((TextView) v.findViewById(android.R.id.text1))
                                .setTextColor(Color.WHITE);
                        ((TextView) v.findViewById(android.R.id.text1)).setTextSize(15);
                        ((TextView) v.findViewById(android.R.id.text1)).setElevation(10);
                        ((TextView) v.findViewById(android.R.id.text1)).setTypeface(typeface);
                        return v;
                    }

                };
                drivername.setAdapter(driverAdapter);
                drivername.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // The driver's name is taken straight from the selected item's text.
                        busdrivername= drivername.getSelectedItem().toString();

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });

                // The slot adapter is set here, together with the server-filled spinners, even
                // though its items are fixed.
                ArrayAdapter<String> slotAdapter = new ArrayAdapter<String>(getContext(),
                        android.R.layout.simple_spinner_item, listslot) {
                    public View getView(int position, View convertView,
                                        ViewGroup parent) {
                        View v = super.getView(position, convertView, parent);
                        ((TextView) v.findViewById(android.R.id.text1))
                                .setTextColor(Color.WHITE);
                        ((TextView) v.findViewById(android.R.id.text1)).setTextSize(15);
                        ((TextView) v.findViewById(android.R.id.text1)).setElevation(10);
                        ((TextView) v.findViewById(android.R.id.text1)).setTypeface(typeface);
                        return v;
                    }

                };
                slot.setAdapter(slotAdapter);
                slot.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                         // type takes the selected slot text, which can only be one of the two
                         // entries in listslot.
                         type=slot.getSelectedItem().toString();
                        Log.e("Type",type);


                        if (slot.getSelectedItem().toString().equals("UP")) {
                            type="UP";
                        } else {
                            if (slot.getSelectedItem().toString().equals("DOWN")) {
                                type="DOWN";
                            }


                        }

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
                // The dialog closes only after every adapter and listener is in place.
                busRouteProgressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<BusRoute_TeacherResponse> call, Throwable t) {
                // If the request fails, the spinners keep whatever adapters they already had; on
                // the first load they have none.
                busRouteProgressDialog.dismiss();
                System.out.println("error is " + t.toString());
            }
        });
    }


    /**
     * Sends the roll together with the date, slot, route, vehicle, staff id and driver in one
     * call, and reports the outcome in a toast.
     */
    public void responseBusAttUpdate(String teacherid, String schoolid, String takeatten, String datevalue, String type, String id_click, String busno, String id_click1, String busdrivername)
    {
        busAttUpdateProgressDialog=new ProgressDialog(getContext(), ProgressDialog.THEME_DEVICE_DEFAULT_DARK);
        busAttUpdateProgressDialog.setMessage("Please Wait..");
        busAttUpdateProgressDialog.setCancelable(false);
        busAttUpdateProgressDialog.show();
        busAttUpdateIntegerCall= RestClient.getClient().getBusAttUpdate(teacherid,schoolid, takeatten,datevalue,type,id_click,busno,id_click1,busdrivername);
        busAttUpdateIntegerCall.enqueue(new Callback<String>() {
            public void onResponse(Call<String> call, Response<String> response) {
                if (!isAdded()) return;
                // Success means the body reads "1": "1" and "1 " both pass, because the whole
                // string is trimmed, while " 1" and a null body ("response is null") fail.
                if (("response is " + response.body()).trim().equals("response is 1")){
                    Toast.makeText(getContext(),"Attendance Submitted",Toast.LENGTH_LONG).show();

                }else {


                    Toast.makeText(getContext(),"Request failed, Please try Again",Toast.LENGTH_LONG).show();
                }
                busAttUpdateProgressDialog.dismiss();

            }

                @Override
                public void onFailure (Call < String > call, Throwable t){
                // A failure that arrives after the fragment has left does nothing.
                if (!isAdded()) return;
                busAttUpdateProgressDialog.dismiss();
                Toast.makeText(getContext(), "Request failed, Please try Again", Toast.LENGTH_LONG).show();
                System.out.println("error is " + t.toString());
            }
        });
    }

    /**
     * Loads the students of one route and rebuilds the list, replacing any marks set earlier.
     */
    public void responseStudentInfo(String schoolid, String id_click)
    {
        studentInfoProgressDialog=new ProgressDialog(getContext(), ProgressDialog.THEME_DEVICE_DEFAULT_DARK);
        studentInfoProgressDialog.setMessage("Please Wait..");
        studentInfoProgressDialog.setCancelable(false);
        studentInfoProgressDialog.show();
        studentInfoResponseCall=RestClient.getClient().getStudentBusRoute(schoolid,id_click);
        studentInfoResponseCall.enqueue(new Callback<StudentInfoResponse>() {
            @Override
            public void onResponse(Call<StudentInfoResponse> call, Response<StudentInfoResponse> response) {
                // feedsList is replaced before parsing, so an empty reply or a parse error leaves
                // an empty list with a present array of length 0.
                feedsList = new ArrayList<Bus_att_item>();
                try {
                    if (response.body().getStudentInfoListItems() != null && response.body().getStudentInfoListItems().size() > 0) {



                        for (int i = 0; i < response.body().getStudentInfoListItems().size(); i++) {
                            // Each student becomes a new item holding only the admission number
                            // and the name.
                            Bus_att_item studentdata = new Bus_att_item();
                            getadmissionno = response.body().getStudentInfoListItems().get(i).getADMISSION_NO();
                            getsname = response.body().getStudentInfoListItems().get(i).getSNAME();
                            studentdata.setaddmisionno(getadmissionno);
                            studentdata.setstudentname(getsname);
                            feedsList.add(studentdata);


                        }
                    }
                }
                catch (Exception error)
                {

                }
                // A new adapter allocates present afresh with every entry true, so any checkboxes
                // ticked for the previous list are discarded.
                adapter = new BusAtt_adapter(getActivity(), feedsList);
                listView.setAdapter(adapter);
                studentInfoProgressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<StudentInfoResponse> call, Throwable t) {
                // A failure leaves the previous student list on screen.
                studentInfoProgressDialog.dismiss();
            }
        });
    }

    /**
     * Requests still out are cancelled with the view, and their dialogs are closed; a reply that
     * comes after the fragment has left does nothing.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Calls that were never started are still null and are skipped.
        for (Call<?> call : Arrays.asList(busRoute_teacherResponseCall, studentInfoResponseCall, busAttUpdateIntegerCall))
            if (call != null) call.cancel();
        for (ProgressDialog dialog : Arrays.asList(busRouteProgressDialog, studentInfoProgressDialog, busAttUpdateProgressDialog))
            if (dialog != null) dialog.dismiss();
    }

    /**
     * Displays the students and keeps the outer present array in sync with their checkboxes, one
     * flag per row position.
     */
    public class BusAtt_adapter extends BaseAdapter {
        ArrayList<Bus_att_item> listData;

        Context context;

        public BusAtt_adapter(Context context, ArrayList<Bus_att_item> listData) {
            this.listData = listData;
            this.context = context;
            // Allocating present here sizes it to this list, which the submit loop relies on when
            // it indexes feedsList.
            present = new boolean[listData.size()];
            // Every student starts out marked present.
            Arrays.fill(present, true);

        }

        @Override
        public int getCount() {
            return listData.size();
        }

        @Override
        public Object getItem(int position) {
            return listData.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as the id, which matches the index into present.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            LayoutInflater mInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (convertView == null) {
                // Rows are inflated without a parent the first time only, and recycled rows reuse
                // the holder stored in their tag.
                convertView = mInflater.inflate(R.layout.busatt_listrow, null);
                holder = new ViewHolder();
                holder.addmissionno = convertView
                        .findViewById(R.id.tvaddmissionno);
                holder.studentname = convertView
                        .findViewById(R.id.stuname);
                holder.presentBox = convertView
                        .findViewById(R.id.rbpresent);
                convertView.setTag(holder);
                // The checkbox state is taken from present, so a recycled row shows its new
                // student's mark and not the old one's.
                holder.presentBox.setChecked(present[position]);
            } else {
                holder = (ViewHolder) convertView.getTag();

                holder.presentBox.setChecked(present[position]);
            }
            // The listener is replaced on every bind and captures this position, so a click writes
            // to the flag of the student the row now shows.
            holder.presentBox.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // isChecked already reflects the toggle by the time onClick runs.
                    present[position] = holder.presentBox.isChecked();

                }
            });

            holder.addmissionno.setText(listData.get(position).getaddmisionno());

            holder.studentname.setText(listData.get(position).getstudentname());

            return convertView;
        }

        /**
         * Caches the row's three views so that recycled rows skip the findViewById lookups.
         */
        public class ViewHolder {

            CheckBox presentBox;
            TextView studentname;
            TextView addmissionno;


        }
    }



}
