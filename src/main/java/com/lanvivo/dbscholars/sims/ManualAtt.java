/*
 * Loads a student's month-by-month attendance counts from a server and shows them in a list.
 * onCreate binds the views and calls getmanualattdata. That method reads the saved student, class
 * and database values from the "dbScholars" preferences into fields and posts them to an address
 * built from the saved ip. On reply it parses the "result" array into Manual_Attendance rows for
 * StudentManualAttAdapter. A Snackbar reports whether records were found or the connection failed,
 * and the progress bar is hidden on every reply path.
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
import org.json.JSONObject;

public class ManualAtt extends AppCompatActivity {
    /**
     * Key of the array in the reply that holds one object per month.
     */
    public static final String JSON_ARRAY="result";
    ListView lvmanualattendance, listView;

    SharedPreferences sp;
    SharedPreferences.Editor spEdit;

    public String Manualatt_url = "";

    private ArrayList<Manual_Attendance> arrayList;

    /**
     * Set by getmanualattdata before the request is queued; getParams reads them later, when
     * Volley builds the request body.
     */
    String ssid, classid, groupid, stdid, ip,enroll;
    ProgressBar progressBar;

    private AdView mAdView;
    List<Manual_Attendance> lstManual;
    String dbp, dbn, dbs;
    private JSONArray result;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manualatt);

        lvmanualattendance = findViewById(R.id.lvmanualattendance);
        arrayList = new ArrayList<Manual_Attendance>();
        lstManual = new ArrayList<Manual_Attendance>();

        progressBar = findViewById(R.id.pbLoading);

        // Must run after progressBar and lvmanualattendance are bound, since it shows the bar at
        // once and the reply callback fills the list.
        getmanualattdata();

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

    }

    public void getmanualattdata() {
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

        Manualatt_url = "http://" + ip + "/std_manualatt_dtl";

        progressBar.setVisibility(View.VISIBLE);

        StringRequest stringRequest = new StringRequest(Request.Method.POST, Manualatt_url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                // A substring test on the raw reply: any text containing MON_TITLE takes the parse
                // branch, anything else, including an empty body, takes the not-found branch.
                if (response.contains("MON_TITLE")) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        result = jsonObject.getJSONArray(JSON_ARRAY);

                        // getString throws when a key is absent and control jumps to the catch:
                        // with three objects and the third lacking SICK, the first two stay in
                        // lstManual but the adapter is never set.
                        for (int i = 0; i < result.length(); i++) {
                            JSONObject jsonstd = result.getJSONObject(i);
                            Manual_Attendance mm = new Manual_Attendance();
                            mm.setMON_TITLE(jsonstd.getString("MON_TITLE"));
                            mm.setPRESENT(jsonstd.getString("PRESENT"));
                            mm.setABSENT(jsonstd.getString("ABSENT"));
                            mm.setSICK(jsonstd.getString("SICK"));
                            mm.setMEDICAL(jsonstd.getString("MEDICAL"));
                            mm.setLEAVE(jsonstd.getString("LEAVE"));
                            mm.setTOTAL_ATT(jsonstd.getString("TOTAL_ATT"));
                            lstManual.add(mm);
                        }

                        // show the monthly attendance records in the list
                        if (lstManual.size() > 0) {
                            // An empty result array leaves the list view without an adapter.
                            StudentManualAttAdapter cardAdapter = new StudentManualAttAdapter(getApplicationContext(), lstManual);
                            lvmanualattendance.setAdapter(cardAdapter);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Snackbar mysnack1 = Snackbar.make(findViewById(android.R.id.content), "Manual Attendance Record Found.", Snackbar.LENGTH_LONG);
                    mysnack1.setActionTextColor(getResources().getColor(R.color.colorrd));
                    mysnack1.getView().setBackgroundColor(getResources().getColor(R.color.greened));
                    mysnack1.show();
                } else {
                    Snackbar mysnack1 = Snackbar.make(findViewById(android.R.id.content), "Manual Attendance Record Not Found.", Snackbar.LENGTH_LONG);
                    mysnack1.setActionTextColor(getResources().getColor(R.color.colorrd));
                    mysnack1.getView().setBackgroundColor(getResources().getColor(R.color.colorrd));
                    mysnack1.show();
                }
                // Runs after both branches; onErrorResponse hides the bar on failure.
                progressBar.setVisibility(View.INVISIBLE);


            }
        }, new Response.ErrorListener() {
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
                // Volley sends these as form fields in the POST body, each taken from the
                // preference values read at the start of getmanualattdata.
                Map<String, String> params = new HashMap<>();
                params.put("user_name", stdid);
                params.put("ss_id", ssid);
                params.put("group_id", groupid);
                params.put("class_id", classid);
                params.put("classenroll", enroll);
                params.put("dbn",dbn);
                params.put("dbp",dbp);
                params.put("dbs",dbs);
                return params;
            }
        };
        // A new queue is made on each call, and the listener stops it once this single request
        // finishes, so its worker threads end with the request.
        RequestQueue requestQueue = Volley.newRequestQueue(ManualAtt.this);
        requestQueue.addRequestFinishedListener(finished -> requestQueue.stop());
        requestQueue.add(stringRequest);
    }
}
