/*
 * Exercises StartActivity under Robolectric: the start button, each entry in the left navigation
 * drawer, and the exit dialog raised by Back. The drawer tests open and close the drawer for real
 * by drawing frames while the main looper's clock advances. They then read the intent the pick
 * started. Robolectric queues started intents, and each getNextStartedActivity call removes the
 * oldest.
 */
package com.example.leddigitalclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.example.leddigitalclock.activities.InstructionActivity;
import com.example.leddigitalclock.activities.MainActivity;
import com.example.leddigitalclock.activities.StartActivity;
import com.google.android.material.navigation.NavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {
    private StartActivity activity;

    @Before
    public void setUp() {
        // Each test gets a fresh activity that has been created, started and resumed.
        activity = Robolectric.setupActivity(StartActivity.class);
    }

    @Test
    public void startButtonOpensMainScreen() {
        activity.findViewById(R.id.btnStart).performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** Lets the drawer's slide run: the window's frames, which the host draws, move it. */
    private void settle() {
        View window = activity.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888));
        // 30 frames of 40 ms give 1.2 s of looper time, and each draw lets the drawer step its
        // slide.
        for (int frame = 0; frame < 30; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40));
            window.draw(canvas);
        }
    }

    /**
     * Opens the drawer with the menu button and runs item through the NavigationView's menu. It
     * checks the drawer closes again and returns the intent the pick started, or null if none was
     * started.
     */
    private Intent pickFromDrawer(int item) {
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        activity.findViewById(R.id.menu).performClick();
        settle();
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        ((NavigationView) activity.findViewById(R.id.nav_left_view)).getMenu().performIdentifierAction(item, 0);
        settle();
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void drawerItemsOpenTheirTargetsAndCloseTheDrawer() {
        Intent moreApps = pickFromDrawer(R.id.more_apps);
        assertEquals(Intent.ACTION_VIEW, moreApps.getAction());
        // Only the link's path and query key are pinned, not the full address.
        assertTrue(moreApps.getDataString().contains("/store/apps/developer?id="));
        Intent rate = pickFromDrawer(R.id.rate);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertTrue(rate.getDataString().contains("/store/apps/details?id="));

        // Share wraps an ACTION_SEND text intent in a chooser; the shared text must be the same
        // link that rate opened.
        Intent chooser = pickFromDrawer(R.id.share);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals(rate.getDataString(), share.getStringExtra(Intent.EXTRA_TEXT));

        Intent instruction = pickFromDrawer(R.id.instruction);
        assertEquals(InstructionActivity.class.getName(), instruction.getComponent().getClassName());
        // The instruction intent is replayed into a real InstructionActivity to check its text.
        TextView text = Robolectric.buildActivity(InstructionActivity.class, instruction).setup().get()
                .findViewById(R.id.txtInstruction);
        assertTrue(text.getText().toString().contains("live-wallpaper chooser"));

        // Exit starts no activity and shows the exit dialog instead.
        assertEquals(null, pickFromDrawer(R.id.exit));
        assertTrue(ShadowDialog.getLatestDialog() instanceof Custom_DilougeForExit);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void backShowsExitDialogWhoseNoStaysAndYesCloses() {
        // Back must not finish at once. It shows the exit dialog, whose No button dismisses it and
        // keeps the activity.
        activity.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnNo).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(activity.isFinishing());

        // A second Back shows the dialog again, and Yes then finishes the activity.
        activity.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.btnYes).performClick();
        assertTrue(activity.isFinishing());
    }
}
