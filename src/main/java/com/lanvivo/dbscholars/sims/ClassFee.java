/*
 * Fetches and lists the fee structure for one class enrollment. onCreate finds the list and
 * progress bar, starts getclassfeedata, then loads an ad. getclassfeedata reads connection
 * settings from the "dbScholars" preferences and ids from the launching Intent and posts them to
 * the server, and the response listener parses the "result" array into Student_Fee_Str rows shown
 * through a StudentFeeAdapter. The progress bar is shown before the request and hidden in both the
 * response and error listeners.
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

public class ClassFee extends AppCompatActivity {
    /**
     * String forms of the int extras, built on each getclassfeedata call and sent as POST
     * parameters.
     */
    String SS_ID, ENROLL_ID, GROUP_ID, CLASS_ID, dbs;
    ProgressBar progressBar;
    SharedPreferences sp;
    SharedPreferences.Editor spEdit;
    String stdid, ip, dbn, dbp;
    public static final String JSON_ARRAY = "result";
    private JSONArray result;
    private ArrayList<Student_Fee_Str> arrayList;
    public String Classfee_url = "";

    /**
     * Receives one Student_Fee_Str per JSON element; getclassfeedata only appends to it, and in
     * this class it is called once from onCreate, so each fetch starts from an empty list.
     */
    List<Student_Fee_Str> lstFee;
    ListView listView;
    ListView lvfeestructure;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fee_structure);
        lvfeestructure = findViewById(R.id.lvfeestructure);
        arrayList = new ArrayList<Student_Fee_Str>();
        lstFee = new ArrayList<Student_Fee_Str>();
        // The progress bar must be found before getclassfeedata runs, because that method shows it
        // right away.
        progressBar = findViewById(R.id.pbLoading);
        getclassfeedata();
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    public void getclassfeedata() {
        sp = getSharedPreferences("dbScholars", MODE_PRIVATE);
        dbn = sp.getString("dbn", null);
        dbp = sp.getString("dbp", null);
        dbs = sp.getString("dbs", null);
        stdid = sp.getString("STD_ID", null);
        ip = sp.getString("ip", null);
        Bundle b = getIntent().getExtras();
        // Bundle.getInt returns 0 for a missing key, so an absent extra is sent as "0";
        // concatenating with "" turns the int into its decimal string.
        SS_ID = "" + b.getInt("SS_ID");
        ENROLL_ID = "" + b.getInt("ENROLL_ID");
        GROUP_ID = "" + b.getInt("GROUP_ID");
        CLASS_ID = "" + b.getInt("CLASS_ID");
        Classfee_url ="http://"+ip+"/std_classfee_dtl";
        progressBar.setVisibility(View.VISIBLE);
        StringRequest pr = new StringRequest(Request.Method.POST, Classfee_url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // A plain substring test picks the branch before any parsing: a body without the
                // text MON_TITLE, such as one with an empty result, goes to the not-found
                // snackbar.
                if(response.contains("MON_TITLE")){
                    try {
                        JSONObject userData = new JSONObject(response);
                        result = userData.getJSONArray(JSON_ARRAY);

                        // Each array element becomes one row; for example, a result array of three
                        // objects yields three Student_Fee_Str entries, and getString throws if
                        // any of the seven keys is missing, which ends the loop.
                        for (int i = 0; i < result.length(); i++) {
                            JSONObject json = result.getJSONObject(i);

                            Student_Fee_Str fee = new Student_Fee_Str();
                            fee.setMON_TITLE(json.getString("MON_TITLE"));

                            fee.setADMISSION_FEE(json.getString("ADMISSION_FEE"));
                            fee.setMONTHLY_FEE_DIS(json.getString("MONTHLY_FEE_DIS"));

                            fee.setSECURITY_FEE(json.getString("SECURITY_FEE"));
                            fee.setOTHER_FEE(json.getString("OTHER_FEE"));

                            fee.setEXAM_FEE(json.getString("EXAM_FEE"));
                            fee.setSTATIONARY_FEE(json.getString("STATIONARY_FEE"));

                            lstFee.add(fee);
                        }

                        // The adapter is attached only when at least one row was parsed, so a
                        // parse failure on the first element leaves the list without an adapter.
                        if (lstFee.size() > 0) {
                            StudentFeeAdapter appadapter = new StudentFeeAdapter(getApplicationContext(), lstFee);
                            lvfeestructure.setAdapter(appadapter);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // This snackbar comes after the try block, so it is shown even when parsing
                    // threw and no rows were added.
                    Snackbar snackbar;
                    snackbar = Snackbar.make(findViewById(android.R.id.content),"Fee Structure Record Found.", Snackbar.LENGTH_LONG);
                    snackbar.setActionTextColor(getResources().getColor(R.color.colorrd));
                    snackbar.getView().setBackgroundColor(getResources().getColor(R.color.greened));
                    snackbar.show();
                }
                else
                {
                    Snackbar snackbar;
                    snackbar = Snackbar.make(findViewById(android.R.id.content),"Fee Structure Record Not Found.", Snackbar.LENGTH_LONG);
                    snackbar.setActionTextColor(getResources().getColor(R.color.colorrd));
                    snackbar.getView().setBackgroundColor(getResources().getColor(R.color.colorrd));
                    snackbar.show();
                }
                // Hidden at the end of both branches of the response listener, matching the hide
                // in the error listener.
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
                Map<String, String> params = new HashMap<>();
                params.put("user_name", stdid);
                params.put("classenroll", ENROLL_ID);
                params.put("ss_id", SS_ID);
                params.put("group_id", GROUP_ID);
                params.put("class_id", CLASS_ID);
                params.put("dbn", dbn);
                params.put("dbp", dbp);
                params.put("dbs", dbs);
                return params;
            }
        };
        // Each call builds its own queue and stops it once the single request finishes, as the
        // password screen does.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.addRequestFinishedListener(finished -> requestQueue.stop());
        requestQueue.add(pr);
    }
}
