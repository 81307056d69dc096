/*
 * Billing consume callback that writes the result's response code to the debug log and takes no
 * other action, so callers can share the single stateless INSTANCE.
 */
package app.listeners;

import android.util.Log;

import com.caldanex.brirerio.views.activities.MainActivity;

public final class ConsumeResponseListener
implements com.android.billingclient.api.ConsumeResponseListener {
    public static final ConsumeResponseListener INSTANCE = new ConsumeResponseListener();

    @Override
    public final void onConsumeResponse(final com.android.billingclient.api.BillingResult billingResult, String token) {
        Log.d(MainActivity.TAG, "onConsumeResponse: Product consume success!" + billingResult.getResponseCode());
    }
}
