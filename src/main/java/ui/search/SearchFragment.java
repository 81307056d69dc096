/*
 * Hosts the search results screen: it reads a query from the fragment arguments, hands it to the
 * activity-scoped SearchViewModel, and fills a ViewPager with result tabs chosen by the stored
 * "Engine" preference. The pager and its adapter are static fields, and onDestroyView and onDetach
 * clear them. The tab listener is added in onResume and removed in onDetach. On each titled tab
 * selection it posts a TabSelectionEvent with the tab's position and title on the default
 * EventBus.
 */
package ui.search;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import app.ui.tabs.TabPagerAdapter;
import app.ui.search.haven.CollectionsFragment;
import app.ui.search.haven.HavenSearchFragment;
import app.ui.search.haven.UnsplashFragment;
import app.prefs.PreferenceStore;
import app.wallpaper.viewmodel.SearchViewModel;

import com.caldanex.brirerio.R;
import com.caldanex.brirerio.models.events.TabSelectionEvent;
import com.google.android.material.tabs.TabLayout;

import org.greenrobot.eventbus.EventBus;

public class SearchFragment extends Fragment {
    public static final String TAG = SearchFragment.class.getSimpleName();
    /**
     * Static, so it outlives this instance; a later instance's onViewCreated overwrites it, which
     * is why onDestroyView checks identity before clearing it.
     */
    public static ViewPager viewPager;
    public TabLayout tabLayout;
    /**
     * Static like viewPager; tabListener reads it to resolve tab titles, and onDetach clears it.
     */
    public static TabPagerAdapter pagerAdapter;
    public PreferenceStore preferences;
    public SearchViewModel viewModel;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search, container, false);
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Context context = getContext();
        viewPager = view.findViewById(R.id.viewPagerId);
        tabLayout = view.findViewById(R.id.tabLayoutId);
        preferences = PreferenceStore.getInstance(context);
        Bundle extras = getArguments();
        // Without arguments or an activity, no search starts and the pager gets no adapter, so the
        // tabs stay empty.
        if (getActivity() != null && extras != null) {
            // Scoped to the activity, so other fragments of that activity get this same
            // SearchViewModel instance.
            viewModel = new ViewModelProvider(getActivity()).get(SearchViewModel.class);
            // A missing "query" argument gives null, which is passed to search as is.
            query = extras.getString("query", null);
            viewModel.search(query);
            pagerAdapter = new TabPagerAdapter(getChildFragmentManager());
            // Search engine: 0 = Unsplash, 1 = Wallhaven, 2 = both
            switch (preferences.getInt("Engine", 0)) {
                // Every engine ends with a Collections tab; with engine 2 the positions are 0
                // Unsplash, 1 Wallhaven, 2 Collections, and a stored value outside 0 to 2 leaves
                // the adapter empty.
                case 0: {
                    pagerAdapter.addFragment(new UnsplashFragment(), "Unsplash");
                    pagerAdapter.addFragment(new CollectionsFragment(), "Collections");
                }
                break;
                case 1: {
                    pagerAdapter.addFragment(new HavenSearchFragment(), "Wallhaven");
                    pagerAdapter.addFragment(new CollectionsFragment(), "Collections");
                }
                break;
                case 2: {
                    pagerAdapter.addFragment(new UnsplashFragment(), "Unsplash");
                    pagerAdapter.addFragment(new HavenSearchFragment(), "Wallhaven");
                    pagerAdapter.addFragment(new CollectionsFragment(), "Collections");
                }
            }
            // A limit of 2 keeps every page of the three-tab layout alive while any one is shown,
            // so pages are not destroyed on tab switches.
            viewPager.setOffscreenPageLimit(2);
            viewPager.setAdapter(pagerAdapter);
            // setupWithViewPager builds the tabs from the adapter's page titles, so it must follow
            // setAdapter.
            tabLayout.setupWithViewPager(viewPager);
        }
    }
    @Override
    public void onDestroyView() {
        View view = getView();
        // Clears the static pager only if it still belongs to this view; if a newer SearchFragment
        // has already stored its own pager, that one is left alone.
        if (view != null && viewPager == view.findViewById(R.id.viewPagerId))
            viewPager = null;
        super.onDestroyView();
    }
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Saves the query under the same "query" key that onViewCreated reads from the arguments.
        outState.putString("query", query);
    }
    @Override
    public void onResume() {
        super.onResume();
        // tabLayout stays null until onViewCreated has run.
        if (tabLayout != null)
            tabLayout.addOnTabSelectedListener(tabListener);
    }
    @Override
    public void onDetach() {
        tabLayout.removeOnTabSelectedListener(tabListener);
        Log.d(TAG, "onDetach: ");
        // Any exception while clearing the static pager state, such as a NullPointerException when
        // pagerAdapter is already null, is printed and swallowed, so super.onDetach still runs.
        try {
            pagerAdapter.clearFragments();
            pagerAdapter = null;
            if (viewPager != null) viewPager.setAdapter(null);
            viewPager = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDetach();
    }
    public String query;
    public final TabLayout.OnTabSelectedListener tabListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // Only tabs with a title post an event, and the title sent is read from the adapter at
            // the same position rather than from the tab itself.
            if (tab.getText() != null) {
                CharSequence title = pagerAdapter.getPageTitle(tab.getPosition());
                EventBus.getDefault().post(new TabSelectionEvent(tab.getPosition(), title));
            }
        }
        @Override
        public void onTabUnselected(TabLayout.Tab tab) { }

        @Override
        public void onTabReselected(TabLayout.Tab tab) { }
    };
}
