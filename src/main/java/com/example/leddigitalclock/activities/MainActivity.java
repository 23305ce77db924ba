/*
 * Home screen with two buttons: one opens the system live wallpaper chooser preset to this app's
 * Services wallpaper, and any other click opens the settings screen.
 */
package com.example.leddigitalclock.activities;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.example.leddigitalclock.R;
import com.example.leddigitalclock.service.Services;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.btnSetWallpaper).setOnClickListener(this);
        findViewById(R.id.btnSettings).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnSetWallpaper) {
            Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
            // Naming the Services component makes the system open the preview for that wallpaper
            // directly rather than a list of all live wallpapers.
            intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(this, Services.class));
            startActivity(intent);
        } else {
            startActivity(new Intent(this, Settings_Activity.class));
        }
    }
}
