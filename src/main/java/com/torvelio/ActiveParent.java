/*
 * Shows how many parents are active in each class of the school saved in the "Session"
 * preferences. onCreateView reads the school id and calls responseActiveCount, which blocks the
 * screen with a non-cancelable dialog while a Retrofit call runs. The reply fills two parallel
 * lists whose entries match by index: names feed the spinner, and picking a class shows the count
 * at the same position. onDestroyView cancels the call and closes the dialog, and the isAdded
 * checks make late callbacks do nothing once the fragment is detached.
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
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.torvelio.API.RestClient;
import com.torvelio.Teacher_Response.ActiveCountResponse;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActiveParent extends Fragment {
    public static final String MyPREF = "Session";
    Call<ActiveCountResponse> activeCountResponseCall;
    Spinner class_id_spinner;
    TextView count_active;
    SharedPreferences eschool;
    String json;
    ProgressDialog progressDialog;
    String schoolid;
    Typeface typeface;
    ProgressDialog activeCountProgressDialog;
    /**
     * Entry i of this list and entry i of active_parent_count come from the same reply item, so
     * they must only be filled together.
     */
    ArrayList<String> class_name_list = new ArrayList<>();
    ArrayList<String> active_parent_count = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_active_parent, container, false);
        // Loaded once per view and reused by the adapter's getView for every spinner row.
        typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/Dosis-Bold.ttf");
        class_id_spinner = view.findViewById(R.id.class_id);
        count_active = view.findViewById(R.id.count_active);
        ((PrincipalDrawer) getActivity()).setActionBarTitle("Active Parent ");
        eschool = getActivity().getSharedPreferences(MyPREF, Context.MODE_PRIVATE);
        // A missing key yields an empty id, which is still sent to the server.
        schoolid = eschool.getString("schoolid", "");
        Log.e("school _id", schoolid);
        // The listener below is attached before any reply, because Retrofit posts callbacks to the
        // main thread, which is busy running this method.
        responseActiveCount(schoolid);

        class_id_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // position is valid in active_parent_count only because both lists are filled in
                // the same loop and swapped in before the adapter is set.
                count_active.setText(active_parent_count.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        return view;
    }


    public void responseActiveCount(String schoolid) {

        activeCountProgressDialog = new ProgressDialog(getContext(), ProgressDialog.THEME_DEVICE_DEFAULT_DARK);
        activeCountProgressDialog.setMessage("Please Wait..");
        activeCountProgressDialog.setCancelable(false);
        activeCountProgressDialog.show();

        activeCountResponseCall = RestClient.getClient().getActiveCount(schoolid);
        activeCountResponseCall.enqueue(new Callback<ActiveCountResponse>() {
            @Override
            public void onResponse(Call<ActiveCountResponse> call, Response<ActiveCountResponse> response) {
                // Once detached, getContext() returns null, so the Toast and the ArrayAdapter
                // below would fail.
                if (!isAdded()) return;
                try {
                    // Cleared first so a repeated reply replaces the lists instead of appending a
                    // second copy of every class.
                    class_name_list.clear();
                    active_parent_count.clear();
                    if (response.body().getActiveCountListItems() != null) {
                        if (response.body().getActiveCountListItems().size() > 0) {
                            for (int i = 0; i < response.body().getActiveCountListItems().size(); i++) {
                                class_name_list.add(response.body().getActiveCountListItems().get(i).getClass_name());
                                active_parent_count.add(response.body().getActiveCountListItems().get(i).getActive_count());
                            }
                        } else {
                            Toast.makeText(getContext(), "Data Not Found", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(getContext(), "Data Not Found", Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(getContext(), "Data Not Found", Toast.LENGTH_LONG).show();
                }

                // Built even when no data came back, so an empty reply leaves the spinner with no
                // classes. Only getView is overridden, so the closed spinner shows white text at
                // 15sp in the asset font, while dropdown rows keep the default look.
                ArrayAdapter adapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, class_name_list) {
                    @Override
                    public View getView(int position, View convertView, ViewGroup parent) {
                        View v = super.getView(position, convertView, parent);

                        TextView tv = v.findViewById(android.R.id.text1);
                        tv.setTextColor(Color.WHITE);
                        tv.setTextSize(15);
                        tv.setElevation(10f);
                        tv.setTypeface(typeface);

                        return v;
                    }
                };
                // With items present, the Spinner selects position 0 and calls onItemSelected, so
                // the first class's count appears without a tap.
                class_id_spinner.setAdapter(adapter);
                // The dialog cannot be cancelled, so both onResponse and onFailure must dismiss
                // it; once the view is gone, onDestroyView does.
                activeCountProgressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<ActiveCountResponse> call, Throwable t) {
                if (!isAdded()) return;
                Toast.makeText(getContext(), "Data Not Found", Toast.LENGTH_LONG).show();
                activeCountProgressDialog.dismiss();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops a request that is still pending; the dialog is then closed here because the
        // callbacks no longer reach their own dismiss calls.
        activeCountResponseCall.cancel();
        activeCountProgressDialog.dismiss();
    }
}
