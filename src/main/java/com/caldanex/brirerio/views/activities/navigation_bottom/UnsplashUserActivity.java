/*
 * A screen that only inflates its layout; it keeps no state and wires no listeners.
 */
package com.caldanex.brirerio.views.activities.navigation_bottom;

import android.os.Bundle;


import com.caldanex.brirerio.R;
import androidx.appcompat.app.AppCompatActivity;

public class UnsplashUserActivity extends AppCompatActivity
{


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unsplash_user);
    }
}
