/*
 * Shows the static instructions screen from its layout; it holds no state and handles no input of
 * its own.
 */
package com.example.leddigitalclock.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.example.leddigitalclock.R;

public class InstructionActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_instruction);
    }
}
