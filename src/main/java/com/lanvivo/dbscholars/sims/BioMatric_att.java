/*
 * Activity that only calls the superclass onCreate and inflates the activity_manualatt layout; it
 * loads no data and defines no handlers.
 */
package com.lanvivo.dbscholars.sims;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class BioMatric_att extends AppCompatActivity {
    ProgressBar progressBar;
    SharedPreferences sp;
    SharedPreferences.Editor spEdit;
    String stdid,ip,ssid,groupid,classid,enroll;
    /**
     * Key of the array expected in a JSON response; it holds the same value as the constant of the
     * same name in ClassFee.
     */
    public static final String JSON_ARRAY = "result";
    private JSONArray result;
    private ArrayList<Manual_Attendance> arrayList;
    public String Manualatt_url = "";

    List<Manual_Attendance> lstManual;
    ListView listView;
    ListView lvmanualattendance;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manualatt);

    }
}
