/*
 * Starts the premium purchase once SKU details arrive. When the query succeeds and returns a list,
 * it logs the list size and each entry. For each entry whose SKU is brirerio_premium_purchase, it
 * launches the billing flow through the held activity's billingClient. On any other response code,
 * or on a null list, nothing happens.
 */
package app.listeners;

import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.caldanex.brirerio.views.activities.MainActivity;

import java.util.List;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import com.android.billingclient.api.ProxyBillingActivity;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import org.json.JSONException;
import org.json.JSONObject;

public final class SkuDetailsPurchaseHandler implements SkuDetailsResponseListener {
    public final MainActivity activity;

    @Override
    public final void onSkuDetailsResponse(BillingResult result, List skuDetailsList) {
        MainActivity activity = this.activity;
        // Code 0 is the billing OK code; a null list is also skipped, so size() and the loop
        // cannot throw.
        if (result.getResponseCode() == 0 && skuDetailsList != null) {
            Log.d(MainActivity.TAG, "onSkuDetailsResponse: List Size = " + skuDetailsList.size());
            // The untyped list is cast to SkuDetails, so each element has to be one.
            for (final SkuDetails skuDetails : (List<SkuDetails>) skuDetailsList) {
                Log.d(MainActivity.TAG, "onSkuDetailsResponse: SkuDetails = " + skuDetails.toString());
                // The launch sits inside the loop, so each matching entry starts a flow; other
                // SKUs are only logged.
                if (skuDetails.getSku().equals("brirerio_premium_purchase")) {
                    BillingClient billingClient = activity.billingClient;
                    BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
                    BillingResult billingResult = billingClient.launchBillingFlow(activity, billingFlowParams);
                    Log.d(MainActivity.TAG, "initiatePurchaseFlow: Response = " + billingResult.getResponseCode());
                }
            }
        }
    }
    public SkuDetailsPurchaseHandler(final MainActivity activity) {
        super();
        this.activity = activity;
    }
}
