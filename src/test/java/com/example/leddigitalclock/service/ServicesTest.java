/*
 * Runs the Services wallpaper engine against a shadowed surface and checks what it draws. Each
 * lock returns a fresh 480 × 800 bitmap canvas kept in a static field. Legacy graphics mode makes
 * that canvas record its texts and operations, which the tests read back in order. setUp fixes the
 * battery level and time zone so the battery text, AM marker and hour are predictable.
 */
package com.example.leddigitalclock.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.BatteryManager;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;

import com.example.leddigitalclock.model.CommonPreference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyCanvas;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
@Config(shadows = ServicesTest.ShadowSurfaceHolder.class)
public class ServicesTest {
    /** The system's surface, the host's part: a Canvas on a Bitmap. */
    @Implements(className = "com.android.internal.view.BaseSurfaceHolder", isInAndroidSdk = false)
    public static class ShadowSurfaceHolder {
        /**
         * Replaced on each lock, so reads see only the latest frame.
         */
        static Canvas canvas;

        @Implementation
        protected Canvas lockCanvas() {
            canvas = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
            return canvas;
        }

        @Implementation
        protected void unlockCanvasAndPost(Canvas canvas) {
        }
    }

    /**
     * Captured at construction, before setUp changes the JVM-wide default, so restoreZone can put
     * it back.
     */
    private final TimeZone zone = TimeZone.getDefault();
    private CommonPreference pref;
    private Services service;
    private WallpaperService.Engine engine;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        pref = new CommonPreference(context);
        shadowOf((BatteryManager) context.getSystemService(Context.BATTERY_SERVICE))
                .setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 42);
        // a zone where it is now between midnight and one o'clock
        int hour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        // The offset cancels the UTC hour. At UTC 15 the zone is GMT+9, and 15 + 9 = 24 gives hour
        // 0; at UTC 5 it is GMT-5. Hour 0 reads 12 in 12-hour mode and 00 in 24-hour mode.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", hour <= 12 ? -hour : 24 - hour)));
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    private List<String> draw() {
        // The first call builds one engine, sizes its surface to match the canvas and idles so the
        // first frame runs. The engine is then reused.
        if (engine == null) {
            service = Robolectric.setupService(Services.class);
            engine = service.onCreateEngine();
            engine.onSurfaceChanged(engine.getSurfaceHolder(), 0, 480, 800);
            shadowOf(Looper.getMainLooper()).idle();
        } else {
            // Later calls advance the looper by 500 ms so the engine draws again with the current
            // preferences.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < canvas().getTextHistoryCount(); i++) {
            texts.add(canvas().getDrawnTextEvent(i).text);
        }
        return texts;
    }

    private static ShadowLegacyCanvas canvas() {
        return Shadow.extract(ShadowSurfaceHolder.canvas);
    }

    private static String minutes() {
        // Read before and after drawing, so a minute boundary during the draw still passes.
        return Services.utilTime(Calendar.getInstance().get(Calendar.MINUTE));
    }

    @Test
    public void drawsTheClockAsTheSettingsSay() {
        pref.setShowDatePref(true);
        String before = minutes();
        List<String> texts = draw();
        assertTrue(texts.get(0).equals("12:" + before) || texts.get(0).equals("12:" + minutes()));
        Calendar now = Calendar.getInstance();
        // The expected order is time, date, day of week, seconds, AM marker and battery; the date
        // comes from the service's own formatter.
        assertEquals(service.getDateForDisplay(now.get(Calendar.DAY_OF_MONTH), now.get(Calendar.MONTH), now.get(Calendar.YEAR)), texts.get(1));
        assertEquals(now.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.ENGLISH), texts.get(2));
        assertTrue(texts.get(3).matches("[0-5][0-9]"));
        assertEquals(Arrays.asList("AM", "42%"), texts.subList(4, 6));
    }

    @Test
    public void drawsOnlyTheTimeIn24HourModeWithAllElseHidden() {
        pref.setTimeFormatPref(true);
        pref.setShowSecondsPref(false);
        pref.setShowDayofweekPref(false);
        pref.setShowBatteryInfoPref(false);
        String before = minutes();
        List<String> texts = draw();
        // With date not enabled and the other extras off, the time alone is drawn, with hour 0 as
        // 00.
        assertEquals(1, texts.size());
        assertTrue(texts.get(0).equals("00:" + before) || texts.get(0).equals("00:" + minutes()));
    }

    @Test
    public void backgroundFollowsThePreferenceAndReloadsWhenChanged() {
        draw();
        // Before any background preference is set the frame is filled with black; mode 1 fills
        // with the stored colour.
        assertTrue(canvas().getDescription().startsWith("Bitmap (480 x 800)draw color " + Color.BLACK));
        pref.setBackgroundPref(1);
        pref.setBackgroundColorPref(Color.BLUE);
        draw();
        assertTrue(canvas().getDescription().startsWith("Bitmap (480 x 800)draw color " + Color.BLUE));
        pref.setBackgroundPref(2);
        draw();
        // In picture mode the bitmap is 480 wide, matching the surface, and no fill colour is
        // drawn.
        Bitmap picture = service.wallpaper_bg;
        assertEquals(480, picture.getWidth());
        assertFalse(canvas().getDescription().contains("draw color"));
        pref.setWallpaperBackgroundPref(5);
        // The settings flag makes the next frame hold a new bitmap, and the engine clears the
        // flag.
        pref.setSettingsPref(true);
        draw();
        assertNotSame(picture, service.wallpaper_bg);
        assertFalse(pref.getSettingsPref());
    }

    @Test
    public void formatsDatesAndTimeFields() {
        service = Robolectric.setupService(Services.class);
        service.onCreateEngine();
        // Months are zero-based, so 8 is September; index 13 expects the same text as index 0.
        String[] expected = {"5 September 2026", "September 5, 2026", "5 Sept 2026", "Sept 5, 2026",
                "09/05/2026", "05/09/2026", "2026/09/05", "09-05-2026", "05-09-2026", "2026-09-05",
                "09.05.2026", "05.09.2026", "2026.09.05", "5 September 2026"};
        for (int format = 0; format < expected.length; format++) {
            pref.setDateFormatPref(format);
            assertEquals(expected[format], service.getDateForDisplay(5, 8, 2026));
        }
        // Single digits gain a leading zero, and two-digit values are kept.
        assertEquals("07", Services.utilTime(7));
        assertEquals("10", Services.utilTime(10));
    }
}
