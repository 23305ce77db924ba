/*
 * Asks the user to confirm exiting: both buttons dismiss the dialog, and only Yes then finishes
 * the owning activity and every activity below it with the same affinity.
 */
package com.example.leddigitalclock;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

public class Custom_DilougeForExit extends Dialog implements View.OnClickListener {
    private final Activity activity;

    public Custom_DilougeForExit(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because a window feature cannot be requested once
        // content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_exit);
        findViewById(R.id.btnYes).setOnClickListener(this);
        findViewById(R.id.btnNo).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        dismiss();
        if (view.getId() == R.id.btnYes) {
            activity.finishAffinity();
        }
    }
}
