/*
 * Drives Settings_Activity under Robolectric and reads results back through a CommonPreference on
 * the same application, so each assertion checks what a click stored as well as what the screen
 * shows. The tests cover the six toggle rows, the sliders, the colour dialog, the clock-style
 * chooser and FontAdapter on its own. Preferences written before setupActivity decide the icons
 * and sample text the activity starts with.
 */
package com.example.leddigitalclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.leddigitalclock.activities.ClockSelection_Activity;
import com.example.leddigitalclock.activities.Settings_Activity;
import com.example.leddigitalclock.adapter.FontAdapter;
import com.example.leddigitalclock.model.CommonPreference;
import com.example.leddigitalclock.model.FontItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Collections;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    /**
     * Made fresh in setUp; the assertions rely on it seeing the activity's writes.
     */
    private CommonPreference pref;
    private Settings_Activity activity;

    @Before
    public void setUp() {
        pref = new CommonPreference(RuntimeEnvironment.getApplication());
    }

    /**
     * Resource id the row's ImageView drawable was inflated from, as the drawable shadow recorded
     * it.
     */
    private int icon(int id) {
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static int icon(boolean checked) {
        return checked ? R.drawable.iccheckboxchecked : R.drawable.uncheck;
    }

    @Test
    public void eachToggleRowFlipsItsPreferenceAndIcon() {
        // Fixed starting values: 24-hour on, so the sample reads 13:00, and glow off. The other
        // rows start at whatever the store holds.
        pref.setTimeFormatPref(true);
        pref.setGlowPref(false);
        activity = Robolectric.setupActivity(Settings_Activity.class);
        // Each pair is a clickable row and its check icon; prefs holds the getter for the same row
        // at the same index.
        int[][] rows = {{R.id.layoutTimeformat, R.id.imgTimeformat}, {R.id.layoutShowSeconds, R.id.imgShowSeconds},
                {R.id.layoutDate, R.id.imgDate}, {R.id.layoutDayofweek, R.id.imgDayofweek},
                {R.id.layoutBatteryInfo, R.id.imgBatteryInfo}, {R.id.layoutGlow, R.id.imgGlow}};
        BooleanSupplier[] prefs = {pref::getTimeFormatPref, pref::getShowSecondsPref, pref::getShowDatePref,
                pref::getShowDayofweekPref, pref::getShowBatteryInfoPref, pref::getGlowPref};
        TextView sample = activity.findViewById(R.id.txtTimeformat1);
        assertEquals("13:00", sample.getText().toString());
        for (int i = 0; i < rows.length; i++) {
            boolean stored = prefs[i].getAsBoolean();
            assertEquals(icon(stored), icon(rows[i][1]));
            // The first click must flip the stored value and icon, and the second must restore
            // them, so each row ends as it began.
            for (boolean expected : new boolean[]{!stored, stored}) {
                activity.findViewById(rows[i][0]).performClick();
                assertEquals(expected, prefs[i].getAsBoolean());
                assertEquals(icon(expected), icon(rows[i][1]));
            }
            // Row 0 is time format and is still 24-hour after its round trip, so one more click
            // switches to 12-hour and the sample must read 1:00 AM.
            if (i == 0) {
                activity.findViewById(rows[0][0]).performClick();
                assertEquals("1:00 AM", sample.getText().toString());
            }
        }
    }

    @Test
    public void slidersStoreSizeAndPositionAndResizeThePreview() {
        activity = Robolectric.setupActivity(Settings_Activity.class);
        ((SeekBar) activity.findViewById(R.id.seekBar1)).setProgress(40);
        // Progress 40 is stored as is. The expected preview sizes 80, 20 and 10 are twice, half
        // and a quarter of it.
        assertEquals(40, pref.getClockSizePref());
        assertEquals(80f, ((TextView) activity.findViewById(R.id.tv_hour)).getTextSize(), 0.01f);
        assertEquals(20f, ((TextView) activity.findViewById(R.id.tv_day)).getTextSize(), 0.01f);
        assertEquals(10f, ((TextView) activity.findViewById(R.id.tv_second)).getTextSize(), 0.01f);
        ((SeekBar) activity.findViewById(R.id.seekVertical)).setProgress(30);
        ((SeekBar) activity.findViewById(R.id.seekHorizontal)).setProgress(70);
        assertEquals(30, pref.getClockPosVerPref());
        assertEquals(70, pref.getClockPosHorPref());
    }

    /**
     * Opens the colour dialog and selects entry item, leaving the dialog open so the caller picks
     * the button.
     */
    private AlertDialog pickColor(int item) {
        activity.findViewById(R.id.layoutColor).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        shadowOf(dialog).clickOnItem(item);
        return dialog;
    }

    @Test
    public void colorRowStoresThePickedColorOnOkOnly() {
        activity = Robolectric.setupActivity(Settings_Activity.class);
        pickColor(1).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // AlertDialog buttons reach their listener through a main-looper message, so the looper is
        // idled before the colour is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Cancel keeps green. Entry 1 is stored only on OK, after which red is read back.
        assertEquals(Color.GREEN, pref.getClockColorPref());
        pickColor(1).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Color.RED, pref.getClockColorPref());
    }

    @Test
    public void clockRowOpensTheStyleChooserWhereATapStoresTheStyle() {
        activity = Robolectric.setupActivity(Settings_Activity.class);
        activity.findViewById(R.id.layoutClock).performClick();
        // The started intent is replayed into a real ClockSelection_Activity.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        ClockSelection_Activity chooser = Robolectric.buildActivity(ClockSelection_Activity.class, intent).setup().get();
        RecyclerView styles = chooser.findViewById(R.id.clock);
        assertEquals(20, styles.getAdapter().getItemCount());
        // Tapping the holder at adapter position 2 must store style 2 and finish the chooser.
        styles.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(2, pref.getClockStylePref());
        assertTrue(chooser.isFinishing());
    }

    @Test
    public void fontAdapterHandsBackTheBoundItemAndSizesByItsFactor() {
        FontItem item = new FontItem(15, "style15");
        FontItem[] clicked = new FontItem[1];
        FontAdapter adapter = new FontAdapter(RuntimeEnvironment.getApplication(), Collections.singletonList(item),
                picked -> clicked[0] = picked);
        FontAdapter.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.onBindViewHolder(holder, 0);
        // The expected size is 45 scaled by 1.2, that is 54 px.
        assertEquals(45 * 1.2f, ((TextView) holder.itemView.findViewById(R.id.txtClock)).getTextSize(), 0.01f);
        holder.itemView.performClick();
        assertEquals(item, clicked[0]);
    }
}
