/*
 * Checks MainActivity's two buttons under Robolectric by reading the intents they start. The
 * wallpaper button must ask the system to change the live wallpaper to Services, and the settings
 * button must open Settings_Activity.
 */
package com.example.leddigitalclock;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;

import com.example.leddigitalclock.activities.MainActivity;
import com.example.leddigitalclock.activities.Settings_Activity;
import com.example.leddigitalclock.service.Services;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void buttonsOpenWallpaperChooserAndSettings() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        activity.findViewById(R.id.btnSetWallpaper).performClick();
        // getNextStartedActivity takes the intent off Robolectric's queue, so the later call sees
        // only the settings launch.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, chooser.getAction());
        // The service is named by a ComponentName extra, not by the intent's own component.
        ComponentName wallpaper = chooser.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT);
        assertEquals(Services.class.getName(), wallpaper.getClassName());

        activity.findViewById(R.id.btnSettings).performClick();
        assertEquals(Settings_Activity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
