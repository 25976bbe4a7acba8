/*
 * Menu screen: after loading a banner ad, each click handler starts one other activity with an
 * explicit Intent, and the handlers share no state with each other.
 */
package com.lanvivo.dbscholars.sims;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import org.json.JSONArray;

public class Basic_Info extends AppCompatActivity {
    TextView username;

    SharedPreferences sp;
    SharedPreferences.Editor spEdit;
    private AdView mAdView;
    private JSONArray result;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_basic_info);
        mAdView = findViewById(R.id.adView);
        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();
        // Start loading the ad.
        mAdView.loadAd(adRequest);
    }
    /**
     * Despite its name, this handler opens the Classes activity, not a password screen.
     */
    public void changepass(View v){
        startActivity(new Intent(this, Classes.class));
    }
    /**
     * Each handler takes the clicked View so it can be wired from the layout, and ignores it.
     */
    public void familycall(View v){
        startActivity(new Intent(this, Family.class));
    }
    public void gncall(View v){
        startActivity(new Intent(this, Notify_General.class));
    }
    public void yearcall(View v){
        startActivity(new Intent(this, Yearly_Calendar_Notify.class));
    }
    public void dacall(View v){
        startActivity(new Intent(this, DailyDairy.class));
    }

}
