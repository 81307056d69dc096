package app.ui.downloads;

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

import c.q.a0;

import com.google.android.material.snackbar.Snackbar;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Vertical pager over the downloaded items. It has a bottom action bar and a slideshow driven by a
 * Timer.
 */
public class DownloadsPagerFragment extends c.n.b.m_2 {

    public static final String TAG = DownloadsPagerFragment.class.getSimpleName();
    /**
     * This field is static, so the position outlives each fragment instance and is shared by all
     * of them.
     */
    public static int currentPosition = 0;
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
    public View V(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_downloads_pager, container, false);
    }

    @Override
    public void m0(@NonNull View view, @Nullable Bundle savedInstanceState){
        pager = view.findViewById(R.id.homePagerId);
        bottomLayout = view.findViewById(R.id.bottomLayoutId);

        optionsButton = view.findViewById(R.id.optionsButtonId);
        FrameLayout backButton = view.findViewById(R.id.backButtonId);
        FrameLayout deleteButton = view.findViewById(R.id.deleteButtonId);
        FrameLayout shareButton = view.findViewById(R.id.shareButtonId);
        FrameLayout wallpaperButton = view.findViewById(R.id.wallpaperButtonId);
        // When attached, the view model is scoped to the activity, the same scope MediaFragment
        // uses. Otherwise it is scoped to this fragment.
        viewModel = (l() != null ? new a0(l())
                : new a0(this)).a(StorageQueryViewModel.class);

        /* hide the bottom layout and apply window insets to it */
        bottomLayout.setVisibility(View.INVISIBLE);
        bottomLayout.setOnApplyWindowInsetsListener(new NavBarInsetsListener(this));
        // Order matters: the saved position is read first, and the "position" argument in m then
        // overrides it.
        if (viewModel.mediator.b.
                containsKey("position")) {
            currentPosition = (Integer) viewModel.mediator.b.
                    get("position");
            Log.d(TAG, "onCreate: currentPosition = " + currentPosition);
        }
        Bundle bundle = m;
        if (bundle != null) {
            // Bundle.getInt returns 0 when the key is absent, so an argument bundle without
            // "position" resets the pager to the first item.
            currentPosition = bundle.getInt("position");
            Log.d(TAG, "onCreate: currentPosition = " + currentPosition);
        }
        adapter = new RandomColorAdapter(o());
        pager.setAdapter(adapter);
        pager.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
        pager.b(pageChangeListener);
        adapter.listener = new PagerListener(this);

        viewModel.items.f(H(), new PagesObserver(this));

        backButton.setOnClickListener(buttonClickListener);
        optionsButton.setOnClickListener(buttonClickListener);
        deleteButton.setOnClickListener(buttonClickListener);
        shareButton.setOnClickListener(buttonClickListener);
        wallpaperButton.setOnClickListener(buttonClickListener);

    }

    @Override
    public void n0(@Nullable Bundle savedInstanceState) {
        // The position is read back only on recreation, and it comes from the view model rather
        // than from the bundle.
        if (savedInstanceState != null) {
            if (viewModel.mediator.b.
                    containsKey("position"))
                currentPosition = (Integer) viewModel.mediator.b.
                        get("position");
        }
        super.n0(savedInstanceState);
    }

    @Override
    public void j0(@NonNull Bundle outState) {
        if (pager != null) {
            // Saves the current page, so recreation returns to the same item.
            viewModel.mediator.a("position", pager.getCurrentItem());
        }
        super.j0(outState);
    }

    @Override
    public void i0() {
        // Posts 1 to loading. MediaFragment posts 0.
        viewModel.loading.l(1);
        super.i0();
    }

    public final void showSnackbar(String message, int duration) {
        // Without an attached activity, no snackbar is shown.
        if (l() != null) {
            final Snackbar snackbar = Snackbar.l(l()
                    .findViewById(android.R.id.content), message, duration);
            snackbar.g(bottomLayout);
            snackbar.m(G(R.string.close), EmptyClickListener.INSTANCE).n();
        }
    }

    public final ViewPager2.e_2 pageChangeListener = new ViewPager2.e_2() {
        @Override
        public void c(int position) {
            // While adapter.d() is above zero, the page position is saved. Otherwise the host
            // activity gets a back press, if it is still attached.
            if (adapter.d() > 0)
                viewModel.mediator.a("position", pager.getCurrentItem());
            else if (l() != null)
                l().onBackPressed();
            super.c(position);
        }
    };

    /**
     * Stops the running slideshow and, if asked, shows a message about it.
     *
     * @param showMessage showing message or not
     */
    public static void stopSlideshow(DownloadsPagerFragment fragment, boolean showMessage) {
        // Acts only on a task that has ticked at least once, because running is set inside run().
        if (fragment.slideshowTask != null && fragment.slideshowTask.running) {
            // The message is shown before teardown, while the fragment is still usable.
            if (showMessage)
                fragment.showSnackbar(fragment.G(R.string.slideshow_stopped),
                        Snackbar.LENGTH_LONG);
            try {
                // cancel stops future ticks, and purge drops cancelled tasks from the timer queue.
                fragment.slideshowTimer.cancel();
                fragment.slideshowTimer.purge();
                // Resetting running and clearing the task lets SlideshowStarter schedule a fresh
                // slideshow later.
                fragment.slideshowTask.running = false;
                fragment.slideshowTask = null;
            } catch (Exception e) {
                // Any failure during teardown is logged and swallowed, so the caller continues.
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs on the Timer thread. Each tick is handed to the UI thread, because views may only be
     * touched there.
     */
    public class SlideshowTask extends TimerTask {

        public boolean running = false;

        @Override
        public void run() {
            // Set on the timer thread at the first tick and cleared only by stopSlideshow.
            running = true; //set running
            // check activity is still available or not
            if (l() != null) {
                // run the following on UI thread
                l().runOnUiThread(new SlideShowRunnable(this));
            }
        }
    }
}
