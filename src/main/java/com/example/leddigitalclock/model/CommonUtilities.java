/*
 * Builds background bitmaps from the settings held in CommonPreference and reads the battery
 * level. A wallpaper is decoded from the assets folder in two passes, first bounds only and then
 * subsampled, so large images shrink to roughly screen size before they take memory. A user photo
 * is read from its saved URI and scaled to the screen.
 */
package com.example.leddigitalclock.model;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.BatteryManager;
import android.provider.MediaStore;

import java.io.IOException;

public class CommonUtilities {
    private Context mContext;
    CommonPreference commonPref;
    int width =1080;
    int height=1920;

    public CommonUtilities(Context mContext) {
        this.mContext = mContext;
        commonPref = new CommonPreference(mContext);
        // The 1080 by 1920 field values are replaced here with the current display size in pixels,
        // taken from the system resources.
        this.width = Resources.getSystem().getDisplayMetrics().widthPixels;
        this.height = Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public int getBitmapWidth(){
        return (int)(Resources.getSystem().getDisplayMetrics().widthPixels/2.2d);
    }

    public int getBitmapHeight(){
        return (int)(Resources.getSystem().getDisplayMetrics().heightPixels/2.2d);
    }

    public Bitmap getWallpaperBackground() {
        // The saved index must lie within bg_drawable, from 0 to 33.
        return decodeSampledBitmapFromResource("background/"+bg_drawable[commonPref.getWallpaperBackgroundPref()], width, height);
    }

    public Bitmap getMyPhotoBackground() {
        String myphotoBackgroundPref = commonPref.getMyphotoBackgroundPref();
        // With no saved photo, the method falls back to the first bundled image instead of
        // decoding a URI.
        if ("".equals(myphotoBackgroundPref)) {
            return decodeSampledBitmapFromResource("background/"+bg_drawable[0], width, height);
        }
        try {
            // The photo is loaded at full size and then scaled to exactly the screen size, which
            // ignores its aspect ratio.
            return Bitmap.createScaledBitmap(
                    MediaStore.Images.Media.getBitmap(
                            mContext.getContentResolver(),
                            Uri.parse(myphotoBackgroundPref)),
                    width,
                    height,
                    true);
        } catch (IOException e) {
            e.printStackTrace();
            // Read failures are printed and null is returned, so callers must handle a missing
            // bitmap.
            return null; }
    }

    // Bitmap resources------------------------------------------
    public int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
    // Raw height and width of image
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;

        // Example: a 2160 by 3840 image with a 1080 by 1920 request gives halves of 1080 by 1920.
        // Those still meet the request, so the factor doubles once to 2, and the next check fails.
        // An image already within the request keeps a factor of 1.
        if (height > reqHeight || width > reqWidth) {

            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // height and width larger than the requested height and width.
            while ((halfHeight / inSampleSize) >= reqHeight
                    && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

public Bitmap decodeSampledBitmapFromResource(String resId, int reqWidth, int reqHeight) {
    // First decode with inJustDecodeBounds=true to check dimensions
    final BitmapFactory.Options options = new BitmapFactory.Options();
    options.inJustDecodeBounds = true;

    try {
        // This pass reads only the image dimensions into options; no pixels are allocated.
        BitmapFactory.decodeStream(mContext.getAssets().open(resId), null,options);
    } catch (IOException e) { }

    // Calculate inSampleSize
    options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

    // Decode bitmap with inSampleSize set
    options.inJustDecodeBounds = false;
    Bitmap bitmap=null;

    try {
        // A fresh stream is opened for the real decode; any IOException is swallowed and null is
        // returned.
        bitmap  = BitmapFactory.decodeStream(mContext.getAssets().open(resId), null,options);
    } catch (IOException e) { }

    return bitmap;
}

    public static int getBatteryPercentage(Context context) {
        try {
            BatteryManager bm = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
            // Capacity is a percentage from 0 to 100; any exception, such as a missing battery
            // service, makes the method return 0.
            return bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
        }catch (Exception e){
            return 0;
        }

    }

    /**
     * Asset file names under background/. An entry's index is the same as its grid position and
     * the value stored in the wallpaper preference.
     */
    public String[] bg_drawable={"b1.jpg","b2.jpg", "b3.jpg", "b4.jpg",
            "b5.jpg", "b6.jpg", "b7.jpg", "b8.jpg",
            "b9.jpg", "b10.jpg", "b11.jpg", "b12.jpg",
            "b13.jpg", "b14.jpg", "b15.jpg", "b16.jpg",
            "b17.jpg", "b18.jpg", "b19.jpg", "b20.jpg",
            "b21.jpg", "b22.jpg", "b23.jpg", "b24.jpg",
            "b25.jpg", "b26.jpg", "b27.jpg", "b28.jpg",
            "b29.jpg", "b30.jpg", "b31.jpg", "b32.jpg",
            "b33.jpg", "b34.jpg"};
}
