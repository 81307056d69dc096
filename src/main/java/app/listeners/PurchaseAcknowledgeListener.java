package app.listeners;

import com.caldanex.brirerio.R;
import com.caldanex.brirerio.views.activities.MainActivity;

import d.b.a.a.f_2;

public final class PurchaseAcknowledgeListener {

    public final MainActivity activity;

    public PurchaseAcknowledgeListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    /**
     * Stores the purchase flag before querying purchases again. The message asks for a restart
     * because the change only takes effect after one.
     */
    public final void onPurchaseAcknowledged(f_2 billingResult) {
        MainActivity activity = this.activity;
        String tag = MainActivity.TAG;
        d.b.b.a.a.E(d.b.b.a.a.u("onAcknowledgePurchaseResponse: Product Acknowledged! "), billingResult.a, tag);
        activity.preferences.put("isPurchased", Boolean.TRUE);
        // -2 keeps the message on screen until dismissed
        activity.showSnackbar(activity.getString(R.string.restart_for_effect), -2);
        activity.queryPurchases();
    }
}
