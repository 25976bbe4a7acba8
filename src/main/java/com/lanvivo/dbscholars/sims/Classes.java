/*
 * Lists the student's classes and leads from a chosen class to its fee or fee-ledger screen.
 * onCreate loads the ad and calls getclassesdata. That method reads settings from the "dbScholars"
 * preferences and POSTs them to std_classes_dtl.php with Volley. When the response names
 * CLASS_NAME, it builds one Student_Class per JSON row for StudentClassAdapter. A click listener
 * on the list reads the Student_Class behind the clicked position and starts ClassFee or
 * ClassFeeledger, passing that class's ids as int extras.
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

public class Classes extends AppCompatActivity {

    /**
     * Key of the array inside the response object that holds the class rows.
     */
    public static final  String JSON_ARRAY="result";
    ListView listView;
    SharedPreferences.Editor spEdit;
    SharedPreferences sp;
    String dbn,dbp,dbs,stdid,ip,ssid;
    ListView lvClasses;
    private AdView mAdView;
    ProgressBar progressBar;
    private JSONArray result;
    List<Student_Class> lstClass;
    private ArrayList<Student_Class> arrayList;
    public String Class_url = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_classes);
        lvClasses = findViewById(R.id.lvClasses);
        arrayList = new ArrayList<>();
        lstClass = new ArrayList<>();
        progressBar = findViewById(R.id.pbLoading);
        mAdView=findViewById(R.id.adView);
        AdRequest adRequest=new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


        // The fetch runs asynchronously, so the click listener below is registered before any rows
        // arrive. Clicks only reach it once the adapter has been set.
        getclassesdata();

        lvClasses.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The branch depends on the id of the view passed to onItemClick. When that id
                // matches neither button id, no activity starts.
                int vid = view.getId();
                // The cast holds because the adapter was built from lstClass, so each item is a
                // Student_Class made in getclassesdata.
                Student_Class std_class = (Student_Class) parent.getItemAtPosition(position);
                if (vid == R.id.feestrButton) {
                    Intent intPrMain = new Intent(view.getContext(), ClassFee.class);
                    // ClassFeeledger reads these four ints back with getInt under the same keys,
                    // so the key names must stay identical on both sides.
                    intPrMain.putExtra("SS_ID", std_class.getSS_ID());
                    intPrMain.putExtra("ENROLL_ID", std_class.getSTD_CLASS_ENROLL_ID());
                    intPrMain.putExtra("GROUP_ID", std_class.getGROUP_ID());
                    intPrMain.putExtra("CLASS_ID", std_class.getCLASS_ID());
                    startActivity(intPrMain);
                }
                // The two checks are separate ifs, but a view has only one id, so at most one
                // activity starts per click.
                if (vid == R.id.feelgrButton) {
                    Intent intPrMain = new Intent(view.getContext(), ClassFeeledger.class);
                    intPrMain.putExtra("SS_ID", std_class.getSS_ID());
                    intPrMain.putExtra("ENROLL_ID", std_class.getSTD_CLASS_ENROLL_ID());
                    intPrMain.putExtra("GROUP_ID", std_class.getGROUP_ID());
                    intPrMain.putExtra("CLASS_ID", std_class.getCLASS_ID());
                    startActivity(intPrMain);
                }
            }
        });

    }

    public void getclassesdata() {
        sp = getSharedPreferences("dbScholars", MODE_PRIVATE);
        dbn = sp.getString("dbn", null);
        dbp = sp.getString("dbp", null);
        dbs = sp.getString("dbs", null);
        stdid = sp.getString("STD_ID", null);
        // SS_ID here is a string from preferences and comes back null if it was never stored. The
        // ids passed by the click handler come from the parsed rows instead.
        ssid = sp.getString("SS_ID", null);
        ip = sp.getString("ip", null);
        Class_url = "http://" + ip + "/std_classes_dtl.php";
        progressBar.setVisibility(View.VISIBLE);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Class_url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // A text check for a known column name chooses the found or not-found path
                        // before parsing.
                        if (response.contains("CLASS_NAME")) {
                            try {
                                //converting the string to json array object
                                JSONObject jsn = new JSONObject(response);
                                result = jsn.getJSONArray(JSON_ARRAY);

                                //traversing through all the object
                                for (int i = 0; i < result.length(); i++) {
                                    // Each row must carry every key read below. A missing key, or
                                    // a non-numeric value for one of the four int ids, makes
                                    // getString or getInt throw and ends the loop in the catch.
                                    JSONObject json = result.getJSONObject(i);

                                    Student_Class md = new Student_Class();
                                    md.setGROUP_NAME(json.getString("GROUP_NAME"));
                                    md.setCLASS_NAME(json.getString("CLASS_NAME"));
                                    md.setCLASS_SECTION(json.getString("CLASS_SECTION"));
                                    md.setSTD_STATUS(json.getString("STD_STATUS"));
                                    md.setCLASS_STATUS(json.getString("CLASS_STATUS"));
                                    md.setCURR_YEAR(json.getString("CURR_YEAR"));
                                    // These ids are read as ints because the click handler passes
                                    // them on as int extras.
                                    md.setSTD_CLASS_ENROLL_ID(json.getInt("STD_CLASS_ENROLL_ID"));
                                    md.setSS_ID(json.getInt("SS_ID"));
                                    md.setGROUP_ID(json.getInt("GROUP_ID"));
                                    md.setCLASS_ID(json.getInt("CLASS_ID"));
                                    md.setREMARKS(json.getString("REMARKS"));
                                    lstClass.add(md);
                                }
                                // Reached only when every row parsed. After an exception the list
                                // view keeps no adapter, even though the earlier rows are already
                                // in lstClass.
                                if (lstClass.size() > 0) {
                                    StudentClassAdapter Adp = new StudentClassAdapter(Classes.this.getApplicationContext(), lstClass);
                                    lvClasses.setAdapter(Adp);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Shown whenever the marker text matched, whatever the outcome of the
                            // parse.
                            Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), "Classes Record Found.", Snackbar.LENGTH_LONG);
                            snackbar.setActionTextColor(getResources().getColor(R.color.colorrd));
                            View sbv = snackbar.getView();
                            sbv.setBackgroundColor(getResources().getColor(R.color.greened));
                            snackbar.show();
                        } else {
                            Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), "Classes Record Not Found.", Snackbar.LENGTH_LONG);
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
                // Sent as a form-encoded POST body. user_name carries STD_ID and ssid carries
                // SS_ID from preferences, and dbn, dbp and dbs are copied through unchanged.
                Map<String, String> params = new HashMap<String, String>();
                params.put("user_name", stdid);
                params.put("ssid", ssid);
                params.put("dbn", dbn);
                params.put("dbp", dbp);
                params.put("dbs", dbs);
                return params;
            }
        };
        //adding our stringrequest to queue
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        // A new queue is made for each call and stopped by the finished listener once its single
        // request completes.
        requestQueue.addRequestFinishedListener(finished -> requestQueue.stop());
        requestQueue.add(stringRequest);
    }
}
