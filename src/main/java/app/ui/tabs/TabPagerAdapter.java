/*
 * Backs a ViewPager with two parallel lists, the fragments and their tab titles, which stay
 * index-aligned because addFragment and clearFragments each change both lists together.
 */
package app.ui.tabs;

import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.util.LogFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager adapter for tab-based fragments.
 * Manages fragment list and titles for tab navigation.
 */
public class TabPagerAdapter extends FragmentPagerAdapter {
    public static final String TAG = "a";

    public final List<Fragment> fragments = new ArrayList<>();
    public final List<String> titles = new ArrayList<>();

    public TabPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    /**
     * FragmentPagerAdapter calls this only when it holds no fragment for the position yet, and the
     * instance returned is the one stored in the list.
     */
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    /**
     * Add a fragment with its tab title.
     */
    public void addFragment(Fragment fragment, String title) {
        Log.d(TAG, LogFormatter.builderFor("addFragment: ").append(fragment.getClass()).toString());
        fragments.add(fragment);
        titles.add(title);
    }

    /**
     * Remove all fragments and titles.
     */
    public void clearFragments() {
        // After clearing, the caller must call notifyDataSetChanged so the pager sees the new
        // count of zero.
        fragments.clear();
        titles.clear();
    }
}
