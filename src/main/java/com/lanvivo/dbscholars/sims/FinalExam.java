/*
 * Loads the student's final exam result and shows it as a per-subject list plus three header
 * fields. onCreate binds the list, the spinner and the header TextViews, then calls
 * getfinalexamdata before loading the banner ad. The request is asynchronous, so that order does
 * not delay the ad. getfinalexamdata reads the server ip, STD_ID, SS_ID, GROUP_ID and db values
 * from the dbScholars preferences, posts them with Volley and fills lvfeidexam from the result
 * array.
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

public class FinalExam extends AppCompatActivity {
    SharedPreferences sp;
    SharedPreferences.Editor spEdit;

    public static final String JSON_ARRAY = "result";
    private JSONArray result;
    private ArrayList<Student_Final> arrayList;
    public String Final_url = "";
    ListView lvfeidexam, listView;
    /**
     * Header fields filled from the rows of the reply rather than from a separate object.
     */
    TextView classname,classposition,resultstatus;
    /**
     * Only appended to. getfinalexamdata is called once per activity, from onCreate.
     */
    List<Student_Final> lstFinal;
    String ssid, stdid,groupid, ip, dbs,dbn,dbp;
    ProgressBar progressBar;
    private AdView mAdView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finalexam);

        lvfeidexam = findViewById(R.id.lvfeidexam);
        arrayList = new ArrayList<Student_Final>();
        lstFinal = new ArrayList<>();
        progressBar=findViewById(R.id.pbLoading);
        classname=findViewById(R.id.classname);
        classposition=findViewById(R.id.classposition);
        resultstatus=findViewById(R.id.resultstatus);

        // This call must follow the findViewById calls above, because it shows progressBar at once
        // and its listeners write to the header TextViews.
        getfinalexamdata();
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    public void getfinalexamdata(){
        sp=getSharedPreferences("dbScholars",MODE_PRIVATE);
        dbn = sp.getString("dbn", null);
        dbp = sp.getString("dbp", null);
        dbs = sp.getString("dbs", null);
        stdid =sp.getString("STD_ID",null);
        ssid=sp.getString("SS_ID",null);
        ip=sp.getString("ip",null);
        groupid=sp.getString("GROUP_ID", null);
        Final_url ="http://"+ip+"/std_Final_dtl";

        progressBar.setVisibility(View.VISIBLE);
        StringRequest request=new StringRequest(Request.Method.POST, Final_url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // A substring test on SUB_NAME decides success. Any other reply, including an
                // empty body, shows the not-found message.
                if (response.contains("SUB_NAME")){
                    try {
                        JSONObject jsonObject=new JSONObject(response);
                        result=jsonObject.getJSONArray(JSON_ARRAY);
                        for(int i=0;i<result.length();i++){
                            JSONObject jo=result.getJSONObject(i);
                            Student_Final sf=new Student_Final();
                            sf.setSUB_NAME(jo.getString("SUB_NAME"));
                            sf.setTOTAL_MARKS(jo.getString("TOTAL_MARKS"));
                            sf.setPASSING_MARKS(jo.getString("PASSING_MARKS"));
                            sf.setOBTANIED_MARKS(jo.getString("OBTANIED_MARKS"));
                            sf.setPER_AGE(jo.getString("PER_AGE"));
                            sf.setEXAM_DATE(jo.getString("EXAM_DATE"));
                            // The server keys are STATUSS and OBTANIED_MARKS. These spellings must
                            // match the reply exactly, or getString throws.
                            sf.setSTATUS(jo.getString("STATUSS"));

                            // The header is overwritten on every row, so after the loop it shows
                            // the last row's CLASSNAME, CLASS_POSITION and RESULT_STATUS. With
                            // three rows, the values from rows one and two are replaced by row
                            // three.
                            classname.setText(jo.getString("CLASSNAME"));
                            classposition.setText(jo.getString("CLASS_POSITION"));
                            resultstatus.setText(jo.getString("RESULT_STATUS"));
                            lstFinal.add(sf);
                        }

                        // A missing key throws before this point, so a partly parsed reply sets no
                        // adapter. Header fields written from earlier rows stay on screen.
                        if (lstFinal.size()>0){
                            StudentFinalAdapter adapter=new StudentFinalAdapter(getApplicationContext(), lstFinal);
                            lvfeidexam.setAdapter(adapter);
                        }
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }
                    Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), "Final Exam Result Found.", Snackbar.LENGTH_LONG);
                    snackbar.setActionTextColor(getResources().getColor(R.color.colorrd));
                    snackbar.getView().setBackgroundColor(getResources().getColor(R.color.greened));
                    snackbar.show();
                }else {
                    Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), "Final Exam Result Not Found.", Snackbar.LENGTH_LONG);
                    snackbar.setActionTextColor(getResources().getColor(R.color.colorrd));
                    snackbar.getView().setBackgroundColor(getResources().getColor(R.color.colorrd));
                    snackbar.show();
                }
                // This runs after either message, and the error listener hides the spinner too, so
                // it never stays visible after the request ends.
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
        })
        {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // user_name carries the stored STD_ID and group_id the stored GROUP_ID, both read
                // at the start of this call.
                params.put("user_name",stdid);
                params.put("ss_id",ssid);
                params.put("group_id",groupid);
                params.put("dbn", dbn);
                params.put("dbp", dbp);
                params.put("dbs", dbs);

                return params;
            }
        };
        // One queue per request, stopped by the finished listener after success or failure.
        RequestQueue queue = Volley.newRequestQueue(this);
        queue.addRequestFinishedListener(finished -> queue.stop());
        queue.add(request);
    }
}
