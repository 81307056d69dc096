package app.listeners;

import android.util.Log;

import app.analytics.AnalyticsLogger;

import com.caldanex.brirerio.views.activities.MainActivity;

import d.b.a.a.d_2;
import d.b.a.a.f_2;

public class BillingSetupListener implements d_2 {

    public final MainActivity activity;

    public BillingSetupListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    public void a(f_2 billingResult) {
        // Response code 0 means the billing setup succeeded
        if (billingResult.a == 0) {
            MainActivity activity = this.activity;
            if (activity.checkPremiumPurchase()) {
                AnalyticsLogger.logEvent("Premium");
            }
            // These three events are logged on every successful setup, premium or not.
            AnalyticsLogger.logEvent("Push");
            AnalyticsLogger.logEvent("Official");
            AnalyticsLogger.logEvent("Debug");
            Log.d(MainActivity.TAG, "onBillingSetupFinished: Started");
            this.activity.queryPurchases();
        }
    }
}
