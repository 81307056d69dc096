/*
 * Shows wallpaper search results for a tag passed in the "query" extra. onCreate sets the header,
 * loads the tag into a SearchViewModel kept in a static field, resets its list, schedules the load
 * and swaps an UnsplashFragment into the frame. Without a query only the back button is wired.
 */
package com.caldanex.brirerio.views.activities.navigation_bottom;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.caldanex.brirerio.R;

import app.wallpaper.viewmodel.SearchViewModel;
import app.ui.search.haven.UnsplashFragment;
import app.ui.navigation.listeners.UnsplashTagsBackListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

public class UnsplashTagsActivity extends AppCompatActivity
{

    public static final String className = UnsplashTagsActivity.class.getName();
    /**
     * Static, so it always refers to the view model of the most recently created instance.
     */
    public static SearchViewModel tagsViewModel;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unsplash_tags);
        final CardView backButton = (CardView) findViewById(R.id.backButtonId);
        final TextView tagHeader = (TextView) findViewById(R.id.queryHeaderId);

        tagsViewModel = new ViewModelProvider(this).get(SearchViewModel.class);

        final Bundle bundle = getIntent().getExtras();
        if (bundle != null)
        {
            String query = bundle.getString("query");
            Log.d(className, "onCreate: " + query);
            // With no "query" extra nothing is reset, loaded or shown, and the header keeps its
            // layout text.
            if (query != null)
            {
                // Renders the string resource, two spaces, then the query in double quotes.
                tagHeader.setText(String.format("%s  \"%s\"", getString(R.string.showing_results_for), query));
                tagsViewModel.query = query;
                tagsViewModel.source = "TAG_UnsplashTagsActivity";

                tagsViewModel.resetWallpaperList(1);

                // The no-argument Handler posts to this thread's looper, so the load runs on the
                // main thread 800 ms later, after the fragment transaction below, whose commit
                // runs asynchronously on an earlier pass of the loop.
                new Handler().postDelayed(tagsViewModel::loadUnsplashWallpapers, 800);

                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out);
                fragmentTransaction.replace(R.id.tagsFrameId, new UnsplashFragment(), UnsplashFragment.logTag);

                fragmentTransaction.commit();

            }
        }

        backButton.setOnClickListener(new UnsplashTagsBackListener(this));
    }
}
