/*
 * Shows app information: a header that depends on the stored purchase flag, the installed version,
 * and six cards sharing one click listener. Each listener is an external object given this
 * activity, and openUrl lets those listeners open a link in whatever app can view it.
 */
package com.caldanex.brirerio.views.activities.navigation_drawer;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import androidx.appcompat.app.AppCompatActivity;

import com.caldanex.brirerio.R;
import com.google.android.material.appbar.MaterialToolbar;

import app.prefs.PreferenceStore;
import app.ui.listeners.AboutBackPressListener;
import app.ui.listeners.AboutClickListener;

public class AboutActivity extends AppCompatActivity
{


    public PreferenceStore prefs;
    public TextView appHeader, versionText;
    public static final String simpleName = AboutActivity.class.getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState)
    {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        final MaterialToolbar toolbar = findViewById(R.id.material_toolbar);
        appHeader = findViewById(R.id.appHeaderId);
        versionText = findViewById(R.id.appVersionId);


        prefs = PreferenceStore.getInstance(AboutActivity.this);

        // A missing key reads as false and gives the standard header.
        boolean isPremium = prefs.getBoolean("isPurchased", false);
        Log.d(simpleName, "isPremium: " + isPremium);
        if (isPremium) {
            appHeader.setText(getResources().getString(R.string.app_name_premium));
        } else
        {
            appHeader.setText(getResources().getString(R.string.app_name_official));
        }

        try
        {
            // Builds "v" + versionName + " Release"; a null versionName would show as "vnull
            // Release". If the package lookup fails, the layout's own text stays.
            String version = "v" + getPackageManager().getPackageInfo(getPackageName(), 0).versionName + " Release";
            versionText.setText(version);
        } catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }

        final CardView card1 = findViewById(R.id.card1ID);
        final CardView card2 = findViewById(R.id.card2ID);
        final CardView card3 = findViewById(R.id.card3ID);
        final CardView card4 = findViewById(R.id.card4ID);
        final CardView card5 = findViewById(R.id.card5ID);
        final CardView card6 = findViewById(R.id.card6ID);

        card1.setOnClickListener(cardClickListener);
        card2.setOnClickListener(cardClickListener);
        card3.setOnClickListener(cardClickListener);
        card4.setOnClickListener(cardClickListener);
        card5.setOnClickListener(cardClickListener);
        card6.setOnClickListener(cardClickListener);

        toolbar.setNavigationOnClickListener(new AboutBackPressListener(this));
    }

    /**
     * Field initializers run when the activity object is constructed, before onCreate, so this
     * listener already exists when the cards are looked up and attached in onCreate.
     */
    @SuppressLint("NonConstantResourceId")
    public final View.OnClickListener cardClickListener = new AboutClickListener(this);

    /**
     * startActivity throws ActivityNotFoundException when no installed app can handle the
     * ACTION_VIEW intent for the URI.
     */
    public final void openUrl(String url)
    {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }
}
