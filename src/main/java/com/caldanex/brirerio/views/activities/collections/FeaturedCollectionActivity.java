/*
 * Shows one featured collection as a header with a cover image and two tabs, Latest and Trending,
 * each a fragment given the collection id and its own query string from the launching intent. Two
 * WallpaperViewModel2 instances are created under different keys and kept in static fields, and
 * the whole view-model store is cleared when the activity is destroyed.
 */
package com.caldanex.brirerio.views.activities.collections;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.caldanex.brirerio.R;
import com.google.android.material.tabs.TabLayout;

import app.ui.tabs.TabPagerAdapter;
import app.trending.collections.CollectionsFragment;
import app.trending.collections.TrendingCollectionsFragment;
import app.wallpaper.viewmodel.WallpaperViewModel2;

public class FeaturedCollectionActivity extends AppCompatActivity {

    public static final String tag = FeaturedCollectionActivity.class.getSimpleName();
    public static WallpaperViewModel2 viewModel;
    public static WallpaperViewModel2 featuredViewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_featured_collections);

        Toolbar toolbar = findViewById(R.id.toolbar_collections);

        ImageView iv_cover = findViewById(R.id.iv_cover);
        CoordinatorLayout cv_cover = findViewById(R.id.mcv_cover);
        ViewPager viewPager = findViewById(R.id.viewPagerId);
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        TabLayout tabLayout = findViewById(R.id.tabLayoutId);

        // The unkeyed call and the "TrendingCollections" key give two separate instances of the
        // same class in this activity's store.
        viewModel = new ViewModelProvider(this).get(WallpaperViewModel2.class);
        featuredViewModel = new ViewModelProvider(this).get("TrendingCollections", WallpaperViewModel2.class);



        Window window = getWindow();
        if (window != null) {
            window.setStatusBarColor(window.getContext().getResources().getColor(R.color.transparent_50));
        }

        Bundle arguments = getIntent().getExtras();
        if (arguments != null) {
            String title = arguments.getString("title");
            // Unlike the curated screen, the id is read as an int, so a missing id becomes 0 and
            // yields header_0 and card_0 as transition names.
            int id = arguments.getInt("id");
            String qLatest = arguments.getString("latest");
            String qTrending = arguments.getString("trending");
            String cover = arguments.getString("cover");

            // The same title is set as both title and subtitle.
            toolbar.setTitle(title);
            toolbar.setSubtitle(title);
            toolbar.setTransitionName("header_" + id);
            cv_cover.setTransitionName("card_" + id);
            Glide.with(this)
                    .load(cover)
                    .apply(new RequestOptions().centerCrop())
                    .into(iv_cover);


            // Both fragments take the same id; each receives its query under the key mLatest, the
            // Latest tab getting "latest" and the Trending tab getting "trending".
            Fragment fragment1 = new CollectionsFragment();
            Bundle args1 = new Bundle();
            args1.putInt("mCollectionId", id);
            args1.putString("mLatest", qLatest);
            fragment1.setArguments(args1);
            adapter.addFragment(fragment1, "Latest");
            Fragment fragment2 = new TrendingCollectionsFragment();
            Bundle args2 = new Bundle();
            args2.putInt("mCollectionId", id);
            args2.putString("mLatest", qTrending);
            fragment2.setArguments(args2);
            adapter.addFragment(fragment2, "Trending");

            // With no outline provider the tab bar has no outline, so it casts no elevation
            // shadow.
            tabLayout.setOutlineProvider(null);

            // The adapter is attached only when extras exist; without them the pager and tabs stay
            // empty.
            viewPager.setAdapter(adapter);
            tabLayout.setupWithViewPager(viewPager);
        }

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onDestroy() {
        // Any failure while clearing is printed, and super.onDestroy still runs.
        try {
            getViewModelStore().clear();
            Log.d(tag, "onDestroy: viewmodel");
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }
}
