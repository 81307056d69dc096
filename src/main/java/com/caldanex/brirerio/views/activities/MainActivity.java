package com.caldanex.brirerio.views.activities;

import android.accounts.Account;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AlertController;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.work.BackoffPolicy;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;

import c.b.c.j_2;
import c.d0.o_2;
import c.n.b.c0;
import c.n.b.m_2;

import com.android.billingclient.api.Purchase;
import com.caldanex.brirerio.R;
import com.caldanex.brirerio.background.workers.EverydayUpdateRequest;
import com.caldanex.brirerio.database.BrirerioRoomDatabase;
import com.caldanex.brirerio.database.models.SearchQuery;
import com.caldanex.brirerio.models.events.PageMetaEvent;
import com.caldanex.brirerio.models.events.TabSelectionEvent;
import com.caldanex.brirerio.models.singleton.BaseSingleton;
import com.caldanex.brirerio.views.activities.navigation_drawer.AboutActivity;
import com.caldanex.brirerio.views.activities.navigation_drawer.NotificationActivity;
import com.caldanex.brirerio.views.activities.navigation_drawer.SettingsActivity;
import com.caldanex.brirerio.views.activities.navigation_drawer.SpecialsActivity;
import com.caldanex.brirerio.views.activities.navigation_drawer.WallhavenActivity;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.auth.FirebaseAuth;
import com.lapism.search.widget.MaterialSearchView;

import d.b.a.a.b0;
import d.b.a.a.f_2;
import d.b.a.a.i_2;
import d.b.a.a.n_2;
import d.b.a.a.q_2;
import d.b.a.a.r;
import d.b.a.a.s;
import d.b.a.a.x;
import d.b.a.a.y;
import app.adapters.SearchQueryAdapter;
import app.database.repository.SearchQueryRepository;
import app.database.repository.SearchQueryInsertTask;
import app.model.FlagHolder;
import app.prefs.BackupScheduler;
import app.prefs.Marker;
import app.prefs.PreferenceStore;
import app.wall.core.utils.helpers.dialogs.AlertDialogHelper;
import app.wall.core.utils.helpers.rating.RateAppHelper;
import app.wallpaper.viewmodel.PagedWallpapersViewModel;
import app.wallpaper.viewmodel.FavoritesViewModel;
import app.wallpaper.viewmodel.RemoteWallpaperViewModel;
import app.wallpaper.viewmodel.SearchViewModel;
import app.wallpaper.viewmodel.PreviewViewModel;
import app.wallpaper.viewmodel.UnsplashViewModel;
import app.listeners.PurchaseAcknowledgeListener;
import app.listeners.WallpaperListObserver;
import app.listeners.MainSearchListener;
import app.listeners.DismissDialogAndRestartListener;
import app.listeners.SkuDetailsPurchaseHandler;
import app.listeners.CancelAndFinishClickListener;
import app.wall.core.ui.main.PurchaseConsumeListener;
import app.listeners.StoragePermissionDialogListener;
import app.listeners.StoragePermissionClickListener;
import app.listeners.StoragePermissionClickListener2;
import app.listeners.CancelExitDialogListener;
import app.listeners.CancelFinishDialogListener;
import app.listeners.DismissDialogListener;
import app.listeners.DismissAndActionClickListener;
import app.listeners.DrawerToggleClickListener;
import app.listeners.PageEventClickListener;
import app.listeners.PageForwardLongClickListener;
import app.listeners.MainActivityWallpaperAdapterListener;
import app.listeners.SearchFocusListener;
import app.listeners.EmptyClickListener;
import app.listeners.BillingSetupListener;
import app.listeners.ActivityWrapper;
import app.listeners.ActivityHolder;
import app.listeners.SignInCredentialListener;
import app.ui.home.HomeFragment;
import app.ui.wallpapers.lists.WallsFragment;
import app.curated.CollectionsFragment;
import app.library.profiles.ProfilesFragment;
import ui.search.SearchFragment;
import d.f.c.o.p_2;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;

/**
 * Hosts the four bottom-navigation pages, the search results overlay, the navigation drawer,
 * Google sign-in through Firebase and the premium purchase flow. Several fields are static, so
 * they are shared with other classes and outlive a single instance until onDestroy clears some of
 * them.
 */
