/*
 * Shows a student's fee totals and starts an online payment for an amount chosen from those
 * totals. onCreateView reads the registration number and school code from the "Session"
 * preferences. It then calls getStuFeeDetails to fill the bill, received and due views, and wires
 * the pay button. The click handler takes the amount from the entered value or the displayed due,
 * then routes by school code. "HGSB" encrypts the amount and goes through initiatePayment to
 * CCAvenueActivity; the other listed codes start RazorPaymentActivity or RazorPayActivityJammu
 * with the plain amount. responseFeePayment separately fetches receipt rows and stores a combined
 * total in the same preferences.
 */
package com.torvelio;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.torvelio.API.RestClient;
import com.torvelio.Fee_Payment.Fee_Payment.CCAvenueActivity;
import com.torvelio.Fee_Payment.RazorPayActivityJammu;
import com.torvelio.Fee_Payment.RazorPaymentActivity;
import com.torvelio.Student_Response.FeePaymentResponse;
import com.torvelio.Student_Response.PaymentInfo;
import com.torvelio.Student_Response.PaymentResponse;
import com.torvelio.Utils.MCrypt;
import com.torvelio.Utils.orderDetails;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FeePaymentFragment extends Fragment {

    Button feepaymentbutton;
    String regno;
    String clsname;
    TextView total_bill, received_amount, due_amount;
    String getnewrecptamount, getewrcptddate, getnewrcmonth;
    JSONObject jsonObj;
    /**
     * Sum written by responseFeePayment; after its loop it holds the last row's value.
     */
    Integer totalpayamount;
    String getlatsddate, getlastpamount, getlastpaydate;
    ProgressDialog pDialog, paymentProgressDialog;
    String json = "";
    JSONArray ja = null;
    /**
     * The "Session" preferences, opened in onCreateView; responseFeePayment writes into this
     * field, so it relies on onCreateView having run first.
     */
    SharedPreferences eschool;
    String getDdamount;
    Call<PaymentResponse> paymentResponseCall;
    String schoolid = "";
    private String iv = "fedcba9876543210";
    private String SecretKey = "0123456789abcdef";
    /**
     * GcmBroadcastReceiver and GetPassword use this same "Session" file, so the keys read here
     * (regno, class, schlcode) come from that shared store.
     */
    public static final String MyPREF = "Session";

    @Nullable
    EditText amount_entered;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.feepaymentpage, container, false);

        feepaymentbutton = rootView.findViewById(R.id.pay_btn);
        total_bill = rootView.findViewById(R.id.total_bill);
        received_amount = rootView.findViewById(R.id.received_amount);
        due_amount = rootView.findViewById(R.id.due_amount);
        amount_entered = rootView.findViewById(R.id.amount_entered);
        ((DrawerActivity) getActivity()).setActionBarTitle("Pay Fee");
        // Missing keys default to "", and an empty school code matches none of the routing
        // branches below, so payment clicks then start nothing.
        eschool = getActivity().getSharedPreferences(MyPREF, Context.MODE_PRIVATE);
        regno = eschool.getString("regno", "");
        clsname = eschool.getString("class", "");
        schoolid = eschool.getString("schlcode", "");
        Log.e("schoolid", schoolid);
        // The fee request starts as soon as the view exists; until its response arrives, the due
        // view keeps the layout's own text, and the click handler parses whatever text is there.
        getStuFeeDetails(regno);
        feepaymentbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removes the currency string and the space that getStuFeeDetails puts before the
                // balance, e.g. "<rs> 1500" becomes "1500".
                String dueamt = due_amount.getText().toString().replace(getString(R.string.rs), "").trim();
                String enteredamt = amount_entered.getText().toString();

                // Three cases follow, shown here for a due of 1500. An empty entry pays the whole
                // due. A positive entry pays itself if it does not exceed the due, so "800" pays
                // 800 and "2000" shows the toast. A zero or negative entry such as "-5" also falls
                // back to the whole 1500. Text that Double.parseDouble cannot read ends the click
                // with a NumberFormatException.
                if (!enteredamt.equals("")) {

                    if (Double.parseDouble(enteredamt) > 0) {

                        if (Double.parseDouble(enteredamt) <= Double.parseDouble(dueamt)) {
                            // Routes by school code; a code not named in these branches starts
                            // nothing.
                            if (schoolid.equals("HGSB")) {
                                MCrypt mcrypt = new MCrypt();
                                /* Encryption  */
                                String encrypted = null;

                                try {
                                    // The amount is MCrypt-encrypted and hex-encoded before
                                    // sending; any encryption or request-setup failure is rethrown
                                    // unchecked from the click handler.
                                    encrypted = MCrypt.bytesToHex(mcrypt.encrypt(enteredamt));
                                    initiatePayment(encrypted);
                                } catch (Exception e) {
                                    throw new RuntimeException(e);
                                }

                            } else if (schoolid.equals("HGSF")) {

                                // The payment activities other than CCAvenue receive the
                                // unencrypted amount string under the "feeAmount" extra.
                                Intent intent = new Intent(getActivity(), RazorPaymentActivity.class);
                                intent.putExtra("feeAmount", enteredamt);
                                startActivity(intent);

                            } else if (schoolid.equals("HGSJ")) {

                                Intent intent = new Intent(getActivity(), RazorPayActivityJammu.class);
                                intent.putExtra("feeAmount", enteredamt);
                                startActivity(intent);

                            } else if (schoolid.equals("HGPA")) {

                                Intent intent = new Intent(getActivity(), RazorPayActivityJammu.class);
                                intent.putExtra("feeAmount", enteredamt);
                                startActivity(intent);

                            } else if (schoolid.equals("HGSV")) {
                                Intent intent = new Intent(getActivity(), RazorPayActivityJammu.class);
                                intent.putExtra("feeAmount", enteredamt);
                                startActivity(intent);

                            } else if (schoolid.equals("HGBL")) {

                                Intent intent = new Intent(getActivity(), RazorPayActivityJammu.class);
                                intent.putExtra("feeAmount", enteredamt);
                                startActivity(intent);

                            }
                        } else {
                            Toast.makeText(getActivity(), "Enter less than your Due amount", Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        // Only the exact string "0" counts as nothing due; a form such as "0.00"
                        // goes on to Integer.parseInt.
                        if (dueamt.equals("0")) {
                            Toast.makeText(getActivity(), "No Pending Amount", Toast.LENGTH_SHORT).show();
                        } else {
                            // Integer.parseInt accepts only a whole number, so this branch expects
                            // the balance without decimals; a negative balance shows the
                            // no-pending toast.
                            if (Integer.parseInt(dueamt)>0) {

                                if (schoolid.equals("HGSB")) {
                                    MCrypt mcrypt = new MCrypt();
                                    /* Encryption  */
                                    String encrypted = null;

                                    try {
                                        encrypted = MCrypt.bytesToHex(mcrypt.encrypt(dueamt));
                                        initiatePayment(encrypted);
                                    } catch (Exception e) {
                                        throw new RuntimeException(e);
                                    }

                                } else if (schoolid.equals("HGSF")) {

                                    Intent intent = new Intent(getActivity(), RazorPaymentActivity.class);
                                    intent.putExtra("feeAmount", dueamt);
                                    startActivity(intent);

                                } else if (schoolid.equals("HGSV") || schoolid.equals("HGSJ") || schoolid.equals("HGPA") || schoolid.equals("HGBL")) {
                                    Intent intent = new Intent(getActivity(), RazorPayActivityJammu.class);
                                    intent.putExtra("feeAmount", dueamt);
                                    startActivity(intent);

                                }
                            }else {
                                Toast.makeText(getActivity(), "No Pending Amount", Toast.LENGTH_SHORT).show();
                            }

                        }
                    }
                } else {
                    // With nothing entered, the whole displayed due is paid unless it is exactly
                    // "0".
                    if (!dueamt.equals("0")) {
                        if (schoolid.equals("HGSB")) {
                            MCrypt mcrypt = new MCrypt();
                            /* Encryption  */
                            String encrypted = null;

                            try {
                                encrypted = MCrypt.bytesToHex(mcrypt.encrypt(dueamt));
                                initiatePayment(encrypted);
                            } catch (Exception e) {
                                throw new RuntimeException(e);
                            }


                        } else if (schoolid.equals("HGSF")) {

                            Intent intent = new Intent(getActivity(), RazorPaymentActivity.class);
                            intent.putExtra("feeAmount", dueamt);
                            startActivity(intent);

                        } else if (schoolid.equals("HGSJ") || schoolid.equals("HGPA") || schoolid.equals("HGSV") || schoolid.equals("HGBL")) {
                            Intent intent = new Intent(getActivity(), RazorPayActivityJammu.class);
                            intent.putExtra("feeAmount", dueamt);
                            startActivity(intent);
                        }

                    } else {
                        Toast.makeText(getActivity(), "No Pending Amount", Toast.LENGTH_SHORT).show();
                    }
                }

            }
        });
        return rootView;
    }




    /**
     * Sends the encrypted amount with the registration number and parses the reply body as JSON.
     * On status "0" it copies the order fields into an orderDetails object and opens
     * CCAvenueActivity with it under "order". Any other status, a null body or a JSON error leaves
     * the screen unchanged, because the catch does nothing.
     */
    private void initiatePayment(String amount) {

        RestClient.ESchoolService eSchoolService = RestClient.getClient();
        Log.e("reg_no", regno);
        Call<String> initiatePaymentCall = eSchoolService.initiatePayment(amount, regno);
        initiatePaymentCall.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {



                // Retrofit gives a null body for non-2xx replies, so an error status ends here
                // with no message to the user.
                if (response.body() != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(response.body());
                    if (jsonObject.getString("status").equals("0")) {
                            orderDetails orderDetails = new orderDetails();
                            orderDetails.setEnc_val(jsonObject.getString("enc_val"));
                            orderDetails.setRedirect_url(jsonObject.getString("redirect_url"));
                            orderDetails.setCancel_url(jsonObject.getString("cancel_url"));
                            orderDetails.setOrder_id(jsonObject.getString("order_id"));
                            orderDetails.setAccess_code(jsonObject.getString("access_code"));
                            Intent intent = new Intent(getActivity(), CCAvenueActivity.class);
                            intent.putExtra("order", orderDetails);
                            startActivity(intent);

                        }


                    } catch (Exception e) {

                    }


                }


            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Log.e("error", t.getMessage());

            }
        });


    }

    /**
     * Blocks the screen with a non-cancelable dialog while fetching totals. The response fills the
     * due, bill and received views, each prefixed with the currency string and a space that the
     * click handler later strips.
     */
    public void getStuFeeDetails(String regnos) {
        paymentProgressDialog = new ProgressDialog(getContext(), ProgressDialog.THEME_DEVICE_DEFAULT_DARK);
        paymentProgressDialog.setMessage("Please Wait..");
        paymentProgressDialog.setCancelable(false);
        paymentProgressDialog.show();
        RestClient.ESchoolService eSchoolService = RestClient.getClient();
        Call<FeePaymentResponse> feePaymentResponseCall = eSchoolService.getStudentFeeDetails(regnos);
        feePaymentResponseCall.enqueue(new Callback<FeePaymentResponse>() {
            @Override
            public void onResponse(Call<FeePaymentResponse> call, Response<FeePaymentResponse> response) {
                // getString and the views need the fragment attached, so a late response after
                // detaching returns before touching them.
                if (!isAdded()) return;
                try {
                    if (response.body() != null && response.body().getPaymentInfo() != null) {
                        PaymentInfo paymentInfo = response.body().getPaymentInfo();
                        due_amount.setText(getString(R.string.rs) + " "
                                + paymentInfo.getTOTALBALANCE());
                        total_bill.setText(getString(R.string.rs) + " "
                                + paymentInfo.getTOTALBILL());
                        received_amount.setText(getString(R.string.rs) + " "
                                + paymentInfo.getTOTALRECEIPT());
                    }
                    paymentProgressDialog.dismiss();
                } catch (NullPointerException e) {

                }

            }

            @Override
            public void onFailure(Call<FeePaymentResponse> call, Throwable t) {
                paymentProgressDialog.dismiss();
            }
        });

    }

    /**
     * Fetches receipt rows. For each row it adds NEW_RECEIPT_AMT to DAMOUNT and commits the sum
     * under "total_pay_amount", so the stored value is the last row's: "500" and 200 give "700".
     * Both values must parse as integers, or the loop stops in the catch with earlier rows already
     * saved. The last-receipt fields likewise keep the last row's values.
     */
    public void responseFeePayment(String registrationnos) {
        paymentProgressDialog = new ProgressDialog(getContext(), ProgressDialog.THEME_DEVICE_DEFAULT_DARK);
        paymentProgressDialog.setMessage("Please Wait..");
        paymentProgressDialog.setCancelable(false);
        paymentProgressDialog.show();
        RestClient.ESchoolService eSchoolService = RestClient.getClient();
        paymentResponseCall = eSchoolService.getPaymentResponse(registrationnos);
        paymentResponseCall.enqueue(new Callback<PaymentResponse>() {
            @Override
            public void onResponse(Call<PaymentResponse> call, Response<PaymentResponse> response) {

                try {
                    if (response.body().getPaymentListItems() != null) {
                        if (response.body().getPaymentListItems().size() > 0) {
                            for (int i = 0; i < response.body().getPaymentListItems().size(); i++) {
                                getnewrecptamount = response.body().getPaymentListItems().get(i).getNEW_RECEIPT_AMT();
                                getewrcptddate = response.body().getPaymentListItems().get(i).getNEW_RECEIPT_DDATE();
                                getnewrcmonth = response.body().getPaymentListItems().get(i).getNEW_RECEIPT_MONTH();
                                getDdamount = String.valueOf(response.body().getPaymentListItems().get(i).getDAMOUNT());
                                totalpayamount = Integer.parseInt(String.valueOf(getnewrecptamount)) + Integer.parseInt(String.valueOf(getDdamount));
                                SharedPreferences.Editor editor = eschool.edit();
                                editor.putString("total_pay_amount", String.valueOf(totalpayamount));
                                editor.commit();
                                getlatsddate = response.body().getPaymentListItems().get(i).getLAST_DDATE();
                                getlastpamount = response.body().getPaymentListItems().get(i).getLAST_PAYMENT_AMT();
                                getlastpaydate = response.body().getPaymentListItems().get(i).getLAST_PAYMENT_DATE();
                            }
                        }
                    }
                } catch (Exception e) {

                    System.out.println("erros is " + e.toString());
                }
                // The dialog is dismissed after the catch, so it closes even when the body is null
                // or parsing fails.
                paymentProgressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<PaymentResponse> call, Throwable t) {
                paymentProgressDialog.dismiss();
                System.out.println("error is " + t.toString());
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closes whichever dialog the field holds: the one getStuFeeDetails made in onCreateView,
        // or a later one from responseFeePayment. This keeps it from outliving the view.
        paymentProgressDialog.dismiss();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Removes items the host already added before inflating menu_main, so the menu holds only
        // this screen's items.
        menu.clear();
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_main, menu);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.notification) {

        }

        // Every item, including notification, ends in the default handling.
        return super.onOptionsItemSelected(item);
    }
}
