/*
 * Fetches the diary entries for the student's current class and shows them in a list. onCreate
 * loads the ad and calls getdailydairydata, which takes every request value from the "dbScholars"
 * preferences and nothing from the intent. It POSTs those values with Volley and, when the
 * response mentions SUB_NAME, turns each JSON row into a Student_DD for StudentDDAdapter. A
 * Snackbar reports found, not found or a connection error, and the progress bar is hidden on each
 * of those paths.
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

public class DailyDairy extends AppCompatActivity {

    /**
     * Key of the array inside the response object that holds the diary rows.
     */
    public static final  String JSON_ARRAY="result";
    ListView listView;
    SharedPreferences.Editor spEdit;
    SharedPreferences sp;
    String dbn,dbp,dbs,stdid,ip,ssid, groupid,classid, enroll;
    ListView lvdaily;
    private AdView mAdView;
    ProgressBar progressBar;
    private JSONArray result;
    List<Student_DD> lstDD;
    private ArrayList<Student_DD> arrayList;
    public String DD_url = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dailydairy);
        lvdaily = findViewById(R.id.lvdaily);
        arrayList = new ArrayList<>();
        lstDD = new ArrayList<>();
        progressBar = findViewById(R.id.pbLoading);

        mAdView=findViewById(R.id.adView);
        AdRequest adRequest=new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Called last, after the ad setup. progressBar has already been found above, which matters
        // because the method shows it before returning.
        getdailydairydata();
    }

    public void getdailydairydata() {
        sp = getSharedPreferences("dbScholars", MODE_PRIVATE);
        dbn = sp.getString("dbn", null);
        dbp = sp.getString("dbp", null);
        dbs = sp.getString("dbs", null);
        stdid = sp.getString("STD_ID", null);
        ssid = sp.getString("SS_ID", null);
        ip = sp.getString("ip", null); ;
        // The group, class and enrollment ids are read as strings from preferences rather than
        // passed in as extras. Any key that was never stored comes back null.
        groupid= sp.getString("GROUP_ID", null);
        classid= sp.getString("CLASS_ID", null);
        enroll= sp.getString("STD_CLASS_ENROLL_ID", null);
        DD_url = "http://" + ip + "/std_dd_dtl";
        progressBar.setVisibility(View.VISIBLE);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, DD_url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // A text check for a known column name chooses the found or not-found path
                        // before parsing. A response that never contains SUB_NAME, such as one
                        // with an empty result array and no other mention of it, counts as not
                        // found.
                        if (response.contains("SUB_NAME")) {
                            try {
                                JSONObject jsn = new JSONObject(response);
                                result = jsn.getJSONArray(JSON_ARRAY);

                                //traversing through all the object
                                for (int i = 0; i < result.length(); i++) {
                                    // Each row needs SUB_NAME, SD_DATE and SD_ASSIG. A missing key
                                    // makes getString throw, which jumps to the catch, so the
                                    // adapter is never set.
                                    JSONObject json = result.getJSONObject(i);

                                    Student_DD md = new Student_DD();
                                    md.setSUB_NAME(json.getString("SUB_NAME"));
                                    md.setSD_DATE(json.getString("SD_DATE"));
                                    md.setSD_ASSIG(json.getString("SD_ASSIG"));
                                    lstDD.add(md);
                                }
                                // Set only when at least one row was parsed without error.
                                // Otherwise the list view keeps having no adapter.
                                if (lstDD.size() > 0) {
                                    StudentDDAdapter Adp = new StudentDDAdapter(DailyDairy.this.getApplicationContext(), lstDD);
                                    lvdaily.setAdapter(Adp);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Shown whenever the marker matched, whatever the outcome of the
                            // parse.
                            Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), "Daily Dairy Data Found.", Snackbar.LENGTH_LONG);
                            snackbar.setActionTextColor(getResources().getColor(R.color.colorrd));
                            View sbv = snackbar.getView();
                            sbv.setBackgroundColor(getResources().getColor(R.color.greened));
                            snackbar.show();
                        } else {
                            Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), "Daily Dairy Not Found.", Snackbar.LENGTH_LONG);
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
                // The form-encoded POST body is built when the request is sent, from the fields
                // filled above, so those fields must be set before the request is queued.
                Map<String, String> params = new HashMap<String, String>();
                params.put("user_name", stdid);
                params.put("ssid", ssid);
                params.put("groupid", groupid);
                params.put("classid", classid);
                params.put("enroll", enroll);
                params.put("dbn", dbn);
                params.put("dbp", dbp);
                params.put("dbs", dbs);
                return params;
            }
        };
        //adding our stringrequest to queue
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        // A new queue is made for each call and stopped once its single request finishes.
        requestQueue.addRequestFinishedListener(finished -> requestQueue.stop());
        requestQueue.add(stringRequest);
    }
}