public class MainActivity extends j_2
        implements i_2   {

    public static final String TAG = MainActivity.class.getSimpleName(),
            markerTag = Marker.class.getSimpleName();

    /**
     * Filled from native code in onCreate. It stays empty until then.
     */
    public static String featuredCollections = "";
    // used to verify purchase signatures
    public static String developerKey = "";
    // order id of the premium purchase
    public static String orderId = "GPA.3326-XXXX-XXXX-XXXXX";
    // current search query
    public static String searchQuery = null;
    // SharedViewModels
    public static PagedWallpapersViewModel favoriteViewModel;
    public static RemoteWallpaperViewModel userViewModel;
    public static SearchViewModel searchViewModel;
    public static PreviewViewModel collectionViewModel;
    public static UnsplashViewModel wallpaperViewModel;
    // Firebase Authentication
    public FirebaseAuth firebaseAuth;
    public d.f.a.b.b.a.e.a googleSignInClient;
    public static DrawerLayout drawerLayout;
    // TextViews, ImageViews and Extras
    public MaterialSearchView searchView;
    public SearchQueryRepository repository;
    public TextView headerNameText, headerEmailText,authButtonText;
    public CircleImageView headerAvatar;
    public BottomNavigationView bottomNavigation;
    public d.b.a.a.b_2 billingClient;
    public CoordinatorLayout parentLayout;
    public ExtendedFloatingActionButton pageFab;
    public m_2 homeFragment, albumsFragment, wallsFragment, favoritesFragment, currentFragment;
    public SearchQueryAdapter searchSuggestionAdapter;
    // MenuItem ID of Selected Item in BottomNavigationView
    public int selectedNavId = R.id.homeId;
    /*appTitle used as the default hint of MaterialSearchView
     * currentTab is the tab selected in the search results or in CollectionsFragment
     */
    public String appTitle, currentTab = null;
    public PreferenceStore prefs;
    public c0 fragmentManager;
    public o_2 workManager;
    /**
     * Page counters keyed by event tag. updatePageIndicator reads only "HomeFragment", "Curated",
     * "Unsplash", "Wallhaven" and "Collections". Events with any other tag are stored but never
     * shown.
     */
    public final Map<String, PageMetaEvent> pageMetaEvents = new HashMap<>();
    public LinearProgressIndicator authProgressIndicator;

     /* The selected drawer item is launched only after the drawer has closed,
     * drawerItemPending tells whether one is waiting
     */
    public int pendingNavItem = 0;
    public boolean drawerItemPending = false, isSearching = false;


    public final DrawerLayout.c_2 drawerListener = new DrawerLayout.c_2() {

        @Override
        public void c(View drawerView) {
        }

        @Override
        public void b(View drawerView, float slideOffset) {
        }

        @Override
        public void a(int newState) {
        }

        // Acts on the item that navigationListener stored. The flag is cleared at the end, so
        // later calls with no new selection do nothing.
        @Override
        public void d(View drawerView) {
            if (drawerItemPending) {
                if (pendingNavItem == R.id.havenId) {
                    startActivity(new Intent(MainActivity.this, WallhavenActivity.class));
                } else if (pendingNavItem == R.id.specialsId) {
                    // The purchase check runs again on every tap, so a purchase made since launch
                    // is seen here without a restart.
                    boolean purchased = checkPremiumPurchase();
                    if (!purchased) {
                        showPremiumAlert();
                    } else {
                        startActivity(new Intent(MainActivity.this, SpecialsActivity.class));
                    }
                } else if (pendingNavItem == R.id.rateId) {
                    (new RateAppHelper(MainActivity.this)).showRateDialog();
                } else if (pendingNavItem == R.id.proId) {
                    showPremiumDialog();
                } else if (pendingNavItem == R.id.shareId) {
                    try {
                        Intent i = new Intent(android.content.Intent.ACTION_SEND);
                        i.setType("text/plain");
                        String sShareBody = getResources().getString(R.string.share_message_detailed);
                        i.putExtra(android.content.Intent.EXTRA_SUBJECT, R.string.app_name);
                        i.putExtra(android.content.Intent.EXTRA_TEXT, sShareBody + "https://play.google.com/store/apps/details?id=com.caldanex.brirerio\n\n");
                        startActivity(Intent.createChooser(i, "choose one"));

                    } catch (Exception e) {
                        Log.d(RateAppHelper.TAG, "ShareApplication: ", e);
                        d.f.c.q.e_2.a().b(e);
                    }
                } else if (pendingNavItem == R.id.notificationsId) {
                    startActivity(new Intent(MainActivity.this, NotificationActivity.class));
                } else if (pendingNavItem == R.id.settingsId) {
                    startActivity(new Intent(MainActivity.this, SettingsActivity.class));
                } else if (pendingNavItem == R.id.aboutId) {
                    startActivity(new Intent(MainActivity.this, AboutActivity.class));
                }
                drawerItemPending = false;
            }
        }
    };

    public final NavigationView.a navigationListener = new NavigationView.a() {
        @Override
        public boolean a(MenuItem item) {
            // Only records the choice. The action runs in drawerListener once the drawer has
            // closed, so a new screen never opens over a closing drawer.
            pendingNavItem = item.getItemId();
            drawerItemPending = true;
            drawerLayout.closeDrawers();
            return true;
        }
    };

    public final BottomNavigationView.b_2 bottomNavListener = new BottomNavigationView.b_2() {
        @Override
        public boolean a(MenuItem item) {
            // Reselecting the current tab is ignored, so the page is not swapped or animated
            // again.
            if (item.getItemId() != selectedNavId) {
                selectedNavId = item.getItemId();
                // Search results must be popped first. Otherwise the overlay would stay on top of
                // the newly shown page.
                if (isSearching) {
                    resetSearchView();
                }
                Log.d(TAG, " Clicked " + selectedNavId);
                m_2 fragment;
                if (selectedNavId == R.id.favId) {
                    fragment = favoritesFragment;
                } else if (selectedNavId == R.id.wallsId) {
                    fragment = wallsFragment;
                } else if (selectedNavId == R.id.albumsId) {
                    fragment = albumsFragment;
                } else {
                    fragment = homeFragment;
                }
                switchFragment(MainActivity.this, fragment);
                Log.d(TAG, "selected: " + currentFragment);
                updatePageIndicator();
                updateFabVisibility(false);
            }
            return true;
        }
    };

    /**
     * Runs a search from the search bar. The query is saved to history on the database write
     * executor, off the calling thread. If results are already showing, only the view model is
     * queried again. Otherwise SearchFragment is added on the back stack, so Back and
     * resetSearchView can pop it.
     */
    public static void performSearch(MainActivity activity, String query) {
        searchQuery = query;
        SearchQuery searchQueryItem = new SearchQuery(System.currentTimeMillis(), searchQuery);
        BrirerioRoomDatabase.databaseWriteExecutor.execute(new SearchQueryInsertTask(activity.repository, searchQueryItem));
        if (activity.isSearching) {
            searchViewModel.search(query);
        } else {
            activity.isSearching = true;
            String QUERY_SEARCH = searchQuery;
            SearchFragment searchFragment = new SearchFragment();
            Bundle args = new Bundle();
            args.putString("query", QUERY_SEARCH);
            searchFragment.x0(args);
            String MAIN_FRAGMENT_TAG = SearchFragment.TAG;
            c.n.b.a transaction = new c.n.b.a(activity.fragmentManager);
            transaction.h(R.anim.fade_in, R.anim.fade_out);
            transaction.p = true;
            transaction.g(R.id.childFrameId, searchFragment, MAIN_FRAGMENT_TAG);
            // add to back stack
            if (!transaction.h) {
                throw new IllegalStateException("This FragmentTransaction is not allowed to be added to the back stack.");
            }
            transaction.g = true;
            transaction.i = null;
            transaction.c();
        }
        // Resets all three result tabs to 0/0, so the indicator never shows page counts left over
        // from the previous query.
        activity.pageMetaEvents.put("Unsplash", new PageMetaEvent("Unsplash", 0, 0));
        activity.pageMetaEvents.put("Wallhaven", new PageMetaEvent("Wallhaven", 0, 0));
        activity.pageMetaEvents.put("Collections", new PageMetaEvent("Collections", 0, 0));
        activity.searchView.clearFocus();
        // Engine preference 1 selects Wallhaven. Any other value, including a missing one, selects
        // Unsplash. It must be set before updatePageIndicator, which switches on currentTab.
        activity.currentTab = activity.prefs.getInt("Engine", 0)
                == 1 ? "Wallhaven" : "Unsplash";
        activity.updatePageIndicator();
        activity.updateFabVisibility(false);
    }

    /**
     * The target fragment must already be added, as onCreate adds all four. currentFragment must
     * always name the page on screen, because the next switch starts from it.
     */
    public static void switchFragment(MainActivity activity, m_2 fragment) {
        c.n.b.a transaction = new c.n.b.a(activity.fragmentManager);
        transaction.h(R.anim.fade_in, R.anim.fade_out);
        transaction.p(activity.currentFragment);
        transaction.s(fragment);
        transaction.c();
        activity.currentFragment = fragment;
    }

    static {
        // Loads the library behind the native methods below. It must load before onCreate calls
        // them. If it fails to load, initialising the class throws UnsatisfiedLinkError.
        System.loadLibrary("keys");
    }

    // Called by the billing client when purchases are updated
    public void L(f_2 p, List<Purchase> purchases) {
        int responseCode = p.a;
        Log.d(TAG, "onPurchasesUpdated: PlayBilling Response = " + p.a);
        // Only a 0 response with a non-null list is processed. A 0 response with a null list falls
        // through to the generic error snackbar.
        if (responseCode == 0 && purchases != null) {
            for (Purchase purchase : purchases) {
                // 1 = purchased, 2 = pending
                int purchaseState = purchase.c.optInt("purchaseState", 1) != 4 ? 1 : 2;
                // A raw "purchaseState" of 4 maps to pending. Any other value, or a missing key,
                // is treated as purchased.
                if (purchaseState == 1) {
                    boolean validSignature = false;
                    try {
                        String originalJson = purchase.a;
                        String signature = purchase.b;
                        // An IOException here leaves validSignature false, so a check that cannot
                        // run is handled the same as a bad signature.
                        validSignature = c.t.a.r0(developerKey, originalJson, signature);
                    } catch (IOException e) {
                        Log.e(markerTag, "Got an exception trying to validate a purchase: " + e);
                        d.f.c.q.e_2.a().b(e);
                    }
                    // A purchase that fails verification is consumed with its token, and the user
                    // only sees a snackbar. Premium is not granted.
                    if (!validSignature) {
                        String purchaseToken = purchase.a();
                        if (purchaseToken == null) {
                            throw new IllegalArgumentException("Purchase token must be set");
                        }
                        d.b.a.a.g_2 consumeParams = new d.b.a.a.g_2();
                        consumeParams.a = purchaseToken;
                        PurchaseConsumeListener consumeListener = PurchaseConsumeListener.INSTANCE;

                        d.b.a.a.c_2 client = (d.b.a.a.c_2) billingClient;
                        f_2 billingResult;
                        // Whether the client is not connected or the request cannot be submitted,
                        // the listener still gets a result. Both outcomes reach the same callback.
                        if (!client.a()) {
                            billingResult = n_2.l;
                            consumeListener.a(billingResult, consumeParams.a);
                        } else if (client.e(new d.b.a.a.t(client, consumeParams, consumeListener), 30000L, new x(consumeListener, consumeParams), client.b()) == null) {
                            billingResult = client.d();
                            consumeListener.a(billingResult, consumeParams.a);
                        }


                        Log.d(markerTag, "Got a purchase: " + purchase.c.optString("orderId") + "; but signature is bad. Skipping...");
                        showSnackbar("Invalid Purchase! Bad signature found...", Snackbar.LENGTH_LONG);
                    } else {
                        Log.d(markerTag, "handlePurchase: Verified Purchase!");
                        // A missing "acknowledged" key counts as acknowledged, so nothing is sent
                        // in that case.
                        boolean isAcknowledged = purchase.c.optBoolean("acknowledged", true);
                        if (!isAcknowledged) {
                            String purchaseToken = purchase.a();
                            if (purchaseToken == null) {
                                throw new IllegalArgumentException("Purchase token must be set");
                            }
                            d.b.a.a.a acknowledgePurchaseParams = new d.b.a.a.a();
                            acknowledgePurchaseParams.a = purchaseToken;
                            d.b.a.a.b_2 acknowledgePurchaseResponseListener = billingClient;
                            PurchaseAcknowledgeListener acknowledgePurchaseListener = new PurchaseAcknowledgeListener(this);
                            d.b.a.a.c_2 client = (d.b.a.a.c_2) acknowledgePurchaseResponseListener;
                            f_2 result;
                            // Each failure path hands the listener a result right away. Only a
                            // successful submission reports back later, with a 30000 ms timeout.
                            if (!client.a()) {
                                result = n_2.l;
                                acknowledgePurchaseListener.a(result);
                            } else if (TextUtils.isEmpty(acknowledgePurchaseParams.a)) {
                                d.f.a.b.i.r.a.f("BillingClient", "Please provide a valid purchase token.");
                                result = n_2.i;
                                acknowledgePurchaseListener.a(result);
                            } else if (!client.k) {
                                result = n_2.b;
                                acknowledgePurchaseListener.a(result);
                            } else if (client.e(new s(client, acknowledgePurchaseParams, acknowledgePurchaseListener), 30000L, new r(acknowledgePurchaseListener), client.b()) == null) {
                                result = client.d();
                                acknowledgePurchaseListener.a(result);
                            }

                        }
                    }
                } else if (purchaseState == 2) {
                    showSnackbar("Pending Purchase!", Snackbar.LENGTH_SHORT);
                }
            }
        } else if (responseCode == 1) {
            showSnackbar("Purchase Cancelled!", Snackbar.LENGTH_LONG);
        } else if (responseCode == 7) {
            showSnackbar("Already Purchased!", Snackbar.LENGTH_LONG);
        } else {
            showSnackbar("Error in processing purchase!", Snackbar.LENGTH_LONG);
        }
    }

    /**
     * Queries owned in-app purchases and waits up to 5000 ms on the calling thread. Both outcomes
     * are written to the "isPurchased" preference. A match also updates orderId. A timeout, a
     * cancellation, any other exception, or a disconnected client all end with a null list and
     * return false.
     */
    public final boolean checkPremiumPurchase() {
        Purchase.a result;
        d.b.a.a.c_2 client = (d.b.a.a.c_2) billingClient;
        if (!client.a()) {
            result = new Purchase.a(n_2.l, null);
        } else if (TextUtils.isEmpty("inapp")) {
            d.f.a.b.i.r.a.f("BillingClient", "Please provide a valid SKU type.");
            result = new Purchase.a(n_2.f, null);
        } else {
            b0 params = new b0(client, "inapp");

            Future submit = client.e(params, 5000L, null, client.c);
            try {
                result = (Purchase.a) submit.get(5000L, TimeUnit.MILLISECONDS);
            } catch (TimeoutException | CancellationException e) {
                result = new Purchase.a(n_2.m, null);
            } catch (Exception e) {
                result = new Purchase.a(n_2.j, null);
            }

        }
        List<Purchase> purchases = result.a;
        if (purchases != null && purchases.size() > 0) {
            Log.d(TAG, "checkInAppBilling:" + purchases.size());
            for (Purchase purchase : purchases) {
                Log.d(TAG, "checkInAppBilling:" + purchase.c.optString("orderId"));
                ArrayList<String> skus = new ArrayList<>();
                // Newer purchase JSON lists products in the "productIds" array. The single
                // "productId" key is read only when the array is absent.
                if (purchase.c.has("productIds")) {
                    JSONArray jsonArray = purchase.c
                            .optJSONArray("productIds");
                    if (jsonArray != null) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            skus.add(jsonArray.optString(i));
                        }
                    }
                } else if (purchase.c
                        .has("productId")) {
                    skus.add(purchase.c
                            .optString("productId"));
                }

                // Returns on the first premium match. Later purchases are not examined, so orderId
                // belongs to that first one.
                if (skus.contains("brirerio_premium_purchase")) {
                    Log.d(TAG, "checkInAppBilling: Premium user!");
                    prefs.putBoolean("isPurchased", true);
                    orderId = purchase.c.optString("orderId");
                    return true;
                }
            }
        }
        prefs.putBoolean("isPurchased", false);
        return false;
    }

    /**
     * Pops every back stack entry, then runs one transaction per attached fragment. Used during
     * teardown to release what the fragment manager still holds.
     */
    public final void restoreFragments() {
        ArrayList<c.n.b.a> backStackEntries = v().d_5;
        int backStackEntryCount = 0;
        if (backStackEntries != null) {
            backStackEntryCount = backStackEntries.size();
        }
        if (backStackEntryCount > 0) {
            // The count is read once before popping, so each iteration pops one of the entries
            // present at the start.
            for (int i = 0; i < backStackEntryCount; i++) {
                v().Y();
            }
        }
        if (v().M().size() > 0) {
            for (int i = 0; i < v().M().size(); i++) {
                m_2 fragment = (m_2) v().M().get(i);
                if (fragment != null) {
                    c.n.b.a transaction = new c.n.b.a(v());
                    transaction.f(fragment);
                    transaction.c();
                }
            }
        }
    }

    /**
     * Puts the search bar back into its idle state with the app title as hint. It must run before
     * another page is shown.
     */
    public final void resetSearchView() {
        searchView.setNavigationIconSupport(1);
        searchView.setTextHint(appTitle);
        // pop the search results off the back stack
        fragmentManager.A(fragmentManager.new m_2(null, -1, 0), false);
        isSearching = false;
    }


    public final void showPremiumAlert() {
        Resources resources = getResources();
        Drawable iconDrawable = resources.getDrawable(R.drawable.pro_red_filled, null);
        String mainTitle = resources.getString(R.string.premium_alert);
        String subTitle = resources.getString(R.string.premium_message);
        AlertDialogHelper.show(this, iconDrawable, mainTitle, subTitle);
    }

    /**
     * Requests details for both products. The answer goes to SkuDetailsPurchaseHandler. When the
     * request is submitted, the method returns and the handler is called later. On every other
     * path the handler gets a result right away with a null list, so it must cope with null.
     */
    public final void queryProductDetails() {
        String SKU_ID_PREMIUM_PURCHASE = "brirerio_premium_purchase";
        String SKU_ID_COFFEE_PURCHASE = "coffee_purchase_dev";

        ArrayList<String> skuList = new ArrayList<>();
        skuList.add(SKU_ID_PREMIUM_PURCHASE);
        skuList.add(SKU_ID_COFFEE_PURCHASE);
        List<String> skuArrayList = (new ArrayList<>(skuList));

        d.b.a.a.b_2 skuDetailsResponseListener = billingClient;
        SkuDetailsPurchaseHandler skuDetailsResponseListener2 = new SkuDetailsPurchaseHandler(this);

        final d.b.a.a.c_2 client = (d.b.a.a.c_2) skuDetailsResponseListener;

        f_2 result;
        if (!client.a()) {
            result = n_2.l;
        } else if (TextUtils.isEmpty("inapp")) {
            d.f.a.b.i.r.a.f("BillingClient", "Please fix the input params. SKU type can't be empty.");
            result = n_2.f;
        } else {
            ArrayList<d.b.a.a.o_2> skuDetailsParamsList = new ArrayList<>();
            for (String sku : skuArrayList) {
                // An empty product id throws rather than sending a partial request.
                if (TextUtils.isEmpty(sku)) {
                    throw new IllegalArgumentException("SKU must be set.");
                }
                skuDetailsParamsList.add(new d.b.a.a.o_2(sku));
            }
            final d.b.a.a.v onSkuDetailsResponseTask = new d.b.a.a.v(client, "inapp", skuDetailsParamsList, skuDetailsResponseListener2);
            if (client.e(onSkuDetailsResponseTask, 30000L, new y(skuDetailsResponseListener2), client.b()) != null) {
                return;
            }
            result = client.d();
        }
        skuDetailsResponseListener2.a(result, null);
    }

    /**
     * Shows the buy dialog to non-premium users and the order dialog to premium users. The check
     * just before it refreshes orderId, so the order dialog shows the id of the purchase found
     * now.
     */
    public final void showPremiumDialog() {
        boolean purchased = checkPremiumPurchase();
        if (!purchased) {
            final Dialog dialog = new Dialog(MainActivity.this);
            dialog.setContentView(R.layout.item_dialog_premium);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);

            CardView buyButton = dialog.findViewById(R.id.buyButtonId);

            Window dialogWindow = dialog.getWindow();
            // Clears the window background so only the layout's own background shows around the
            // card.
            Objects.requireNonNull(dialogWindow).setBackgroundDrawableResource(android.R.color.transparent);
            buyButton.setOnClickListener(new DismissDialogListener(this, dialog));

            dialog.show();
        } else {
            final Dialog dialog = new Dialog(MainActivity.this);
            dialog.setContentView(R.layout.item_dialog_purchased);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);

            TextView orderIdText = dialog.findViewById(R.id.orderId);
            CardView closeButton = dialog.findViewById(R.id.buyButtonId);
            CardView reviewButton = dialog.findViewById(R.id.reviewButtonId);

            Window dialogWindow = dialog.getWindow();
            Objects.requireNonNull(dialogWindow).setBackgroundDrawableResource(android.R.color.transparent);
            orderIdText.setText(orderId);
            closeButton.setOnClickListener(new DismissDialogAndRestartListener(this, dialog));

            reviewButton.setOnClickListener(new DismissAndActionClickListener(this, dialog));

            dialog.show();
        }
    }

    /**
     * The page FAB shows while searching, on the home tab, and on the albums tab when the
     * "Curated" tab is selected. forceHide overrides all of these.
     */
    public final void updateFabVisibility(boolean forceHide) {
        boolean visible;
        if (forceHide) {
            visible = false;
        } else {
            visible = isSearching ||
                    selectedNavId == R.id.homeId ||
                    (selectedNavId == R.id.albumsId && "Curated".equals(currentTab));
        }
        boolean finalVisible = visible;
        // Cancels any running animation and sets fixed start values, so a fast show-hide sequence
        // always runs from a known state. Showing starts at scale and alpha 0 and grows to 1.
        // Hiding starts at 1 and shrinks to 0.
        pageFab.animate().cancel();
        pageFab.setScaleX(finalVisible ? 0f : 1f);
        pageFab.setScaleY(finalVisible ? 0f : 1f);
        pageFab.setAlpha(finalVisible ? 0f : 1f);

        if (finalVisible) {
            pageFab.setVisibility(View.VISIBLE);
        }

        pageFab.animate()
                .setInterpolator(new c.o.a.a.c_2())
                .setDuration(150)
                .scaleX(finalVisible ? 1f : 0f)
                .scaleY(finalVisible ? 1f : 0f)
                .alpha(finalVisible ? 1f : 0f)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // Hidden with INVISIBLE, not GONE, so the FAB keeps its layout space.
                        if (!finalVisible) pageFab.setVisibility(View.INVISIBLE);
                    }
                });
    }

    /**
     * Refreshes the app title and the drawer header from the premium state and the signed-in
     * account. It runs in onStart and after sign-in. The premium check can wait up to 5000 ms.
     */
    public final void updateAuthUi() {
        boolean isPremium = checkPremiumPurchase();
        appTitle = isPremium ? getResources()
                .getString(R.string.app_name_premium) : getResources().getString(R.string.app_name_official);
        // While searching, the hint shows the query, so the title is not written over it.
        if (!isSearching) {
            searchView.setTextHint(appTitle);
        }
        p_2 account = firebaseAuth.f;
        if (account != null) {
            String displayName;
            if (account.F() != null) {
                // capitalize the first letter of every word
                char[] chars = account.F().toLowerCase().toCharArray();
                chars[0] = Character.toUpperCase(chars[0]);
                for (int i = 1; i < chars.length; i++) {
                    if (Character.isWhitespace(chars[i - 1])) {
                        chars[i] = Character.toUpperCase(chars[i]);
                    }
                }
                displayName = new String(chars);
            } else {
                // An account without a display name shows the app title instead.
                displayName = appTitle;
            }
            headerNameText.setText(displayName);
            headerEmailText.setText(account.G());
            authButtonText.setText(R.string.sign_out);
            d.c.a.c_2.f(this)
                    .r(account.I())
                    .S(headerAvatar);
        } else {
            headerNameText.setText(appTitle);
            headerEmailText.setText(getString(R.string.email));
            authButtonText.setText(R.string.sign_in);
            headerAvatar.setImageResource(R.mipmap.ic_launcher);
        }
    }

    /**
     * Sets the FAB text to "current/last", for example "3/12" for page 3 of 12. When no event
     * matches the current view, the previous text stays.
     */
    public final void updatePageIndicator() {
        PageMetaEvent event;
        if (isSearching) {
            switch (currentTab) {
                case "Wallhaven":
                    event = pageMetaEvents.containsKey("Wallhaven") ? pageMetaEvents.get("Wallhaven") : null;
                    break;
                case "Collections":
                    event = pageMetaEvents.containsKey("Collections") ? pageMetaEvents.get("Collections") : null;
                    break;
                case "Unsplash":
                    event = pageMetaEvents.containsKey("Unsplash") ? pageMetaEvents.get("Unsplash") : null;
                    break;
                default:
                    event = null;
                    break;
            }
        } else {
            if (selectedNavId == R.id.homeId && pageMetaEvents.containsKey("HomeFragment")) {
                event = pageMetaEvents.get("HomeFragment");
            } else if (selectedNavId == R.id.albumsId) {
                event = pageMetaEvents.containsKey("Curated") ? pageMetaEvents.get("Curated") : null;
            } else {
                event = null;
            }
        }
        if (event != null) {
            int current = event.getCurrentPage();
            int last = event.getLastPage();
            // Locale.ENGLISH keeps ASCII digits whatever the device locale is.
            pageFab.setText(String.format(Locale.ENGLISH, "%d/%d", current, last));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // checks If user provided storage permissions successfully if not closes the app
        if (requestCode == 101) {
            if (c.h.c.a.a(this,
                    "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
                Log.d(TAG, "AskStoragePermission: All Permissions Acquired!");
            } else {
                finish();
            }
        }

        if (requestCode == 9001) {
            d.f.a.b.b.a.e.b_2 signInResult;
            // A missing intent, or one without an account, becomes a failed result that carries
            // the returned status, or a default status when none came back.
            if (data == null) {
                signInResult = new d.f.a.b.b.a.e.b_2(null, Status.h);
            } else {
                Status status = data.getParcelableExtra("googleSignInStatus");
                GoogleSignInAccount signedInAccount = data.getParcelableExtra("googleSignInAccount");
                if (signedInAccount == null) {
                    signInResult = new d.f.a.b.b.a.e.b_2(null, status == null ? Status.h : status);
                } else {
                    signInResult = new d.f.a.b.b.a.e.b_2(signedInAccount, Status.f);
                }
            }
            GoogleSignInAccount resultAccount = signInResult.g;
            // The Task built here is always completed, no need to attach a listener.
            d.f.a.b.n.j_2<GoogleSignInAccount> signInAccountTask = signInResult.f.F() && resultAccount != null
                    ? d.f.a.b.c.a.z(resultAccount)
                    : d.f.a.b.c.a.y(d.f.a.b.c.a.A(signInResult.f));
            try {
                GoogleSignInAccount account = signInAccountTask.l(d.f.a.b.f.l.b_2.class);
                Log.d(TAG, "firebaseAuthWithGoogle:" + account.g);
                // The Google ID token is exchanged for a Firebase credential.
                // SignInCredentialListener handles the outcome.
                String idToken = account.h;
                // Signed in with Google, now authenticate with Firebase.
                authProgressIndicator.e();
                d.f.c.o.s credential = new d.f.c.o.s(idToken, null);
                firebaseAuth.a(credential)
                        .b(this, new SignInCredentialListener(this));
            } catch (d.f.a.b.f.l.b_2 e) {
                // On failure the header is redrawn for the signed-out state.
                Log.d(TAG, "Google sign in failed", e);
                updateAuthUi();

            }
        }
    }

    @Override
    public void onBackPressed() {
        Log.d(TAG, "onBackPressed: ");
        // Restores the search bar before the default Back handling pops the results fragment.
        if (isSearching) {
            searchView.setNavigationIconImageResource(R.drawable.ham_outline_24dp);
            searchView.setTextHint(appTitle);
            searchView.clearFocus();
            isSearching = false;
        }
        l.a();
    }

    @SuppressLint("CommitPrefEdits")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The navigation bar gets the same overlay colour as the search bar.
        getWindow().setNavigationBarColor(getResources().getColor(R.color.material_dark_overlay));
        setContentView(R.layout.activity_main);

        bottomNavigation = findViewById(R.id.bottomNavigationId);
        drawerLayout = findViewById(R.id.drawer_layout);
        parentLayout = findViewById(R.id.parentLayoutId);
        authProgressIndicator = findViewById(R.id.progress_indicator_auth);
        NavigationView navigationView = findViewById(R.id.nav_view);
        View header = navigationView.n.g.getChildAt(0);
        headerNameText = header.findViewById(R.id.tv_header_name);
        headerEmailText = header.findViewById(R.id.tv_header_email);
        authButtonText = header.findViewById(R.id.tv_header_auth);
        headerAvatar = header.findViewById(R.id.iv_header_user);
        pageFab = findViewById(R.id.fab_page);
        MaterialCardView authHeaderButton = header.findViewById(R.id.mcv_header_auth);

        searchView = findViewById(R.id.material_search_view);
        searchView.setClearFocusOnBackPressed(true);
        searchView.setBackgroundColor(getResources().getColor(R.color.material_dark_overlay));

        prefs = PreferenceStore.getInstance(this);
        fragmentManager = v();
        repository = new SearchQueryRepository(this);
        searchSuggestionAdapter = new SearchQueryAdapter(this);
        firebaseAuth = FirebaseAuth.getInstance();
        workManager = c.d0.t.l_2.f(this);

        navigationView.setNavigationItemSelectedListener(navigationListener);
        // register the drawer listener
        if (drawerListener != null) {
            if (drawerLayout.A == null) {
                drawerLayout.A = new ArrayList<>();
            }
            drawerLayout.A.add(drawerListener);
        }
        bottomNavigation.setOnNavigationItemSelectedListener(bottomNavListener);
        pageFab.setOnClickListener(new PageEventClickListener(this));
        pageFab.setOnLongClickListener(new PageForwardLongClickListener(this));

        // Storage flow. If the system wants a rationale, a dialog explains it first. Otherwise, on
        // the very first launch the permission is requested directly with code 100. On later
        // launches a different dialog is shown. The preference set below marks the first request
        // as done, so the direct request happens only once.
        boolean arePermissionsGranted = checkCallingOrSelfPermission("android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED;
        if (!arePermissionsGranted) {
            int permissionCheckStorage = c.h.c.a.a(this, "android.permission.READ_EXTERNAL_STORAGE");
            boolean isStoragePermissionGranted = (permissionCheckStorage == PackageManager.PERMISSION_GRANTED);
            if (!isStoragePermissionGranted) {
                boolean shouldRequest = Build.VERSION.SDK_INT >= 23
                        ? shouldShowRequestPermissionRationale("android.permission.READ_EXTERNAL_STORAGE") : false;
                if (shouldRequest) {
                    d.f.a.d.n.b_2 builder = new d.f.a.d.n.b_2(this, R.style.MaterialAlertDialogTheme);
                    Drawable icon = getResources().getDrawable(R.drawable.storage_24dp, null);
                    AlertController.b_2 params = builder.a_4;
                    params.d = icon;
                    params.e = "Need Storage Permission";
                    params.g = getResources().getString(R.string.storage_desc);
                    params.n = false;
                    params.h = "Grant";
                    params.i = new StoragePermissionDialogListener(this);
                    params.j = "Cancel";
                    params.k = new CancelExitDialogListener(this);
                    builder.a().show();
                } else {
                    boolean shouldRequestFirstTimeOnly = !prefs.getBoolean("android.permission.READ_EXTERNAL_STORAGE", false);
                    if (shouldRequestFirstTimeOnly) {
                        c.h.b.a.c(this,
                                new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 100);
                    } else {
                        d.f.a.d.n.b_2 builder = new d.f.a.d.n.b_2(this, R.style.MaterialAlertDialogTheme);
                        Drawable icon = getResources().getDrawable(R.drawable.storage_24dp, null);
                        AlertController.b_2 params = builder.a_4;
                        params.d = icon;
                        params.e = "Need Storage Permission";
                        params.g = getResources().getString(R.string.storage_desc);
                        params.n = true;
                        params.h = "Grant";
                        params.i = new StoragePermissionClickListener2(this);
                        params.j = "Cancel";
                        params.k = new CancelAndFinishClickListener(this);
                        builder.a().show();
                    }
                }
                // Set on every denied path, not only after the direct request, so any launch that
                // saw a denial counts as the first one.
                prefs.putBoolean("android.permission.READ_EXTERNAL_STORAGE", true);
            } else {
                Log.d(TAG, "AskStoragePermission: All Permissions Acquired!");
            }
        }

        // Rebuilds the default sign-in options with the app's web client id so the sign-in result
        // can be used for Firebase. Any server client id already in the base options must equal
        // webClientId, or the check below fails.
        GoogleSignInOptions gso = GoogleSignInOptions.f;
            new HashSet<>();
            new HashMap<>();
            Objects.requireNonNull(gso, "null reference");
            HashSet hashSet = new HashSet(gso.n);
            boolean serverAuthCodeRequested = gso.q;
            boolean forceCodeForRefreshToken = gso.r;
            String serverClientId = gso.s;
            Account account = gso.o;
            String hostedDomain = gso.t;
            Map<Integer, d.f.a.b.b.a.e.c.a> extensions = GoogleSignInOptions.H(gso.u);
            String logSessionId = gso.v;
            String webClientId = getString(R.string.default_web_client_id);
            d.f.a.b.c.a.h(webClientId);
            d.f.a.b.c.a.e(serverClientId == null || serverClientId.equals(webClientId), "two different server client ids provided");
            hashSet.add(GoogleSignInOptions.h);
            if (hashSet.contains(GoogleSignInOptions.k)) {
                Scope scope = GoogleSignInOptions.j;
                if (hashSet.contains(scope)) {
                    hashSet.remove(scope);
                }
            }
            if (account == null || !hashSet.isEmpty()) {
                hashSet.add(GoogleSignInOptions.i);
            }
            GoogleSignInOptions options = new GoogleSignInOptions(3, new ArrayList(hashSet), account, true,
                    serverAuthCodeRequested, forceCodeForRefreshToken, webClientId, hostedDomain, extensions, logSessionId);


        googleSignInClient = new d.f.a.b.b.a.e.a(this, options);
        // A missing font resource leaves the search bar on its default typeface.
        try {
            Typeface mPromptFont = c.h.c.b.h_2.a(this, R.font.montserrat);
            searchView.setTextTypeface(mPromptFont);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        searchView.setNavigationIconSupport(1);
        searchView.setMicIconImageResource(R.drawable.filter_white_24dp);
        searchView.setTextHint(getResources().getString(R.string.app_name));
        searchView.setAdapter(searchSuggestionAdapter);
        searchView.setOnNavigationClickListener(new ActivityWrapper(this));
        searchView.setOnMicClickListener(new ActivityHolder(this));
        searchSuggestionAdapter.clickListener = new MainActivityWallpaperAdapterListener(this);
        searchView.setOnFocusChangeListener(new SearchFocusListener(this));
        searchView.setOnQueryTextListener(new MainSearchListener(this));

        // The key must be set before the billing connection starts below, because purchase updates
        // in L are checked against it.
        developerKey = getDeveloperKey();
        featuredCollections = getFeaturedCollections();

        // URLs and API keys come from native code
        BaseSingleton baseSingleton = BaseSingleton.getInstance();
        baseSingleton.setEditorURL(getEditorBaseURL());
        baseSingleton.setMobileURL(getMobileBaseURL());
        baseSingleton.setTopURL(getTopBaseURL());
        baseSingleton.setPaperURL(getPaperBaseURL());
        baseSingleton.setFonURL(getFonBaseURL());
        baseSingleton.setMobileImageURl(getMobileImageURL());
        baseSingleton.setUnsplashAPIKey(getUnsplashAPIKey());
        baseSingleton.setHavenAPIKey(getWallhavenAPIKey());
        baseSingleton.setSupabaseAPIKey(getSupabaseAPIKey());

        d.b.a.a.b_2 billingClient = new d.b.a.a.c_2(null, true, this, this);
        this.billingClient = billingClient;
        BillingSetupListener listener = new BillingSetupListener(this);
        d.b.a.a.c_2 client = (d.b.a.a.c_2) billingClient;
        // Connection state, as the log lines show: 1 means connecting and 3 means closed for good.
        // Any other value starts a new connection. onDestroy sets 3, so a client is never
        // reconnected after teardown.
        if (client.a()) {
            d.f.a.b.i.r.a.e("BillingClient", "Service connection is valid. No need to re-initialize.");
            listener.a(n_2.k);
        } else {
            int connectionState = client.a_4;
            if (connectionState == 1) {
                d.f.a.b.i.r.a.f("BillingClient", "Client is already in the process of connecting to billing service.");
                listener.a(n_2.d);
            } else if (connectionState == 3) {
                d.f.a.b.i.r.a.f("BillingClient", "Client was already closed and can't be reused. Please create another instance.");
                listener.a(n_2.l);
            } else {
                client.a_4 = 1;
                q_2 utils = client.d_5;
                d.b.a.a.p_2 purchasesReceiver = utils.b;
                Context receiverContext = utils.a_4;
                IntentFilter filter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
                // The purchases receiver is registered at most once per client, guarded by its
                // flag.
                if (!purchasesReceiver.b) {
                    receiverContext.registerReceiver(purchasesReceiver.c.b, filter);
                    purchasesReceiver.b = true;
                }
                d.f.a.b.i.r.a.e("BillingClient", "Starting in-app billing setup.");
                client.g = new d.b.a.a.m_2(client, listener);
                Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
                intent.setPackage("com.android.vending");
                boolean bound = false;
                List<ResolveInfo> intentServices = client.e.getPackageManager().queryIntentServices(intent, 0);
                // Binds only to a service whose package is "com.android.vending" and whose class
                // name is known. Any other match counts as no store.
                if (intentServices != null && !intentServices.isEmpty()) {
                    ServiceInfo serviceInfo = intentServices.get(0).serviceInfo;
                    if (serviceInfo != null) {
                        String packageName = serviceInfo.packageName;
                        String className = serviceInfo.name;
                        if ("com.android.vending".equals(packageName) && className != null) {
                            ComponentName component = new ComponentName(packageName, className);
                            Intent servicesIntent = new Intent(intent);
                            servicesIntent.setComponent(component);
                            servicesIntent.putExtra("playBillingLibraryVersion", client.b);
                            if (client.e.bindService(servicesIntent, client.g, 1)) {
                                d.f.a.b.i.r.a.e("BillingClient", "Service was bonded successfully.");
                                bound = true;
                            } else {
                                d.f.a.b.i.r.a.f("BillingClient", "Connection to Billing service is blocked.");
                            }
                        } else {
                            d.f.a.b.i.r.a.f("BillingClient", "The device doesn't have valid Play Store.");
                        }
                    }
                }
                // If no bind happened, the state returns to 0 so a later attempt can start over,
                // and the listener is told that billing is unavailable.
                if (!bound) {
                    client.a_4 = 0;
                    d.f.a.b.i.r.a.e("BillingClient", "Billing service unavailable on device.");
                    listener.a(n_2.c);
                }
            }
        }
        // Observed with this activity as lifecycle owner, so suggestion updates stop when the
        // activity is destroyed.
        repository.searchQueryDao.getAllQueries().f(this, new WallpaperListObserver(this));
        // Assigning ViewModels to their UI's
        wallpaperViewModel = new c.q.a0(this).a(UnsplashViewModel.class);
        collectionViewModel = new c.q.a0(this).a(PreviewViewModel.class);
        favoriteViewModel = new c.q.a0(this).a(PagedWallpapersViewModel.class);
        FavoritesViewModel liveDataViewModel = new c.q.a0(this).a(FavoritesViewModel.class);
        searchViewModel = new c.q.a0(this).a(SearchViewModel.class);
        userViewModel = new c.q.a0(this).a(RemoteWallpaperViewModel.class);
        // After recreation, the four pages are looked up from the saved references. One that
        // cannot be found is created fresh. The saved tab decides which page is shown.
        if (savedInstanceState != null) {
            Log.d(TAG, "initFragments: saved fragments restored!");
            homeFragment = v().J(savedInstanceState,
                    HomeFragment.TAG);
            if (homeFragment == null) {
                homeFragment = new HomeFragment();
            }
            wallsFragment = v().J(savedInstanceState,
                    WallsFragment.TAG);
            if (wallsFragment == null) {
                wallsFragment = new WallsFragment();
            }
            albumsFragment = v().J(savedInstanceState,
                    CollectionsFragment.TAG);
            if (albumsFragment == null) {
                albumsFragment = new CollectionsFragment();
            }
            favoritesFragment = v().J(savedInstanceState,
                    ProfilesFragment.TAG);
            if (favoritesFragment == null) {
                favoritesFragment = new ProfilesFragment();
            }

            int selectedNavItem = savedInstanceState.getInt("nav_item_selected");
            if (selectedNavItem == R.id.albumsId) {
                currentFragment = albumsFragment;
                c.n.b.a transaction = new c.n.b.a(fragmentManager);
                transaction.h(R.anim.fade_in, R.anim.fade_out);
                transaction.s(albumsFragment);
                transaction.c();
            } else if (selectedNavItem == R.id.favId) {
                currentFragment = favoritesFragment;
                c.n.b.a transaction = new c.n.b.a(fragmentManager);
                transaction.h(R.anim.fade_in, R.anim.fade_out);
                transaction.s(favoritesFragment);
                transaction.c();
            } else if (selectedNavItem == R.id.wallsId) {
                currentFragment = wallsFragment;
                c.n.b.a transaction = new c.n.b.a(fragmentManager);
                transaction.h(R.anim.fade_in, R.anim.fade_out);
                transaction.s(wallsFragment);
                transaction.c();
            } else {
                currentFragment = homeFragment;
                c.n.b.a transaction = new c.n.b.a(fragmentManager);
                transaction.h(R.anim.fade_in, R.anim.fade_out);
                transaction.s(homeFragment);
                transaction.c();
            }

        } else {
            Log.d(TAG, "initFragments: created new fragments!");
            // On a fresh start all four pages are added once. Favorites, albums and walls are
            // hidden, and home is added last and left visible. switchFragment then only needs to
            // toggle them, and each page keeps its state across tab changes.
            homeFragment = new HomeFragment();
            wallsFragment = new WallsFragment();
            albumsFragment = new CollectionsFragment();
            favoritesFragment = new ProfilesFragment();
            currentFragment = homeFragment;
            c.n.b.a transaction2 = new c.n.b.a(fragmentManager);
            transaction2.h(R.anim.fade_in, R.anim.fade_out);
            transaction2.e(R.id.childFrameId, favoritesFragment, ProfilesFragment.TAG, 1);
            transaction2.p(favoritesFragment);
            transaction2.c();
            c.n.b.a transaction1 = new c.n.b.a(fragmentManager);
            transaction1.h(R.anim.fade_in, R.anim.fade_out);
            transaction1.e(R.id.childFrameId, albumsFragment, CollectionsFragment.TAG, 1);
            transaction1.p(albumsFragment);
            transaction1.c();
            c.n.b.a transaction = new c.n.b.a(fragmentManager);
            transaction.h(R.anim.fade_in, R.anim.fade_out);
            transaction.e(R.id.childFrameId, wallsFragment, WallsFragment.TAG, 1);
            transaction.p(wallsFragment);
            transaction.c();
            transaction = new c.n.b.a(fragmentManager);
            transaction.h(R.anim.fade_in, R.anim.fade_out);
            transaction.e(R.id.childFrameId, homeFragment, HomeFragment.TAG, 1);
            transaction.c();
        }
        // Restores search mode and the query, so a rotated screen still shows the results hint and
        // the right navigation icon.
        if (savedInstanceState != null) {
            isSearching = savedInstanceState.getBoolean("is_search", false);
            searchQuery = savedInstanceState.getString("search_query", null);
            if (isSearching) {
                searchView.setNavigationIconSupport(2);
                searchView.setTextHint("Showing results of - " + searchQuery);
            } else {
                searchView.setNavigationIconSupport(1);
            }
        }

        authHeaderButton.setOnClickListener(new DrawerToggleClickListener(this));
        int[] colors = {
                c.h.c.a.b(getApplicationContext(), R.color.google_blue),
                c.h.c.a.b(getApplicationContext(), R.color.google_red),
                c.h.c.a.b(getApplicationContext(), R.color.google_yellow),
                c.h.c.a.b(getApplicationContext(), R.color.google_green)
        };
        authProgressIndicator.setIndicatorColor(colors);
        authProgressIndicator.setIndeterminateAnimationType(0);

        // Called on every launch with false.
        BackupScheduler backupScheduler = new BackupScheduler(this);
        backupScheduler.schedule(false);

        boolean upPush = prefs.getBoolean("Push", true);
        // Short-circuit: the purchase check, with its wait of up to 5000 ms, runs only when the
        // "Push" preference is off. The daily worker is scheduled for everyone with push on and
        // for non-premium users with push off.
        if (upPush || !checkPremiumPurchase()) {
            Log.d(TAG, "scheduleEverydayUpdateNotification: ");
            // KEEP leaves an existing periodic job with the same unique name untouched, so calling
            // this on every launch does not reset its timing.
            ExistingPeriodicWorkPolicy policy = ExistingPeriodicWorkPolicy.KEEP;
            c.d0.b_2.a builder = new c.d0.b_2.a();
            // run the worker only when there is an internet connection
            builder.c = NetworkType.CONNECTED;
            c.d0.b_2 constraints = new c.d0.b_2(builder);

            c.d0.l_2.a periodicRequestBuilder = new c.d0.l_2.a(EverydayUpdateRequest.class, 1L, TimeUnit.DAYS);
            // The same string is used as the tag and the unique work name. Renaming it would
            // enqueue a second daily job next to the old one.
            periodicRequestBuilder.d.add("eveyday_update_worker");
            c.d0.t.t.r wSpec = periodicRequestBuilder.c_5;

            wSpec.l = constraints;
            // The first run is delayed by one day, 86,400,000 ms. The check below refuses a delay
            // that would overflow when added to the current time.
            wSpec.i = TimeUnit.DAYS.toMillis(1L);
            if (Long.MAX_VALUE - System.currentTimeMillis() <= periodicRequestBuilder.c_5.i) {
                throw new IllegalArgumentException(
                        "The given initial delay is too large and will cause an overflow!");
            }
            // A failed run is retried with a linear backoff starting at 10000 ms.
            c.d0.q_2 periodicRequest = ((c.d0.l_2.a) periodicRequestBuilder.e(BackoffPolicy.LINEAR, 10000L, TimeUnit.MILLISECONDS)).b();
            workManager.e("eveyday_update_worker", policy, (c.d0.l_2) periodicRequest);
        }
    }

    @Override
    public void onDestroy() {
        Log.d(TAG, "onDestroy: ");
        // Tears down the billing connection only when it is live. The finally block marks the
        // client closed even if the teardown throws, and the field is then dropped.
        if (billingClient != null && billingClient.a()) {
            d.b.a.a.c_2 client = (d.b.a.a.c_2) billingClient;
            try {
                client.d_5.a();
                if (client.g != null) {
                    d.b.a.a.m_2 connection = client.g;
                    // The connection is cleared under its own lock, so a callback running at the
                    // same time sees either the old state or the closed state.
                    synchronized (connection.a_4) {
                        connection.c = null;
                        connection.b = true;

                    }

                }
                if (client.g != null && client.f != null) {
                    d.f.a.b.i.r.a.e("BillingClient", "Unbinding from service.");
                    client.e.unbindService(client.g);
                    client.g = null;
                }

                client.f = null;
                ExecutorService executorService = client.q;
                if (executorService != null) {
                    executorService.shutdownNow();
                    client.q = null;
                }
            } catch (Exception e) {
                StringBuilder msg = new StringBuilder(String.valueOf(e).length() + 48);
                msg.append("There was an exception while ending connection: ");
                msg.append(e);
                d.f.a.b.i.r.a.f("BillingClient", msg.toString());
            } finally {
                client.a_4 = 3;
            }
            billingClient = null;
        }
        drawerLayout.removeAllViewsInLayout();
        bottomNavigation.removeAllViewsInLayout();
        headerNameText = null;
        searchView = null;
        // Clears the static key. A purchase update that arrives after this point would be checked
        // against null.
        developerKey = null;
        prefs = null;
        searchSuggestionAdapter = null;
        repository = null;
        try {
            j().a();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The static view models are dropped so they do not hold on to this destroyed instance.
        favoriteViewModel = null;
        searchViewModel = null;
        collectionViewModel = null;
        wallpaperViewModel = null;
        try {
            // An IllegalStateException from the fragment manager during teardown is logged and
            // ignored, so the rest of onDestroy still runs.
            restoreFragments();
            fragmentManager.M().clear();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        fragmentManager = null;
        currentFragment = null;
        // clear the image loader's memory caches
        d.c.a.c_2 glide = d.c.a.c_2.c(this);
        d.c.a.t.j_2.a();
        ((d.c.a.t.g_2) glide.j).e(0L);
        glide.i.b();
        glide.m.b();
        Runtime.getRuntime().gc();
        super.onDestroy();
    }

    /**
     * Delivered on the main thread, because it opens a dialog.
     */
    @o.b.a.m_2(threadMode = ThreadMode.MAIN)
    public void onEvent(FlagHolder event) {
        Log.d(TAG, "PurchaseEvent::onEvent: " + new d.f.d.i_2().f(event));
        showPremiumDialog();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 100 is the direct request made in onCreate. An empty result array, as from an
        // interrupted request, counts as a denial.
        if (requestCode == 100) {
            if (!(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                boolean shouldRequest;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    shouldRequest = shouldShowRequestPermissionRationale("android.permission.READ_EXTERNAL_STORAGE");
                } else {
                    shouldRequest = false;
                }
                // If there is no rationale after a denial, the permission was refused for good.
                // The activity then closes after a short notice.
                if (shouldRequest) {
                    d.f.a.d.n.b_2 builder = new d.f.a.d.n.b_2(this, R.style.MaterialAlertDialogTheme);
                    Drawable icon = getResources().getDrawable(R.drawable.storage_24dp, null);
                    builder.a_4.d = icon;
                    builder.a_4.e = getString(R.string.needs_storage_permission);
                    AlertController.b_2 params = builder.a_4;
                    params.g = getResources().getString(R.string.storage_desc);
                    params.n = true;
                    builder.g(getString(R.string.grant), new StoragePermissionClickListener(this));
                    builder.e(getString(R.string.cancel), new CancelFinishDialogListener(this));
                    builder.a().show();
                } else {
                    showSnackbar("Unable to get Permission", Snackbar.LENGTH_SHORT);
                    finish();
                }
            } else {
                Log.d(TAG, "AskStoragePermission: All Permissions Acquired!");
            }
        }
    }

    /**
     * Needs parentLayout and bottomNavigation, so it works only after onCreate has found the
     * views.
     */
    public final void showSnackbar(String message, int lengthLong) {
        Snackbar snackbar = Snackbar.l(parentLayout, message, lengthLong);
        snackbar.g(bottomNavigation);
        snackbar.m(getString(R.string.close), EmptyClickListener.INSTANCE);
        snackbar.n();
    }


    /**
     * Implemented in the "keys" library loaded in the static block. A call before that library
     * loads fails.
     */
    public native String getDeveloperKey();

    public native String getTopBaseURL();

    public native String getEditorBaseURL();

    public native String getPaperBaseURL();

    public native String getFonBaseURL();

    public native String getMobileBaseURL();

    public native String getMobileImageURL();

    public native String getUnsplashAPIKey();

    public native String getWallhavenAPIKey();

    public native String getSupabaseAPIKey();

    public native String getFeaturedCollections();

    @o.b.a.m_2(threadMode = ThreadMode.MAIN)
    public void onEvent(final PageMetaEvent event) {
        Log.d(TAG, "PageMetaEvent::onEvent: " + new d.f.d.i_2().f(event));
        // A later event with the same tag replaces the earlier one. The indicator is refreshed
        // right away.
        pageMetaEvents.put(event.getTag(), event);
        updatePageIndicator();
    }

    @o.b.a.m_2(threadMode = ThreadMode.MAIN)
    public void onEvent(final TabSelectionEvent event) {
        Log.d(TAG, "TabSelectionEvent::onEvent: " + new d.f.d.i_2().f(event));
        // A null or empty tag keeps the previous currentTab, but the indicator and the FAB are
        // still refreshed.
        if (event.getTag() != null && event.getTag().length() > 0) {
            currentTab = event.getTag().toString();
        }
        updatePageIndicator();
        updateFabVisibility(false);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        Log.d(TAG, "onSaveInstanceState: ");
        // The four tags written here are the ones onCreate reads back. Changing a tag on one side
        // alone means that page is recreated empty after a restart.
        v().a0(outState, HomeFragment.TAG, homeFragment);
        v().a0(outState, WallsFragment.TAG, wallsFragment);
        v().a0(outState, CollectionsFragment.TAG, albumsFragment);
        v().a0(outState, ProfilesFragment.TAG, favoritesFragment);
        outState.putInt("nav_item_selected", bottomNavigation.getSelectedItemId());
        outState.putBoolean("is_search", isSearching);
        outState.putString("search_query", searchQuery);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Subscribes in onStart and unsubscribes in onStop, so events sent while the activity is
        // stopped are not delivered here.
        o.b.a.c_2.b().j(this);
        updateAuthUi();
    }

    @Override
    public void onStop() {
        super.onStop();
        o.b.a.c_2.b().l(this);
    }
}
