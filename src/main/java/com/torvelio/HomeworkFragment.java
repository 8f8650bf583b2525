/*
 * Lists a class's homework for a student and downloads an attached file when the list asks for
 * one. onCreateView reads the school code and the "class" value from the "Session" preferences,
 * splits out class and section, and passes them to responseHomeworkDetails, which fills a
 * Homeworkadapter from the Retrofit response. The adapter calls back through setData with a file
 * URL. setData stores the file name in a field, checks storage permissions from API 23 on, and
 * runs DownloadFileFromURL, which streams the file under the Download folder of external storage
 * while driving a progress dialog. downloadImageName, downloadFilePath and pDialog are shared
 * between the fragment and that task.
 */
package com.torvelio;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.torvelio.API.RestClient;
import com.torvelio.Student_Response.HomeworkListItem;
import com.torvelio.Student_Response.HomeworkResponse;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeworkFragment extends Fragment implements Homeworkadapter.GetData {

    /**
     * Preferences file name; this screen reads "schlcode" and "class" from it.
     */
    public static final String MyPREF = "Session";

    JSONObject jsonObj;
    String json = "";
    JSONArray ja = null;
    List<Homeworkitem> rowItems;
    ListView listView;
    TextView homeworkmsg;
    ProgressDialog pDialog, homeworkProgressDialog, progressDialog;
    Homeworkadapter adapter;

    ListView homelist;
    Context context;

    private ArrayList<Homeworkitem> feedsList;

    String getdate;
    String getsubjectname;
    String getdescription;
    String getimgpath;
    String schoolid = "", cls, cls_id, sec_id;

    SharedPreferences eschool;

    /**
     * Filled by getPermissions with the storage permissions not yet granted, then sent as one
     * request.
     */
    List<String> permissions = new ArrayList<>();
    /**
     * Request code passed along with that permission request.
     */
    int permissions_reqCode = 1;
    /**
     * Set by the download task to the path it wrote to, and printed after it finishes.
     */
    String downloadFilePath = "";
    String downloadImageName;
    /**
     * Prefix removed from a file URL to get the saved file name; this prefix followed by "hw1.pdf"
     * yields "hw1.pdf".
     */
    String uploadUrl = RestClient.url + "manage_student/HOMEWORK/";

    public HomeworkFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.homework_layout, container, false);

        homeworkmsg = view.findViewById(R.id.homeworkmsg);
        homelist = view.findViewById(R.id.homework_list);
        homeworkmsg.setVisibility(View.INVISIBLE);


        eschool = getActivity().getSharedPreferences(MyPREF, Context.MODE_PRIVATE);
        // Sent as the school id of the homework request; a missing entry becomes the empty
        // default.
        schoolid = eschool.getString("schlcode", "");
        Log.e("Schoolid", schoolid);

        cls = eschool.getString("class", "");
        // "class" must have the form "X(Y)". For "10(A)", split gives ["10", "A)"], so cls_id is
        // "10" and sec_id is "A". A value without "(", including the empty default, leaves no
        // data[1], and the section is left empty.
        String data[] = cls.split("\\(");
        cls_id = data[0];
        Log.e("Class part1", cls_id);
        String secid = data.length > 1 ? data[1] : "";

        Log.e("Class part2", secid);
        sec_id = secid.replaceAll("\\)", "");//getting the sectionid.
        Log.e("Section id", sec_id + " " + cls_id);

        //without this line menu item would not be inflated
        setHasOptionsMenu(true);
        ((DrawerActivity) getActivity()).setActionBarTitle("Home Work");

        //without this line menu item would not be inflated
        setHasOptionsMenu(true);

        // The parsed class and section go out here, so a "class" value without a section sends an
        // empty section.
        responseHomeworkDetails(schoolid, cls_id, sec_id);
        return view;
    }


    //Retrofit call
    Call<HomeworkResponse> homeworkResponseCall;

    /**
     * Shows a non-cancelable dialog, then asks the server for the homework of the given school,
     * class and section; the callback builds the list.
     */
    public void responseHomeworkDetails(String school_id, String cls, String sec) {
        homeworkProgressDialog = new ProgressDialog(getContext(), ProgressDialog.THEME_DEVICE_DEFAULT_DARK);
        homeworkProgressDialog.setMessage("Please Wait..");
        homeworkProgressDialog.setCancelable(false);
        homeworkProgressDialog.show();

        homeworkResponseCall = RestClient.getClient().getHomework(school_id, cls, sec);
        homeworkResponseCall.enqueue(new Callback<HomeworkResponse>() {
            @Override
            public void onResponse(Call<HomeworkResponse> call, Response<HomeworkResponse> response) {
                // A response can arrive after the fragment has left its activity, when getContext
                // and getActivity give null; the dialog is then left to onDestroyView.
                if (!isAdded()) return;
                feedsList = new ArrayList<Homeworkitem>();

                // Logging is guarded separately, since the parsing below relies on the catch for a
                // null body.
                if (response.body() != null && response.body().getHomeworkListItems() != null) {
                    Log.e("error tag", "" + response.body().getHomeworkListItems().size());
                }

                try {
                    // A null body throws here and is caught, so the adapter below is still built,
                    // from an empty list.
                    if (response.body().getHomeworkListItems() != null) {
                        if (response.body().getHomeworkListItems().size() > 0) {
                            for (int i = 0; i < response.body().getHomeworkListItems().size(); i++) {
                                Homeworkitem item = new Homeworkitem();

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
                            // The empty case still reaches the adapter below, which then shows no
                            // rows.
                            Toast.makeText(getContext(), "Data Not Found", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(getContext(), "Data Not Found", Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    System.out.println("erros is " + e.toString());
                }

                // Runs after the try, so items parsed before an exception are kept: if the third
                // entry throws, two rows show. Passing this fragment as GetData routes download
                // taps back to setData.
                adapter = new Homeworkadapter(HomeworkFragment.this, getActivity(), feedsList);
                homelist.setAdapter(adapter);

                homeworkProgressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<HomeworkResponse> call, Throwable t) {
                // On failure the previous adapter stays in place and no message is shown.
                homeworkProgressDialog.dismiss();
                System.out.println("error is " + t.toString());
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        homeworkProgressDialog.dismiss();
        // pDialog exists only once a download has started, hence the null check;
        // homeworkProgressDialog is always created from onCreateView.
        if (pDialog != null) pDialog.dismiss();
    }

    @Override
    public void setData(String url) {
        // The name must be set before the task starts, because doInBackground reads it from this
        // field to build the target file.
        downloadImageName = getDownloadImageName(url);
        checkGetPermissions(url);
    }

    public void checkGetPermissions(String url) {
        // Below API 23 storage permissions are granted at install time, so the download starts at
        // once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkPermissions()) {
                new DownloadFileFromURL().execute(url);
            } else {
                // This branch only requests the permissions; the download is not started from
                // here.
                getPermissions(permissions, permissions_reqCode);
            }
        } else {
            new DownloadFileFromURL().execute(url);
        }
    }

    /**
     * Adds read and write storage to the list when either is not granted, and requests them
     * together; with both granted nothing is requested.
     */
    public void getPermissions(List<String> permissions, int reqcode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int storagepermissionCheck = getActivity().checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
            int storagepermissionCheck2 = getActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);

            if (!(storagepermissionCheck == PackageManager.PERMISSION_GRANTED))
                permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            if (!(storagepermissionCheck2 == PackageManager.PERMISSION_GRANTED))
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);


            if (!permissions.isEmpty()) {
                requestPermissions(permissions.toArray(new String[permissions.size()]), reqcode);
            } else {
                checkPermissions();
            }
        }
    }

    /**
     * True only when both write and read external storage are granted.
     */
    public boolean checkPermissions() {
        int result1 = ActivityCompat.checkSelfPermission(getActivity(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int result2 = ActivityCompat.checkSelfPermission(getActivity(),
                Manifest.permission.READ_EXTERNAL_STORAGE);
        return result1 == PackageManager.PERMISSION_GRANTED &&
                result2 == PackageManager.PERMISSION_GRANTED;
    }

    public String getDownloadImageName(String imageUrl){
        // replace removes every occurrence of the prefix, and a URL without it comes back whole.
        return imageUrl.replace(uploadUrl,"");
    }

    /**
     * Resolves name inside folder and throws IOException when the canonical result lies outside
     * it; "../x.pdf" resolves to the parent of folder and is refused.
     */
    private File fileInFolder(String folder, String name) throws IOException {
        File dir = new File(folder);
        File file = new File(dir, name);
        if (!file.getCanonicalPath().startsWith(dir.getCanonicalPath() + File.separator)) {
            throw new IOException("Invalid file name: " + name);
        }
        return file;
    }

    /**
     * Takes a URL string, reports progress as percent strings, and returns the saved file's path,
     * or null when the download failed.
     */
    class DownloadFileFromURL extends AsyncTask<String, String, String> {
        /**
         * Before starting background thread
         * */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // A dialog already showing from an earlier download is reused instead of stacking a
            // second one.
            if (pDialog == null || !pDialog.isShowing()) {
                pDialog = new ProgressDialog(getActivity(), R.style.dialogBoxStyle);
                pDialog.setMessage("Downloading file. Please wait...");
                pDialog.setIndeterminate(false);
                // A maximum of 100 matches the percentages published by doInBackground.
                pDialog.setMax(100);
                pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);

                // Cancelling only closes the dialog; nothing here stops the background task.
                pDialog.setCancelable(true);
                pDialog.show();
            }
        }

        /**
         * Downloading file in background thread
         * */
        @Override
        protected String doInBackground(String... f_url) {
            int lenghtOfFile;
            InputStream inputStream;
            OutputStream output;
            try {
                // Only the first URL passed to execute is downloaded.
                URL url = new URL(f_url[0]);
                URLConnection connection = url.openConnection();
                connection.connect();
                // getting file length
                lenghtOfFile = connection.getContentLength();

                // input stream to read file - with 8k buffer
                inputStream = new BufferedInputStream(url.openStream(), 8192);

                // Output stream to write file
                boolean result;
                File target = new File(Environment.getExternalStorageDirectory().toString() + "/Download/ESchool");
                try {
                    // Both branches write to the same folder, so the mkdir result only tells
                    // whether the folder was just created; if it cannot be created, opening the
                    // file fails and the catch falls back to Download.
                    result = target.mkdir();//creates a folder if does not exists else returns false
                    if (result) {
                        output = new FileOutputStream(fileInFolder(Environment.getExternalStorageDirectory().toString() + "/Download/ESchool", downloadImageName));//path
                        downloadFilePath = Environment.getExternalStorageDirectory().toString() + "/Download/ESchool/" + downloadImageName;//path
                    } else {
                        output = new FileOutputStream(fileInFolder(Environment.getExternalStorageDirectory().toString() + "/Download/ESchool", downloadImageName));//path
                        downloadFilePath = Environment.getExternalStorageDirectory().toString() + "/Download/ESchool/" + downloadImageName;//path
                    }
                } catch (Exception e) {
                    // If this fallback also throws, the outer catch logs it and the task returns
                    // null.
                    output = new FileOutputStream(fileInFolder(Environment.getExternalStorageDirectory().toString() + "/Download", downloadImageName));
                    downloadFilePath = Environment.getExternalStorageDirectory().toString() + "/Download/" + downloadImageName;//path
                }

                // Reads 1 KB at a time from the 8 KB buffered stream.
                byte data[] = new byte[1024];

                long total = 0;
                int count;

                while ((count = inputStream.read(data)) != -1) {
                    // The product is a long, so large files do not overflow int: with 4096 bytes
                    // in total, the first 1024-byte read publishes "25".
                    total += count;
                    // publishing the progress....
                    // After this onProgressUpdate will be called
                    publishProgress("" + (int) ((total * 100) / lenghtOfFile));

                    // writing data to file
                    output.write(data, 0, count);
                }

                // flushing output
                output.flush();

                // closing streams
                output.close();
                inputStream.close();
                // The returned path reaches onPostExecute as file_url.
                return downloadFilePath;

            } catch (Exception e) {
                Log.e("Download Error: ", String.valueOf(e.getMessage()));
            }

            // Null tells onPostExecute to show the failure message.
            return null;
        }

        /**
         * Updating progress bar
         * */
        @Override
        protected void onProgressUpdate(String... progress) {
            // setting progress percentage
            pDialog.setProgress(Integer.parseInt(progress[0]));
        }

        /**
         * After completing background task
         * **/
        @Override
        protected void onPostExecute(String file_url) {
            // If the fragment was detached meanwhile, no toast is shown and pDialog is left for
            // onDestroyView to dismiss.
            if (!isAdded()) return;
            // dismiss the dialog after read file
            pDialog.dismiss();

            // The toast below relies on file_url, which is null on failure, while this field still
            // holds the last path assigned to it.
            System.out.println("File Downloaded in "+downloadFilePath);
            Toast.makeText(getContext(), file_url != null ? "File Downloaded in " + file_url
                    : "Due to some technical error, request can't be completed", Toast.LENGTH_SHORT).show();
        }
    }

}
