/*
 * Settings screen that shows and edits the clock options stored in CommonPreference. setContent
 * binds the views, paints each checkbox icon and the sample clock from the stored values, and
 * wires three seek bars that write size and position to the preferences as they move. onClick
 * handles taps: toggle rows flip a boolean preference and its icon together, while other rows open
 * the clock chooser, the wallpaper screen or a color picker. Each change is saved as it happens,
 * with no separate save step, so leaving the screen keeps whatever was last set. A banner ad is
 * requested after the views are set up.
 */
package com.example.leddigitalclock.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.example.leddigitalclock.R;
import com.example.leddigitalclock.model.CommonPreference;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Implements View.OnClickListener so one onClick method serves every row that setContent registers
 * with this.
 */
public class Settings_Activity extends AppCompatActivity implements View.OnClickListener {
    TextView btnBack,tv_second,tv_date,tv_pm,tv_day,tv_hour,tv_color;
    /**
     * Created at the start of setContent, before any listener is attached. Every setting is read
     * and written through this one instance.
     */
    CommonPreference commonPref;
    private Context context;
    RelativeLayout layoutClock, layoutClockBackground, layoutSize,layoutDate;
    RelativeLayout layoutTimeformat, layoutShowSeconds, layoutDateformat,layoutDayofweek,layoutBatteryInfo,layoutGlow;
    LinearLayout layoutColor;
    ImageView imgTimeformat, imgShowSeconds,imgDate,imgDayofweek,imgBatteryInfo,imgGlow;
    TextView txtTimeFormat1;
    SeekBar seekBar,seekVertical,seekHorizontal;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_);

        // Stored before setContent because CommonPreference and the color picker dialog are both
        // built from it.
        context = Settings_Activity.this;

        setContent();
        // The completion callback is empty, and the banner request below is sent at once without
        // waiting for it.
        MobileAds.initialize(Settings_Activity.this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    private void setContent() {
        commonPref = new CommonPreference(context);
        btnBack = findViewById(R.id.btnBack);
        tv_date=findViewById(R.id.tv_date);
        tv_second=findViewById(R.id.tv_second);
        tv_pm=findViewById(R.id.tv_pm);
        tv_hour=findViewById(R.id.tv_hour);
        tv_day=findViewById(R.id.tv_day);
        tv_color=findViewById(R.id.tv_color);

        layoutClock = findViewById(R.id.layoutClock);
        layoutColor = findViewById(R.id.layoutColor);

        layoutClockBackground = findViewById(R.id.layoutClockBackground);
        layoutSize = findViewById(R.id.layoutSize);
        layoutTimeformat = findViewById(R.id.layoutTimeformat);
        layoutShowSeconds = findViewById(R.id.layoutShowSeconds);
        layoutDate = findViewById(R.id.layoutDate);
        layoutDayofweek = findViewById(R.id.layoutDayofweek);
        layoutBatteryInfo = findViewById(R.id.layoutBatteryInfo);
        layoutGlow = findViewById(R.id.layoutGlow);

        // layoutSize gets this listener but has no case in onClick, so tapping it does nothing.
        // The clock size changes only through seekBar.
        layoutClock.setOnClickListener(this);
        btnBack.setOnClickListener(this);
        layoutColor.setOnClickListener(this);
        layoutClockBackground.setOnClickListener(this);
        layoutSize.setOnClickListener(this);
        layoutTimeformat.setOnClickListener(this);
        layoutShowSeconds.setOnClickListener(this);
        layoutDate.setOnClickListener(this);
        layoutDayofweek.setOnClickListener(this);
        layoutBatteryInfo.setOnClickListener(this);
        layoutGlow.setOnClickListener(this);


        imgTimeformat = findViewById(R.id.imgTimeformat);
        imgShowSeconds = findViewById(R.id.imgShowSeconds);
        imgDate=findViewById(R.id.imgDate);
        imgDayofweek=findViewById(R.id.imgDayofweek);
        imgBatteryInfo=findViewById(R.id.imgBatteryInfo);
        imgGlow=findViewById(R.id.imgGlow);


        txtTimeFormat1 = findViewById(R.id.txtTimeformat1);
        // Each block below paints one row from its stored flag: true shows the checked drawable
        // and false the unchecked one. onClick uses the same mapping when it flips a flag. For
        // time format, true also sets the sample text to "13:00" and false to "1:00 AM".
        if(commonPref.getTimeFormatPref()){
            imgTimeformat.setImageResource(R.drawable.iccheckboxchecked);
            txtTimeFormat1.setText("13:00");
        }
        else {
            imgTimeformat.setImageResource(R.drawable.uncheck);
            txtTimeFormat1.setText("1:00 AM");
        }

        if(commonPref.getShowSecondsPref()){
            imgShowSeconds.setImageResource(R.drawable.iccheckboxchecked);
        }
        else {
            imgShowSeconds.setImageResource(R.drawable.uncheck);
        }

        if(commonPref.getShowDatePref()){
            imgDate.setImageResource(R.drawable.iccheckboxchecked);
        }
        else {
            imgDate.setImageResource(R.drawable.uncheck);
        }

        if(commonPref.getShowDayofweekPref()){
            imgDayofweek.setImageResource(R.drawable.iccheckboxchecked);
        }
        else {
            imgDayofweek.setImageResource(R.drawable.uncheck);
        }

        if(commonPref.getShowBatteryInfoPref()){
            imgBatteryInfo.setImageResource(R.drawable.iccheckboxchecked);
        }
        else {
            imgBatteryInfo.setImageResource(R.drawable.uncheck);
        }
        if(commonPref.getGlowPref()){
            imgGlow.setImageResource(R.drawable.iccheckboxchecked);
        }
        else {
            imgGlow.setImageResource(R.drawable.uncheck);
        }

        // The sample clock scales from one stored size using integer division. A size of 40 gives
        // day and date 20, hour 80, and AM/PM and seconds 10. A size of 3 gives 1, 6, 0 and 0,
        // because 3/4 truncates to 0. onProgressChanged repeats these exact ratios, so change both
        // places together.
        int clockSize=commonPref.getClockSizePref();
        tv_day.setTextSize(clockSize/2);
        tv_hour.setTextSize(clockSize*2);
        tv_pm.setTextSize(clockSize/4);
        tv_second.setTextSize(clockSize/4);
        tv_date.setTextSize(clockSize/2);

        seekBar  = findViewById(R.id.seekBar1);
        // The saved value is applied before the listener is attached, so restoring it does not
        // call back into setClockSizePref. The text sizes were already set from the same value
        // above.
        seekBar.setProgress(commonPref.getClockSizePref());
        seekBar.setMax(100);
        seekBar.setOnSeekBarChangeListener(
                new SeekBar.OnSeekBarChangeListener() {

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    // Runs on every step of the bar whether or not fromUser is set. The preference
                    // is therefore rewritten continuously while dragging, not once on release, and
                    // the preview text resizes along with it.
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progresValue, boolean fromUser) {
                        commonPref.setClockSizePref(progresValue);
                        tv_day.setTextSize(progresValue/2);
                        tv_hour.setTextSize(progresValue*2);
                        tv_pm.setTextSize(progresValue/4);
                        tv_second.setTextSize(progresValue/4);
                        tv_date.setTextSize(progresValue/2);

                    }
                });

        seekVertical  = findViewById(R.id.seekVertical);
        // The vertical and horizontal positions are only stored on this screen and get no preview
        // here. Their range follows the bar: 0 to 100 once setMax has run.
        seekVertical.setProgress(commonPref.getClockPosVerPref());
        seekVertical.setMax(100);
        seekVertical.setOnSeekBarChangeListener(
                new SeekBar.OnSeekBarChangeListener() {

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progresValue, boolean fromUser) {
                        // Saves the vertical position on each change, in the same way as the
                        // horizontal bar below.
                        commonPref.setClockPosVerPref(progresValue);
                    }
                });

        seekHorizontal  = findViewById(R.id.seekHorizontal);
        seekHorizontal.setProgress(commonPref.getClockPosHorPref());
        seekHorizontal.setMax(100);
        seekHorizontal.setOnSeekBarChangeListener(
                new SeekBar.OnSeekBarChangeListener() {

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progresValue, boolean fromUser) {
                        commonPref.setClockPosHorPref(progresValue);
                    }
                });

    }

    /**
     * Builds and shows a new color wheel dialog on each call. It always opens on the same fixed
     * grey, not on the stored clock color. Only the ok button persists a choice, and cancel leaves
     * the stored color as it was.
     */
    private void openColorPickerDialog() {
        ColorPickerDialogBuilder
                .with(context)
                .setTitle("Choose color")
                .initialColor(Color.parseColor("#bdbdbd"))
                .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                .density(12)
                .setOnColorSelectedListener(new OnColorSelectedListener() {
                    @Override
                    public void onColorSelected(int selectedColor) {

                    }
                })
                .setPositiveButton("ok", new ColorPickerClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                        // The toast confirms the choice, and the picked int color is then stored
                        // unchanged as the clock color.
                        Toast.makeText(context, "Color is selected", Toast.LENGTH_SHORT).show();
                        commonPref.setClockColorPref(selectedColor);
                    }
                })
                .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .build()
                .show();

    }

    /**
     * Opens the clock chooser on top of this screen without finishing it, so going back returns
     * here.
     */
    private void gotoClock() {
        startActivity(new Intent(Settings_Activity.this, ClockSelection_Activity.class));
    }

    /**
     * Opens the wallpaper screen the same way, keeping settings on the back stack.
     */
    private void gotoBackgrounds() {
        startActivity(new Intent(Settings_Activity.this, WallPaperActivity.class));
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the id of the tapped view. Each toggle case reads the current flag, then
        // sets the opposite icon and the opposite stored value in the same branch, so the icon and
        // the preference stay matched.
        switch (view.getId()) {
            case R.id.layoutClock:
                gotoClock();
                break;

            case R.id.layoutColor:
                openColorPickerDialog();
                break;

            case R.id.layoutClockBackground:
                gotoBackgrounds();
                break;
            // The back button closes this screen. All settings were already saved as they changed.
            case R.id.btnBack:
                finish();
                break;

            // Example: a stored true shows a checked icon and "13:00". One tap switches to
            // unchecked, shows "1:00 AM" and stores false, and a second tap restores all three.
            case R.id.layoutTimeformat:
                if(commonPref.getTimeFormatPref()){
                    imgTimeformat.setImageResource(R.drawable.uncheck);
                    txtTimeFormat1.setText("1:00 AM");
                    commonPref.setTimeFormatPref(false);
                }
                else {
                    imgTimeformat.setImageResource(R.drawable.iccheckboxchecked);
                    txtTimeFormat1.setText("13:00");
                    commonPref.setTimeFormatPref(true);
                }

                break;

            case R.id.layoutShowSeconds:
                if(commonPref.getShowSecondsPref()){
                    imgShowSeconds.setImageResource(R.drawable.uncheck);
                    commonPref.setShowSecondsPref(false);
                }
                else {
                    imgShowSeconds.setImageResource(R.drawable.iccheckboxchecked);
                    commonPref.setShowSecondsPref(true);
                }
                break;

            case R.id.layoutDate:
                if(commonPref.getShowDatePref()){
                    imgDate.setImageResource(R.drawable.uncheck);
                    commonPref.setShowDatePref(false);
                }
                else {
                    imgDate.setImageResource(R.drawable.iccheckboxchecked);
                    commonPref.setShowDatePref(true);
                }
                break;

            case R.id.layoutDayofweek:
                if(commonPref.getShowDayofweekPref()){
                    imgDayofweek.setImageResource(R.drawable.uncheck);
                    commonPref.setShowDayofweekPref(false);
                }
                else {
                    imgDayofweek.setImageResource(R.drawable.iccheckboxchecked);
                    commonPref.setShowDayofweekPref(true);
                }
                break;

            case R.id.layoutBatteryInfo:
                if(commonPref.getShowBatteryInfoPref()){
                    imgBatteryInfo.setImageResource(R.drawable.uncheck);
                    commonPref.setShowBatteryInfoPref(false);
                }
                else {
                    imgBatteryInfo.setImageResource(R.drawable.iccheckboxchecked);
                    commonPref.setShowBatteryInfoPref(true);
                }
                break;

            case R.id.layoutGlow:
                if(commonPref.getGlowPref()){
                    imgGlow.setImageResource(R.drawable.uncheck);
                    commonPref.setGlowPref(false);
                }
                else {
                    imgGlow.setImageResource(R.drawable.iccheckboxchecked);
                    commonPref.setGlowPref(true);
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
    /**
     * Takes a View so it can act as a click handler. It closes the screen just as btnBack does.
     */
    public void finish(View view){
        finish();
    }
}
