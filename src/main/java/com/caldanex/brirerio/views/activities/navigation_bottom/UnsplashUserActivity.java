package com.caldanex.brirerio.views.activities.navigation_bottom;

import android.os.Bundle;

import c.b.c.j_2;

import com.caldanex.brirerio.R;

public class UnsplashUserActivity extends j_2
{


    /**
     * This only inflates activity_unsplash_user. No state, view model or listeners are set up
     * here.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unsplash_user);
    }
}
