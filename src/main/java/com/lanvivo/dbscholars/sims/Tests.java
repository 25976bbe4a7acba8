/*
 * Shows the logged-in student's class-test results in a list. On creation it reads connection and
 * student details from the dbScholars preferences and posts them as form fields to std_test_dtl on
 * the stored host. When the reply mentions EXAM_TITLE, it parses the reply's result array into
 * Student_Test objects and hands them to StudentTestAdapter. A snackbar reports whether results
 * were found or a connection error occurred, and the progress bar is shown while the request runs
 * and hidden once it ends. A banner ad loads independently of the request.
 */
package com.lanvivo.dbscholars.sims;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Tests extends AppCompatActivity {

    /**
     * Rebuilt from the stored host on each gettestsdata call.
     */
    public String Test_url="";
    //the json array will be the key value for json string
    public static final String JSON_ARRAY = "result";
    private ArrayList<Student_Test> arrayList;
    /**
     * The preference fields below are filled by gettestsdata and only used later, inside
     * getParams, when Volley builds the request body.
     */
    SharedPreferences sp;
    String dbn, dbp, dbs;
    SharedPreferences.Editor spEdit;
    String stdid, ssid, ip, groupid, classid, enroll;
    // Define the listview
    ListView lvtestes;
    // Define a List
    List<Student_Test> lstTest;

    //this is our json array
    private JSONArray result;

    //this is the listview
    ListView listView;
    ProgressBar progressBar;

    private AdView mAdView;


    /**
     * lvtestes and progressBar must be assigned before gettestsdata runs, because it shows the
     * progress bar at once and the response callback sets the list adapter.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        lvtestes = findViewById(R.id.lvtestes);
        arrayList = new ArrayList<Student_Test>();
        // Creating a new List
        lstTest = new ArrayList<>();
        progressBar=findViewById(R.id.pbLoading);
        gettestsdata();

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


    }

    public void gettestsdata() {
        // Missing keys come back as null, and a null ip becomes the host text "null" in the URL
        // below.
        sp = getSharedPreferences("dbScholars", Context.MODE_PRIVATE);
        dbn = sp.getString("dbn", null);
        dbp = sp.getString("dbp", null);
        dbs = sp.getString("dbs", null);
        stdid = sp.getString("STD_ID", null);
        ssid = sp.getString("SS_ID", null);
        ip = sp.getString("ip", null);
        groupid = sp.getString("GROUP_ID", null);
        classid = sp.getString("CLASS_ID", null);
        enroll = sp.getString("STD_CLASS_ENROLL_ID", null);

        Test_url = "http://" + ip + "/std_test_dtl";
        progressBar.setVisibility(View.VISIBLE);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Test_url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {


                        // A raw substring test alone decides the branch, so a reply without that
                        // text, including one whose result array is empty, shows Not Found without
                        // being parsed.
                        if (response.contains("EXAM_TITLE")) {
                            try {

                                JSONObject jsonObject = new JSONObject(response);
                                // getJSONArray throws JSONException when result is missing or is
                                // not an array; the catch below handles it.
                                result = jsonObject.getJSONArray(JSON_ARRAY);

                                // Fill lstTest from the JSON array; a bad entry aborts the whole list
                                testsJSON();

                                // With no parsed rows, no adapter is set and the list view stays
                                // as it was.
                                if (lstTest.size() > 0) {
                                    StudentTestAdapter stdTestAdptr = new StudentTestAdapter(getApplicationContext(), lstTest);
                                    lvtestes.setAdapter(stdTestAdptr);
                                }


                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // This runs after the try block whether parsing succeeded or not,
                            // because the catch only logs the error.
                            Snackbar warning = Snackbar.make(findViewById(android.R.id.content), "Tests Result Found.", Snackbar.LENGTH_LONG);
                            warning.setActionTextColor(getResources().getColor(R.color.colorrd));
                            warning.getView().setBackgroundColor(getResources().getColor(R.color.greened));
                            warning.show();

                        } else {
                            Snackbar warning = Snackbar.make(findViewById(android.R.id.content), "Tests Result Not Found.", Snackbar.LENGTH_LONG);
                            warning.setActionTextColor(getResources().getColor(R.color.colorrd));
                            warning.getView().setBackgroundColor(getResources().getColor(R.color.colorrd));
                            warning.show();
                        }
                        progressBar.setVisibility(View.INVISIBLE);

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Hiding the progress bar here, as well as at the end of onResponse, keeps
                        // it from staying visible after a failed request.
                        progressBar.setVisibility(View.INVISIBLE);
                        Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), "Connection Error, Try Again.", Snackbar.LENGTH_LONG);
                        snackbar.getView().setBackgroundColor(getResources().getColor(R.color.colorrd));
                        snackbar.show();
                    }




                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("user_name", stdid);
                params.put("ss_id", ssid);
                params.put("group_id", groupid);
                params.put("class_id", classid);
                params.put("classenroll", enroll);
                params.put("dbn", dbn);
                params.put("dbp", dbp);
                params.put("dbs", dbs);

                return params;
            }
        };

        // A new queue is made for each call and stopped once its single request finishes, so its
        // dispatcher threads do not linger.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.addRequestFinishedListener(finished -> requestQueue.stop());
        requestQueue.add(stringRequest);
    }

    /**
     * Appends to lstTest without clearing it, so repeated calls add onto earlier rows. getString
     * throws JSONException for any missing key.
     */
    private void testsJSON() throws JSONException {
        for (int i = 0; i < result.length(); i++) {
            JSONObject jo = result.getJSONObject(i);
            Student_Test a = new Student_Test();
            a.setEXAM_TITLE(jo.getString("EXAM_TITLE"));
            a.setSUB_NAME(jo.getString("SUB_NAME"));
            a.setTOTAL_MARKS(jo.getString("TOTAL_MARKS"));
            a.setPASSING_MARKS(jo.getString("PASSING_MARKS"));
            a.setOBTANIED_MARKS(jo.getString("OBTANIED_MARKS"));
            a.setPER_AGE(jo.getString("PER_AGE"));
            a.setEXAM_DATE(jo.getString("EXAM_DATE"));
            // The status value is read from the key STATUSS, so each entry must carry that exact
            // key.
            a.setSTATUS(jo.getString("STATUSS"));
            lstTest.add(a);
        }
    }


    public static class AppStatus {
    }
}
