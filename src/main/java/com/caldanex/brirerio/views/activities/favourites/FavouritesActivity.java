/*
 * Hosts a favourites screen with two fragments, wallpapers and collections, paged in a ViewPager
 * that a TabLayout follows. Contextual action-mode events are forwarded to a FavoritesViewModel as
 * integer codes through setPosition. The callback inflates the selection menu, sends 1 for delete,
 * 0 for select all and 3 when the mode closes. The view model's deleteResult is observed with this
 * activity as owner, and onDestroy detaches the pager adapter before calling the superclass.
 */
package com.caldanex.brirerio.views.activities.favourites;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import app.ui.tabs.TabPagerAdapter;
import app.wallpaper.viewmodel.FavoritesViewModel;
import app.ui.favourites.BackClickListener;
import app.ui.favourites.FavCollectionsFragment;
import app.ui.favourites.FavWallpapersFragment;
import app.ui.favourites.SelectionTitleObserver;

import com.caldanex.brirerio.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;

public class FavouritesActivity extends AppCompatActivity {

    public static final String TAG = FavouritesActivity.class.getSimpleName();
    public ViewPager viewPager;
    public FavoritesViewModel viewModel;
    public TabPagerAdapter pagerAdapter;
    /**
     * Holds the running selection mode, if any; the callback resets it to null when the mode is
     * destroyed, so a later null check sees the mode as gone.
     */
    public ActionMode actionMode = null;
    public final ActionMode.Callback actionModeCallback = new ActionMode.Callback() {
        @Override
        public void onDestroyActionMode(ActionMode actionMode) {
            // The parameter shadows the field, so the activity's field must be reached through
            // FavouritesActivity.this; a bare assignment would only null the parameter.
            FavouritesActivity.this.actionMode = null;
            // Code 3 is sent on every close, whether the mode ends from the back gesture or from
            // code.
            viewModel.setPosition(3);

        }

        @Override
        @SuppressLint("NonConstantResourceId")
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            int id = item.getItemId();

            // Menu ids map to codes: delete sends 1 and select-all sends 0, each returning true to
            // mark the click handled; any other id returns false so the click is not consumed
            // here.
            if (id == R.id.menu_delete) {
                viewModel.setPosition(1);
                return true;
            } else if (id == R.id.menu_select_all) {
                viewModel.setPosition(0);
                return true;
            }
            return false;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // Returns true without touching the menu; its content is set once in
            // onCreateActionMode.
            return true;
        }

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            // The menu comes from the downloads action menu resource and the title from the
            // selection string; returning true lets the mode start, while false would abort it.
            mode.getMenuInflater().inflate(R.menu.downloads_action_menu, menu);
            mode.setTitle(getString(R.string.selection));
            return true;
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favourites);
        MaterialToolbar materialToolbar = findViewById(R.id.material_toolbar);
        viewPager = findViewById(R.id.viewPagerId);
        TabLayout tabLayout = findViewById(R.id.tabLayoutId);

        setSupportActionBar(materialToolbar);

        // Scoped to this activity, so the same instance outlives rotation and is the one both the
        // callback and the observer below use.
        viewModel = new ViewModelProvider(this).get(FavoritesViewModel.class);

        // Both fragments are added before setAdapter, and setupWithViewPager comes after it so the
        // tabs take their titles, Wallpapers then Collections, from the adapter.
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        pagerAdapter.addFragment(new FavWallpapersFragment(), "Wallpapers");
        pagerAdapter.addFragment(new FavCollectionsFragment(), "Collections");
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);

        materialToolbar.setNavigationOnClickListener(new BackClickListener(this));

        // Observed with this activity as lifecycle owner, so updates stop reaching the observer
        // once the activity is destroyed.
        viewModel.deleteResult.observe(this, new SelectionTitleObserver(this));
    }

    @Override
    public void onDestroy() {
        Log.d(TAG, "onDetach: ");
        // Cleanup runs inside try, so any failure is only printed and super.onDestroy below is
        // still reached.
        try {
            pagerAdapter.clearFragments();
            pagerAdapter = null;
            viewPager.setAdapter(null);
            viewPager = null;
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onDestroy();
    }

}
