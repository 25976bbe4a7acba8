/*
 * Lists general notifications for the signed-in student. On creation it reads identifiers and the
 * server host from the "dbScholars" preferences, posts them to std_hw_general_dtl with Volley, and
 * maps each element of the reply's result array to a Homework_General holding subject, date and
 * message text. The rows reach lvhw_general through StudentHWGeneralAdapter, a progress bar stays
 * visible while the request runs, and a snackbar tells whether anything was found.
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

public class Notify_General extends AppCompatActivity {

    /**
     * Loaded from shared preferences by getnotificationdata and read again in getParams; any key
     * absent from the store leaves its field null.
     */
    String dbn, dbs, dbp, stdid, ssid, ip, groupid, classid, enroll;
    ListView listView;

    ProgressBar progressBar;
    private AdView mAdView;

    public String HW_General_url = "";
    public static final String JSON_ARRAY = "result";
    private ArrayList<Homework_General> arrayList;

    /**
     * Rows given to the adapter; created once in onCreate and never cleared, so repeated fetches
     * on one instance accumulate rows.
     */
    List<Homework_General> lstHW;
  

    SharedPreferences sp;
    SharedPreferences.Editor spEdit;

    ListView lvhw_general;

    private JSONArray result;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hw_general);

        // Arrays initilzations
        lvhw_general = findViewById(R.id.lvhw_general);
        arrayList = new ArrayList<Homework_General>();
        lstHW = new ArrayList<Homework_General>();

        progressBar = findViewById(R.id.pbLoading);

        // Runs after progressBar and lvhw_general are found, since both callbacks use them.
        getnotificationdata();

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

    }

    public void getnotificationdata() {
        sp = getSharedPreferences("dbScholars", MODE_PRIVATE);
        dbn = sp.getString("dbn", null);
        dbp = sp.getString("dbp", null);
        dbs = sp.getString("dbs", null);
        stdid = sp.getString("STD_ID", null);
        ssid = sp.getString("SS_ID", null);
        ip = sp.getString("ip", null);
        groupid = sp.getString("GROUP_ID", null);
        classid = sp.getString("CLASS_ID", null);
        enroll = sp.getString("STD_CLASS_ENROLL_ID", null);

        HW_General_url = "http://" + ip + "/std_hw_general_dtl";

        // Made visible here; the success and error listeners each hide it, so the bar never stays
        // up after a reply.
        progressBar.setVisibility(View.VISIBLE);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, HW_General_url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {

                // Only a body containing SN_SUBJECT is parsed; an error text or an empty result
                // array lacks that key and lands in the not-found branch.
                if (response.contains("SN_SUBJECT")) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);

                        result = jsonObject.getJSONArray(JSON_ARRAY);

                        // Elements become rows in reply order; a result array of two objects shows
                        // two notifications in that order.
                        for (int i = 0; i < result.length(); i++) {
                            JSONObject c = result.getJSONObject(i);
                            Homework_General subject = new Homework_General();

                            subject.setSN_SUBJECT(c.getString("SN_SUBJECT"));
                            subject.setSN_DATE(c.getString("SN_DATE"));
                            subject.setMESSAGE_DTL(c.getString("MESSAGE_DTL"));

                            lstHW.add(subject);
                        }
                        // With zero parsed rows no adapter is set and the list keeps whatever it
                        // showed before.
                        if (lstHW.size() > 0) {
                            StudentHWGeneralAdapter adapter = new StudentHWGeneralAdapter(getApplicationContext(), lstHW);
                            lvhw_general.setAdapter(adapter);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Snackbar Msg Section
                    Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), "General Notification (SMS) Found.", Snackbar.LENGTH_LONG);
                    snackbar.setActionTextColor(getResources().getColor(R.color.colorrd));
                    View snackbarView = snackbar.getView();
                    snackbarView.setBackgroundColor(getResources().getColor(R.color.greened));
                    snackbar.show();
                } else {
                    // Snackbar Msg Section
                    Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), "General Notification (SMS) Not Found.", Snackbar.LENGTH_LONG);
                    snackbar.setActionTextColor(getResources().getColor(R.color.colorrd));
                    View snackbarView = snackbar.getView();
                    snackbarView.setBackgroundColor(getResources().getColor(R.color.colorrd));
                    snackbar.show();
                }

                // Hidden after either snackbar, including when parsing threw.
                progressBar.setVisibility(View.INVISIBLE);
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network failures and HTTP error statuses arrive here; no list data is changed.
                progressBar.setVisibility(View.INVISIBLE);
                Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), "Connection Error, Try Again.", Snackbar.LENGTH_LONG);
                snackbar.getView().setBackgroundColor(getResources().getColor(R.color.colorrd));
                snackbar.show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Sends ssid, groupid, classid and enroll, not the ss_id, group_id, class_id and
                // classenroll names MidExam uses; a renamed key reaches the server under the new
                // name.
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

        // One queue per fetch, stopped by its finished listener after this request ends whether it
        // succeeded, failed or was cancelled.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.addRequestFinishedListener(finished -> requestQueue.stop());
        requestQueue.add(stringRequest);
    }


}
