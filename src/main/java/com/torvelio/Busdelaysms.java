/*
 * Lets a user pick a vehicle and send a bus delay message for it. When the view is created, the
 * school id is read from the "Session" preferences and the vehicle list is fetched. That response
 * fills two parallel lists behind the spinner, and the spinner's selection listener stores the
 * chosen vehicle id. The submit button then posts that id, the school id and the space-encoded
 * message text. Both requests run asynchronously through RestClient, each behind its own
 * non-cancelable progress dialog, and onDestroyView cancels whichever calls exist and dismisses
 * the dialogs.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.torvelio.API.RestClient;
import com.torvelio.Teacher_Response.BusRoute_TeacherResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Busdelaysms extends Fragment {
    SharedPreferences eschool;
    public static final String MyPREF = "Session";
    Button btnsubmit;
    Spinner student;
    Spinner vehno;
    JSONObject jsonObj;
    EditText etbusdelay;
    ProgressDialog pDialog;
    Typeface typeface;
    /**
     * Scratch values for the vehicle number and id of the row being copied in the route loop; each
     * iteration overwrites them.
     */
    String getvehicalno,getvehicalid;
    /**
     * id_click is the raw id of the selected vehicle and id_click1 is the same id with every space
     * turned into "%20". Both start empty and change only in the spinner's selection listener.
     */
    String id_click = "";
    String id_click1 = "";
    /**
     * outputDataList and _idsroute are parallel lists. Index i in both refers to the same vehicle,
     * so a spinner position maps directly to its id. Both are cleared before each route load
     * refills them.
     */
    ArrayList<String> outputDataList = new ArrayList<String>();
    ArrayList<String> _idsroute = new ArrayList<String>();
    /**
     * message holds the typed text as entered, and message1 holds the copy sent to the server with
     * its spaces encoded.
     */
    String json = "",message,message1;
    JSONArray ja = null;
    String schoolid = "";

    ProgressDialog busRouteProgressDialog,studentInfoProgressDialog,busDelayAttUpdateProgressDialog;
    Call<BusRoute_TeacherResponse> busRoute_teacherResponseCall;
    Call<String> busDelayAttUpdateIntegerCall;

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.busdelaysms, container, false);
        // The font is loaded from the app assets once per view and reused for the button and for
        // every spinner row.
        typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/Dosis-Bold.ttf");
        vehno = view.findViewById(R.id.vehno);
        etbusdelay = view.findViewById(R.id.message_etteacher);
        btnsubmit = view.findViewById(R.id.btn_submit);

        eschool = getActivity().getSharedPreferences(MyPREF, Context.MODE_PRIVATE);
        // If the preference was never stored, an empty school id is passed along unchanged to both
        // requests.
        schoolid = eschool.getString("schoolid", "");

        btnsubmit.setTypeface(typeface);

        btnsubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String trimmed = etbusdelay.getText().toString().trim();
                // Trimming only decides whether the input is blank; the text actually sent is read
                // again below without trimming.
                if (trimmed.length() == 0) {
                    Toast.makeText(getContext(), "Please Enter Your query", Toast.LENGTH_LONG).show();

                } else {
                    message = etbusdelay.getText().toString();
                    Log.d("Your Message",message);
                    // Only spaces are encoded, so "Bus late 10 min" becomes
                    // "Bus%20late%2010%20min" and every other character passes through unchanged.
                    message1 = message.replace(" ", "%20");
                    // id_click1 is the selected vehicle id. It is "" if no spinner row was ever
                    // selected.
                    responseBusDelayAttUpdate(schoolid,id_click1,message1);
                    // This toast appears right after the request is queued, before any reply. The
                    // callback in responseBusDelayAttUpdate shows its own toast for the actual
                    // outcome.
                    Toast.makeText(getContext(), "Your message sent successfully", Toast.LENGTH_LONG).show();
                }
            }
        });

        // The route request starts on every view creation, so the spinner is refilled each time
        // the fragment's view is rebuilt.
        responseBusRouteDetails(schoolid);
        return view;
    }

    /**
     * Fetches the school's vehicles and rebuilds the spinner from them. The progress dialog covers
     * the screen until a response or failure arrives.
     */
    public void responseBusRouteDetails(String schoolId){
        busRouteProgressDialog = new ProgressDialog(getContext(), ProgressDialog.THEME_DEVICE_DEFAULT_DARK);
        busRouteProgressDialog.setMessage("Please Wait..");
        busRouteProgressDialog.setCancelable(false);
        busRouteProgressDialog.show();
        busRoute_teacherResponseCall = RestClient.getClient().getBusRoute(schoolId);
        busRoute_teacherResponseCall.enqueue(new Callback<BusRoute_TeacherResponse>() {
            @Override
            public void onResponse(Call<BusRoute_TeacherResponse> call,  Response<BusRoute_TeacherResponse> response) {
                // A response that arrives after the fragment has left its activity is dropped,
                // since getContext() can then be null and the views are no longer shown.
                if (!isAdded()) return;
                try{
                    _idsroute.clear();
                    outputDataList.clear();
                    // A null body makes this line throw. The catch below logs it and the code
                    // carries on with both lists empty, so the spinner is still rebuilt, with no
                    // rows.
                    if(response.body().getVehicleInfoListItems()!=null) {
                        if (response.body().getVehicleInfoListItems().size() > 0) {
                            for (int i = 0; i < response.body().getVehicleInfoListItems().size(); i++) {

                                getvehicalno = response.body().getVehicleInfoListItems().get(i).getVEH_NO();
                                getvehicalid = response.body().getVehicleInfoListItems().get(i).getVEH_ID();
                                _idsroute.add(getvehicalid);
                                outputDataList.add(getvehicalno);
                            }
                        }
                    }
                }catch (Exception error){
                    System.out.println("erros is " + error.toString());
                }

                // The adapter is built from outputDataList after the try block whether or not
                // parsing succeeded. Because the lists were cleared first, a failed parse yields
                // an empty spinner rather than stale rows.
                ArrayAdapter vehicalnoAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, outputDataList) {
                    @Override
                    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                        View view = super.getView(position, convertView, parent);
                        TextView textView = view.findViewById(android.R.id.text1);
                        textView.setTextColor(Color.WHITE);
                        textView.setTextSize(15);
                        textView.setElevation(10);
                        textView.setTypeface(typeface);
                        return view;
                    }
                };
                vehno.setAdapter(vehicalnoAdapter);
                vehno.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // Looking the position up in _idsroute works only because both lists were
                        // filled in the same order by the same loop.
                        id_click = _idsroute.get(position);
                        id_click1 = id_click.replace(" ", "%20");
                    }
                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });

                // The dialog is dismissed only after the adapter and the selection listener are in
                // place.
                busRouteProgressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<BusRoute_TeacherResponse> call, Throwable t) {
                busRouteProgressDialog.dismiss();
                System.out.println("error is " + t.toString());
            }
        });
    }

    /**
     * Posts the delay message for the selected vehicle.
     */
    public void responseBusDelayAttUpdate(String schoolId,String vehicleId,String message1){
        // A new dialog is created for each submission and kept in a field so that onDestroyView
        // can dismiss it.
        busDelayAttUpdateProgressDialog = new ProgressDialog(getContext(), ProgressDialog.THEME_DEVICE_DEFAULT_DARK);
        busDelayAttUpdateProgressDialog.setMessage("Please Wait..");
        busDelayAttUpdateProgressDialog.setCancelable(false);
        busDelayAttUpdateProgressDialog.show();
        // The call is kept in a field so that it can be cancelled when the view is destroyed.
        busDelayAttUpdateIntegerCall = RestClient.getClient().getBusDelayAttUpdate(schoolId,vehicleId,message1);
        busDelayAttUpdateIntegerCall.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (!isAdded()) return;

                // The body is compared through a prefixed string, so only a body whose text is
                // exactly "1" counts as success. A null body builds "response is null" and counts
                // as failure.
                String responseIs = "response is "+response.body();
                if(responseIs.equals("response is 1")){
                    Toast.makeText(getContext(),"Message Sent",Toast.LENGTH_LONG).show();
                }else{
                    Toast.makeText(getContext(),"Request failed, Please try Again",Toast.LENGTH_LONG).show();
                }

                busDelayAttUpdateProgressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                if (!isAdded()) return;
                busDelayAttUpdateProgressDialog.dismiss();
                Toast.makeText(getContext(),"Request failed, Please try Again",Toast.LENGTH_LONG).show();
                System.out.println("error is " + t.toString());
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling the pending calls keeps their results away from a fragment whose view is
        // gone. The dialogs are dismissed here so none stays on screen after the view is
        // destroyed.
        if (busRoute_teacherResponseCall != null) busRoute_teacherResponseCall.cancel();
        if (busDelayAttUpdateIntegerCall != null) busDelayAttUpdateIntegerCall.cancel();
        if (busRouteProgressDialog != null) busRouteProgressDialog.dismiss();
        if (busDelayAttUpdateProgressDialog != null) busDelayAttUpdateProgressDialog.dismiss();
    }
}
