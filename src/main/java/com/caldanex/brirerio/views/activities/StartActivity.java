package com.caldanex.brirerio.views.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.prefs.PreferenceStore;

/**
 * Routing screen with no layout. It finishes right after launching the next screen, so Back never
 * returns here.
 */
public class StartActivity extends AppCompatActivity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Check whether it is the first start
        boolean isFirstStart = PreferenceStore.getInstance(this).getBoolean("first_start", true);

        // Initialize an intent depending on the status and start it
        Intent intent;
        // A missing "first_start" reads as true, so onboarding is shown.
        intent = isFirstStart ? new Intent(this, OnBoardingActivity.class) : new Intent(this, MainActivity.class);

        startActivity(intent);
        finish();
    }
}
