/*
 * Acts as a menu screen: on creation it loads a banner ad, and each public handler taking a View
 * either starts another activity with an explicit Intent or, for the two biometric items, only
 * shows a red Snackbar. No state is kept between calls beyond the ad view, so the handlers can run
 * in any order and any number of times.
 */
package com.lanvivo.dbscholars.sims;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.snackbar.Snackbar;

public class ExamAttendance_Info extends AppCompatActivity {
    private AdView mAdView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_info);

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    /**
     * Each handler takes the clicked View, which is the signature layout onClick attributes
     * require, and never uses it. This screen stays on the back stack beneath the activity it
     * starts.
     */
    public void testResult(View v)
    {
        startActivity(new Intent(ExamAttendance_Info.this,Tests.class));
    }
    public void datesheet(View v)
    {
        startActivity(new Intent(ExamAttendance_Info.this,DateSheet.class));
    }
    public void midexams(View v)
    {
        startActivity(new Intent(ExamAttendance_Info.this,MidExam.class));
    }
    public void FinalExams(View v)
    {
        startActivity(new Intent(ExamAttendance_Info.this,FinalExam.class));
    }
    public void manualAttSummary(View v)
    {
        startActivity(new Intent(ExamAttendance_Info.this,ManualAtt.class));
    }
    public void manualAtt(View v)
    {
        startActivity(new Intent(ExamAttendance_Info.this,manual_month_Notify.class));
    }
    public void biosummary(View v)
    {
        // No navigation happens here. The message is shown over the activity's root content view
        // for the long Snackbar duration.
        Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), "Bio Matric Summary Attendance Under Construction.", Snackbar.LENGTH_LONG);
        snackbar.setActionTextColor(getResources().getColor(R.color.colorrd));
        snackbar.getView().setBackgroundColor(getResources().getColor(R.color.colorrd));
        snackbar.show();
    }
    public void biomonth(View v)
    {
        Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), "Bio Matric Monthly Attendance Under Construction.", Snackbar.LENGTH_LONG);
        snackbar.setActionTextColor(getResources().getColor(R.color.colorrd));
        snackbar.getView().setBackgroundColor(getResources().getColor(R.color.colorrd));
        snackbar.show();
    }
}
