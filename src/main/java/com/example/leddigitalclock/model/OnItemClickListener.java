/*
 * Callback contract reporting a clicked view together with its list position.
 */
package com.example.leddigitalclock.model;

import android.view.View;

public interface OnItemClickListener {
    public void onItemClick(View view, int position);
}
