/*
 * Shows the school's yearly event calendar in a list. On creation it reads connection and session
 * values from the "dbScholars" preferences and posts them as form fields to the calendar endpoint
 * on the stored host. It then turns each element of the reply's "result" array into a
 * Yearly_Calendar and hands the list to StudentYearlyCalendarAdapter. A progress bar stays visible
 * while the request is in flight, and a Snackbar reports whether data was found or the connection
 * failed.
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

public class Yearly_Calendar_Notify extends AppCompatActivity {

    /**
     * Key under which the reply body holds the array of event objects.
     */
    public static final String JSON_ARRAY = "result";
    ListView lvyearlycalendar,listView;
    private ArrayList<Yearly_Calendar> arrayList;
    ProgressBar progressBar;
    /**
     * Parsed events collect here, and the adapter is built on this same list object, so each call
     * to getcalendardata adds its rows to whatever is already present.
     */
    List<Yearly_Calendar> lstYC;
    public String Yearly_Calendar_url="";
    private JSONArray result;
    SharedPreferences sp;
    SharedPreferences.Editor spEdit;
    /**
     * Copied from preferences on each getcalendardata call; a missing key leaves the field null,
     * and getParams sends these fields as they are.
     */
    String dbn,dbp,dbs,ip;
    String ssid,sessionyear;


    private AdView mAdView;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yearly_calendar);
        lvyearlycalendar = findViewById(R.id.lvyearlycalendar);

        arrayList = new ArrayList<>();
        lstYC = new ArrayList<Yearly_Calendar>();
        // The progress bar must be looked up before getcalendardata runs, because that method
        // makes it visible straight away.
        progressBar = findViewById(R.id.pbLoading);


        // The request is queued asynchronously, so the ad below loads without waiting for the
        // calendar reply.
        getcalendardata();



        mAdView = findViewById(R.id.adView);

        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

    }

    public void getcalendardata() {


        // All values come from the same private preferences file that other screens write to;
        // getString returns the given null default for any absent key.
        sp = getSharedPreferences("dbScholars", Context.MODE_PRIVATE);
        dbn = sp.getString("dbn",null);
        dbp = sp.getString("dbp",null);
        dbs = sp.getString("dbs",null);
        ssid = sp.getString("SS_ID", null);
        ip = sp.getString("ip",null);
        sessionyear = sp.getString("CURR_YEAR",null);


        // The endpoint path is fixed and only the host part comes from the stored "ip" value.
        Yearly_Calendar_url = "http://" + ip + "/std_yearly_calendar_dtl";

        progressBar.setVisibility(View.VISIBLE);

        // POST request whose form body comes from getParams below; Volley calls both listeners on
        // the main thread, so they can touch views directly.
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                Yearly_Calendar_url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {


                        // A substring check decides whether any event came back: a reply such as
                        // {"result":[]} has no "EVENT_DATE" text and goes to the not-found branch
                        // without being parsed.
                        if (response.contains("EVENT_DATE")) {
                            // If anything fails, such as a body that is not JSON or an element
                            // missing one of the three keys, control jumps to the catch. Events
                            // already added stay in lstYC, but the adapter line is skipped.
                            try {
                                JSONObject j = new JSONObject(response);
                                result = j.getJSONArray(JSON_ARRAY);

                                for (int i = 0; i < result.length(); i++) {
                                    JSONObject json = result.getJSONObject(i);
                                    Yearly_Calendar lc = new Yearly_Calendar();
                                    lc.setEVENT_DATE(json.getString("EVENT_DATE"));
                                    lc.setEVENT_SUBJECT(json.getString("EVENT_SUBJECT"));
                                    lc.setEVENT_DETAIL(json.getString("EVENT_DETAIL"));

                                    lstYC.add(lc);

                                }
                                // The adapter is attached only when at least one event was parsed.
                                if (lstYC.size() > 0) {
                                    StudentYearlyCalendarAdapter adapter = new StudentYearlyCalendarAdapter(Yearly_Calendar_Notify.this.getApplicationContext(), lstYC);

                                    lvyearlycalendar.setAdapter(adapter);
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // This message shows whenever the marker text was present, whether or
                            // not parsing succeeded, because it sits after the try/catch.
                            Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), "Yearly Calendar Data Found.", Snackbar.LENGTH_LONG);
                            //Change the action button color

                            snackbar.setActionTextColor(Yearly_Calendar_Notify.this.getResources().getColor(R.color.colorrd));
                            //Change the background color
                            snackbar.getView().setBackgroundColor(Yearly_Calendar_Notify.this.getResources().getColor(R.color.greened));
                            //Now show
                            snackbar.show();

                        } else {
                            Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), "Yearly Calendar Data Not Found.", Snackbar.LENGTH_LONG);
                            //Change the action button color

                            snackbar.setActionTextColor(Yearly_Calendar_Notify.this.getResources().getColor(R.color.colorrd));
                            //Change the background color
                            snackbar.getView().setBackgroundColor(Yearly_Calendar_Notify.this.getResources().getColor(R.color.colorrd));
                            //Now show
                            snackbar.show();

                        }
                        // Runs after either branch, so the spinner is hidden once any successful
                        // reply is handled.
                        progressBar.setVisibility(View.INVISIBLE);

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // Called for network failures and error responses; nothing is parsed and
                        // the list keeps its earlier contents.
                        progressBar.setVisibility(View.INVISIBLE);
                        Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), "Connection Error, Try Again.", Snackbar.LENGTH_LONG);
                        snackbar.getView().setBackgroundColor(getResources().getColor(R.color.colorrd));
                        snackbar.show();
                    }
                }) {


            @Override
            protected Map<String, String> getParams() {

                Map<String, String> params = new HashMap<String, String>();
                params.put("ssid", ssid);
                params.put("sessionyear", sessionyear);
                params.put("dbn", dbn);
                params.put("dbp", dbp);
                params.put("dbs", dbs);



                return params;
            }
        };

        // Each call creates its own queue, and the finished listener stops that queue once this
        // single request completes.
        RequestQueue requestQueue = Volley.newRequestQueue(Yearly_Calendar_Notify.this);
        requestQueue.addRequestFinishedListener(finished -> requestQueue.stop());
        requestQueue.add(stringRequest);

    }

}
