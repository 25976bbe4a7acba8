/*
 * Lets a student check a security code and then set a new password, by posting form fields to a
 * server whose host comes from the "dbScholars" shared preferences. chksecurity posts the user id
 * and code to the check endpoint and reads a CHK value from a "result" JSON array. changepass
 * checks the two password boxes locally and posts the code and new password to the reset endpoint.
 * changepass resends the code itself and does not need chksecurity to run first. Both handlers
 * reload their connection values on each click, use a one-shot Volley queue and report the outcome
 * in a Snackbar.
 */
package com.lanvivo.dbscholars.sims;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.snackbar.Snackbar;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class Reset_password extends AppCompatActivity {

    /**
     * Bound once in onCreate to the new-password, security-code and confirm-password boxes, which
     * both handlers read.
     */
    EditText chgpass,securitycode,confirmpass;
    /**
     * Box text captured at click time; the getParams overrides read these fields when Volley
     * builds the request body, so they send the values as of the click.
     */
    String code,confirmpassword,newpassword,sc;
    TextView tvnewpassword,username;
    private AdView mAdView;
    SharedPreferences sp;
    SharedPreferences.Editor spEdit;
    /**
     * Reloaded from preferences on every click rather than cached from onCreate; chk keeps the
     * last CHK value parsed and survives between checks.
     */
    String oldpasswd,stdid,dbn,dbp,dbs,ssid,ip,chk;
    /**
     * Both URLs are rebuilt from the stored ip on each click; a missing ip turns into the text
     * "null" in the host part.
     */
    public String Reset_chk_url = "";
    public String Password_reset_url = "";
    private JSONArray result;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        chgpass=findViewById(R.id.tvnewpassword);
        securitycode=findViewById(R.id.tvsecuritycode);
        confirmpass=findViewById(R.id.tvconfirmpassword);
        sp=getSharedPreferences("dbScholars", MODE_PRIVATE);
        username=findViewById(R.id.tvuname);
        // Shows the stored STD_ID, the same value later sent as user_name.
        username.setText(sp.getString("STD_ID",null));
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

    }
    /**
     * Click handler for the reset step: checks the boxes, then posts the reset; the server's reply
     * is not inspected.
     */
    public void changepass(View view) {
        sp=getSharedPreferences("dbScholars", MODE_PRIVATE);
        dbn =sp.getString("dbn",null);
        dbp =sp.getString("dbp",null);
        dbs =sp.getString("dbs",null);
        ssid=sp.getString("SS_ID",null);
        ip=sp.getString("ip",null);
        stdid=sp.getString("STD_ID",null);
        Password_reset_url="http://" + ip + "/std_password_reset";
        // Only the new password is trimmed; the confirm and code boxes keep their spaces.
        newpassword=chgpass.getText().toString().trim();
        code=securitycode.getText().toString();
        confirmpassword=confirmpass.getText().toString();
        // Blocks only when both boxes are empty; one empty box falls through to the match test.
        // For example, new "abc" with an empty confirm gives the mismatch message.
        if(confirmpassword.equals("") && newpassword.equals("")){
            Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content),"Please Enter New Password & Confirm Password...", Snackbar.LENGTH_LONG);
            snackbar.setActionTextColor(getResources().getColor(R.color.colorrd));
            //Grab the view in the snack bar:
            View snackbarView = snackbar.getView();
            //Change its background color:
            snackbarView.setBackgroundColor(getResources().getColor(R.color.greened));
            snackbar.show();
        }else{
            // Compares the trimmed new password with the untrimmed confirm text, so new "abc "
            // against confirm "abc " gives "abc" vs "abc " and reports a mismatch.
            if (newpassword.trim().equals(confirmpassword)) {
                    StringRequest stringRequest = new StringRequest(Request.Method.POST, Password_reset_url, new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            // Any successful HTTP reply counts as success, whatever its body says;
                            // the three boxes are then cleared.
                            Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), "Password Successfully Reset...", Snackbar.LENGTH_LONG);
                            snackbar.setActionTextColor(getResources().getColor(R.color.greened));
                            //Grab the view in the snack bar:
                            View snackbarView = snackbar.getView();
                            //Change its background color:
                            snackbarView.setBackgroundColor(getResources().getColor(R.color.greened));
                            snackbar.show();
                            chgpass.getText().clear();
                            securitycode.getText().clear();
                            confirmpass.getText().clear();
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
                        protected Map<String, String> getParams() throws AuthFailureError {
                            // Form body for the reset; the security code is sent here even if
                            // chksecurity never ran.
                            Map<String, String> parms = new HashMap<String, String>();
                            parms.put("user_name", stdid);
                            parms.put("SECURITY_CODE", code);
                            parms.put("changepassword", newpassword);
                            parms.put("dbn", dbn);
                            parms.put("dbp", dbp);
                            parms.put("dbs", dbs);

                            return parms;
                        }
                    };

                    // 50000 ms timeout with 0 retries: one attempt, reported as a connection error
                    // if no reply comes within 50 s.
                    stringRequest.setRetryPolicy(new DefaultRetryPolicy(50000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

                    // A new queue per click; the finished listener stops it once its single
                    // request completes, so its worker threads do not stay alive.
                    RequestQueue requestQueue = Volley.newRequestQueue(Reset_password.this);
                    requestQueue.addRequestFinishedListener(finished -> requestQueue.stop());
                    requestQueue.add(stringRequest);

            } else {
                Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), "New Password & Confirm Password Not Match...", Snackbar.LENGTH_LONG);
                snackbar.setActionTextColor(getResources().getColor(R.color.colorrd));
                //Grab the view in the snack bar:
                View snackbarView = snackbar.getView();
                //Change its background color:
                snackbarView.setBackgroundColor(getResources().getColor(R.color.colorrd));
                snackbar.show();

            }
        }
    }
    /**
     * Click handler for the verify step: posts the code and decides the message from the CHK value
     * in the reply.
     */
    public void chksecurity(View view) {
        sp=getSharedPreferences("dbScholars", MODE_PRIVATE);
        dbn =sp.getString("dbn",null);
        dbp =sp.getString("dbp",null);
        dbs =sp.getString("dbs",null);
        ip=sp.getString("ip",null);
        stdid=sp.getString("STD_ID",null);
        sc=securitycode.getText().toString();
        Reset_chk_url = "http://" + ip + "/std_password_reset_chk";

        StringRequest stringRequest = new StringRequest(Request.Method.POST, Reset_chk_url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The reply is parsed only if it contains the text "CHK" anywhere; otherwise
                // "Security Code Not Found" is shown without parsing.
                if(response.contains("CHK")) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        result = jsonObject.getJSONArray("result");

                        // Each element overwrites chk, so only the last entry of the result array
                        // decides the outcome.
                        for (int i = 0; i < result.length(); i++) {
                            JSONObject jo = result.getJSONObject(i);
                            chk = jo.getString("CHK");

                        }
                        // An empty array leaves chk at its previous value, which is null on the
                        // first check, and parseInt(null) throws. 0 means not verified; any other
                        // integer, for example 1 or -1, counts as verified.
                        if (Integer.parseInt(chk)==0) {

                            Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), "Security Code Not Verified...", Snackbar.LENGTH_LONG);
                            snackbar.setActionTextColor(getResources().getColor(R.color.colorrd));
                            //Grab the view in the snack bar:
                            View snackbarView = snackbar.getView();
                            //Change its background color:
                            snackbarView.setBackgroundColor(getResources().getColor(R.color.colorrd));
                            snackbar.show();
                        }else {
                            Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), "Security Code Verified...", Snackbar.LENGTH_LONG);
                            snackbar.setActionTextColor(getResources().getColor(R.color.greened));
                            //Grab the view in the snack bar:
                            View snackbarView = snackbar.getView();
                            //Change its background color:
                            snackbarView.setBackgroundColor(getResources().getColor(R.color.greened));
                            snackbar.show();
                            chgpass.requestFocus();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }else
                {
                    Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), "Security Code Not Found.", Snackbar.LENGTH_LONG);
                    snackbar.setActionTextColor(getResources().getColor(R.color.colorrd));
                    //Grab the view in the snack bar:
                    View snackbarView = snackbar.getView();
                    //Change its background color:
                    snackbarView.setBackgroundColor(getResources().getColor(R.color.colorrd));
                    snackbar.show();
                }
            }
        },new Response.ErrorListener(){
            @Override
            public void onErrorResponse(VolleyError error) {
                Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), "Connection Error, Try Again.", Snackbar.LENGTH_LONG);
                snackbar.getView().setBackgroundColor(getResources().getColor(R.color.colorrd));
                snackbar.show();
            }
        })
        {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                // Same fields as the reset request, minus the new password; SS_ID is loaded by
                // changepass but sent by neither request.
                Map<String, String> parms = new HashMap<String,String>();

                parms.put("user_name",stdid);
                parms.put("SECURITY_CODE",sc);
                parms.put("dbn",dbn);
                parms.put("dbp",dbp);
                parms.put("dbs",dbs);

                return parms;
            }

        };

        RequestQueue requestQueue = Volley.newRequestQueue(Reset_password.this);
        requestQueue.addRequestFinishedListener(finished -> requestQueue.stop());
        requestQueue.add(stringRequest);

    }


}
