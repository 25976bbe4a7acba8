/*
 * Shows a screen with a banner ad and two click handlers that each answer with a red snackbar
 * saying the audio or video message feature is under construction; nothing is sent anywhere.
 */
package com.lanvivo.dbscholars.sims;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.snackbar.Snackbar;

public class Audio_video_Info extends AppCompatActivity {
    ProgressBar progressBar;
    private AdView mAdView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The progress bar and ad view can only be looked up after the layout is set, so this call
        // must come first.
        setContentView(R.layout.activity_av_info);
        progressBar = findViewById(R.id.pbLoading);
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

    }
    /**
     * A click handler with the View-taking signature that lets a layout bind it by name; it makes
     * the loading indicator visible, shows the snackbar, then sets the indicator back to invisible
     * in the same call.
     */
    public  void audiosend(View v){
        progressBar.setVisibility(View.VISIBLE);

        Snackbar snackbar;
        snackbar = Snackbar.make(findViewById(android.R.id.content),"Audio Message Under Construction.",Snackbar.LENGTH_LONG);
        snackbar.setActionTextColor(getResources().getColor(R.color.colorrd));
        snackbar.getView().setBackgroundColor(getResources().getColor(R.color.colorrd));
        snackbar.show();
        progressBar.setVisibility(View.INVISIBLE);
    }
    public  void videosend(View v){

        Snackbar snackbar;
        snackbar = Snackbar.make(findViewById(android.R.id.content),"Video Message Under Construction.",Snackbar.LENGTH_LONG);
        snackbar.setActionTextColor(getResources().getColor(R.color.colorrd));
        snackbar.getView().setBackgroundColor(getResources().getColor(R.color.colorrd));
        snackbar.show();
    }
}
