/*
 * Wraps the app's private SharedPreferences file, named after the package, with a setter and a
 * getter for each clock and background setting. Every call looks the file up again through the
 * stored Context. Each setter writes its single key with apply, so later reads see the value at
 * once while the disk write finishes in the background. When a key was never written, its getter
 * returns a fixed default, which is how a fresh install gets its starting look.
 */
package com.example.leddigitalclock.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;

public class CommonPreference {
    /**
     * Held for the lifetime of this object and used for every lookup; whichever Context the caller
     * passes is kept.
     */
    private Context mContext;

    public CommonPreference(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * These strings are the key names in the preferences file. Changing one orphans any value
     * saved under the old name, and the matching getter then falls back to its default.
     */
    private String CLOCK_COLOR_PREF = "clock_color_pref";
    private String CLOCK_SIZE_PREF = "clock_size_pref";
    private String CLOCK_POS_VER_PREF="clock_pos_ver_pref";
    private String CLOCK_POS_HOR_PREF="clock_pos_hor_pref";
    private String DATE_FORMAT_PREF = "date_format_pref";
    private String TIME_FORMAT_PREF = "time_format_pref";
    private String SHOW_SECONDS_PREF = "show_seconds_pref";
    private String SHOW_DATE_PREF = "show_date_pref";
    private String SHOW_DAYOFWEEK_PREF = "show_dayofweek_pref";
    private String SHOW_BATTERYINFO_PREF = "show_batteryinfo_pref";
    private String GLOW_PREF = "glow_pref";
    private String DEF_BACKGROUND_COLOR_PREF = "def_background_color_pref";
    private String BACKGROUND_PREF = "background_pref";
    private String BACKGROUND_COLOR_PREF = "background_color_pref";

    private String WALLPAPER_BACKGROUND_PREF = "wallpaper_background_pref";
    private String MYPHOTO_BACKGROUND_PREF = "myphoto_background_pref";

    private String CLOCK_STYLE_PREF ="clock_style_pref";

    private String SETTINGS_PREF = "settings_pref";

    public void setClockColorPref(int pref) {
        // Values are stored as given; no setter in this class checks range or validity.
        SharedPreferences prefs = mContext.getSharedPreferences(mContext.getPackageName(), Context.MODE_PRIVATE);
        prefs.edit().putInt(CLOCK_COLOR_PREF, pref).apply();
    }
    public int getClockColorPref() {
        SharedPreferences prefs = mContext.getSharedPreferences(mContext.getPackageName(), Context.MODE_PRIVATE);
        // An unset clock colour falls back to Color.GREEN, an opaque ARGB int.
        return prefs.getInt(CLOCK_COLOR_PREF, Color.GREEN);
    }

    public void setClockSizePref(int pref) {
        SharedPreferences prefs = mContext.getSharedPreferences(mContext.getPackageName(), Context.MODE_PRIVATE);
        prefs.edit().putInt(CLOCK_SIZE_PREF, pref).apply();
    }
    public int getClockSizePref() {
        SharedPreferences prefs = mContext.getSharedPreferences(mContext.getPackageName(), Context.MODE_PRIVATE);
        // Returns 10 when unset; the stored number carries no unit here.
        return prefs.getInt(CLOCK_SIZE_PREF, 10);
    }

    public void setClockPosVerPref(int pref) {
        SharedPreferences prefs = mContext.getSharedPreferences(mContext.getPackageName(), Context.MODE_PRIVATE);
        prefs.edit().putInt(CLOCK_POS_VER_PREF, pref).apply();
    }
    public int getClockPosVerPref() {
        SharedPreferences prefs = mContext.getSharedPreferences(mContext.getPackageName(), Context.MODE_PRIVATE);
        // Both position getters return 50 when nothing has been saved.
        return prefs.getInt(CLOCK_POS_VER_PREF, 50);
    }

    public void setClockPosHorPref(int pref) {
        SharedPreferences prefs = mContext.getSharedPreferences(mContext.getPackageName(), Context.MODE_PRIVATE);
        prefs.edit().putInt(CLOCK_POS_HOR_PREF, pref).apply();
    }
    public int getClockPosHorPref() {
        SharedPreferences prefs = mContext.getSharedPreferences(mContext.getPackageName(), Context.MODE_PRIVATE);
        return prefs.getInt(CLOCK_POS_HOR_PREF, 50);
    }

    public void setDateFormatPref(int pref) {
        SharedPreferences prefs = mContext.getSharedPreferences(mContext.getPackageName(), Context.MODE_PRIVATE);
        prefs.edit().putInt(DATE_FORMAT_PREF, pref).apply();
    }
    public int getDateFormatPref() {
        SharedPreferences prefs = mContext.getSharedPreferences(mContext.getPackageName(), Context.MODE_PRIVATE);
        // Stored as an int choice rather than a pattern string, with 0 returned on a fresh
        // install.
        return prefs.getInt(DATE_FORMAT_PREF, 0);
    }

    public void setTimeFormatPref(boolean pref) {
        SharedPreferences prefs = mContext.getSharedPreferences(mContext.getPackageName(), Context.MODE_PRIVATE);
        prefs.edit().putBoolean(TIME_FORMAT_PREF, pref).apply();
    }
    public boolean getTimeFormatPref() {
        SharedPreferences prefs = mContext.getSharedPreferences(mContext.getPackageName(), Context.MODE_PRIVATE);
        // Unlike the seconds, day-of-week, battery and glow switches, the time format flag starts
        // out false.
        return prefs.getBoolean(TIME_FORMAT_PREF, false);
    }

    public void setShowSecondsPref(boolean pref) {
        SharedPreferences prefs = mContext.getSharedPreferences(mContext.getPackageName(), Context.MODE_PRIVATE);
        prefs.edit().putBoolean(SHOW_SECONDS_PREF, pref).apply();
    }
    public boolean getShowSecondsPref() {
        SharedPreferences prefs = mContext.getSharedPreferences(mContext.getPackageName(), Context.MODE_PRIVATE);
        // Seconds display starts enabled.
        return prefs.getBoolean(SHOW_SECONDS_PREF, true);
    }

    public void setShowDatePref(boolean pref) {
        SharedPreferences prefs = mContext.getSharedPreferences(mContext.getPackageName(), Context.MODE_PRIVATE);
        prefs.edit().putBoolean(SHOW_DATE_PREF, pref).apply();
    }
    public boolean getShowDatePref() {
        SharedPreferences prefs = mContext.getSharedPreferences(mContext.getPackageName(), Context.MODE_PRIVATE);
        // The date line starts disabled, whereas seconds, day of week and battery info start
        // enabled.
        return prefs.getBoolean(SHOW_DATE_PREF, false);
    }

    public void setShowDayofweekPref(boolean pref) {
        SharedPreferences prefs = mContext.getSharedPreferences(mContext.getPackageName(), Context.MODE_PRIVATE);
        prefs.edit().putBoolean(SHOW_DAYOFWEEK_PREF, pref).apply();
    }
    public boolean getShowDayofweekPref() {
        SharedPreferences prefs = mContext.getSharedPreferences(mContext.getPackageName(), Context.MODE_PRIVATE);
        return prefs.getBoolean(SHOW_DAYOFWEEK_PREF, true);
    }

    public void setShowBatteryInfoPref(boolean pref) {
        SharedPreferences prefs = mContext.getSharedPreferences(mContext.getPackageName(), Context.MODE_PRIVATE);
        prefs.edit().putBoolean(SHOW_BATTERYINFO_PREF, pref).apply();
    }
    public boolean getShowBatteryInfoPref() {
        SharedPreferences prefs = mContext.getSharedPreferences(mContext.getPackageName(), Context.MODE_PRIVATE);
        // Battery info starts enabled.
        return prefs.getBoolean(SHOW_BATTERYINFO_PREF, true);
    }

    public void setGlowPref(boolean pref) {
        SharedPreferences prefs = mContext.getSharedPreferences(mContext.getPackageName(), Context.MODE_PRIVATE);
        prefs.edit().putBoolean(GLOW_PREF, pref).apply();
    }
    public boolean getGlowPref() {
        SharedPreferences prefs = mContext.getSharedPreferences(mContext.getPackageName(), Context.MODE_PRIVATE);
        // Glow starts enabled.
        return prefs.getBoolean(GLOW_PREF, true);
    }

    public void setDefBackgroundColorPref(boolean pref) {
        SharedPreferences prefs = mContext.getSharedPreferences(mContext.getPackageName(), Context.MODE_PRIVATE);
        prefs.edit().putBoolean(DEF_BACKGROUND_COLOR_PREF, pref).apply();
    }
    public boolean getDefBackgroundColorPref() {
        SharedPreferences prefs = mContext.getSharedPreferences(mContext.getPackageName(), Context.MODE_PRIVATE);
        // The default-background-colour flag starts true.
        return prefs.getBoolean(DEF_BACKGROUND_COLOR_PREF, true);
    }

    public void setBackgroundPref(int pref) {
        SharedPreferences prefs = mContext.getSharedPreferences(mContext.getPackageName(), Context.MODE_PRIVATE);
        // The wallpaper screen writes 2 here when a wallpaper is picked; any int is accepted.
        prefs.edit().putInt(BACKGROUND_PREF, pref).apply();
    }
    public int getBackgroundPref() {
        SharedPreferences prefs = mContext.getSharedPreferences(mContext.getPackageName(), Context.MODE_PRIVATE);
        // Returns 0 until some caller writes another value.
        return prefs.getInt(BACKGROUND_PREF, 0);
    }

    public void setBackgroundColorPref(int pref) {
        SharedPreferences prefs = mContext.getSharedPreferences(mContext.getPackageName(), Context.MODE_PRIVATE);
        prefs.edit().putInt(BACKGROUND_COLOR_PREF, pref).apply();
    }
    public int getBackgroundColorPref() {
        SharedPreferences prefs = mContext.getSharedPreferences(mContext.getPackageName(), Context.MODE_PRIVATE);
        // Falls back to Color.BLACK when no background colour was saved.
        return prefs.getInt(BACKGROUND_COLOR_PREF, Color.BLACK);
    }

    public void setWallpaperBackgroundPref(int pref) {
        SharedPreferences prefs = mContext.getSharedPreferences(mContext.getPackageName(), Context.MODE_PRIVATE);
        // Receives a grid position from the wallpaper screen. CommonUtilities later uses it as an
        // index into bg_drawable, so it has to stay between 0 and 33.
        prefs.edit().putInt(WALLPAPER_BACKGROUND_PREF, pref).apply();
    }
    public int getWallpaperBackgroundPref() {
        SharedPreferences prefs = mContext.getSharedPreferences(mContext.getPackageName(), Context.MODE_PRIVATE);
        // The default is 1, not 0, so before any pick CommonUtilities loads bg_drawable[1], which
        // is b2.jpg.
        return prefs.getInt(WALLPAPER_BACKGROUND_PREF, 1);
    }

    public void setMyphotoBackgroundPref(String pref) {
        SharedPreferences prefs = mContext.getSharedPreferences(mContext.getPackageName(), Context.MODE_PRIVATE);
        // The photo is kept as a string that CommonUtilities later parses with Uri.parse.
        prefs.edit().putString(MYPHOTO_BACKGROUND_PREF, pref).apply();
    }
    public String getMyphotoBackgroundPref() {
        SharedPreferences prefs = mContext.getSharedPreferences(mContext.getPackageName(), Context.MODE_PRIVATE);
        // An empty string means no photo was saved; CommonUtilities checks for it and falls back
        // to the first bundled background.
        return prefs.getString(MYPHOTO_BACKGROUND_PREF, "");
    }

    public void setClockStylePref(int pref) {
        SharedPreferences prefs = mContext.getSharedPreferences(mContext.getPackageName(), Context.MODE_PRIVATE);
        prefs.edit().putInt(CLOCK_STYLE_PREF, pref).apply();
    }
    public int getClockStylePref() {
        SharedPreferences prefs = mContext.getSharedPreferences(mContext.getPackageName(), Context.MODE_PRIVATE);
        // Clock style returns 0 when unset.
        return prefs.getInt(CLOCK_STYLE_PREF, 0);
    }

    public void setSettingsPref(boolean pref) {
        SharedPreferences prefs = mContext.getSharedPreferences(mContext.getPackageName(), Context.MODE_PRIVATE);
        // The wallpaper screen sets this to true together with its other two writes.
        prefs.edit().putBoolean(SETTINGS_PREF, pref).apply();
    }
    public boolean getSettingsPref() {
        SharedPreferences prefs = mContext.getSharedPreferences(mContext.getPackageName(), Context.MODE_PRIVATE);
        // Reads false until something calls setSettingsPref(true).
        return prefs.getBoolean(SETTINGS_PREF, false);
    }

}
