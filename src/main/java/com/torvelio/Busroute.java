/*
 * Shows the bus route stops for the logged-in student. The registration number is read from the
 * "Session" preferences and sent to the route endpoint. Each returned stop becomes a BusRouteItem
 * in a list shown through BusrouteAdapter. An empty or missing stop list, or a failed request,
 * reveals a "No Record found." message instead. A non-cancelable progress dialog covers the screen
 * while the request runs and is dismissed in onDestroyView.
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

import androidx.fragment.app.Fragment;

import com.torvelio.API.RestClient;
import com.torvelio.Student_Response.BusRouteResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Busroute extends Fragment {
    ListView listView;
    SharedPreferences eschool;
    public static final String MyPREF = "Session";

    private ArrayList<BusRouteItem> feedsList;
    BusrouteAdapter adapter;
    TextView txtroute;
    JSONObject jsonObj;
    ProgressDialog pDialog;
    JSONArray ja = null;
    String json = "";
    TextView vehicalno;
    String getvhicalno;
    TextView msg;
    String regno = "";
    String getroute = "";

    ProgressDialog busRouteProgressDialog;
    Call<BusRouteResponse> busRouteResponseCall;

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bus_route, container, false);
        setHasOptionsMenu(true);
        ((DrawerActivity) getActivity()).setActionBarTitle("Bus Route");
        listView = view.findViewById(R.id.busroute);
        vehicalno = view.findViewById(R.id.txtbusno);
        eschool = getActivity().getSharedPreferences(MyPREF, Context.MODE_PRIVATE);
        txtroute = view.findViewById(R.id.txtbusroute);
        msg = view.findViewById(R.id.msg);
        // If the preference is missing, an empty registration number is sent unchanged.
        regno = eschool.getString("regno", "");
        responseBusRouteResponse(regno);
        return view;
    }

    public void responseBusRouteResponse(String regNo){
        busRouteProgressDialog = new ProgressDialog(getContext(), ProgressDialog.THEME_DEVICE_DEFAULT_DARK);
        busRouteProgressDialog.setMessage("Please Wait..");
        busRouteProgressDialog.setCancelable(false);
        busRouteProgressDialog.show();
        busRouteResponseCall = RestClient.getClient().getBusRouteResponse(regNo);
        busRouteResponseCall.enqueue(new Callback<BusRouteResponse>() {
            @Override
            public void onResponse(Call<BusRouteResponse> call,  Response<BusRouteResponse> response) {
                if (!isAdded()) return;
                // A fresh list is made for each response, so rows from an earlier load are never
                // mixed in.
                feedsList = new ArrayList<>();
                try{
                    // A null body throws here. The catch logs it, the list stays empty, and the
                    // "No Record found." message is not shown.
                    if(response.body().getBusRouteListItems()!=null) {
                        if (response.body().getBusRouteListItems().size() > 0) {
                            for (int i = 0; i < response.body().getBusRouteListItems().size(); i++) {
                                BusRouteItem item = new BusRouteItem();

                                getroute = response.body().getBusRouteListItems().get(i).getSTOP();
                                Log.e("Route Map", getroute);
                                item.setstopname(getroute);
                                feedsList.add(item);
                            }
                        }else{
                            msg.setVisibility(View.VISIBLE);
                            msg.setText("No Record found.");
                        }
                    }else{
                        msg.setVisibility(View.VISIBLE);
                        msg.setText("No Record found.");
                    }
                }catch (Exception error){
                    System.out.println("erros is " + error.toString());
                }

                // The adapter is rebound even when the list is empty, which clears any rows shown
                // before.
                adapter = new BusrouteAdapter(getActivity(), feedsList);
                listView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                busRouteProgressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<BusRouteResponse> call, Throwable t) {
                busRouteProgressDialog.dismiss();
                msg.setVisibility(View.VISIBLE);
                msg.setText("No Record found.");
                System.out.println("error is " + t.toString());
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The dialog is created by the request started in onCreateView, so it already exists by
        // the time the view is destroyed.
        busRouteProgressDialog.dismiss();
    }
}
