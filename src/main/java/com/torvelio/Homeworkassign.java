/*
 * onCreateView wires the widgets, reads the school and teacher ids from the session preferences,
 * and starts responseClassDetail. Its callback fills the class spinner and installs both spinner
 * listeners. Choosing a class sets id_click and refills the section lists from that same response,
 * and choosing a section sets getsectionid. Submit checks the two texts, then either calls
 * responseHomeworkSubmit directly or goes through responseUploadImage first, whose success calls
 * it with the stored name. The choices and texts live in fields, so each request uses whatever was
 * last selected and typed.
 */
package com.torvelio;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.torvelio.API.RestClient;
import com.torvelio.Teacher_Response.ClassDetailsResponse;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Homework tile of the teacher dashboard: the teacher picks one of their classes and a section,
 * types the subject and the homework, may attach an image, and submits. The image is uploaded
 * first and the name the server stores it under goes with the homework; without an image
 * "no_file" goes. A button opens the teacher's homework list (Homework_Removefragment).
 */
public class Homeworkassign extends Fragment {
    /**
     * Request code that onActivityResult matches to recognise the image picker's answer.
     */
    static final int PICK_IMAGE = 1;
    public static final String MyPREF = "Session";
    Spinner spicls, spisec;
    EditText etsubject, ethomework;
    ImageView showimg;
    Button upload, homeworksubmit, viewlist;
    Typeface typeface;
    SharedPreferences eschool;
    /**
     * id_click and getsectionid hold the current class and section ids and keep their initial
     * values, "" and null, until the spinners first report a selection. subject and homework are
     * copied from the fields on submit.
     */
    String schoolid, teacherid, id_click = "", getsectionid, subject, homework;
    /**
     * Set by the picker and cleared after a successful submit; whether it is null decides if
     * submit uploads an image first.
     */
    Uri imageUri;
    /**
     * These are parallel lists: _ids[i] is the id of the class shown as outputDataList[i], and
     * _ids1 with outputDataList1 pair section ids and names the same way, so one spinner position
     * indexes both lists.
     */
    ArrayList<String> _ids = new ArrayList<>();
    ArrayList<String> outputDataList = new ArrayList<>();
    ArrayList<String> _ids1 = new ArrayList<>();
    ArrayList<String> outputDataList1 = new ArrayList<>();
    ArrayAdapter<String> adapter1;
    ProgressDialog classDetailsProgressDialog, submitHomeworkProgressDialog;
    Call<ClassDetailsResponse> classDetailsResponseCall;
    Call<String> uploadCall, integerCall;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.homeworkassign, container, false);
        // The font is loaded here, and both spinner adapters apply it to their selected-item
        // views.
        typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/Dosis-Bold.ttf");
        spicls = view.findViewById(R.id.spicls);
        spisec = view.findViewById(R.id.spisec);
        etsubject = view.findViewById(R.id.etsubject);
        ethomework = view.findViewById(R.id.homework);
        showimg = view.findViewById(R.id.showimg);
        upload = view.findViewById(R.id.upload);
        homeworksubmit = view.findViewById(R.id.homeworksubmit);
        viewlist = view.findViewById(R.id.viewlist);

        ((Teacher_drawer) getActivity()).setActionBarTitle("Homework");
        eschool = getActivity().getSharedPreferences(MyPREF, Context.MODE_PRIVATE);
        // Missing session keys give empty strings, which are sent to the server unchanged.
        schoolid = eschool.getString("schoolid", "");
        teacherid = eschool.getString("userid", "");

        // Backed by outputDataList1 itself; the class listener refills it and sets the adapter
        // again, so the section spinner reports its first section anew.
        adapter1 = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, outputDataList1) {
            // Only the selected-item view is restyled, to white 15sp Dosis Bold; the drop-down
            // list keeps the default look.
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                TextView tv = v.findViewById(android.R.id.text1);
                tv.setTextColor(Color.WHITE);
                tv.setTextSize(15);
                tv.setTypeface(typeface);
                return v;
            }
        };
        // The adapter is attached while its list is still empty, so the section spinner shows
        // nothing until a class is chosen.
        spisec.setAdapter(adapter1);

        upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, PICK_IMAGE);
            }
        });
        homeworksubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                subject = etsubject.getText().toString();
                homework = ethomework.getText().toString();
                // Whitespace-only input counts as empty, yet the untrimmed text is what gets sent.
                if (subject.trim().length() == 0 || homework.trim().length() == 0) {
                    Toast.makeText(getContext(), "Please Enter All Values", Toast.LENGTH_LONG).show();
                } else if (imageUri == null) {
                    responseHomeworkSubmit("no_file");
                } else {
                    responseUploadImage();
                }
            }
        });
        viewlist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Replaces this fragment in the activity's container and records the change on the
                // back stack, so Back returns to the form.
                getActivity().getSupportFragmentManager().beginTransaction()
                        .replace(R.id.main_fragment_container, new Homework_Removefragment()).addToBackStack(null).commit();
            }
        });

        responseClassDetail(teacherid);
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelling the picker keeps any earlier choice, since imageUri changes only on RESULT_OK
        // with data.
        if (requestCode == PICK_IMAGE && resultCode == Activity.RESULT_OK && data != null) {
            imageUri = data.getData();
            showimg.setImageURI(imageUri);
            showimg.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The teacher's own classes and sections; sections are filtered per class on the device.
     */
    public void responseClassDetail(String teacherId) {
        // The dialog cannot be cancelled, so the form stays blocked until the class list arrives
        // or the call fails.
        classDetailsProgressDialog = new ProgressDialog(getContext(), ProgressDialog.THEME_DEVICE_DEFAULT_DARK);
        classDetailsProgressDialog.setMessage("Please Wait..");
        classDetailsProgressDialog.setCancelable(false);
        classDetailsProgressDialog.show();
        classDetailsResponseCall = RestClient.getClient().getTeacherClassDetails(teacherId);
        classDetailsResponseCall.enqueue(new Callback<ClassDetailsResponse>() {
            @Override
            public void onResponse(Call<ClassDetailsResponse> call, final Response<ClassDetailsResponse> response) {
                try {
                    // A null body or list throws here; the exception is printed, and the classes
                    // gathered so far, possibly none, are what the spinner shows.
                    for (int i = 0; i < response.body().getClassAttendance_classListItems().size(); i++) {
                        _ids.add(response.body().getClassAttendance_classListItems().get(i).getCLASS_ID());
                        outputDataList.add(response.body().getClassAttendance_classListItems().get(i).getCLASS_NAME());
                    }
                } catch (Exception e) {
                    System.out.println("erros is " + e.toString());
                }
                // Built after the loop over the same outputDataList and styled like adapter1.
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, outputDataList) {
                    @Override
                    public View getView(int position, View convertView, ViewGroup parent) {
                        View v = super.getView(position, convertView, parent);
                        TextView tv = v.findViewById(android.R.id.text1);
                        tv.setTextColor(Color.WHITE);
                        tv.setTextSize(15);
                        tv.setTypeface(typeface);
                        return v;
                    }
                };
                spicls.setAdapter(adapter);
                // The spinner reports its first class once it is laid out with a non-empty
                // adapter, so the section list fills without the teacher touching it.
                spicls.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // Example: with classes A (id "5") and B (id "7"), picking B sets id_click
                        // to "7", and only sections whose CLASS_ID equals "7" are kept, in server
                        // order.
                        id_click = _ids.get(position);
                        // Both section lists are cleared first so that sections of the previous
                        // class never linger. outputDataList1 is adapter1's backing list, so
                        // clearing it also empties the spinner's data.
                        _ids1.clear();
                        outputDataList1.clear();
                        try {
                            for (int i = 0; i < response.body().getClassAttendanceSectionListItems().size(); i++) {
                                if (id_click.equals(response.body().getClassAttendanceSectionListItems().get(i).getCLASS_ID())) {
                                    _ids1.add(response.body().getClassAttendanceSectionListItems().get(i).getSECTION_ID());
                                    outputDataList1.add(response.body().getClassAttendanceSectionListItems().get(i).getSECTION_NAME());
                                }
                            }
                        } catch (Exception e) {
                            System.out.println("erros is " + e.toString());
                        }
                        spisec.setAdapter(adapter1);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });
                spisec.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // The position indexes _ids1, which lines up with the names adapter1
                        // shows.
                        getsectionid = _ids1.get(position);
                        Log.e("Clicked Item", String.valueOf(getsectionid));
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });
                // Dismissed only after both spinners are wired; onFailure dismisses it as well.
                classDetailsProgressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<ClassDetailsResponse> call, Throwable t) {
                // On failure the spinners stay empty and only the log shows why; the teacher sees
                // just the dialog closing.
                classDetailsProgressDialog.dismiss();
                System.out.println("error is " + t.toString());
            }
        });
    }

    /**
     * Uploads the picked image; the reply is the name it is stored under, which then goes with the
     * homework.
     */
    public void responseUploadImage() {
        // This dialog covers the upload only; responseHomeworkSubmit puts a new dialog of its own
        // into the same field.
        submitHomeworkProgressDialog = new ProgressDialog(getContext(), ProgressDialog.THEME_DEVICE_DEFAULT_DARK);
        submitHomeworkProgressDialog.setMessage("Please Wait..");
        submitHomeworkProgressDialog.setCancelable(false);
        submitHomeworkProgressDialog.show();
        MultipartBody.Part part;
        try {
            // The whole image is read into memory in 8 KB chunks, because the request body is
            // built from a byte array.
            InputStream in = getContext().getContentResolver().openInputStream(imageUri);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            in.close();
            String type = getContext().getContentResolver().getType(imageUri);
            // The Uri's last path segment becomes the file name the server receives under form
            // field "file"; it need not carry an extension.
            part = MultipartBody.Part.createFormData("file", imageUri.getLastPathSegment(),
                    RequestBody.create(MediaType.parse(type != null ? type : "image/*"), bytes.toByteArray()));
        } catch (Exception e) {
            // Any read failure, such as a Uri that no longer opens, ends here before any request
            // is made.
            submitHomeworkProgressDialog.dismiss();
            Toast.makeText(getContext(), "Image can't be read", Toast.LENGTH_LONG).show();
            return;
        }
        uploadCall = RestClient.getClient().uploadHomeworkImage(part);
        uploadCall.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                submitHomeworkProgressDialog.dismiss();
                // The server answers the stored name, or "0" when nothing was stored.
                if (response.body() != null && response.body().trim().length() > 0 && !response.body().trim().equals("0")) {
                    // Whitespace around the name, such as a trailing newline, is trimmed off
                    // before it is sent with the homework.
                    responseHomeworkSubmit(response.body().trim());
                } else {
                    Toast.makeText(getContext(), "Due to some technical error, request can't be completed", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                submitHomeworkProgressDialog.dismiss();
                Toast.makeText(getContext(), "Due to some technical error, request can't be completed", Toast.LENGTH_LONG).show();
                System.out.println("error is " + t.toString());
            }
        });
    }

    public void responseHomeworkSubmit(String image) {
        // Each call creates a new dialog; when it is reached from the upload, the upload callback
        // has already dismissed its own dialog.
        submitHomeworkProgressDialog = new ProgressDialog(getContext(), ProgressDialog.THEME_DEVICE_DEFAULT_DARK);
        submitHomeworkProgressDialog.setMessage("Please Wait..");
        submitHomeworkProgressDialog.setCancelable(false);
        submitHomeworkProgressDialog.show();
        // Sends the class and section last reported by the spinner listeners. A teacher who never
        // touches them sends the first class and section reported after loading, or, with no
        // classes loaded, "" as the class and null as the section.
        integerCall = RestClient.getClient().getHomeworkUploadResponse(schoolid, id_click, getsectionid, teacherid, subject, homework, image);
        integerCall.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Success only when the body is exactly "1", as for the other teacher forms.
                if (("response is " + response.body()).equals("response is 1")) {
                    Toast.makeText(getContext(), "Homework Submitted", Toast.LENGTH_LONG).show();
                    // On success the texts and image are reset, while the class and section
                    // choices stay for the next homework.
                    etsubject.setText("");
                    ethomework.setText("");
                    imageUri = null;
                    showimg.setVisibility(View.GONE);
                } else {
                    Toast.makeText(getContext(), "Due to some technical error, request can't be completed", Toast.LENGTH_LONG).show();
                }
                submitHomeworkProgressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // A network failure leaves the form as it was, so the teacher can submit again
                // without retyping.
                Toast.makeText(getContext(), "Due to some technical error, request can't be completed", Toast.LENGTH_LONG).show();
                submitHomeworkProgressDialog.dismiss();
                System.out.println("error is " + t.toString());
            }
        });
    }
}
