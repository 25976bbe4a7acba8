/*
 * Shows the stored student profile on a screen with a navigation drawer. onCreate copies values
 * from the "dbScholars" shared preferences into text views, decodes a Base64 picture from the same
 * store into the main and drawer-header image views, and underlines the texts. Nothing is fetched
 * for the text; it must already be in preferences when the screen opens. Drawer and options-menu
 * items open other activities, and back first closes an open drawer, then needs a second press
 * within two seconds to leave the app. A nested AsyncTask can download an image and set it as the
 * profile layout's background.
 */
package com.lanvivo.dbscholars.sims;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

public class Profile extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Set by the first back press and cleared two seconds later by a posted Runnable; while it is
     * true, the next back press exits.
     */
    public boolean doubleBackToExitPressedOnce = false;

    /**
     * Each view shows the preference stored under the same key as its field name, except ATTEN,
     * which reads ATT, and the drawer-header views navstdid and navstdname, which read STD_ID and
     * STDNAME.
     */
    TextView BRANCH_NAME, STDNAME, GENDER, DOB,
            SMS_NUMBER, CURRENT_ADD, PER_AD,
            GROUP_NAME, CLASS_NAME, CLASS_SECTION,
            CURR_YEAR, ADMISSION_NO, DOMICILE,
            RELIGION, STD_FORM_B, FAMILY_NO,
            STD_ID, ATTEN, navstdid, navstdname;
    ImageView PIC;
    /**
     * imageViewRound is the picture in the main layout and proimg the one in the drawer header;
     * both receive the same decoded bitmap.
     */
    private ImageView imageViewRound, proimg;

    SharedPreferences sp;
    SharedPreferences.Editor spEdit;

    LinearLayout llprofile;

    private AdView mAdView;

    /**
     * Filled from the SCHOOLNAME preference.
     */
    TextView tvSchoolName;

    /**
     * Downloads an image off the main thread and sets it as llprofile's background in
     * onPostExecute, which runs on the UI thread. The URL and a source name come from the
     * constructor, so the arguments passed to execute are ignored. A malformed URL or an I/O
     * failure makes doInBackground return null, and setBackground(null) then removes any
     * background.
     */
    private class LoadBackground extends AsyncTask<String, Void, Drawable> {
        private String imageUrl, imageName;

        public LoadBackground(String url, String file_name) {
            this.imageUrl = url;
            this.imageName = file_name;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Drawable doInBackground(String... urls) {
            try {
                // The cast expects URL.getContent to hand back an InputStream for the image
                // response.
                InputStream is = (InputStream) this.fetch(this.imageUrl);
                // imageName becomes the drawable's source name; createFromStream yields null when
                // the data cannot be decoded as an image.
                return Drawable.createFromStream(is, this.imageName);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            return null;
        }

        private Object fetch(String address) throws MalformedURLException, IOException {
            URL url = new URL(address);
            return url.getContent();
        }

        @Override
        protected void onPostExecute(Drawable result) {
            super.onPostExecute(result);
            llprofile.setBackground(result);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // The toggle ties the toolbar's navigation icon to the drawer, and syncState makes the
        // icon match the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // Header views live in the NavigationView's first header layout, so they are looked up
        // through headerView rather than the activity content.
        View headerView = navigationView.getHeaderView(0);
        navstdid = headerView.findViewById(R.id.navstdid);
        navstdname = headerView.findViewById(R.id.navstdname);
        proimg = headerView.findViewById(R.id.proimg);

        imageViewRound = findViewById(R.id.tvpic);


        // The ad banner loads on its own and does not affect the profile data.
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // All profile values come from this store; a missing key gives null, and setText(null)
        // leaves that view empty.
        sp = getSharedPreferences("dbScholars", MODE_PRIVATE);
        BRANCH_NAME = findViewById(R.id.tvBranch);
        STDNAME = findViewById(R.id.tvstdname);
        GENDER = findViewById(R.id.tvgender);
        DOB = findViewById(R.id.tvdob);
        CURRENT_ADD = findViewById(R.id.tvaddress);
        PER_AD = findViewById(R.id.tvpaddress);
        SMS_NUMBER = findViewById(R.id.tvsms);
        ADMISSION_NO = findViewById(R.id.tvadmno);
        DOMICILE = findViewById(R.id.tvdomicile);
        GROUP_NAME = findViewById(R.id.tvgroupname);
        CLASS_NAME = findViewById(R.id.tvclassname);
        CLASS_SECTION = findViewById(R.id.tvclasssec);
        CURR_YEAR = findViewById(R.id.tvsession);
        RELIGION = findViewById(R.id.tvreligion);
        STD_ID = findViewById(R.id.tvStdID);
        STD_FORM_B = findViewById(R.id.tvstdcnic);
        FAMILY_NO = findViewById(R.id.tvfamily);
        ATTEN = findViewById(R.id.tvatt);
        tvSchoolName = findViewById(R.id.tvSchoolName);

        PIC = findViewById(R.id.tvpic);

        BRANCH_NAME.setText(sp.getString("BRANCH_NAME", null));
        STDNAME.setText(sp.getString("STDNAME", null));
        GENDER.setText(sp.getString("GENDER", null));
        DOB.setText(sp.getString("DOB", null));
        CURRENT_ADD.setText(sp.getString("CURRENT_ADD", null));
        PER_AD.setText(sp.getString("PER_AD", null));
        SMS_NUMBER.setText(sp.getString("SMS_NUMBER", null));
        ADMISSION_NO.setText(sp.getString("ADMISSION_NO", null));
        DOMICILE.setText(sp.getString("DOMICILE", null));
        RELIGION.setText(sp.getString("RELIGION", null));
        GROUP_NAME.setText(sp.getString("GROUP_NAME", null));
        CLASS_NAME.setText(sp.getString("CLASS_NAME", null));
        CLASS_SECTION.setText(sp.getString("CLASS_SECTION", null));
        CURR_YEAR.setText(sp.getString("CURR_YEAR", null));
        STD_ID.setText(sp.getString("STD_ID", null));
        ATTEN.setText(sp.getString("ATT", null));
        STD_FORM_B.setText(sp.getString("STD_FORM_B", null));
        FAMILY_NO.setText(sp.getString("FAMILY_NO", null));
        tvSchoolName.setText(sp.getString("SCHOOLNAME", null));
        navstdid.setText(sp.getString("STD_ID", null));
        navstdname.setText(sp.getString("STDNAME", null));

        // The PIC entry holds the picture as Base64 text; one decoded bitmap is shared by both
        // image views, and a null bitmap, when the bytes are not an image, leaves them blank.
        Bitmap bitmapimg = decodeBase64(sp.getString("PIC", null));
        imageViewRound.setImageBitmap(bitmapimg);
        proimg.setImageBitmap(bitmapimg);

        // OR-ing UNDERLINE_TEXT_FLAG into the existing flags adds the underline while keeping
        // flags already set on the view, such as anti-aliasing.
        BRANCH_NAME.setPaintFlags(BRANCH_NAME.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        STDNAME.setPaintFlags(STDNAME.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        GENDER.setPaintFlags(GENDER.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        DOB.setPaintFlags(DOB.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        CURRENT_ADD.setPaintFlags(CURRENT_ADD.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        PER_AD.setPaintFlags(PER_AD.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        SMS_NUMBER.setPaintFlags(SMS_NUMBER.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        ADMISSION_NO.setPaintFlags(ADMISSION_NO.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        GROUP_NAME.setPaintFlags(GROUP_NAME.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        CLASS_NAME.setPaintFlags(CLASS_NAME.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        CLASS_SECTION.setPaintFlags(CLASS_SECTION.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        CURR_YEAR.setPaintFlags(CURR_YEAR.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        DOMICILE.setPaintFlags(DOMICILE.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        RELIGION.setPaintFlags(RELIGION.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        STD_FORM_B.setPaintFlags(STD_FORM_B.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        FAMILY_NO.setPaintFlags(FAMILY_NO.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        STD_ID.setPaintFlags(STD_ID.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        ATTEN.setPaintFlags(ATTEN.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tvSchoolName.setPaintFlags(tvSchoolName.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        navstdid.setPaintFlags(tvSchoolName.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        navstdname.setPaintFlags(tvSchoolName.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

    }


    @Override
    public void onBackPressed() {
        // An open drawer takes the press: it is closed and the exit logic is not reached.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            if (doubleBackToExitPressedOnce) {
                // On the second press inside the window, default back handling runs and
                // finishAffinity then finishes this activity and the ones below it in the task
                // that share its affinity.
                super.onBackPressed();
                finishAffinity();
                return;
            }
            doubleBackToExitPressedOnce = true;
            // The flag is cleared after 2000 ms; a press at 0 s arms it, a press at 1.5 s exits,
            // but a press at 2.5 s finds it cleared, arms it again and only shows the snackbar.
            new Handler().postDelayed(() -> doubleBackToExitPressedOnce = false, 2000);

            // Snackbar Msg Section
            Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), "Double Press to Exit", Snackbar.LENGTH_LONG);
            snackbar.setActionTextColor(getResources().getColor(R.color.colorrd));
            View snackbarView = snackbar.getView();
            snackbarView.setBackgroundColor(getResources().getColor(R.color.colorrd));
            snackbar.show();

        }

    }

    public Bitmap decodeBase64(String input) {
        // Decodes the text with the default flags, then the bytes as an image; decodeByteArray
        // returns null when they are not a supported image format.
        byte[] decodedBytes = Base64.decode(input, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.profile, menu);
        // Returning true lets the inflated menu appear.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        // The settings item opens Change_password; every item, this one included, still goes on to
        // the superclass handler.
        if (id == R.id.action_settings) {
            startActivity(new Intent(Profile.this, Change_password.class));
        }

        return super.onOptionsItemSelected(item);
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // Each drawer item opens its own activity, and the last one hands the portal address to
        // whatever app handles ACTION_VIEW.
        if (id == R.id.classes) {
            startActivity(new Intent(Profile.this, Basic_Info.class));
        } else if (id == R.id.audio_video_noti) {
            startActivity(new Intent(Profile.this, Audio_video_Info.class));
        } else if (id == R.id.exam_attendance) {
            startActivity(new Intent(Profile.this, ExamAttendance_Info.class));
        } else if (id == R.id.feedback) {
            startActivity(new Intent(Profile.this, Feedback.class));
        } else if (id == R.id.webaddress_send) {
            Uri uri = Uri.parse("http://school-portal.example/");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }

        // The drawer closes after any selection, matched or not, and returning true tells
        // NavigationView to show the item as selected.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }
}
