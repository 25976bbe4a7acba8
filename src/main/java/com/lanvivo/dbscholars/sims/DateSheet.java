/*
 * Fetches the exam date sheet for the student's class and session and lists it. onCreate calls
 * getdatesheetdata before the ad setup. That method reads the server settings and the SS_ID,
 * GROUP_ID, CLASS_ID and CURR_YEAR values from the "dbScholars" preferences and POSTs them with
 * Volley. When the response mentions SUB_NAME, it builds a Student_Datesheet per JSON row for
 * StudentDatesheetAdapter. Snackbars report the outcome, and the progress bar is hidden in both
 * the response and error listeners.
 */
package com.lanvivo.dbscholars.sims;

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
import org.json.JSONObject;

public class DateSheet extends AppCompatActivity {

    /**
     * Key of the array inside the response object that holds the date sheet rows.
     */
    public static final  String JSON_ARRAY="result";
    ListView listView;
    SharedPreferences.Editor spEdit;
    SharedPreferences sp;
    String dbn,dbp,dbs,ip,ssid, groupid,classid, sessionyear;
    ListView lvdatesheet;
    private AdView mAdView;
    ProgressBar progressBar;
    private JSONArray result;
    List<Student_Datesheet> lstDatesheet;
    private ArrayList<Student_Datesheet> arrayList;
    public String Datesheet_url = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_datesheet);
        lvdatesheet = findViewById(R.id.lvdatesheet);
        arrayList = new ArrayList<>();
        lstDatesheet = new ArrayList<>();
        progressBar = findViewById(R.id.pbLoading);
        // progressBar must be found before this call, because getdatesheetdata makes it visible
        // before returning. The request itself runs asynchronously, so the ad setup after it does
        // not wait.
        getdatesheetdata();
        mAdView=findViewById(R.id.adView);
        AdRequest adRequest=new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    public void getdatesheetdata() {
        sp = getSharedPreferences("dbScholars", MODE_PRIVATE);
        dbn = sp.getString("dbn", null);
        dbp = sp.getString("dbp", null);
        dbs = sp.getString("dbs", null);
        ssid = sp.getString("SS_ID", null);
        ip = sp.getString("ip", null); ;
        groupid= sp.getString("GROUP_ID", null);
        classid= sp.getString("CLASS_ID", null);
        // CURR_YEAR is sent as sessionyear. STD_ID is neither read nor sent, so the parameters are
        // only the class, group, SS_ID and session values plus the preference settings.
        sessionyear= sp.getString("CURR_YEAR", null);

        Datesheet_url = "http://" + ip + "/std_datesheet_dtl";
        progressBar.setVisibility(View.VISIBLE);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Datesheet_url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // This uses the same SUB_NAME marker as the diary screen to choose found
                        // or not found before parsing. A response that lacks the marker takes the
                        // not-found branch.
                        if (response.contains("SUB_NAME")) {
                            try {
                                //converting the string to json array object
                                JSONObject jsn = new JSONObject(response);
                                result = jsn.getJSONArray(JSON_ARRAY);

                                //traversing through all the object
                                for (int i = 0; i < result.length(); i++) {
                                    // The paper date and both times are kept as the server's
                                    // strings. A row missing any of the four keys makes getString
                                    // throw and ends the loop in the catch.
                                    JSONObject json = result.getJSONObject(i);

                                    Student_Datesheet md = new Student_Datesheet();
                                    md.setSUB_NAME(json.getString("SUB_NAME"));
                                    md.setPAPER_DATE(json.getString("PAPER_DATE"));
                                    md.setFROM_TIME(json.getString("FROM_TIME"));
                                    md.setTO_TIME(json.getString("TO_TIME"));
                                    lstDatesheet.add(md);
                                }
                                // Skipped after an exception or when there are zero rows, which
                                // leaves the list view without an adapter.
                                if (lstDatesheet.size() > 0) {
                                    StudentDatesheetAdapter Adp = new StudentDatesheetAdapter(DateSheet.this.getApplicationContext(), lstDatesheet);
                                    lvdatesheet.setAdapter(Adp);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Shown whenever the marker matched, whatever the outcome of the
                            // parse.
                            Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), "Datesheet Record Found.", Snackbar.LENGTH_LONG);
                            snackbar.setActionTextColor(getResources().getColor(R.color.colorrd));
                            View sbv = snackbar.getView();
                            sbv.setBackgroundColor(getResources().getColor(R.color.greened));
                            snackbar.show();
                        } else {
                            Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), "Datesheet Record Not Found.", Snackbar.LENGTH_LONG);
                            snackbar.setActionTextColor(getResources().getColor(R.color.colorrd));
                            View sbv = snackbar.getView();
                            sbv.setBackgroundColor(getResources().getColor(R.color.colorrd));
                            snackbar.show();
                        }
                        progressBar.setVisibility(View.INVISIBLE);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressBar.setVisibility(View.INVISIBLE);
                        Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), "Connection Error, Try Again.", Snackbar.LENGTH_LONG);
                        snackbar.getView().setBackgroundColor(getResources().getColor(R.color.colorrd));
                        snackbar.show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                // Sent as a form-encoded POST body built from the fields set in getdatesheetdata.
                // Values read from preferences are passed in as they were read.
                Map<String, String> params = new HashMap<String, String>();
                params.put("ss_id", ssid);
                params.put("group_id", groupid);
                params.put("class_id", classid);
                params.put("sessionyear", sessionyear);
                params.put("dbn", dbn);
                params.put("dbp", dbp);
                params.put("dbs", dbs);
                return params;
            }
        };
        //adding our stringrequest to queue
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        // A new queue is made for each call and stopped by its finished listener after the single
        // request completes.
        requestQueue.addRequestFinishedListener(finished -> requestQueue.stop());
        requestQueue.add(stringRequest);
    }
}
