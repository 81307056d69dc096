/*
 * Advances the on-boarding pager one page per click and, once the pager is on index 4, completes
 * on-boarding instead of moving further.
 */
package app.listeners;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.caldanex.brirerio.views.activities.OnBoardingActivity;

public final class OnBoardingNextClickListener implements View.OnClickListener {

    public final OnBoardingActivity activity;
    public final ViewPager2 pager;

    public OnBoardingNextClickListener(ViewPager2 viewPager2, OnBoardingActivity onBoardingActivity) {
        this.pager = viewPager2;
        this.activity = onBoardingActivity;
    }

    @Override
    public final void onClick(View view) {
        ViewPager2 pager = this.pager;
        OnBoardingActivity activity = this.activity;
        // The last page finishes the on-boarding, any other page moves to the next one
        if (pager != null && pager.getCurrentItem() == 4) {
            activity.completeOnBoarding();
        } else {
            pager.setCurrentItem(pager.getCurrentItem() + 1);
        }
    }
}
