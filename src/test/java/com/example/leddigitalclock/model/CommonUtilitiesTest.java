/*
 * Checks CommonUtilities' choice of bitmap sample size and its two background decoders, using the
 * application context and the preference store.
 */
package com.example.leddigitalclock.model;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CommonUtilitiesTest {
    private CommonUtilities utilities;

    @Before
    public void setUp() {
        utilities = new CommonUtilities(RuntimeEnvironment.getApplication());
    }

    @Test
    public void sampleSizeHalvesOnlyWhileThePictureStaysLargerThanAsked() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.outWidth = 300;
        options.outHeight = 200;
        // 300 × 200 is already under 400 × 400, so there is no reduction and the result is 1.
        assertEquals(1, utilities.calculateInSampleSize(options, 400, 400));
        options.outWidth = 4000;
        options.outHeight = 3000;
        // At 4 the picture is 1000 × 750, still above 500 on both sides; 8 would give 500 × 375,
        // under the asked height.
        assertEquals(4, utilities.calculateInSampleSize(options, 500, 500));
    }

    @Test
    public void backgroundsDecodeTheStoredPictureOrTheFirst() {
        // the placeholder bN.jpg is 40 + N pixels wide
        Bitmap photo = utilities.getMyPhotoBackground();
        // Width 41 is b1, the picture read when nothing is stored.
        assertEquals(41, photo.getWidth());
        new CommonPreference(RuntimeEnvironment.getApplication()).setWallpaperBackgroundPref(9);
        // Stored index 9 decodes b10 at width 50, so the index counts from 0.
        assertEquals(50, utilities.getWallpaperBackground().getWidth());
    }
}
