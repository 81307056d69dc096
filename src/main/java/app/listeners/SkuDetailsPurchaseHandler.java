package app.listeners;

import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.caldanex.brirerio.views.activities.MainActivity;

import java.util.List;

public final class SkuDetailsPurchaseHandler implements SkuDetailsResponseListener {
    public final MainActivity activity;

    @Override
    public final void onSkuDetailsResponse(BillingResult result, List skuDetailsList) {
        MainActivity activity = this.activity;
        if (result.getResponseCode() == 0 && skuDetailsList != null) {
            Log.d(MainActivity.TAG, "onSkuDetailsResponse: List Size = " + skuDetailsList.size());
            for (final SkuDetails skuDetails : (List<SkuDetails>) skuDetailsList) {
                Log.d(MainActivity.TAG, "onSkuDetailsResponse: SkuDetails = " + skuDetails.toString());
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
