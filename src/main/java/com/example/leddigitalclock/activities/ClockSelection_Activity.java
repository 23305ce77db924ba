/*
 * Lists twenty clock styles, with ids 1 to 20 named style1 to style20, in a vertical list; tapping
 * one stores its zero-based index as the clock style preference and closes this screen.
 */
package com.example.leddigitalclock.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.leddigitalclock.R;
import com.example.leddigitalclock.adapter.FontAdapter;
import com.example.leddigitalclock.model.CommonPreference;
import com.example.leddigitalclock.model.FontItem;

import java.util.ArrayList;
import java.util.List;

public class ClockSelection_Activity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clock_selection);
        // Created once here and captured by the click listener below, so it has to stay
        // effectively final.
        CommonPreference commonPref = new CommonPreference(this);

        List<FontItem> items = new ArrayList<>();
        for (int i = 1; i <= 20; i++) {
            items.add(new FontItem(i, "style" + i));
        }
        RecyclerView clockView = findViewById(R.id.clock);
        clockView.setLayoutManager(new LinearLayoutManager(this));
        clockView.setAdapter(new FontAdapter(this, items, new FontAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(FontItem item) {
                // Ids start at 1 but the stored style is zero-based, so picking style5 (id 5)
                // saves 4.
                commonPref.setClockStylePref(item.getId() - 1);
                finish();
            }
        }));
    }
}
