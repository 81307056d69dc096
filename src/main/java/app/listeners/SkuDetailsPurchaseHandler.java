package app.listeners;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.SkuDetails;
import com.caldanex.brirerio.views.activities.MainActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

public final class SkuDetailsPurchaseHandler {
    public final MainActivity activity;

    public final void onSkuDetailsResponse(d.b.a.a.f_2 result, List skuDetailsList) {
        MainActivity activity = this.activity;
        if (result.a == 0 && skuDetailsList != null) {
            Log.d(MainActivity.TAG, "onSkuDetailsResponse: List Size = " + skuDetailsList.size());
            for (final SkuDetails skuDetails : (List<SkuDetails>) skuDetailsList) {
                Log.d(MainActivity.TAG, "onSkuDetailsResponse: SkuDetails = " + skuDetails.toString());
                if (skuDetails.a().equals("brirerio_premium_purchase")) {
                    final ArrayList<SkuDetails> selectedSkus = new ArrayList<>();
                    selectedSkus.add(skuDetails);
                    d.b.a.a.b_2 billingClient = activity.billingClient;
                    d.b.a.a.e_2 billingFlowParams = new d.b.a.a.e_2();
                    if (selectedSkus.isEmpty()) {
                        throw new IllegalArgumentException("SkuDetails must be provided.");
                    }
                    Iterator iterator = selectedSkus.iterator();
                    while (iterator.hasNext()) {
                        if (((SkuDetails) iterator.next()) == null) {
                            throw new IllegalArgumentException("SKU cannot be null.");
                        }
                    }
                    if (selectedSkus.size() > 1) {
                        SkuDetails firstSku = selectedSkus.get(0);
                        String firstType = firstSku.b();
                        for (SkuDetails sku : selectedSkus) {
                            if (!firstType.equals("play_pass_subs") && !sku.b().equals("play_pass_subs") && !firstType.equals(sku.b())) {
                                throw new IllegalArgumentException("SKUs should have the same type.");
                            }
                        }
                        String firstPackage = firstSku.c();
                        for (SkuDetails sku : selectedSkus) {
                            if (!firstType.equals("play_pass_subs") && !sku.b().equals("play_pass_subs") && !firstPackage.equals(sku.c())) {
                                throw new IllegalArgumentException("All SKUs must have the same package name.");
                            }
                        }
                    }
                    billingFlowParams.f = selectedSkus;
                    billingFlowParams.a = !selectedSkus.get(0).c().isEmpty();
                    billingFlowParams.b = null;
                    billingFlowParams.e = 0;
                    billingFlowParams.d = null;
                    billingFlowParams.c = null;
                    billingFlowParams.g = false;
                    final d.b.a.a.c_2 billingClientImpl = (d.b.a.a.c_2) billingClient;
                    d.b.a.a.f_2 billingResult = d.b.a.a.n_2.l;
                    if (!billingClientImpl.a()) {
                        billingResult = d.b.a.a.n_2.l;
                        billingClientImpl.c(billingResult);
                    } else {
                        ArrayList<SkuDetails> purchaseSkus = new ArrayList<>();
                        purchaseSkus.addAll(billingFlowParams.f);
                        SkuDetails primarySku = purchaseSkus.get(0);
                        String skuType = primarySku.b();
                        if (!skuType.equals("subs") || billingClientImpl.h) {
                            boolean noExtraParams = true;
                            if (billingFlowParams.g || billingFlowParams.b != null || billingFlowParams.d != null || billingFlowParams.e != 0 || billingFlowParams.a) {
                                noExtraParams = false;
                            }
                            if (noExtraParams || billingClientImpl.j) {
                                if (purchaseSkus.size() > 1 && !billingClientImpl.o) {
                                    d.f.a.b.i.r.a.f("BillingClient", "Current client doesn't support multi-item purchases.");
                                    billingResult = d.b.a.a.n_2.o;
                                    billingClientImpl.c(billingResult);
                                } else {
                                    String skuListText = "";
                                    for (int i = 0; i < purchaseSkus.size(); i++) {
                                        SkuDetails sku = purchaseSkus.get(i);
                                        String prefix = String.valueOf(skuListText);
                                        String skuText = String.valueOf(sku);
                                        StringBuilder builder = new StringBuilder(prefix.length() + skuText.length());
                                        builder.append(prefix);
                                        builder.append(skuText);
                                        skuListText = builder.toString();
                                        if (i < purchaseSkus.size() - 1) {
                                            skuListText = String.valueOf(skuListText).concat(", ");
                                        }
                                    }
                                    d.f.a.b.i.r.a.e("BillingClient", new StringBuilder(String.valueOf(skuListText).length() + 41 + skuType.length())
                                            .append("Constructing buy intent for ").append(skuListText)
                                            .append(", item type: ").append(skuType).toString());
                                    if (billingClientImpl.j) {
                                        boolean pendingPurchasesSupported = billingClientImpl.k;
                                        boolean pendingPurchasesEnabled = billingClientImpl.p;
                                        String libraryVersion = billingClientImpl.b;
                                        Bundle bundle = new Bundle();
                                        bundle.putString("playBillingLibraryVersion", libraryVersion);
                                        int prorationMode = billingFlowParams.e;
                                        if (prorationMode != 0) {
                                            bundle.putInt("prorationMode", prorationMode);
                                        }
                                        if (!TextUtils.isEmpty(billingFlowParams.b)) {
                                            bundle.putString("accountId", billingFlowParams.b);
                                        }
                                        if (!TextUtils.isEmpty(billingFlowParams.d)) {
                                            bundle.putString("obfuscatedProfileId", billingFlowParams.d);
                                        }
                                        if (billingFlowParams.g) {
                                            bundle.putBoolean("vr", true);
                                        }
                                        if (!TextUtils.isEmpty(null)) {
                                            bundle.putStringArrayList("skusToReplace", new ArrayList<>(Arrays.asList(new String[]{null})));
                                        }
                                        if (!TextUtils.isEmpty(billingFlowParams.c)) {
                                            bundle.putString("oldSkuPurchaseToken", billingFlowParams.c);
                                        }
                                        if (!TextUtils.isEmpty(null)) {
                                            bundle.putString("oldSkuPurchaseId", null);
                                        }
                                        if (!TextUtils.isEmpty(null)) {
                                            bundle.putString("paymentsPurchaseParams", null);
                                        }
                                        if (pendingPurchasesSupported && pendingPurchasesEnabled) {
                                            bundle.putBoolean("enablePendingPurchases", true);
                                        }
                                        ArrayList<String> skuDetailsTokens = new ArrayList<>();
                                        ArrayList<String> offerIdTokens = new ArrayList<>();
                                        ArrayList<String> offerIds = new ArrayList<>();
                                        ArrayList<Integer> offerTypes = new ArrayList<>();
                                        ArrayList<String> serializedDocids = new ArrayList<>();
                                        int size = purchaseSkus.size();
                                        int hasSerializedDocid = 0;
                                        int hasOfferType = 0;
                                        boolean hasOfferIdToken = false;
                                        boolean hasOfferId = false;
                                        for (int index = 0; index < size; index++) {
                                            SkuDetails sku = purchaseSkus.get(index);
                                            if (!sku.b.optString("skuDetailsToken").isEmpty()) {
                                                skuDetailsTokens.add(sku.b.optString("skuDetailsToken"));
                                            }
                                            String originalJson = sku.a;
                                            String offerId = sku.b.optString("offer_id");
                                            int offerType = sku.b.optInt("offer_type");
                                            String serializedDocid = sku.b.optString("serializedDocid");
                                            String offerIdToken = "";
                                            try {
                                                offerIdToken = new JSONObject(originalJson).optString("offer_id_token");
                                            } catch (JSONException ignored) {
                                            }
                                            offerIdTokens.add(offerIdToken);
                                            hasOfferIdToken |= !TextUtils.isEmpty(offerIdToken);
                                            offerIds.add(offerId);
                                            hasOfferId |= !TextUtils.isEmpty(offerId);
                                            offerTypes.add(Integer.valueOf(offerType));
                                            hasOfferType |= offerType != 0 ? 1 : 0;
                                            hasSerializedDocid |= !TextUtils.isEmpty(serializedDocid) ? 1 : 0;
                                            serializedDocids.add(serializedDocid);
                                        }
                                        if (!skuDetailsTokens.isEmpty()) {
                                            bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                                        }
                                        if (hasOfferIdToken) {
                                            if (!billingClientImpl.m) {
                                                billingResult = d.b.a.a.n_2.h;
                                                billingClientImpl.c(billingResult);
                                                Log.d(MainActivity.TAG, "initiatePurchaseFlow: Response = " + billingResult.a);
                                                continue;
                                            }
                                            bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                                        }
                                        if (hasOfferId) {
                                            bundle.putStringArrayList("SKU_OFFER_ID_LIST", offerIds);
                                        }
                                        if (hasOfferType != 0) {
                                            bundle.putIntegerArrayList("SKU_OFFER_TYPE_LIST", offerTypes);
                                        }
                                        if (hasSerializedDocid != 0) {
                                            bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocids);
                                        }
                                        boolean hasSkuPackageName = !TextUtils.isEmpty(primarySku.c());
                                        if (hasSkuPackageName) {
                                            bundle.putString("skuPackageName", primarySku.c());
                                        }
                                        if (!TextUtils.isEmpty(null)) {
                                            bundle.putString("accountName", null);
                                        }
                                        if (purchaseSkus.size() > 1) {
                                            ArrayList<String> additionalSkus = new ArrayList<>(purchaseSkus.size() - 1);
                                            ArrayList<String> additionalSkuTypes = new ArrayList<>(purchaseSkus.size() - 1);
                                            for (int index = 1; index < purchaseSkus.size(); index++) {
                                                additionalSkus.add(purchaseSkus.get(index).a());
                                                additionalSkuTypes.add(purchaseSkus.get(index).b());
                                            }
                                            bundle.putStringArrayList("additionalSkus", additionalSkus);
                                            bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                        }
                                        if (!TextUtils.isEmpty(activity.getIntent().getStringExtra("PROXY_PACKAGE"))) {
                                            String stringExtra = activity.getIntent().getStringExtra("PROXY_PACKAGE");
                                            bundle.putString("proxyPackage", stringExtra);
                                            try {
                                                bundle.putString("proxyPackageVersion", billingClientImpl.e.getPackageManager().getPackageInfo(stringExtra, 0).versionName);
                                            } catch (PackageManager.NameNotFoundException ignored) {
                                                bundle.putString("proxyPackageVersion", "package not found");
                                            }
                                        }
                                        final d.b.a.a.a0 buyIntentCallable = new d.b.a.a.a0(billingClientImpl, billingClientImpl.n && hasSkuPackageName ? 15 : billingClientImpl.k ? 9 : billingFlowParams.g ? 7 : 6, primarySku, skuType, billingFlowParams, bundle);
                                        Handler handler = billingClientImpl.c;
                                        final String launchedSkus = skuListText;
                                        Future future = billingClientImpl.e(buyIntentCallable, 5000L, null, handler);
                                        try {
                                            Bundle responseBundle = (Bundle) future.get(5000, TimeUnit.MILLISECONDS);
                                            int responseCode = d.f.a.b.i.r.a.a(responseBundle, "BillingClient");
                                            d.f.a.b.i.r.a.d(responseBundle, "BillingClient");
                                            if (responseCode != 0) {
                                                StringBuilder errorMessage = new StringBuilder(52);
                                                errorMessage.append("Unable to buy item, Error response code: ");
                                                errorMessage.append(responseCode);
                                                d.f.a.b.i.r.a.f("BillingClient", errorMessage.toString());
                                                billingResult = new d.b.a.a.f_2();
                                                billingResult.a = responseCode;
                                                billingClientImpl.c(billingResult);
                                            } else {
                                                Intent intent = new Intent(activity, ProxyBillingActivity.class);
                                                intent.putExtra("BUY_INTENT", (PendingIntent) responseBundle.getParcelable("BUY_INTENT"));
                                                activity.startActivity(intent);
                                                billingResult = d.b.a.a.n_2.k;
                                            }
                                        } catch (CancellationException | TimeoutException ignored) {
                                            StringBuilder message = new StringBuilder(launchedSkus.length() + 68);
                                            message.append("Time out while launching billing flow: ; for sku: ");
                                            message.append(launchedSkus);
                                            message.append("; try to reconnect");
                                            d.f.a.b.i.r.a.f("BillingClient", message.toString());
                                            billingResult = d.b.a.a.n_2.m;
                                            billingClientImpl.c(billingResult);
                                            Log.d(MainActivity.TAG, "initiatePurchaseFlow: Response = " + billingResult.a);
                                            continue;
                                        } catch (Exception ignored) {
                                            StringBuilder message = new StringBuilder(launchedSkus.length() + 69);
                                            message.append("Exception while launching billing flow: ; for sku: ");
                                            message.append(launchedSkus);
                                            message.append("; try to reconnect");
                                            d.f.a.b.i.r.a.f("BillingClient", message.toString());
                                            billingResult = d.b.a.a.n_2.l;
                                            billingClientImpl.c(billingResult);
                                            Log.d(MainActivity.TAG, "initiatePurchaseFlow: Response = " + billingResult.a);
                                            continue;
                                        }
                                    } else {
                                        d.b.a.a.u legacyBuyIntentCallable = new d.b.a.a.u(billingClientImpl, primarySku, skuType);
                                        Handler handler = billingClientImpl.c;
                                        final String launchedSkus = skuListText;
                                        Future future = billingClientImpl.e(legacyBuyIntentCallable, 5000L, null, handler);
                                        try {
                                            Bundle responseBundle = (Bundle) future.get(5000, TimeUnit.MILLISECONDS);
                                            int responseCode = d.f.a.b.i.r.a.a(responseBundle, "BillingClient");
                                            d.f.a.b.i.r.a.d(responseBundle, "BillingClient");
                                            if (responseCode != 0) {
                                                StringBuilder errorMessage = new StringBuilder(52);
                                                errorMessage.append("Unable to buy item, Error response code: ");
                                                errorMessage.append(responseCode);
                                                d.f.a.b.i.r.a.f("BillingClient", errorMessage.toString());
                                                billingResult = new d.b.a.a.f_2();
                                                billingResult.a = responseCode;
                                                billingClientImpl.c(billingResult);
                                            } else {
                                                Intent intent = new Intent(activity, ProxyBillingActivity.class);
                                                intent.putExtra("BUY_INTENT", (PendingIntent) responseBundle.getParcelable("BUY_INTENT"));
                                                activity.startActivity(intent);
                                                billingResult = d.b.a.a.n_2.k;
                                            }
                                        } catch (CancellationException | TimeoutException ignored) {
                                            StringBuilder message = new StringBuilder(launchedSkus.length() + 68);
                                            message.append("Time out while launching billing flow: ; for sku: ");
                                            message.append(launchedSkus);
                                            message.append("; try to reconnect");
                                            d.f.a.b.i.r.a.f("BillingClient", message.toString());
                                            billingResult = d.b.a.a.n_2.m;
                                            billingClientImpl.c(billingResult);
                                            Log.d(MainActivity.TAG, "initiatePurchaseFlow: Response = " + billingResult.a);
                                            continue;
                                        } catch (Exception ignored) {
                                            StringBuilder message = new StringBuilder(launchedSkus.length() + 69);
                                            message.append("Exception while launching billing flow: ; for sku: ");
                                            message.append(launchedSkus);
                                            message.append("; try to reconnect");
                                            d.f.a.b.i.r.a.f("BillingClient", message.toString());
                                            billingResult = d.b.a.a.n_2.l;
                                            billingClientImpl.c(billingResult);
                                            Log.d(MainActivity.TAG, "initiatePurchaseFlow: Response = " + billingResult.a);
                                            continue;
                                        }
                                    }
                                }
                            } else {
                                d.f.a.b.i.r.a.f("BillingClient", "Current client doesn't support extra params for buy intent.");
                                billingResult = d.b.a.a.n_2.g;
                                billingClientImpl.c(billingResult);
                            }
                        } else {
                            d.f.a.b.i.r.a.f("BillingClient", "Current client doesn't support subscriptions.");
                            billingResult = d.b.a.a.n_2.n;
                            billingClientImpl.c(billingResult);
                        }
                    }
                    Log.d(MainActivity.TAG, "initiatePurchaseFlow: Response = " + billingResult.a);
                }
            }
        }
    }
    public SkuDetailsPurchaseHandler(final MainActivity activity) {
        super();
        this.activity = activity;
    }
}
