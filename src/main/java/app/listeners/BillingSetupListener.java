/*
 * Reacts to the billing client's connection result for the main activity. After a successful setup
 * it checks premium status, sends analytics events and checks premium status once more. A lost
 * connection is ignored.
 */
package app.listeners;

import android.util.Log;

import app.analytics.AnalyticsLogger;

import com.caldanex.brirerio.views.activities.MainActivity;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

public class BillingSetupListener implements BillingClientStateListener {

    public final MainActivity activity;

    public BillingSetupListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        // Response code 0 means the billing setup succeeded
        if (billingResult.getResponseCode() == 0) {
            MainActivity activity = this.activity;
            // The first check's result decides whether the "Premium" event is logged; the three
            // events below are logged either way.
            if (activity.checkPremiumPurchase()) {
                AnalyticsLogger.logEvent("Premium");
            }
            AnalyticsLogger.logEvent("Push");
            AnalyticsLogger.logEvent("Official");
            AnalyticsLogger.logEvent("Debug");
            Log.d(MainActivity.TAG, "onBillingSetupFinished: Started");
            this.activity.checkPremiumPurchase();
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
}
}
