/*
 * Click handler that ends on-boarding by calling the on-boarding activity's completeOnBoarding,
 * whatever view was clicked.
 */
package app.listeners;

import android.view.View;

import com.caldanex.brirerio.views.activities.OnBoardingActivity;

public final class OnBoardingDoneClickListener implements View.OnClickListener {

    /**
     * Final, so every click reaches the same activity.
     */
    public final OnBoardingActivity activity;

    public OnBoardingDoneClickListener(OnBoardingActivity onBoardingActivity) {
        this.activity = onBoardingActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.completeOnBoarding();
    }
}
