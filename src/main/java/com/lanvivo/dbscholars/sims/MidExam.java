/*
 * Shows a student's mid-exam results. On creation the activity reads identifiers and a server host
 * from the "dbScholars" shared preferences and posts them as form fields to the std_mid_dtl
 * endpoint with Volley. It turns the JSON reply into Student_Mid rows shown through
 * StudentExamAdapter, and fills three header text views with class name, position and overall
 * result. A progress bar covers the single request and is hidden on success and on error, and a
 * snackbar says whether results were found.
 */
package com.lanvivo.dbscholars.sims;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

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

public class MidExam extends AppCompatActivity {

    /**
     * Filled by getmidexamdata from shared preferences and read back in getParams when the request
     * body is built; a key that was never stored leaves the field null.
     */
    String dbn, dbs, dbp, stdid, ssid, ip, groupid, classid, enroll;
    ListView listView;

    ProgressBar progressBar;
    private AdView mAdView;

    public String Mid_url = "";
    /**
     * Key of the array in the JSON reply that holds one object per subject.
     */
    public static final String JSON_ARRAY = "result";
    private ArrayList<Student_Mid> arrayList;

    /**
     * Backing list for the adapter, created once in onCreate and only appended to, so a second
     * call on the same instance adds new rows after the old ones.
     */
    List<Student_Mid> lstMid;
    TextView classname, classposition, resultstatus;


    SharedPreferences sp;
    SharedPreferences.Editor spEdit;

    ListView lvmidexam;

    private JSONArray result;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_midexam);

        // Arrays initilzations
        lvmidexam = findViewById(R.id.lvmidexam);
        arrayList = new ArrayList<Student_Mid>();
        lstMid = new ArrayList<Student_Mid>();

        progressBar = findViewById(R.id.pbLoading);

        classname = findViewById(R.id.midclassname);
        classposition = findViewById(R.id.midclassposition);
        resultstatus = findViewById(R.id.midresultstatus);
        // Called only after progressBar, the header text views and lvmidexam are bound, because
        // the response listener writes to all of them.
        getmidexamdata();

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

    }

    public void getmidexamdata() {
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

        Mid_url = "http://" + ip + "/std_mid_dtl";

        // Shown before the request is queued; both listeners set it INVISIBLE again, so each call
        // ends with it hidden.
        progressBar.setVisibility(View.VISIBLE);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Mid_url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {

                // A substring test decides success: any reply containing the text SUB_NAME is
                // parsed, while anything else, including a reply with an empty result array, goes
                // straight to the not-found snackbar.
                if (response.contains("SUB_NAME")) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);

                        result = jsonObject.getJSONArray(JSON_ARRAY);

                        // One Student_Mid per array element, but the header texts are overwritten
                        // on every pass, so they show the last element's values; three subjects
                        // give three rows and the third object's class name, position and status.
                        for (int i = 0; i < result.length(); i++) {
                            JSONObject c = result.getJSONObject(i);
                            Student_Mid subject = new Student_Mid();

                            subject.setSUB_NAME(c.getString("SUB_NAME"));
                            subject.setTOTAL_MARKS(c.getString("TOTAL_MARKS"));
                            subject.setPASSING_MARKS(c.getString("PASSING_MARKS"));
                            subject.setOBTANIED_MARKS(c.getString("OBTANIED_MARKS"));
                            subject.setPER_AGE(c.getString("PER_AGE"));
                            subject.setEXAM_DATE(c.getString("EXAM_DATE"));
                            // The reply's key is STATUSS, spelled differently from the setter.
                            subject.setSTATUS(c.getString("STATUSS"));
                            classname.setText(c.getString("CLASSNAME"));
                            classposition.setText(c.getString("CLASS_POSITION"));
                            resultstatus.setText(c.getString("RESULT_STATUS"));

                            lstMid.add(subject);
                        }
                        // The adapter is attached only when at least one row was parsed, so an
                        // empty array leaves the list view untouched.
                        if (lstMid.size() > 0) {
                            StudentExamAdapter adapter = new StudentExamAdapter(getApplicationContext(), lstMid);
                            lvmidexam.setAdapter(adapter);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Snackbar Msg Section
                    Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), "Mid Exam Result Found.", Snackbar.LENGTH_LONG);
                    snackbar.setActionTextColor(getResources().getColor(R.color.colorrd));
                    View snackbarView = snackbar.getView();
                    snackbarView.setBackgroundColor(getResources().getColor(R.color.greened));
                    snackbar.show();
                }else {
                    // Snackbar Msg Section
                    Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), "Mid Exam Result Not Found.", Snackbar.LENGTH_LONG);
                    snackbar.setActionTextColor(getResources().getColor(R.color.colorrd));
                    View snackbarView = snackbar.getView();
                    snackbarView.setBackgroundColor(getResources().getColor(R.color.colorrd));
                    snackbar.show();
                }

                // Reached on both branches of the content check, including after a caught parse
                // error.
                progressBar.setVisibility(View.INVISIBLE);
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Volley calls this instead of onResponse when the request fails, such as on a
                // timeout or an HTTP error status; the list and header views are left as they
                // were.
                progressBar.setVisibility(View.INVISIBLE);
                Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), "Connection Error, Try Again.", Snackbar.LENGTH_LONG);
                snackbar.getView().setBackgroundColor(getResources().getColor(R.color.colorrd));
                snackbar.show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // POST form fields; the keys ss_id, group_id, class_id and classenroll differ from
                // the keys Notify_General sends for the same stored values, and changing any key
                // changes what the server receives.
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

        // A fresh queue serves this one request, and the finished listener stops it once the
        // request completes, fails or is cancelled, so its dispatcher threads do not stay running.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.addRequestFinishedListener(finished -> requestQueue.stop());
        requestQueue.add(stringRequest);
    }


}
