/*
 * Shows five onboarding pages in a ViewPager2, each built from a header string, a description
 * string and a drawable. The page-change callback advances the progress indicator and switches the
 * next button to the done label on position 4. The next button's listener receives the pager and
 * the activity, the skip button's only the activity. finishOnboarding stores first_start as false,
 * opens MainActivity and finishes, so StartActivity sends later launches straight to MainActivity.
 */
package com.caldanex.brirerio.views.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.viewpager2.widget.ViewPager2;

import androidx.appcompat.app.AppCompatActivity;

import com.caldanex.brirerio.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import app.model.DrawableItem;
import app.ui.adapter.OnboardingAdapter;
import app.prefs.PreferenceStore;
import app.listeners.OnBoardingDoneClickListener;
import app.listeners.OnBoardingNextClickListener;

import java.util.ArrayList;
import java.util.List;

/* ----------- OnBoarding Activity (shown on the first start) ----------- */
public final class OnBoardingActivity extends AppCompatActivity {

    public static final int INITIAL_PAGE = 0;

    /**
     * Read by the page-change callback, which null-checks each one because lookups can fail.
     */
    public MaterialButton nextButton;
    public MaterialButton skipButton;
    public LinearProgressIndicator progressIndicator;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onboarding);

        ViewPager2 viewPager = findViewById(R.id.vp_onboarding);
        nextButton = findViewById(R.id.mb_next);
        skipButton = findViewById(R.id.mb_skip);
        progressIndicator = findViewById(R.id.pi_main);

        // List order is page order; five entries give positions 0 to 4.
        List<DrawableItem> drawableItem = new ArrayList<>();
        drawableItem.add(new DrawableItem(getString(R.string.onboarding_header_0), getString(R.string.onboarding_desc_0),
                getResources().getDrawable(R.drawable.brirerio_logo, null)));
        drawableItem.add(new DrawableItem(getString(R.string.onboarding_header_1), getString(R.string.onboarding_desc_1),
                getResources().getDrawable(R.drawable.unsplash_wallhaven, null)));
        drawableItem.add(new DrawableItem(getString(R.string.onboarding_header_2), getString(R.string.onboarding_desc_2),
                getResources().getDrawable(R.drawable.profiles_banner, null)));
        drawableItem.add(new DrawableItem(getString(R.string.onboarding_header_3), getString(R.string.onboarding_desc_3),
                getResources().getDrawable(R.drawable.auto_wallpaper_banner, null)));
        drawableItem.add(new DrawableItem(getString(R.string.onboarding_header_4), getString(R.string.onboarding_desc_4),
                getResources().getDrawable(R.drawable.collections_banner, null)));

        final OnboardingAdapter adapter = new OnboardingAdapter(drawableItem);
        viewPager.setAdapter(adapter);
        // pageChangeListener is a field initializer, so it already exists when onCreate registers
        // it.
        viewPager.registerOnPageChangeCallback(pageChangeListener);

        if (nextButton != null) {
            nextButton.setOnClickListener(new OnBoardingNextClickListener(viewPager,this));
        }

        if (skipButton != null) {
            skipButton.setOnClickListener(new OnBoardingDoneClickListener(this));
        }
    }

    public final ViewPager2.OnPageChangeCallback pageChangeListener = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            c(position);
        }

        // The indicator shows position + 1, so the first page reads 1 and the last reads 5.
        public void c(int position) {
            if (progressIndicator != null)
                progressIndicator.setProgress(position + 1);
            // 4 is the index of the last of the five pages added in onCreate; changing the page
            // count requires changing this number.
            if (position == 4) {
                if (nextButton == null) return;
                nextButton.setText(getString(R.string.done));
            } else {
                if (nextButton == null) return;
                nextButton.setText(getString(R.string.next));
            }
        }
    };

    public void completeOnBoarding() {
        finishOnboarding();
    }

    public final void finishOnboarding() {
        // Writing false here is what makes StartActivity skip onboarding on later launches.
        PreferenceStore.getInstance(this).putBoolean("first_start", false);
        startActivity(new Intent(this, MainActivity.class));
        // Finishing removes onboarding from the back stack, so Back from MainActivity does not
        // return to it.
        finish();
    }
}
