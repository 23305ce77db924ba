/*
 * Shows the bundled background images in a two-column grid and lets the user pick one as the clock
 * wallpaper. Tapping a cell saves its position and two related preferences through
 * CommonPreference, shows a toast and closes the screen. The back button closes the screen without
 * saving anything. Two BackgroundAdapter instances work together: one supplies and binds the image
 * cells, and the other, built with a click listener and a gesture detector, only watches touches.
 * A banner ad and an interstitial ad are also requested when the screen is created.
 */
package com.example.leddigitalclock.activities;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.leddigitalclock.R;
import com.example.leddigitalclock.model.CommonPreference;
import com.example.leddigitalclock.model.CommonUtilities;
import com.example.leddigitalclock.model.OnItemClickListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.squareup.picasso.Picasso;

public class WallPaperActivity extends AppCompatActivity implements View.OnClickListener {

    private InterstitialAd mInterstitialAd;

    private Context context;
    CommonUtilities commonUtility;
    CommonPreference commonPref;

    RecyclerView backgroundView;
    ImageView btnBack;

    BackgroundAdapter backgroundAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wall_paper);
        // context must be set before setContent, which passes it to CommonPreference,
        // CommonUtilities and the grid layout manager.
        context = this;
        setContent();

        // The completion listener is empty, so the banner request below goes ahead without waiting
        // for initialization to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        AdView mAdView = findViewById(R.id.adView);
        mAdView.loadAd(new AdRequest.Builder().build());
        mAdView.setVisibility(View.VISIBLE);
        loadads();
    }

    private void setContent() {
        commonPref = new CommonPreference(context);
        commonUtility = new CommonUtilities(context);

        btnBack = findViewById(R.id.btnBack);
        btnBack.setOnClickListener(this);

        // commonUtility must already exist here, because the adapter reads its bg_drawable array
        // for both the item count and the image names.
        backgroundView = findViewById(R.id.clock);
        backgroundAdapter = new BackgroundAdapter();
        backgroundView.setLayoutManager(new GridLayoutManager(context, 2));
        backgroundView.setAdapter(backgroundAdapter);
        // This second adapter instance is never attached as the data adapter; it only acts as the
        // item touch listener that turns single taps into add calls.
        backgroundView.addOnItemTouchListener(new BackgroundAdapter(this, new OnItemClickListener() {
            @Override public void onItemClick(View view, int position) {
                add(position);
            }
        }));
    }

    /**
     * The adapter position is stored directly as the index into bg_drawable, so tapping the third
     * cell stores 2 and later loads b3.jpg. The background preference gets the value 2, and the
     * settings flag is set to true. Because apply updates the in-memory preferences at once, later
     * readers see the new values even though finish follows immediately.
     */
    private void add(int position) {
        commonPref.setBackgroundPref(2);
        commonPref.setWallpaperBackgroundPref(position);
        commonPref.setSettingsPref(true);
        Toast.makeText(context,"Wallpaper Is Selected",Toast.LENGTH_SHORT).show();
        finish();
        }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
                finish();
                break;
        }
    }
    /**
     * Takes a View so it matches a click-handler signature; the view is ignored and the activity
     * simply closes.
     */
    public void finish(View v) {
        finish();
    }

    public class BackgroundAdapter extends RecyclerView.Adapter<BackgroundAdapter.BackgroundViewHolder>
            implements RecyclerView.OnItemTouchListener {

        @Override
        public int getItemCount() {
            return commonUtility.bg_drawable.length;
        }

        @Override
        public void onBindViewHolder(BackgroundViewHolder holder, int position) {
            // Each cell decodes its file from the assets folder at about 1/2.2 of the display
            // size. On a 1080 by 1920 display that is 490 by 872 pixels, with a placeholder shown
            // while the image loads.
            Picasso.get()
                    .load("file:///android_asset/background/" + commonUtility.bg_drawable[position])
                    .placeholder(R.drawable.ic_launcher_background).resize(commonUtility.getBitmapWidth(), commonUtility.getBitmapHeight()).into(holder.imageView);
        }

        @Override
        public BackgroundViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem, parent, false);
            return new BackgroundViewHolder(v);
        }

        public class BackgroundViewHolder extends RecyclerView.ViewHolder {
            protected ImageView imageView;
            public BackgroundViewHolder(View itemView) {
                super(itemView);
                imageView = itemView.findViewById(R.id.imageView);
            }
        }

        private OnItemClickListener mListener;

        GestureDetector mGestureDetector;

        public BackgroundAdapter(Context context, OnItemClickListener listener) {
            mListener = listener;
            // Only onSingleTapUp returns true, so the detector reports true for the finger-up
            // event of a plain tap and false for scrolls and flings.
            mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override public boolean onSingleTapUp(MotionEvent e) {
                    return true;
                }

            });
        }

        /**
         * Leaves mListener and mGestureDetector null. onInterceptTouchEvent checks mListener
         * first, so the null detector is never called on such an instance.
         */
        public BackgroundAdapter() {

        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent e) {
            View childView = view.findChildViewUnder(e.getX(), e.getY());
            // A click fires only when the touch lands on a child, a listener exists and the
            // detector recognises a single tap.
            if (childView != null && mListener != null && mGestureDetector.onTouchEvent(e)) {
                mListener.onItemClick(childView, view.getChildAdapterPosition(childView));
            }
            // Returning false leaves every event to the RecyclerView, so scrolling and the child
            // views keep working.
            return false;
        }

        @Override public void onTouchEvent(RecyclerView view, MotionEvent motionEvent) { }


        @Override public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) { }

    }
    private void loadads() {
        AdRequest adRequest = new AdRequest.Builder().build();


        // The result arrives asynchronously in the callback, which either stores the ad or clears
        // the field on failure.
        InterstitialAd.load(this,"ca-app-pub-3940256099942544/1033173712", adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                        Log.i("WallPaperActivity", "onAdLoaded");
                        Log.d("WallPaperActivity", "onAdLoaded: ");
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Handle the error
                        Log.d("WallPaperActivity", loadAdError.toString());
                        mInterstitialAd = null;
                    }
                });

    }


}
