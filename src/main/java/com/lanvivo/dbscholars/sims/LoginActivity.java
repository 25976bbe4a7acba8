/*
 * Signs a student in against the school server and caches that student's record in the
 * "dbScholars" preferences for the screens that follow. onCreate copies the server address and
 * three database settings from string resources into those preferences, and it prefills the form
 * from any stored id and password. login() reads the settings back, posts the credentials together
 * with them, and on a reply that holds a student it stores each listed field and opens Profile.
 * forgotpass passes the typed id to the reset screen through the same preferences.
 */
package com.lanvivo.dbscholars.sims;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.snackbar.Snackbar;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class LoginActivity extends AppCompatActivity {

    /**
     * Key of the array in the server's JSON reply; only the first element of that array is read.
     */
    public static final String JSON_ARRAY = "result";
    // the student's fields, kept in the preferences under their own names for the other screens
    static final String[] FIELDS = {"STD_ID", "STD_PASSWORD", "STDNAME", "SS_ID", "GROUP_ID", "CLASS_ID",
            "STD_CLASS_ENROLL_ID", "CURR_YEAR", "FAMILY_NO", "BRANCH_NAME", "SCHOOLNAME", "GENDER", "DOB",
            "CURRENT_ADD", "PER_AD", "SMS_NUMBER", "ADMISSION_NO", "DOMICILE", "RELIGION", "GROUP_NAME",
            "CLASS_NAME", "CLASS_SECTION", "ATT", "STD_FORM_B", "PIC"};
    EditText username, password;
    SharedPreferences sp;
    SharedPreferences.Editor spEdit;
    /**
     * login() sets these just before it queues the request, and getParams reads them when Volley
     * builds the body.
     */
    String stdid, stdpass, ip, dbn, dbp, dbs;
    private JSONArray result;
    public String Login_url = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        username = findViewById(R.id.tvusername);
        password = findViewById(R.id.tvpassword);
        sp = getSharedPreferences("dbScholars", MODE_PRIVATE);
        spEdit = sp.edit();
        // The settings are rewritten from resources on every creation, and login() reads them back
        // from the preferences rather than from resources, so it depends on onCreate having run.
        // commit writes synchronously.
        spEdit.putString("ip", getString(R.string.ip));
        spEdit.putString("dbn", getString(R.string.dbn));
        spEdit.putString("dbp", getString(R.string.dbp));
        spEdit.putString("dbs", getString(R.string.dbs));
        spEdit.commit();
        // Both keys must exist for the form to be prefilled. After a login or a sibling relogin
        // both are stored, and FamilyTest shows the form reopening already filled. forgotpass
        // writes only STD_ID.
        if (sp.contains("STD_ID") && sp.contains("STD_PASSWORD")) {
            username.setText(sp.getString("STD_ID", null));
            password.setText(sp.getString("STD_PASSWORD", null));
        }
    }

    public void login(View v) {
        ip = sp.getString("ip", null);
        dbn = sp.getString("dbn", null);
        dbp = sp.getString("dbp", null);
        dbs = sp.getString("dbs", null);
        // Only the id is trimmed; the password is sent exactly as typed, spaces included.
        stdid = username.getText().toString().trim();
        stdpass = password.getText().toString();
        Login_url = "http://" + ip + "/std_login";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Login_url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // A substring test decides success. Any body containing "STD_ID" is parsed, and
                // anything else, including an empty body, is reported as a bad user name or
                // password. LoginTest relies on this branch leaving STDNAME unstored.
                if (response.contains("STD_ID")) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        result = jsonObject.getJSONArray(JSON_ARRAY);
                        // Only the first row is used. An empty array throws here and goes to the
                        // catch, so nothing is committed and the screen stays open.
                        JSONObject json = result.getJSONObject(0);
                        // Every name in FIELDS must be present in the row. getString throws on a
                        // missing key, and that skips the commit and the navigation.
                        for (String field : FIELDS) {
                            spEdit.putString(field, json.getString(field));
                        }
                        // The commit happens before Profile starts, so the next screen reads the
                        // new values.
                        spEdit.commit();
                        startActivity(new Intent(LoginActivity.this, Profile.class));
                        // Finishing takes login off the back stack. The tests treat isFinishing as
                        // the sign of a successful login.
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), "Invalid User Name or Password...", Snackbar.LENGTH_LONG);
                    snackbar.setActionTextColor(getResources().getColor(R.color.colorrd));
                    snackbar.getView().setBackgroundColor(getResources().getColor(R.color.colorrd));
                    snackbar.show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Any Volley failure ends here, including an unreachable server. The screen stays
                // open, which LoginTest checks.
                Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), "Connection Error, Try Again.", Snackbar.LENGTH_LONG);
                snackbar.getView().setBackgroundColor(getResources().getColor(R.color.colorrd));
                snackbar.show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("user_name", stdid);
                params.put("password", stdpass);
                params.put("dbn", dbn);
                params.put("dbp", dbp);
                params.put("dbs", dbs);
                return params;
            }
        };
        // Each tap gets a fresh queue. The listener is registered before the request is added, and
        // it stops the queue once this request finishes, so the queue's dispatcher threads do not
        // outlive the request.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.addRequestFinishedListener(finished -> requestQueue.stop());
        requestQueue.add(stringRequest);
    }

    public void forgotpass(View v) {
        // This overwrites any stored id with the typed one, even when it is empty. PasswordTest
        // shows Reset_password displaying it.
        spEdit.putString("STD_ID", username.getText().toString().trim());
        spEdit.commit();
        startActivity(new Intent(LoginActivity.this, Reset_password.class));
    }
}
