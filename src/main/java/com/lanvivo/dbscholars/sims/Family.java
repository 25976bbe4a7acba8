/*
 * Fetches the logged-in student's family members from a server, lists them, and lets the user
 * switch the login to one of them. onCreate binds the views, loads a banner ad and calls
 * getfamilydata. That method reads the server ip, identifiers and db values from the dbScholars
 * preferences, posts them with Volley and fills lvfamily from the JSON reply. Tapping a row whose
 * view id is reloginButton writes that member's credentials back into the same preferences and
 * hands off to LoginActivity.
 */
package com.lanvivo.dbscholars.sims;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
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

public class Family extends AppCompatActivity {
    /**
     * Shared by getfamilydata and the click listener. The editor writes back into the same
     * dbScholars file that the request reads from.
     */
    SharedPreferences sp;
    SharedPreferences.Editor spEdit;

    public static final String JSON_ARRAY = "result";
    private JSONArray result;
    private ArrayList<Student_Family> arrayList;
    public String Family_url = "";
    ListView lvfamily, listView;
    /**
     * Rows parsed from the reply. The list is only appended to, so it relies on getfamilydata
     * running once per activity instance, as onCreate does.
     */
    List<Student_Family> lstfamily;

    String ssid, family, stdid, ip, dbs,dbn,dbp;
    ProgressBar progressBar;
    private AdView mAdView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_family);

        lvfamily = findViewById(R.id.lvfamily);
        arrayList = new ArrayList<Student_Family>();
        lstfamily = new ArrayList<>();
        sp = getSharedPreferences("dbScholars", MODE_PRIVATE);
        spEdit = sp.edit();
        progressBar=findViewById(R.id.pbLoading);
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        getfamilydata();

        lvfamily.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> arg0, View v, int position, long arg3) {
                Student_Family ssf = (Student_Family) arg0.getItemAtPosition(position);

                // The row view's id decides whether anything happens, and other taps are ignored.
                if (v.getId()==R.id.reloginButton){
                    spEdit.putString("STD_PASSWORD",ssf.getSTD_PASSWORD());
                    spEdit.putString("STD_ID",ssf.getSTD_ID());
                    // commit writes synchronously, so the new values are stored before
                    // LoginActivity starts. finish then drops this screen from the back stack.
                    spEdit.commit();

                    startActivity(new Intent(Family.this,LoginActivity.class));
                    finish();
                }

            }
        });
    }

    public void getfamilydata() {
        sp = getSharedPreferences("dbScholars", MODE_PRIVATE);
        dbn = sp.getString("dbn", null);
        dbp = sp.getString("dbp", null);
        dbs = sp.getString("dbs", null);
        ssid = sp.getString("SS_ID", null);
        ip = sp.getString("ip", null);
        family = sp.getString("FAMILY_NO", null);
        stdid = sp.getString("STD_ID", null);
        // The URL is rebuilt from the stored ip on every call, so a changed address takes effect
        // the next time this runs.
        Family_url = "http://" + ip + "/std_family_dtl";

        // The spinner is hidden again in both the success and the error listener, so every outcome
        // clears it.
        progressBar.setVisibility(View.VISIBLE);
        StringRequest request = new StringRequest(Request.Method.POST, Family_url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // A plain substring test decides success. Any reply containing SS_NAME is parsed,
                // and anything else, including an empty body, gets the not-found message.
                if (response.contains("SS_NAME")) {

                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        result = jsonObject.getJSONArray(JSON_ARRAY);

                        // Each object must carry all nine keys. getString throws on a missing one,
                        // which jumps to the catch before setAdapter, so no list is shown even if
                        // earlier rows parsed.
                        for (int i = 0; i < result.length(); i++) {

                            JSONObject jo = result.getJSONObject(i);

                            Student_Family ssf = new Student_Family();

                            ssf.setSS_NAME(jo.getString("SS_NAME"));
                            ssf.setSTD_ID(jo.getString("STD_ID"));
                            ssf.setSTD_NAME(jo.getString("STD_NAME"));
                            ssf.setFNAME(jo.getString("FNAME"));
                            ssf.setGROUP_NAME(jo.getString("GROUP_NAME"));
                            ssf.setCLASS_NAME(jo.getString("CLASS_NAME"));
                            ssf.setCLASS_SECTION(jo.getString("CLASS_SECTION"));
                            ssf.setCLASS_ROLL_NO(jo.getString("CLASS_ROLL_NO"));
                            ssf.setSTD_PASSWORD(jo.getString("STD_PASSWORD"));
                            lstfamily.add(ssf);
                        }

                        if (lstfamily.size() > 0) {
                            // The adapter is set only when at least one row parsed, so an empty
                            // result array leaves the list empty while the found message still
                            // shows.
                            StudentFamilyAdapter adapter = new StudentFamilyAdapter(getApplicationContext(), lstfamily);
                            lvfamily.setAdapter(adapter);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), "Family Members Found.", Snackbar.LENGTH_LONG);
                    snackbar.setActionTextColor(getResources().getColor(R.color.colorrd));
                    snackbar.getView().setBackgroundColor(getResources().getColor(R.color.greened));
                    snackbar.show();
                } else {
                    Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), "Family Members Not Found.", Snackbar.LENGTH_LONG);
                    snackbar.setActionTextColor(getResources().getColor(R.color.colorrd));
                    snackbar.getView().setBackgroundColor(getResources().getColor(R.color.colorrd));
                    snackbar.show();
                }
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
                // getParams runs when Volley builds the body, after the fields above are assigned,
                // so it sends the values read in this call.
                params.put("family_no", family);
                params.put("user_name", stdid);
                params.put("dbn", dbn);
                params.put("dbp", dbp);
                params.put("dbs", dbs);
                return params;
            }
        };
        // A fresh queue is made for each request. The finished listener is registered before add,
        // so the queue is stopped after this one request whether it succeeded or failed.
        RequestQueue queue = Volley.newRequestQueue(this);
        queue.addRequestFinishedListener(finished -> queue.stop());
        queue.add(request);
    }

}
