/*
 * Follows the path from the settings background row to WallPaperActivity and checks that tapping a
 * grid picture records the choice. The intent Settings_Activity starts is replayed into a real
 * WallPaperActivity. Its grid is touched with raw events rather than clicks, and the result is
 * read back through CommonPreference.
 */
package com.example.leddigitalclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.leddigitalclock.activities.Settings_Activity;
import com.example.leddigitalclock.activities.WallPaperActivity;
import com.example.leddigitalclock.model.CommonPreference;
import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WallPaperActivityTest {
    /**
     * Sends one event in the view's own coordinates, with down time and event time both now and no
     * meta state.
     */
    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void backgroundRowOpensTheGridWhereATapStoresThePicture() {
        // Android starts the providers of the manifest; Robolectric leaves that to the test
        Robolectric.setupContentProvider(PicassoProvider.class);
        Settings_Activity settings = Robolectric.setupActivity(Settings_Activity.class);
        settings.findViewById(R.id.layoutClockBackground).performClick();
        Intent intent = shadowOf(settings).getNextStartedActivity();
        WallPaperActivity activity = Robolectric.buildActivity(WallPaperActivity.class, intent).setup().get();
        // Runs the work that setup posted to the main looper before the grid is read.
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView grid = activity.findViewById(R.id.clock);
        // 34 pictures in two columns; position 3 must already be laid out with an image.
        assertEquals(34, grid.getAdapter().getItemCount());
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        View picture = grid.getLayoutManager().findViewByPosition(3);
        assertNotNull(((ImageView) picture.findViewById(R.id.imageView)).getDrawable());

        // getLeft and getTop are relative to the grid, the same frame the grid's touch events use,
        // so this is the item's centre.
        float x = picture.getLeft() + picture.getWidth() / 2f;
        float y = picture.getTop() + picture.getHeight() / 2f;
        // A down then an up at one spot makes the tap, and it passes through the grid rather than
        // the item view.
        touch(grid, MotionEvent.ACTION_DOWN, x, y);
        touch(grid, MotionEvent.ACTION_UP, x, y);
        CommonPreference pref = new CommonPreference(activity);
        // The tap must store background mode 2 and picture index 3, set the settings flag and
        // finish.
        assertEquals(2, pref.getBackgroundPref());
        assertEquals(3, pref.getWallpaperBackgroundPref());
        assertTrue(pref.getSettingsPref());
        assertTrue(activity.isFinishing());
    }
}
