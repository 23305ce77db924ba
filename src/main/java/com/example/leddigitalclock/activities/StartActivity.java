/*
 * Start screen that runs full screen, loads a native ad into a template view and hosts a
 * navigation drawer. Drawer items open store pages, a share chooser, the instruction screen or an
 * exit dialog, and the drawer is closed after any selection. landing opens MainActivity; if an
 * interstitial is held, it is shown first and navigation waits until it is dismissed. Pressing
 * back shows the exit dialog instead of closing the activity.
 */
package com.example.leddigitalclock.activities;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.example.leddigitalclock.Custom_DilougeForExit;
import com.example.leddigitalclock.R;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.material.navigation.NavigationView;

public class StartActivity extends AppCompatActivity {
    Toolbar toolbar;
    DrawerLayout drawerLayout;
    NavigationView navigationView;
    ImageView menu_nave;
/**
 * Interstitial that landing shows when it is non-null. It is cleared after dismissal so it is
 * shown only once.
 */
private InterstitialAd mInterstitialAd;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window features requested next must come before setContentView; Android rejects
        // feature requests made after content is set.
        super.onCreate(savedInstanceState);

        //remove title bar
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //remove notification bar
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //set content view
        setContentView(R.layout.activity_start);

        menu_nave=findViewById(R.id.menu);

        // Declared final so the ad-loaded callback below can hide it once an ad is shown.
        final TextView tv_ad=findViewById(R.id.tv_ad);



        MobileAds.initialize(this);

        // The callback runs only when an ad actually arrives. If loading fails, nothing here
        // changes, and tv_ad keeps its layout visibility.
        AdLoader adLoader = new AdLoader.Builder(this, "ca-app-pub-0000000000000000/0000000000")
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {
                        NativeTemplateStyle styles = new
                                NativeTemplateStyle.Builder().withMainBackgroundColor(new ColorDrawable(Color.WHITE)).build();
                        TemplateView template = findViewById(R.id.my_template);
                        template.setStyles(styles);
                        template.setNativeAd(nativeAd);
                        template.setVisibility(View.VISIBLE);
                        tv_ad.setVisibility(View.GONE);
                    }
                })
                .build();

        adLoader.loadAd(new AdRequest.Builder().build());
        //add toolbar
        toolbar = findViewById(R.id.toolbar);
        //navigation view
        navigationView = findViewById(R.id.nav_left_view);
        //drawer layout
        drawerLayout = findViewById(R.id.drawer_layout);

        // The toggle links the drawer to the toolbar. syncState below makes its indicator match
        // whether the drawer is currently open.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar,R.string.nav_open,R.string.nav_close);

        //set home as up indicator
        toggle.setHomeAsUpIndicator(R.drawable.menu_foreground);

        //add listener
        drawerLayout.addDrawerListener(toggle);

        //sync state
        toggle.syncState();

        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {

                int id=item.getItemId();

                // Each branch starts a different destination. The two store branches and the share
                // branch use implicit intents, which another installed app handles.
                if(id==R.id.more_apps) {

                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDeveloper"));
                    startActivity(i);

                }
                else  if(id==R.id.rate)
                {
                    Uri link=Uri.parse("https://play.google.com/store/apps/details?id=com.example.sampleapp");
                    Intent intent = new Intent(Intent.ACTION_VIEW, link);
                    startActivity(intent);
                }
                else  if(id==R.id.share){

                    Intent i = new Intent(Intent.ACTION_SEND);
                    i.setType("text/plain");
                    i.putExtra(Intent.EXTRA_TEXT,"https://play.google.com/store/apps/details?id=com.example.sampleapp");
                    i.putExtra(Intent.EXTRA_SUBJECT, "Share This Adorable and Admirable app with your friends and family");
                    // createChooser makes the system show its app picker for the share.
                    startActivity(Intent.createChooser(i, "Share using"));

                }
                else if(id==R.id.instruction) {
                    Intent i=new Intent(StartActivity.this,InstructionActivity.class);
                    startActivity(i);
                }
                else  if(id==R.id.exit)
                {
                    Custom_DilougeForExit dt = new Custom_DilougeForExit(StartActivity.this);
                    dt.show();
                }
                // Runs after every branch, including ids that match none of them. Returning true
                // marks the item as handled.
                drawerLayout.closeDrawer(GravityCompat.START);
                return  true;
            }
        });

        menu_nave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drawerLayout.openDrawer(GravityCompat.START);
            }
        });

    }

    /**
     * Goes to MainActivity, first through the held interstitial if there is one. In that case the
     * start is deferred to the dismissal callback, so the ad is never skipped.
     */
    public void landing(View view){

        if (mInterstitialAd != null) {
            mInterstitialAd.show(StartActivity.this);
            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent();

                        startActivity(new Intent(getApplicationContext(), MainActivity.class));
                    // Cleared after use, so a later call to landing goes straight to MainActivity.
                    mInterstitialAd=null;



                }
            });
        } else {
            startActivity(new Intent(getApplicationContext(), MainActivity.class));
        }
    }

    public  void finish(View view) {
        finish();
    }

    /**
     * super is not called. Back only opens the exit dialog, which then decides whether the app
     * closes.
     */
    @Override
    public void onBackPressed() {

        Custom_DilougeForExit dt = new Custom_DilougeForExit(StartActivity.this);
        dt.show();
    }
}
