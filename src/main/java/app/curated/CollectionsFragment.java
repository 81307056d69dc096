/*
 * Hosts a two-tab pager, Featured and Curated, whose child fragments are built fresh on each view
 * creation. While resumed, a tab listener posts a TabSelectionEvent on the default EventBus with
 * the selected position and that page's title. On detach the listener is removed and the pager
 * adapter's fragments and references are dropped, so the listener is only added in onResume once
 * the tab layout exists.
 */
package app.curated;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.ui.tabs.TabPagerAdapter;

import com.caldanex.brirerio.R;
import com.caldanex.brirerio.models.events.TabSelectionEvent;
import com.google.android.material.tabs.TabLayout;

import org.greenrobot.eventbus.EventBus;

public class CollectionsFragment extends Fragment {

    public static final String TAG = CollectionsFragment.class.getSimpleName();

    public TabPagerAdapter pagerAdapter;
    public ViewPager viewPager;
    public TabLayout tabLayout;

    // This listener will take care of the position of current chosen tab.
    public final TabLayout.OnTabSelectedListener tabListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            c(tab);
        }

        public void c(TabLayout.Tab tab) {
            // Tabs without text post no event, and the title sent comes from the pager adapter at
            // the tab's position rather than from the tab.
            if (tab.getText() != null) {
                CharSequence title = pagerAdapter.getPageTitle(tab.getPosition());
                EventBus.getDefault().post(new TabSelectionEvent(tab.getPosition(), title));
            }
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
            a(tab);
        }

        public void a(TabLayout.Tab tab) {
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            b(tab);
        }

        public void b(TabLayout.Tab tab) {
        }
    };

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_collections, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        viewPager = view.findViewById(R.id.viewPagerId);
        pagerAdapter = new TabPagerAdapter(getChildFragmentManager());
        tabLayout = view.findViewById(R.id.tabLayoutId);

        pagerAdapter.addFragment(new FeaturedFragment(), "Featured");
        pagerAdapter.addFragment(new CuratedFragment(), "Curated");
        viewPager.setAdapter(pagerAdapter);

        // setupWithViewPager creates one tab per adapter page using its title, so both fragments
        // are added before this call.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void onResume() {
        i0();
    }

    public void i0() {
        super.onResume();
        // The null check covers a resume before onViewCreated has assigned the tab layout.
        if (tabLayout != null) {
            tabLayout.addOnTabSelectedListener(tabListener);
        }
    }

    @Override
    public void onDetach() {
        Y();
    }

    public void Y() {
        tabLayout.removeOnTabSelectedListener(tabListener);
        Log.d(TAG, "onDetach: ");
        // Exceptions during cleanup are only printed, so super.onDetach still runs afterwards.
        try {
            pagerAdapter.clearFragments();
            pagerAdapter = null;
            viewPager.setAdapter(null);
            viewPager = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDetach();
    }
}
