/*
 * Shows the fee ledger for one class enrollment. onCreate calls getfeeledgerdata, which reads
 * server settings from the "dbScholars" preferences and the enrollment ids from the launching
 * intent, then POSTs them with Volley. The response listener turns each JSON row into a
 * Student_Fee_ledger carrying a running balance, gives the list to StudentLedgerAdapter and
 * reports the outcome in a Snackbar. The error listener only reports failure. The progress bar is
 * shown before the request and hidden in both listeners.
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

public class ClassFeeledger extends AppCompatActivity {

    /**
     * Key of the array inside the response object that holds the ledger rows.
     */
    public static final  String JSON_ARRAY="result";
    ListView listView;
    SharedPreferences.Editor spEdit;
    SharedPreferences sp;
    String dbn,dbp,dbs,stdid,ip,ENROLL_ID,SS_ID,GROUP_ID,CLASS_ID;
    ListView lvfeeledger;
    private AdView mAdView;
    ProgressBar progressBar;
    private JSONArray result;
    List<Student_Fee_ledger> lstFeelgr;
    private ArrayList<Student_Fee_ledger> arrayList;
    public String Classfeeledger_url = "";
    /**
     * Running balance. It is static, so every instance of the class shares it, and it is reset to
     * zero at the start of each parse so it only reflects the latest response.
     */
    public static int tot;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fee_ledger);
        lvfeeledger = findViewById(R.id.lvfeeledger);
        arrayList = new ArrayList<>();
        lstFeelgr = new ArrayList<>();
        progressBar = findViewById(R.id.pbLoading);

        // The request is asynchronous, so starting it before the ad view is looked up is fine.
        // progressBar must already be found here, because getfeeledgerdata makes it visible before
        // returning.
        getfeeledgerdata();
        mAdView=findViewById(R.id.adView);
        AdRequest adRequest=new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }
    public void getfeeledgerdata() {
        sp = getSharedPreferences("dbScholars", MODE_PRIVATE);
        dbn = sp.getString("dbn", null);
        dbp = sp.getString("dbp", null);
        dbs = sp.getString("dbs", null);
        stdid = sp.getString("STD_ID", null);
        ip = sp.getString("ip", null);
        // getExtras returns null when the intent carries no extras, so the caller must supply the
        // four ids, as Classes does. getInt yields 0 for a missing key, and the "" + turns each
        // int into the string that getParams sends.
        Bundle bun = this.getIntent().getExtras();

        SS_ID = "" + bun.getInt("SS_ID");
        ENROLL_ID = "" + bun.getInt("ENROLL_ID");
        GROUP_ID = "" + bun.getInt("GROUP_ID");
        CLASS_ID = "" + bun.getInt("CLASS_ID");
        Classfeeledger_url = "http://" + ip + "/std_classlgr_dtl";
        progressBar.setVisibility(View.VISIBLE);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Classfeeledger_url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // A plain text check for a known column name chooses the found or
                        // not-found path before any JSON parsing is attempted.
                        if (response.contains("MON_TITLE")) {
                            try {
                                //converting the string to json array object
                                JSONObject jsn = new JSONObject(response);
                                result = jsn.getJSONArray(JSON_ARRAY);

                                //traversing through all the object
                                tot = 0;
                                for (int i = 0; i < result.length(); i++) {
                                    JSONObject json = result.getJSONObject(i);

                                    Student_Fee_ledger  md = new Student_Fee_ledger();
                                    md.setMON_TITLE(json.getString("MON_TITLE"));
                                    md.setTXT(json.getString("TXT"));
                                    md.setTOTAL_FEE(json.getInt("TOTAL_FEE"));
                                    md.setPAID_AMOUNT(json.getInt("PAID_AMOUNT"));
                                    // The balance accumulates paid minus due, row by row. For
                                    // example, rows (fee 1000, paid 600) and then (fee 1000, paid
                                    // 1500) store -400 and then 100. Each row keeps the balance
                                    // after itself, so the order of rows in the response decides
                                    // every figure.
                                    tot =  tot + json.getInt("PAID_AMOUNT") - json.getInt("TOTAL_FEE");
                                    md.setBALANCE_AMT(tot);
                                    lstFeelgr.add(md);
                                }
                                // If getString or getInt fails on any row, control jumps to the
                                // catch and skips this step. The list view then gets no adapter,
                                // although the earlier rows were already added.
                                if (lstFeelgr.size() > 0) {
                                    StudentLedgerAdapter Adp = new StudentLedgerAdapter(ClassFeeledger.this.getApplicationContext(), lstFeelgr);
                                    lvfeeledger.setAdapter(Adp);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Shown whenever the marker text was present, whatever the outcome of
                            // the parse.
                            Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), "Fee Ledger Record Found.", Snackbar.LENGTH_LONG);
                            snackbar.setActionTextColor(getResources().getColor(R.color.colorrd));
                            View sbv = snackbar.getView();
                            sbv.setBackgroundColor(getResources().getColor(R.color.greened));
                            snackbar.show();
                        } else {
                            Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), "Fee Ledger Record Not Found.", Snackbar.LENGTH_LONG);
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
                // Volley sends these as a form-encoded POST body. dbn, dbp and dbs are passed
                // through from preferences unchanged.
                Map<String, String> params = new HashMap<String, String>();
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
        //adding our stringrequest to queue
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        // A new queue is made for each call, and the finished listener stops it once this single
        // request completes, so its threads do not outlive the request.
        requestQueue.addRequestFinishedListener(finished -> requestQueue.stop());
        requestQueue.add(stringRequest);
    }
}
