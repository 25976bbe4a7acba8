/*
 * Lets a student change their password: onCreate shows the stored STD_ID and loads an ad, and
 * changepass checks the form against the password cached in the "dbScholars" SharedPreferences
 * before posting to the server. The request parameters come from preferences and the three
 * EditTexts and are kept in fields, so the anonymous request's getParams can read them when Volley
 * builds the body. On any server reply the cached password is replaced and the form cleared; on a
 * network failure only a snackbar is shown.
 */
package com.lanvivo.dbscholars.sims;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.snackbar.Snackbar;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

public class Change_password extends AppCompatActivity {
    TextView username;
    EditText confirmpass,oldpass,chgpass;
    SharedPreferences sp;
    SharedPreferences.Editor spEdit;
    /**
     * Filled from preferences and the form on each changepass call; getParams reads them later,
     * when Volley sends the request, so they must be set before the request is queued.
     */
    String confirmpassword,newpassword,oldpassword,stdid,ip,dbn,oldpasswd,dbs,dbp,ssid;
    private AdView mAdView;
    private JSONArray result;

    public String ChangePassword_url = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        chgpass = findViewById(R.id.tvnewpassword);
        oldpass = findViewById(R.id.tvoldpassword);
        confirmpass = findViewById(R.id.tvconfirmpassword);
        sp = getSharedPreferences("dbScholars", MODE_PRIVATE);
        username=findViewById(R.id.tvuname);
        // The null default means that if STD_ID was never stored, setText receives null and the
        // field shows empty.
        username.setText(sp.getString("STD_ID",null));
        mAdView = findViewById(R.id.adView);
        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();
        // Start loading the ad.
        mAdView.loadAd(adRequest);
    }
    public void changepass(View v) {
        // Preferences are reread on every click, so values saved after onCreate, such as a
        // password committed by an earlier change, are used.
        sp = getSharedPreferences("dbScholars", MODE_PRIVATE);
        dbn = sp.getString("dbn", null);
        dbp = sp.getString("dbp", null);
        dbs = sp.getString("dbs", null);
        ssid=sp.getString("SS_ID",null);
        ip = sp.getString("ip", null);
        stdid = sp.getString("STD_ID", null);
        oldpasswd = sp.getString("STD_PASSWORD", null);

        ChangePassword_url ="http://"+ip+"/std_password_change";
        // Only the new password is trimmed; the confirm field is compared untrimmed below, so
        // typing "abc " in both fields compares "abc" with "abc " and fails the match.
        newpassword = chgpass.getText().toString().trim();
        oldpassword = oldpass.getText().toString();
        confirmpassword = confirmpass.getText().toString();
        // If no password was stored, oldpasswd is null and equals returns false, so the
        // old-password error is shown.
        if (oldpassword.trim().equals(oldpasswd)) {

            if (newpassword.trim().equals(confirmpassword)) {

                StringRequest pr = new StringRequest(Request.Method.POST, ChangePassword_url, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The response body is not inspected: any successful HTTP reply counts as
                        // a change, and commit writes the new password synchronously so the next
                        // changepass call compares against it.
                        sp.edit().putString("STD_PASSWORD", newpassword).commit();
                        chgpass.getText().clear();
                        oldpass.getText().clear();
                        confirmpass.getText().clear();
                        Snackbar snackbar;
                        snackbar = Snackbar.make(findViewById(android.R.id.content),"Password Succssfully Change...", Snackbar.LENGTH_LONG);
                        snackbar.setActionTextColor(getResources().getColor(R.color.greened));
                        snackbar.getView().setBackgroundColor(getResources().getColor(R.color.greened));
                        snackbar.show();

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
                        Map<String, String> params = new HashMap<>();
                        params.put("user_name",stdid);
                        params.put("ss_id",ssid);
                        params.put("changepassword", newpassword);
                        params.put("oldpassword", oldpassword);
                        params.put("dbn",dbn);
                        params.put("dbp",dbp);
                        params.put("dbs",dbs);
                        return params;
                    }
                };
                // A 50000 ms timeout with a retry count of 0, so a slow server fails once after 50
                // seconds and the request ends in onErrorResponse.
                int socketTimeout = 50000;// 50 seconds, no retries
                RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
                pr.setRetryPolicy(policy);
                // A fresh queue is made per click and stopped by the finished listener once its
                // single request completes.
                RequestQueue requestQueue = Volley.newRequestQueue(this);
                requestQueue.addRequestFinishedListener(finished -> requestQueue.stop());
                requestQueue.add(pr);
            }else {
                Snackbar snackbar;
                snackbar = Snackbar.make(findViewById(android.R.id.content),"New Password & Confirm Password Not Match...", Snackbar.LENGTH_LONG);
                snackbar.setActionTextColor(getResources().getColor(R.color.colorrd));
                snackbar.getView().setBackgroundColor(getResources().getColor(R.color.colorrd));
                snackbar.show();
                // Clearing all three fields on a mismatch makes the user retype the old password
                // too.
                chgpass.getText().clear();
                oldpass.getText().clear();
                confirmpass.getText().clear();
            }
        }else {
            Snackbar snackbar;
            snackbar = Snackbar.make(findViewById(android.R.id.content),"Old Password Not Match With Database...", Snackbar.LENGTH_LONG);
            snackbar.setActionTextColor(getResources().getColor(R.color.colorrd));
            snackbar.getView().setBackgroundColor(getResources().getColor(R.color.colorrd));
            snackbar.show();
            chgpass.getText().clear();
            oldpass.getText().clear();
            confirmpass.getText().clear();
        }
    }

}
