/*
 * Hosts a ViewPager with three tabs in this order: CuratedFragment "Latest", PapersFragment
 * "Trending" and EditorsFragment "Editor's". The static tabLayout is shared so CuratedFragment can
 * check which tab is selected when a FilterEvent arrives. On detach, the pager and its adapter are
 * released inside a try block.
 */
package app.ui.wallpapers.lists;

import androidx.fragment.app.Fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.caldanex.brirerio.R;
import com.google.android.material.tabs.TabLayout;

import app.ui.tabs.TabPagerAdapter;

public class WallsFragment extends Fragment {

    public static final String TAG = WallsFragment.class.getSimpleName();
    public TabPagerAdapter pagerAdapter;
    /**
     * Static so other fragments can read the selected position; m0 reassigns it each time the view
     * is built.
     */
    public static TabLayout tabLayout;
    public ViewPager viewPager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return V(inflater, container, savedInstanceState);
    }

    public View V(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_walls, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        m0(view, savedInstanceState);
    }

    public void m0(View view, Bundle savedInstanceState) {
        viewPager = view.findViewById(R.id.viewPagerId);
        pagerAdapter = new TabPagerAdapter(getChildFragmentManager());
        tabLayout = view.findViewById(R.id.tabLayoutId);

        // The order here sets tab positions; CuratedFragment's filter handling relies on "Latest"
        // being position 0.
        pagerAdapter.addFragment(new CuratedFragment(), "Latest");
        pagerAdapter.addFragment(new PapersFragment(), "Trending");
        pagerAdapter.addFragment(new EditorsFragment(), "Editor's");

        viewPager.setAdapter(pagerAdapter);
        // A limit of 4 exceeds the two neighbours any of the three pages can have, so all pages
        // stay created and keep their lists.
        viewPager.setOffscreenPageLimit(4);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void onDetach() {
        Y();
    }

    /**
     * A null field, for example when m0 never ran, throws inside the try block, and the exception
     * is printed instead of stopping detach.
     */
    public void Y() {
        super.onDetach();
        Log.d(TAG, "onDetach: ");
        try {
            pagerAdapter.clearFragments();
            pagerAdapter = null;
            viewPager.setAdapter(null);
            viewPager = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
