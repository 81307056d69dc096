/*
 * Shows downloaded media as a vertical full-screen pager with a bottom bar of back, options,
 * delete, share and wallpaper buttons, and can run a timed slideshow. The view model comes from
 * the activity when one is attached, so it is shared with other fragments that use that activity
 * as owner. The mediator's "position" key carries the current page across screens and recreations.
 * onViewCreated wires the views, adapter, page callback and media observer; SlideshowStarter
 * starts a slideshow, SlideshowTask ticks it, and stopSlideshow or onDestroy ends it.
 */
package app.ui.downloads;

import androidx.fragment.app.Fragment;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewpager2.widget.ViewPager2;

import com.caldanex.brirerio.R;

import app.ui.adapter.RandomColorAdapter;
import app.wallpaper.viewmodel.StorageQueryViewModel;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.snackbar.Snackbar;

import java.util.Timer;
import java.util.TimerTask;

public class DownloadsPagerFragment extends Fragment {

    public static final String TAG = DownloadsPagerFragment.class.getSimpleName();
    /**
     * Static, so every instance of this fragment shares it, and the value outlives the view that
     * set it.
     */
    public static int currentPosition = 0;
    /**
     * Created by SlideshowStarter; slideshowTask stays null until a slideshow is started and again
     * after stopSlideshow clears it.
     */
    public Timer slideshowTimer;
    public RandomColorAdapter adapter;
    public ViewPager2 pager;
    public RelativeLayout bottomLayout;
    public CardView optionsButton;
    public StorageQueryViewModel viewModel;
    public SlideshowTask slideshowTask;
    @SuppressLint("NonConstantResourceId")
    public final View.OnClickListener buttonClickListener = new PagerButtonClickListener(this);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_downloads_pager, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState){
        pager = view.findViewById(R.id.homePagerId);
        bottomLayout = view.findViewById(R.id.bottomLayoutId);

        optionsButton = view.findViewById(R.id.optionsButtonId);
        FrameLayout backButton = view.findViewById(R.id.backButtonId);
        FrameLayout deleteButton = view.findViewById(R.id.deleteButtonId);
        FrameLayout shareButton = view.findViewById(R.id.shareButtonId);
        FrameLayout wallpaperButton = view.findViewById(R.id.wallpaperButtonId);
        viewModel = (getActivity() != null ? new ViewModelProvider(getActivity())
                : new ViewModelProvider(this)).get(StorageQueryViewModel.class);

        /* hide the bottom layout and apply window insets to it */
        bottomLayout.setVisibility(View.INVISIBLE);
        bottomLayout.setOnApplyWindowInsetsListener(new NavBarInsetsListener(this));
        // The mediator position is read first and the arguments second, so a "position" argument
        // wins; Bundle.getInt returns 0 when the key is missing, so arguments without it move to
        // the first page.
        if (viewModel.mediator.
                contains("position")) {
            currentPosition = (Integer) viewModel.mediator.
                    get("position");
            Log.d(TAG, "onCreate: currentPosition = " + currentPosition);
        }
        Bundle bundle = getArguments();
        if (bundle != null) {
            currentPosition = bundle.getInt("position");
            Log.d(TAG, "onCreate: currentPosition = " + currentPosition);
        }
        adapter = new RandomColorAdapter(getContext());
        pager.setAdapter(adapter);
        pager.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
        // pageChangeListener is a field set at construction, so it already exists here even though
        // it is declared further down.
        pager.registerOnPageChangeCallback(pageChangeListener);
        adapter.listener = new PagerListener(this);

        // Media updates reach the pager through PagesObserver, tied to the view lifecycle owner so
        // it is removed when the view is destroyed.
        viewModel.mediaLiveData.observe(getViewLifecycleOwner(), new PagesObserver(this));

        // One shared listener serves all five buttons.
        backButton.setOnClickListener(buttonClickListener);
        optionsButton.setOnClickListener(buttonClickListener);
        deleteButton.setOnClickListener(buttonClickListener);
        shareButton.setOnClickListener(buttonClickListener);
        wallpaperButton.setOnClickListener(buttonClickListener);

    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        n0(savedInstanceState);
    }

    /**
     * Only on recreation (non-null state) is the position pulled back from the mediator, where j0
     * stored it; a fresh view keeps the value chosen in onViewCreated.
     */
    public void n0(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            if (viewModel.mediator.
                    contains("position"))
                currentPosition = (Integer) viewModel.mediator.
                        get("position");
        }
        super.onViewStateRestored(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        j0(outState);
    }

    /**
     * Saves the current page in the mediator rather than in outState; pager is null before the
     * view exists, and then nothing is stored.
     */
    public void j0(@NonNull Bundle outState) {
        if (pager != null) {
            viewModel.mediator.set("position", pager.getCurrentItem());
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        i0();
    }

    /**
     * Posts 1 to the loading LiveData on each resume; MediaFragment posts 0 to the same field, so
     * when both use one activity's view model the value shows which screen resumed last.
     */
    public void i0() {
        viewModel.loading.postValue(1);
        super.onResume();
    }

    /**
     * Does nothing without an activity. Anchoring to the bottom bar places the snackbar above it,
     * and the close action uses a no-op listener because clicking a Snackbar action already
     * dismisses it.
     */
    public final void showSnackbar(String message, int duration) {
        if (getActivity() != null) {
            final Snackbar snackbar = Snackbar.make(getActivity()
                    .findViewById(android.R.id.content), message, duration);
            snackbar.setAnchorView(bottomLayout);
            snackbar.setAction(getString(R.string.close), EmptyClickListener.INSTANCE).show();
        }
    }

    public final ViewPager2.OnPageChangeCallback pageChangeListener = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            c(position);
        }

        // Stores pager.getCurrentItem() rather than the position argument. With an empty adapter
        // there is nothing to page through, so the screen is left through onBackPressed.
        public void c(int position) {
            if (adapter.getItemCount() > 0)
                viewModel.mediator.set("position", pager.getCurrentItem());
            else if (getActivity() != null)
                getActivity().onBackPressed();
            super.onPageSelected(position);
        }
    };

    /**
     * Stops the running slideshow and, if asked, shows a message about it.
     *
     * @param showMessage showing message or not
     */
    public static void stopSlideshow(DownloadsPagerFragment fragment, boolean showMessage) {
        // Acts only when a task exists and has run at least once, because running becomes true
        // only inside SlideshowTask.run; with a delay of 0 that happens right after scheduling.
        if (fragment.slideshowTask != null && fragment.slideshowTask.running) {
            if (showMessage)
                fragment.showSnackbar(fragment.getString(R.string.slideshow_stopped),
                        Snackbar.LENGTH_LONG);
            try {
                // cancel stops future ticks and purge drops cancelled tasks from the timer queue;
                // clearing slideshowTask lets SlideshowStarter schedule a new one. Exceptions in
                // this block are printed and not rethrown.
                fragment.slideshowTimer.cancel();
                fragment.slideshowTimer.purge();
                fragment.slideshowTask.running = false;
                fragment.slideshowTask = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroy() {
        // The slideshow timer is stopped whether or not its task has fired yet.
        if (slideshowTimer != null)
            slideshowTimer.cancel();
        super.onDestroy();
    }

    /**
     * Timer task for one slideshow; run executes on the Timer's background thread, so the page
     * change itself is handed to SlideShowRunnable on the UI thread. If the activity is gone the
     * tick is skipped, but the timer keeps firing.
     */
    public class SlideshowTask extends TimerTask {

        public boolean running = false;
        /**
         * Gives SlideShowRunnable, which receives this task, a way to reach the enclosing
         * fragment.
         */
        public final DownloadsPagerFragment fragment = DownloadsPagerFragment.this;

        @Override
        public void run() {
            running = true; //set running
            // check activity is still available or not
            if (getActivity() != null) {
                // run the following on UI thread
                getActivity().runOnUiThread(new SlideShowRunnable(this));
            }
        }
    }
}
