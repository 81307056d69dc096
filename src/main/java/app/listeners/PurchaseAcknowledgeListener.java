/*
 * Handles the billing library's reply to a purchase acknowledgement. It logs the response code,
 * stores the purchased flag, tells the user to restart and re-checks premium status.
 */
package app.listeners;

import com.caldanex.brirerio.R;
import com.caldanex.brirerio.views.activities.MainActivity;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;

import app.util.LogFormatter;

public final class PurchaseAcknowledgeListener implements AcknowledgePurchaseResponseListener {

    public final MainActivity activity;

    public PurchaseAcknowledgeListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public final void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        MainActivity activity = this.activity;
        String tag = MainActivity.TAG;
        LogFormatter.appendAndLog(LogFormatter.builderFor("onAcknowledgePurchaseResponse: Product Acknowledged! "), billingResult.getResponseCode(), tag);
        // The preference write comes before checkPremiumPurchase below, so that check runs after
        // the flag is stored.
        activity.prefs.putBoolean("isPurchased", Boolean.TRUE);
        // -2 keeps the message on screen until dismissed
        activity.showSnackbar(activity.getString(R.string.restart_for_effect), -2);
        activity.checkPremiumPurchase();
    }
}
