/*
 * Shows a list of feedback messages fetched from a server and lets the user post a new one.
 * onCreate starts m_Runnable, which clears lstfeedback, calls getfeedbackdata and reposts itself
 * on mHandler, so the list keeps refreshing until onDestroy removes the pending callback.
 * getfeedbackdata and sendfeedback each read the server ip, identifiers and db values from the
 * dbScholars preferences and post them with Volley. A successful send clears the input and
 * triggers an extra fetch outside the timer.
 */
package com.lanvivo.dbscholars.sims;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class Feedback extends AppCompatActivity {
    SharedPreferences sp;
    SharedPreferences.Editor spEdit;

    public static final String JSON_ARRAY = "result";
    private JSONArray result;
    private ArrayList<Student_feedback> arrayList;
    public String Feedback_url = "";
    public String Feedback_insert = "";
    EditText feedback;
    ListView lvFeedback, listView;
    List<Student_feedback> lstfeedback;
    //Handler that reloads the messages every 20s
    Handler mHandler;
    String dbs,dbn,dbp;

    String ssid, stdid, stype, empno, fdbck, ip;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);

        lvFeedback = findViewById(R.id.lvFeedback);
        arrayList = new ArrayList<Student_feedback>();
        lstfeedback = new ArrayList<>();

        // The input box that sendfeedback reads and clears after a send completes.
        feedback = findViewById(R.id.feedbackmessage);

        //Initializing mHandler
        mHandler = new Handler();
        //Load the messages right away and schedule the reloads
        m_Runnable.run();
    }

    @Override
    protected void onDestroy() {
        // Without removing the pending callback, the self-posting runnable would keep firing every
        // 20 s after the activity is gone.
        mHandler.removeCallbacks(m_Runnable);
        super.onDestroy();
    }

    //Runnable that reloads the messages and reschedules itself every 20 seconds
    private final Runnable m_Runnable = new Runnable()
    {
        public void run()

        {
            // Clearing here drops the rows before the fetch. The response listener clears again
            // before adding, so after a reply the list holds only that reply's rows.
            lstfeedback.clear();
            Feedback.this.getfeedbackdata(); //Method which update your data
            // The next run is scheduled whatever the fetch outcome, because the request is
            // asynchronous and returns at once. A slow reply can therefore overlap the next fetch.
            mHandler.postDelayed(m_Runnable,20000);
        }

    };

    /**
     * Preferences are reread on every call, so each 20 s poll picks up changed values.
     */
    public void getfeedbackdata() {

        sp = getSharedPreferences("dbScholars", MODE_PRIVATE);
        dbn = sp.getString("dbn", null);
        dbp = sp.getString("dbp", null);
        dbs = sp.getString("dbs", null);
        ssid = sp.getString("SS_ID", null);
        ip = sp.getString("ip", null);
        stdid = sp.getString("STD_ID", null);
        Feedback_url = "http://" + ip + "/std_feedback";

        StringRequest request = new StringRequest(Request.Method.POST, Feedback_url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Only a reply containing SENDER_RECEIVER is parsed. Any other reply, including an
                // empty body, shows No Messages Found, and with polling that message can recur
                // every 20 s.
                if (response.contains("SENDER_RECEIVER")) {
                    lstfeedback.clear();
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        result = jsonObject.getJSONArray(JSON_ARRAY);

                        for (int i = 0; i < result.length(); i++) {

                            JSONObject jo = result.getJSONObject(i);

                            Student_feedback sf = new Student_feedback();

                            sf.setSENDER_RECEIVER(jo.getString("SENDER_RECEIVER"));
                            sf.setMESSAGE(jo.getString("MESSAGE"));
                            sf.setDATE_TIME(jo.getString("DATE_TIME"));
                            // The server's SEND_TYPE key is stored through setTYPE.
                            sf.setTYPE(jo.getString("SEND_TYPE"));
                            lstfeedback.add(sf);
                        }

                        if (lstfeedback.size() > 0) {
                            // A new adapter over lstfeedback is set on each parsed reply, and
                            // nothing is set when the array is empty.
                            StudentfeedbackAdapter adapter = new StudentfeedbackAdapter(getApplicationContext(), lstfeedback);
                            lvFeedback.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), "No Messages Found.", Snackbar.LENGTH_LONG);
                    snackbar.setActionTextColor(getResources().getColor(R.color.colorrd));
                    snackbar.getView().setBackgroundColor(getResources().getColor(R.color.colorrd));
                    snackbar.show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), "Connection Error, Try Again.", Snackbar.LENGTH_LONG);
                snackbar.getView().setBackgroundColor(getResources().getColor(R.color.colorrd));
                snackbar.show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                //Adding request parameters
                Map<String, String> params = new HashMap<>();
                params.put("ss_id", ssid);
                params.put("user_name", stdid);
                params.put("dbn", dbn);
                params.put("dbp", dbp);
                params.put("dbs", dbs);
                return params;
            }
        };
        RequestQueue queue = Volley.newRequestQueue(this);
        queue.addRequestFinishedListener(finished -> queue.stop());
        queue.add(request);
    }
    public void sendfeedback(View v) {
        sp = getSharedPreferences("dbScholars", MODE_PRIVATE);
        dbn = sp.getString("dbn", null);
        dbp = sp.getString("dbp", null);
        dbs = sp.getString("dbs", null);
        ssid = sp.getString("SS_ID", null);
        ip = sp.getString("ip", null);
        stdid = sp.getString("STD_ID", null);
        // Every send from this screen posts S as the stype and an empty string as the empid.
        stype="S";
        empno="";
        Feedback_insert = "http://" + ip + "/std_feedback_insert";
        // The text is captured before the request is queued, so edits made while it is in flight
        // are not sent. An empty box is still posted.
        fdbck = feedback.getText().toString();

        StringRequest request = new StringRequest(Request.Method.POST, Feedback_insert, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                // Any reply body is shown raw as a toast and treated as success. The box is
                // cleared and the list is refetched at once instead of waiting for the next poll.
                Toast.makeText(Feedback.this, response, Toast.LENGTH_LONG).show();
                feedback.getText().clear();
                lstfeedback.clear();
                getfeedbackdata();


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), "Connection Error, Try Again.", Snackbar.LENGTH_LONG);
                snackbar.getView().setBackgroundColor(getResources().getColor(R.color.colorrd));
                snackbar.show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                //Adding request parameters
                Map<String, String> params = new HashMap<>();
                params.put("message", fdbck);
                params.put("user_name", stdid);
                params.put("ss_id", ssid);
                params.put("empid", empno);
                params.put("stype", stype);
                params.put("dbn", dbn);
                params.put("dbp", dbp);
                params.put("dbs", dbs);
                return params;
            }
        };
        //50 second timeout, no retries
        request.setRetryPolicy(new DefaultRetryPolicy(50000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Uses the same one-shot queue pattern as getfeedbackdata: a new queue that stops itself
        // once this request finishes.
        RequestQueue queue = Volley.newRequestQueue(this);
        queue.addRequestFinishedListener(finished -> queue.stop());
        queue.add(request);
    }
}
