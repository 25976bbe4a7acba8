/*
 * Shows a student's monthly attendance in a list. On creation it reads the student, class, session
 * and connection values from the "dbScholars" preferences and posts them to the monthly attendance
 * endpoint on the stored host. It then turns each element of the reply's "result" array into an
 * attendance_monthly object and hands the list to Studentmanual_monthlyAdapter. A progress bar
 * stays visible during the request, and a Snackbar reports whether data was found or the
 * connection failed.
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

public class manual_month_Notify extends AppCompatActivity {

    /**
     * Key under which the reply body holds the array of attendance rows.
     */
    public static final String JSON_ARRAY = "result";
    ListView lvmanual_month, listView;
    private ArrayList<attendance_monthly> arrayList;
    ProgressBar progressBar;
    /**
     * Parsed rows collect here, and the adapter wraps this same list object, so each call to
     * getmonthlyattdata adds rows to what is already present.
     */
    List<attendance_monthly> lstMM;
    public String manual_month_url = "";
    private JSONArray result;

    SharedPreferences sp;
    SharedPreferences.Editor spEdit;
    String dbn, dbp, dbs, ip;
    String ssid;
    /**
     * These identify the student and their enrollment. Each is read from preferences on every
     * fetch and stays null if its key was never stored.
     */
    String stdid, groupid, classid, enroll;


    private AdView mAdView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manual_month);
        lvmanual_month = findViewById(R.id.lvmanual_month);

        arrayList = new ArrayList<>();
        lstMM = new ArrayList<attendance_monthly>();
        // Must be looked up before getmonthlyattdata runs, because that method shows the progress
        // bar at once.
        progressBar = findViewById(R.id.pbLoading);


        // The fetch is asynchronous; the ad loads without waiting for the attendance reply.
        getmonthlyattdata();


        mAdView = findViewById(R.id.adView);

        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

    }

    public void getmonthlyattdata() {


        // All values come from the shared private preferences file; getString returns null for any
        // key that is absent.
        sp = getSharedPreferences("dbScholars", Context.MODE_PRIVATE);
        dbn = sp.getString("dbn", null);
        dbp = sp.getString("dbp", null);
        dbs = sp.getString("dbs", null);
        stdid = sp.getString("STD_ID", null);
        groupid = sp.getString("GROUP_ID", null);
        classid = sp.getString("CLASS_ID", null);
        enroll = sp.getString("STD_CLASS_ENROLL_ID", null);
        ssid = sp.getString("SS_ID", null);
        ip = sp.getString("ip", null);


        // Only the host part comes from the stored "ip" value; the path is fixed.
        manual_month_url = "http://" + ip + "/monthly_attendance";

        progressBar.setVisibility(View.VISIBLE);


        // POST request whose form body comes from getParams; Volley delivers both callbacks on the
        // main thread, so they can update views directly.
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                manual_month_url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {


                        // A substring test on the raw reply decides the branch: an empty array
                        // like {"result":[]} contains no "ATT_DATE" and is reported as not found
                        // without parsing.
                        if (response.contains("ATT_DATE")) {
                            // A body that is not JSON, or an element missing any of the three
                            // keys, throws into the catch. Rows already added stay in lstMM, but
                            // the adapter is not attached.
                            try {
                                JSONObject j = new JSONObject(response);
                                result = j.getJSONArray(JSON_ARRAY);

                                for (int i = 0; i < result.length(); i++) {
                                    JSONObject json = result.getJSONObject(i);
                                    attendance_monthly lc = new attendance_monthly();
                                    lc.setATT_DATE(json.getString("ATT_DATE"));
                                    lc.setMORNING_ATT(json.getString("MORNING_ATT"));
                                    lc.setEVENING_ATT(json.getString("EVENING_ATT"));
                                    lstMM.add(lc);

                                }
                                // The adapter is set only when at least one row was parsed.
                                if (lstMM.size() > 0) {
                                    Studentmanual_monthlyAdapter adapter = new Studentmanual_monthlyAdapter(manual_month_Notify.this.getApplicationContext(), lstMM);

                                    lvmanual_month.setAdapter(adapter);
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // Shown whenever the marker text appeared, even if parsing failed,
                            // because it follows the try/catch.
                            Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), "Manual Attendance Data Found.", Snackbar.LENGTH_LONG);
                            //Change the action button color

                            snackbar.setActionTextColor(manual_month_Notify.this.getResources().getColor(R.color.colorrd));
                            //Change the background color
                            snackbar.getView().setBackgroundColor(manual_month_Notify.this.getResources().getColor(R.color.greened));
                            //Now show
                            snackbar.show();

                        } else {
                            Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), "Manual Attendance Data Not Found.", Snackbar.LENGTH_LONG);
                            //Change the action button color

                            snackbar.setActionTextColor(manual_month_Notify.this.getResources().getColor(R.color.colorrd));
                            //Change the background color
                            snackbar.getView().setBackgroundColor(manual_month_Notify.this.getResources().getColor(R.color.colorrd));
                            //Now show
                            snackbar.show();

                        }
                        // Reached from both branches, so the spinner hides after any successful
                        // reply.
                        progressBar.setVisibility(View.INVISIBLE);

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // Runs on network failure or an error response; the list view is left
                        // unchanged.
                        progressBar.setVisibility(View.INVISIBLE);
                        Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), "Connection Error, Try Again.", Snackbar.LENGTH_LONG);
                        snackbar.getView().setBackgroundColor(getResources().getColor(R.color.colorrd));
                        snackbar.show();
                    }
                }) {


            @Override
            protected Map<String, String> getParams() {

                // The server's field names differ from the preference keys. For example, the value
                // stored as "STD_ID" is sent as "user_name", and "SS_ID" is sent as "ss_id".
                Map<String, String> params = new HashMap<String, String>();
                params.put("ss_id", ssid);
                params.put("user_name", stdid);
                params.put("group_id", groupid);
                params.put("class_id", classid);
                params.put("classenroll", enroll);
                params.put("dbn", dbn);
                params.put("dbp", dbp);
                params.put("dbs", dbs);


                return params;
            }
        };

        // A fresh queue is made per fetch and stopped by the finished listener after its only
        // request completes.
        RequestQueue requestQueue = Volley.newRequestQueue(manual_month_Notify.this);
        requestQueue.addRequestFinishedListener(finished -> requestQueue.stop());
        requestQueue.add(stringRequest);

    }

}
