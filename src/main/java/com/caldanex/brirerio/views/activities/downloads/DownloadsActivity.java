/*
 * Hosts the downloads screen, choosing between a pager fragment and a media fragment from the
 * StorageQueryViewModel's loading value when created. The toolbar menu and a contextual action
 * mode both talk to the fragments only through viewModel.setSelectedIndex, passing small integer
 * commands, while observers on total and loading react to the model's changes. A result with
 * request code 5 closes any open action mode and, when granted, schedules a refresh.
 */
package com.caldanex.brirerio.views.activities.downloads;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.caldanex.brirerio.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import app.prefs.OrientationHelper;
import app.ui.downloads.AppBarVisibilityObserver;
import app.ui.downloads.DownloadsBackClickListener;
import app.ui.downloads.DownloadsPagerFragment;
import app.ui.downloads.DownloadsRefreshRunnable;
import app.ui.downloads.MediaFragment;
import app.ui.downloads.SelectionCountObserver;
import app.ui.downloads.TopInsetsListener;
import app.wallpaper.viewmodel.StorageQueryViewModel;

public class DownloadsActivity extends AppCompatActivity {

    public static final String tag = DownloadsActivity.class.getSimpleName();
    public AppBarLayout appBar;
    public StorageQueryViewModel viewModel;
    /**
     * Holds the open contextual action mode, or null when none is open; onDestroyActionMode resets
     * it.
     */
    public ActionMode actionMode = null;

    public final ActionMode.Callback actionModeCallback = new ActionMode.Callback() {
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            MenuInflater inflater = mode.getMenuInflater();
            inflater.inflate(R.menu.downloads_action_menu, menu);
            mode.setTitle(getString(R.string.selection));
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            return true;
        }

        @SuppressLint("NonConstantResourceId")
        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            // Select all sends 0 and delete sends 1; any other item returns false so the click is
            // not consumed.
            switch (item.getItemId()) {
                case R.id.menu_delete:
                    viewModel.setSelectedIndex(1);
                    return true;
                case R.id.menu_select_all:
                    viewModel.setSelectedIndex(0);
                    return true;
            }
            return false;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            // Runs however the mode ends, including actionMode.finish in onActivityResult, so
            // command 3 is sent each time the selection mode closes.
            actionMode = null;
            viewModel.setSelectedIndex(3);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_downloads);

        MaterialToolbar toolbar = findViewById(R.id.material_toolbar);
        appBar = findViewById(R.id.appBarId);

        viewModel = new ViewModelProvider(this).get(StorageQueryViewModel.class);

        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new DownloadsBackClickListener(this));
        appBar.setOnApplyWindowInsetsListener(new TopInsetsListener(this));

        Fragment current;
        String tag;
        FragmentTransaction fragmentTransaction;

        // A loading value of 1 shows DownloadsPagerFragment; any other value, or no value yet,
        // shows MediaFragment.
        if (viewModel.loading.getValue() != null) {
            if (viewModel.loading.getValue() == 1) {
                fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out);
                current = new DownloadsPagerFragment();
                tag = DownloadsPagerFragment.TAG;
            } else {
                fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out);
                current = new MediaFragment();
                tag = MediaFragment.TAG;
            }
        } else {
            fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out);
            current = new MediaFragment();
            tag = MediaFragment.TAG;
        }


        // replace with a tag swaps out whatever fragment the container holds, using the same fade
        // animations in every branch.
        fragmentTransaction.replace(R.id.fragment_container, current, tag);
        fragmentTransaction.commit();


        // Observers are added after the first fragment is chosen, so that choice uses the value
        // loading held at creation.
        viewModel.total.observe(this, new SelectionCountObserver(this));
        viewModel.loading.observe(this, new AppBarVisibilityObserver(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On both outcomes an open action mode is finished first, which also sends command 3
        // through the callback.
        if (requestCode == 5) {
            if (resultCode == RESULT_OK) {
                Log.d(tag, "onActivityResult: granted!");
                if (actionMode != null) {
                    actionMode.finish();
                }
                // The refresh runs 250 ms after the grant, after the action mode has been
                // finished.
                new Handler().postDelayed(new DownloadsRefreshRunnable(this), 250);
            } else {
                Log.d(tag, "onActivityResult: denied!");
                if (actionMode != null) {
                    actionMode.finish();
                }
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.downloads_menu, menu);
        return true;
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Refresh re-queries storage directly, while delete all sends command 2; other items go to
        // the default handling.
        switch (item.getItemId()) {
            case R.id.menu_refresh:
                viewModel.queryStorage();
                return true;
            case R.id.menu_delete_all:
                viewModel.setSelectedIndex(2);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Called after super.onResume on every resume, so the window setting is reapplied each
        // time the screen comes back.
        OrientationHelper.applyFullscreen(getWindow());
    }
}
