/*
 * Hosts the main screen: four tab fragments share one container and are switched by hiding and
 * showing, a search fragment is stacked above them on the back stack, drawer picks run only once
 * the drawer has closed, and a floating button shows a page counter fed by event-bus page events.
 * onCreate wires the views and listeners, copies native-supplied keys and URLs, connects billing,
 * binds view models and fragments, then schedules daily work. isSearching, selectedNavId and
 * currentTab are shared state read by updatePageIndicator and updateFabVisibility, so callers set
 * them first and then call those two. Google sign-in is handed on to Firebase, and Play Billing
 * results arrive in onPurchasesUpdated.
 */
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;
import androidx.lifecycle.ViewModelProvider;
import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetailsParams;
import com.bumptech.glide.Glide;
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
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.lapism.search.widget.MaterialSearchView;

import app.adapters.SearchQueryAdapter;
import app.database.repository.SearchQueryRepository;
import app.database.repository.SearchQueryInsertTask;
import app.model.FlagHolder;
import app.prefs.BackupScheduler;
import app.prefs.Marker;
import app.prefs.PreferenceStore;
import app.prefs.views.dialogs.AlertDialogHelper;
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
import app.listeners.ConsumeResponseListener;
import app.listeners.PurchaseVerifier;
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

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import java.util.HashSet;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeoutException;
import org.json.JSONArray;
import android.Manifest;

public class MainActivity extends AppCompatActivity
        implements PurchasesUpdatedListener   {

    /**
     * markerTag is the log tag used by the purchase-verification messages in onPurchasesUpdated.
     */
    public static final String TAG = MainActivity.class.getSimpleName(),
            markerTag = Marker.class.getSimpleName();

    /**
     * Filled from the native getFeaturedCollections call in onCreate; it holds the empty string
     * until then.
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
    /**
     * These view models are static so other classes can reach them through this class. onCreate
     * reassigns them on each creation and onDestroy sets most of them back to null.
     */
    public static RemoteWallpaperViewModel userViewModel;
    public static SearchViewModel searchViewModel;
    public static PreviewViewModel collectionViewModel;
    public static UnsplashViewModel wallpaperViewModel;
    // Firebase Authentication
    public FirebaseAuth firebaseAuth;
    public GoogleSignInClient googleSignInClient;
    /**
     * Static so the drawer listeners and other classes can close or open it; onCreate reassigns it
     * each time the activity is created.
     */
    public static DrawerLayout drawerLayout;
    // TextViews, ImageViews and Extras
    public MaterialSearchView searchView;
    public SearchQueryRepository repository;
    public TextView headerNameText, headerEmailText,authButtonText;
    public CircleImageView headerAvatar;
    public BottomNavigationView bottomNavigation;
    /**
     * Created and connected in onCreate; checkPremiumPurchase and the purchase callbacks need it
     * non-null.
     */
    public BillingClient billingClient;
    public CoordinatorLayout parentLayout;
    public ExtendedFloatingActionButton pageFab;
    /**
     * All four tab fragments sit in the same container. currentFragment is the one shown, and
     * switchFragment hides it before showing the next.
     */
    public Fragment homeFragment, albumsFragment, wallsFragment, favoritesFragment, currentFragment;
    public SearchQueryAdapter searchSuggestionAdapter;
    // MenuItem ID of Selected Item in BottomNavigationView
    public int selectedNavId = R.id.homeId;
    /*appTitle used as the default hint of MaterialSearchView
     * currentTab is the tab selected in the search results or in CollectionsFragment
     */
    public String appTitle, currentTab = null;
    public PreferenceStore prefs;
    public FragmentManager fragmentManager;
    public WorkManager workManager;
    /**
     * Latest page position per tag. HomeFragment and Curated serve the tabs, while Unsplash,
     * Wallhaven and Collections serve search results and are reset to 0/0 by each performSearch.
     */
    public final Map<String, PageMetaEvent> pageMetaEvents = new HashMap<>();
    /**
     * Shown just before the Firebase sign-in call in onActivityResult starts.
     */
    public LinearProgressIndicator authProgressIndicator;

     /* The selected drawer item is launched only after the drawer has closed,
     * drawerItemPending tells whether one is waiting
     */
    public int pendingNavItem = 0;
    /**
     * isSearching is true while a SearchFragment from performSearch is on the back stack;
     * resetSearchView and onBackPressed clear it.
     */
    public boolean drawerItemPending = false, isSearching = false;


    /**
     * Only onDrawerClosed does any work; the other callbacks hand off to empty methods. Acting
     * only after the drawer has closed lets its close animation finish before a new screen or
     * dialog appears.
     */
    public final DrawerLayout.DrawerListener drawerListener = new DrawerLayout.DrawerListener() {

        @Override
        public void onDrawerOpened(View drawerView) {
            c(drawerView);
        }

        public void c(View drawerView) {
        }

        @Override
        public void onDrawerSlide(View drawerView, float slideOffset) {
            b(drawerView, slideOffset);
        }

        public void b(View drawerView, float slideOffset) {
        }

        @Override
        public void onDrawerStateChanged(int newState) {
            a(newState);
        }

        public void a(int newState) {
        }

        @Override
        public void onDrawerClosed(View drawerView) {
            d(drawerView);
        }

        public void d(View drawerView) {
            // Without this flag, closing the drawer by swipe or back would rerun the last picked
            // item.
            if (drawerItemPending) {
                if (pendingNavItem == R.id.havenId) {
                    startActivity(new Intent(MainActivity.this, WallhavenActivity.class));
                } else if (pendingNavItem == R.id.specialsId) {
                    // The specials screen is gated on a live billing query at this moment, not on
                    // the stored isPurchased preference.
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
                    // A failure to build or start the share chooser is logged and reported to
                    // Crashlytics, so the activity keeps running.
                    try {
                        Intent i = new Intent(android.content.Intent.ACTION_SEND);
                        i.setType("text/plain");
                        String sShareBody = getResources().getString(R.string.share_message_detailed);
                        i.putExtra(android.content.Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                        // The store listing address is appended directly after the message
                        // resource, so any space between them has to come from that resource.
                        i.putExtra(android.content.Intent.EXTRA_TEXT, sShareBody + "https://play.google.com/store/apps/details?id=com.caldanex.brirerio\n\n");
                        startActivity(Intent.createChooser(i, "choose one"));

                    } catch (Exception e) {
                        Log.d(RateAppHelper.TAG, "ShareApplication: ", e);
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                } else if (pendingNavItem == R.id.notificationsId) {
                    startActivity(new Intent(MainActivity.this, NotificationActivity.class));
                } else if (pendingNavItem == R.id.settingsId) {
                    startActivity(new Intent(MainActivity.this, SettingsActivity.class));
                } else if (pendingNavItem == R.id.aboutId) {
                    startActivity(new Intent(MainActivity.this, AboutActivity.class));
                }
                // Cleared after handling, so the next close with no new pick does nothing.
                drawerItemPending = false;
            }
        }
    };

    /**
     * Only records the picked item and starts closing the drawer; drawerListener runs the action
     * once the drawer has closed.
     */
    public final NavigationView.OnNavigationItemSelectedListener navigationListener = new NavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(MenuItem item) {
            return a(item);
        }

        public boolean a(MenuItem item) {
            pendingNavItem = item.getItemId();
            drawerItemPending = true;
            drawerLayout.closeDrawers();
            // Returning true marks the item as selected in the navigation view.
            return true;
        }
    };

    /**
     * Switches among the four tab fragments, leaves search first if needed, then refreshes the
     * counter and the FAB.
     */
    public final BottomNavigationView.OnNavigationItemSelectedListener bottomNavListener = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(MenuItem item) {
            return a(item);
        }

        public boolean a(MenuItem item) {
            // Tapping the tab that is already selected does nothing, but still returns true so the
            // selection stays.
            if (item.getItemId() != selectedNavId) {
                selectedNavId = item.getItemId();
                // Pops the search fragment first so the newly shown tab fragment is not covered by
                // the search results.
                if (isSearching) {
                    resetSearchView();
                }
                Log.d(TAG, " Clicked " + selectedNavId);
                Fragment fragment;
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
                // Both refreshes read selectedNavId, so they must run after it is updated above.
                updatePageIndicator();
                updateFabVisibility(false);
            }
            return true;
        }
    };

    /**
     * Saves the query to history, then either reruns it on the shared SearchViewModel when results
     * are already showing, or adds a new SearchFragment with the query as its argument above the
     * tab fragments. In both cases the three search counters reset to 0/0 and the starting tab
     * follows the Engine preference.
     */
    public static void performSearch(MainActivity activity, String query) {
        searchQuery = query;
        SearchQuery searchQueryItem = new SearchQuery(System.currentTimeMillis(), searchQuery);
        // The history insert runs on the database write executor, off the main thread.
        BrirerioRoomDatabase.databaseWriteExecutor.execute(new SearchQueryInsertTask(activity.repository, searchQueryItem));
        // A second search reuses the SearchFragment already on screen instead of stacking another
        // one.
        if (activity.isSearching) {
            searchViewModel.search(query);
        } else {
            activity.isSearching = true;
            String QUERY_SEARCH = searchQuery;
            SearchFragment searchFragment = new SearchFragment();
            Bundle args = new Bundle();
            args.putString("query", QUERY_SEARCH);
            searchFragment.setArguments(args);
            String MAIN_FRAGMENT_TAG = SearchFragment.TAG;
            FragmentTransaction transaction = activity.fragmentManager.beginTransaction();
            transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out);
            transaction.setReorderingAllowed(true);
            // add rather than replace keeps the hidden tab fragments attached underneath; the
            // back-stack entry below lets back, or resetSearchView's pop, remove the search
            // fragment again.
            transaction.add(R.id.childFrameId, searchFragment, MAIN_FRAGMENT_TAG);
            // add to back stack
            transaction.addToBackStack(null);
            transaction.commit();
        }
        // Resetting the counters makes the FAB show 0/0 until the new results post their own
        // PageMetaEvents.
        activity.pageMetaEvents.put("Unsplash", new PageMetaEvent("Unsplash", 0, 0));
        activity.pageMetaEvents.put("Wallhaven", new PageMetaEvent("Wallhaven", 0, 0));
        activity.pageMetaEvents.put("Collections", new PageMetaEvent("Collections", 0, 0));
        activity.searchView.clearFocus();
        // Engine 1 gives "Wallhaven"; 0, the default, or any other value gives "Unsplash".
        activity.currentTab = activity.prefs.getInt("Engine", 0)
                == 1 ? "Wallhaven" : "Unsplash";
        activity.updatePageIndicator();
        activity.updateFabVisibility(false);
    }

    /**
     * Hides the current fragment and shows the target in one transaction, so both stay attached
     * and keep their state. currentFragment is updated at once, while commit applies the change
     * asynchronously.
     */
    public static void switchFragment(MainActivity activity, Fragment fragment) {
        FragmentTransaction transaction = activity.fragmentManager.beginTransaction();
        transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out);
        transaction.hide(activity.currentFragment);
        transaction.show(fragment);
        transaction.commit();
        activity.currentFragment = fragment;
    }

    static {
        // Loads the native library that implements every native getter below; if the library is
        // missing, an UnsatisfiedLinkError is thrown when this class loads.
        System.loadLibrary("keys");
    }

    // Called by the billing client when purchases are updated
    public void onPurchasesUpdated(BillingResult p, List<Purchase> purchases) {
        // Response codes are compared as raw Play Billing values: 0 is OK, 1 is user cancelled, 7
        // is item already owned, and any other code shows the generic error.
        int responseCode = p.getResponseCode();
        Log.d(TAG, "onPurchasesUpdated: PlayBilling Response = " + p.getResponseCode());
        // An OK code that arrives with a null purchase list falls through to the generic error
        // snackbar.
        if (responseCode == 0 && purchases != null) {
            for (Purchase purchase : purchases) {
                // 1 = purchased, 2 = pending
                int purchaseState = purchase.getPurchaseState();
                // Purchases in any state other than 1 or 2 are skipped without a message.
                if (purchaseState == 1) {
                    // Starts as false, so an IOException during verification is handled the same
                    // way as a bad signature.
                    boolean validSignature = false;
                    try {
                        String originalJson = purchase.getOriginalJson();
                        String signature = purchase.getSignature();
                        validSignature = PurchaseVerifier.verifyPurchase(developerKey, originalJson, signature);
                    } catch (IOException e) {
                        Log.e(markerTag, "Got an exception trying to validate a purchase: " + e);
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                    // A purchase that fails verification is consumed through
                    // ConsumeResponseListener, and the user sees a snackbar; it is not
                    // acknowledged.
                    if (!validSignature) {
                        String purchaseToken = purchase.getPurchaseToken();
                        ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchaseToken).build();
                        ConsumeResponseListener consumeListener = ConsumeResponseListener.INSTANCE;

                        billingClient.consumeAsync(consumeParams, consumeListener);


                        Log.d(markerTag, "Got a purchase: " + purchase.getOrderId() + "; but signature is bad. Skipping...");
                        showSnackbar("Invalid Purchase! Bad signature found...", Snackbar.LENGTH_LONG);
                    } else {
                        Log.d(markerTag, "handlePurchase: Verified Purchase!");
                        boolean isAcknowledged = purchase.isAcknowledged();
                        // Only purchases not yet acknowledged get an acknowledge call; its result
                        // goes to a PurchaseAcknowledgeListener bound to this activity.
                        if (!isAcknowledged) {
                            String purchaseToken = purchase.getPurchaseToken();
                            AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchaseToken).build();
                            PurchaseAcknowledgeListener acknowledgePurchaseListener = new PurchaseAcknowledgeListener(this);
                            billingClient.acknowledgePurchase(acknowledgePurchaseParams, acknowledgePurchaseListener);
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
     * Queries the billing client for in-app purchases and returns true at the first purchase whose
     * SKU list contains the premium SKU, storing that purchase's order id in the static orderId.
     * The isPurchased preference is rewritten on every call: true on a match, false on a null or
     * empty list or when nothing matches. Several UI paths call it, so billingClient must already
     * be set.
     */
    public final boolean checkPremiumPurchase() {
        Purchase.PurchasesResult result = billingClient.queryPurchases("inapp");
        List<Purchase> purchases = result.getPurchasesList();
        if (purchases != null && purchases.size() > 0) {
            Log.d(TAG, "checkInAppBilling:" + purchases.size());
            for (Purchase purchase : purchases) {
                Log.d(TAG, "checkInAppBilling:" + purchase.getOrderId());
                ArrayList<String> skus = purchase.getSkus();

                if (skus.contains("brirerio_premium_purchase")) {
                    Log.d(TAG, "checkInAppBilling: Premium user!");
                    prefs.putBoolean("isPurchased", true);
                    orderId = purchase.getOrderId();
                    return true;
                }
            }
        }
        prefs.putBoolean("isPurchased", false);
        return false;
    }

    /**
     * Pops every back-stack entry, then removes each fragment the manager still holds, with one
     * committed transaction per fragment. onDestroy calls it during teardown.
     */
    public final void restoreFragments() {
        int backStackEntryCount = getSupportFragmentManager().getBackStackEntryCount();
        if (backStackEntryCount > 0) {
            for (int i = 0; i < backStackEntryCount; i++) {
                getSupportFragmentManager().popBackStack();
            }
        }
        // The fragment list is read again on each pass, and null entries are skipped.
        if (getSupportFragmentManager().getFragments().size() > 0) {
            for (int i = 0; i < getSupportFragmentManager().getFragments().size(); i++) {
                Fragment fragment = getSupportFragmentManager().getFragments().get(i);
                if (fragment != null) {
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.remove(fragment);
                    transaction.commit();
                }
            }
        }
    }

    /**
     * Navigation icon mode 1 is the same value onCreate sets outside search; 2 is used when a
     * search is restored. The hint returns to appTitle and the pop removes the search fragment;
     * currentTab is not changed.
     */
    public final void resetSearchView() {
        searchView.setNavigationIconSupport(1);
        searchView.setTextHint(appTitle);
        // pop the search results off the back stack
        fragmentManager.popBackStack();
        isSearching = false;
    }


    /**
     * Shows a simple alert, built by AlertDialogHelper, with the premium icon, title and message
     * resources.
     */
    public final void showPremiumAlert() {
        Resources resources = getResources();
        Drawable iconDrawable = resources.getDrawable(R.drawable.pro_red_filled, null);
        String mainTitle = resources.getString(R.string.premium_alert);
        String subTitle = resources.getString(R.string.premium_message);
        AlertDialogHelper.show(this, iconDrawable, mainTitle, subTitle);
    }

    /**
     * Requests details for the two in-app SKUs named below; the asynchronous result goes to a
     * SkuDetailsPurchaseHandler bound to this activity.
     */
    public final void queryProductDetails() {
        String SKU_ID_PREMIUM_PURCHASE = "brirerio_premium_purchase";
        String SKU_ID_COFFEE_PURCHASE = "coffee_purchase_dev";

        ArrayList<String> skuList = new ArrayList<>();
        skuList.add(SKU_ID_PREMIUM_PURCHASE);
        skuList.add(SKU_ID_COFFEE_PURCHASE);
        List<String> skuArrayList = (new ArrayList<>(skuList));

        SkuDetailsPurchaseHandler skuDetailsResponseListener2 = new SkuDetailsPurchaseHandler(this);

        SkuDetailsParams params = SkuDetailsParams.newBuilder().setSkusList(skuArrayList).setType("inapp").build();
        billingClient.querySkuDetailsAsync(params, skuDetailsResponseListener2);
    }

    /**
     * Re-checks ownership and shows one of two dialogs: a buy dialog for non-owners, or a
     * purchased dialog showing the order id with close and review buttons. Both set a transparent
     * window background so only the layout's card is visible; requireNonNull throws if the dialog
     * has no window.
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
            Objects.requireNonNull(dialogWindow).setBackgroundDrawableResource(android.R.color.transparent);
            // What the buy card does is left to DismissDialogListener, which gets both this
            // activity and the dialog.
            buyButton.setOnClickListener(new DismissDialogListener(this, dialog));

            dialog.show();
        } else {
            final Dialog dialog = new Dialog(MainActivity.this);
            dialog.setContentView(R.layout.item_dialog_purchased);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);

            TextView orderIdText = dialog.findViewById(R.id.orderId);
            // The purchased layout reuses the buyButtonId id for its close card.
            CardView closeButton = dialog.findViewById(R.id.buyButtonId);
            CardView reviewButton = dialog.findViewById(R.id.reviewButtonId);

            Window dialogWindow = dialog.getWindow();
            Objects.requireNonNull(dialogWindow).setBackgroundDrawableResource(android.R.color.transparent);
            // orderId holds the value that checkPremiumPurchase stored at the top of this method.
            orderIdText.setText(orderId);
            closeButton.setOnClickListener(new DismissDialogAndRestartListener(this, dialog));

            reviewButton.setOnClickListener(new DismissAndActionClickListener(this, dialog));

            dialog.show();
        }
    }

    /**
     * The FAB is visible while searching, on the home tab, or on the albums tab while its Curated
     * tab is selected; forceHide overrides all of these. The start values are set to the opposite
     * end of the motion, so showing jumps scale and alpha to 0 and grows them to 1 over 150 ms,
     * and hiding runs from 1 down to 0.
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
        // Cancels any animation still running so it cannot keep moving the button toward an older
        // target.
        pageFab.animate().cancel();
        pageFab.setScaleX(finalVisible ? 0f : 1f);
        pageFab.setScaleY(finalVisible ? 0f : 1f);
        pageFab.setAlpha(finalVisible ? 0f : 1f);

        if (finalVisible) {
            // Made visible before the grow animation starts, so the growth can be seen.
            pageFab.setVisibility(View.VISIBLE);
        }

        pageFab.animate()
                .setInterpolator(new LinearOutSlowInInterpolator())
                .setDuration(150)
                .scaleX(finalVisible ? 1f : 0f)
                .scaleY(finalVisible ? 1f : 0f)
                .alpha(finalVisible ? 1f : 0f)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // INVISIBLE, not GONE, keeps the button's space in the layout once it has
                        // shrunk away.
                        if (!finalVisible) pageFab.setVisibility(View.INVISIBLE);
                    }
                });
    }

    /**
     * Picks the title from premium ownership, and updates the search hint only outside search so a
     * results hint stays in place. Signed in, the drawer header shows the capitalised name, email,
     * sign-out label and avatar loaded with Glide. Signed out, it shows the title, the email
     * placeholder resource, the sign-in label and the launcher icon.
     */
    public final void updateAuthUi() {
        boolean isPremium = checkPremiumPurchase();
        appTitle = isPremium ? getResources()
                .getString(R.string.app_name_premium) : getResources().getString(R.string.app_name_official);
        if (!isSearching) {
            searchView.setTextHint(appTitle);
        }
        FirebaseUser account = firebaseAuth.getCurrentUser();
        if (account != null) {
            String displayName;
            if (account.getDisplayName() != null) {
                // capitalize the first letter of every word
                char[] chars = account.getDisplayName().toLowerCase().toCharArray();
                chars[0] = Character.toUpperCase(chars[0]);
                // A letter is uppercased when the character before it is any whitespace, so "mIXED
                // case words" becomes "Mixed Case Words".
                for (int i = 1; i < chars.length; i++) {
                    if (Character.isWhitespace(chars[i - 1])) {
                        chars[i] = Character.toUpperCase(chars[i]);
                    }
                }
                displayName = new String(chars);
            } else {
                // With no display name, the app title stands in for it in the header.
                displayName = appTitle;
            }
            headerNameText.setText(displayName);
            headerEmailText.setText(account.getEmail());
            authButtonText.setText(R.string.sign_out);
            Glide.with(this)
                    .load(account.getPhotoUrl())
                    .into(headerAvatar);
        } else {
            headerNameText.setText(appTitle);
            headerEmailText.setText(getString(R.string.email));
            authButtonText.setText(R.string.sign_in);
            headerAvatar.setImageResource(R.mipmap.ic_launcher);
        }
    }

    /**
     * Picks the page event for the visible screen: the current search tab while searching,
     * otherwise HomeFragment on home or Curated on albums. The FAB text becomes current/last; for
     * example, page 3 of 12 reads "3/12". When no event matches, the text is left as it was.
     */
    public final void updatePageIndicator() {
        PageMetaEvent event;
        if (isSearching) {
            // A null currentTab is mapped to the empty string because switching on a null String
            // throws NullPointerException; it then lands in default.
            switch (currentTab == null ? "" : currentTab) {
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
            // Home is used only once its event has arrived; the walls and favourites tabs never
            // set an event here.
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
            // Locale.ENGLISH keeps the digits ASCII whatever the device locale is.
            pageFab.setText(String.format(Locale.ENGLISH, "%d/%d", current, last));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // checks If user provided storage permissions successfully if not closes the app
        if (requestCode == 101) {
            // For request 101 only the current permission state counts, not resultCode; without
            // read-storage permission the activity finishes.
            if (ContextCompat.checkSelfPermission(this,
                    "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
                Log.d(TAG, "AskStoragePermission: All Permissions Acquired!");
            } else {
                finish();
            }
        }

        // Request 9001 is the Google sign-in result. Its ID token is exchanged for a Firebase
        // credential, and completion goes to SignInCredentialListener. An ApiException only
        // refreshes the header through updateAuthUi.
        if (requestCode == 9001) {
            // A missing intent, or one without an account, becomes a failed result that carries
            // the returned status, or a default status when none came back.
            // The Task built here is always completed, no need to attach a listener.
            Task<GoogleSignInAccount> signInAccountTask = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                GoogleSignInAccount account = signInAccountTask.getResult(ApiException.class);
                Log.d(TAG, "firebaseAuthWithGoogle:" + account.getId());
                String idToken = account.getIdToken();
                // Signed in with Google, now authenticate with Firebase.
                authProgressIndicator.show();
                // Only the ID token is used, so the access-token argument is null.
                AuthCredential credential = GoogleAuthProvider.getCredential(idToken, null);
                firebaseAuth.signInWithCredential(credential)
                        .addOnCompleteListener(this, new SignInCredentialListener(this));
            } catch (ApiException e) {
                Log.d(TAG, "Google sign in failed", e);
                updateAuthUi();

            }
        }
    }

    @Override
    public void onBackPressed() {
        // Restores the search bar to its normal look before super pops the search fragment that
        // performSearch pushed. Outside search, super handles back as usual.
        Log.d(TAG, "onBackPressed: ");
        if (isSearching) {
            searchView.setNavigationIconImageResource(R.drawable.ham_outline_24dp);
            searchView.setTextHint(appTitle);
            searchView.clearFocus();
            isSearching = false;
        }
        super.onBackPressed();
    }

    @SuppressLint("CommitPrefEdits")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setNavigationBarColor(getResources().getColor(R.color.material_dark_overlay));
        setContentView(R.layout.activity_main);

        // Every view is looked up first, because the listener wiring and setup below use these
        // fields.
        bottomNavigation = findViewById(R.id.bottomNavigationId);
        drawerLayout = findViewById(R.id.drawer_layout);
        parentLayout = findViewById(R.id.parentLayoutId);
        authProgressIndicator = findViewById(R.id.progress_indicator_auth);
        NavigationView navigationView = findViewById(R.id.nav_view);
        View header = navigationView.getHeaderView(0);
        headerNameText = header.findViewById(R.id.tv_header_name);
        headerEmailText = header.findViewById(R.id.tv_header_email);
        authButtonText = header.findViewById(R.id.tv_header_auth);
        headerAvatar = header.findViewById(R.id.iv_header_user);
        pageFab = findViewById(R.id.fab_page);
        MaterialCardView authHeaderButton = header.findViewById(R.id.mcv_header_auth);

        searchView = findViewById(R.id.material_search_view);
        searchView.setClearFocusOnBackPressed(true);
        searchView.setBackgroundColor(getResources().getColor(R.color.material_dark_overlay));

        // prefs must exist before the permission check below, which reads and writes it.
        prefs = PreferenceStore.getInstance(this);
        fragmentManager = getSupportFragmentManager();
        repository = new SearchQueryRepository(this);
        searchSuggestionAdapter = new SearchQueryAdapter(this);
        firebaseAuth = FirebaseAuth.getInstance();
        workManager = WorkManager.getInstance(this);

        navigationView.setNavigationItemSelectedListener(navigationListener);
        // register the drawer listener
        drawerLayout.addDrawerListener(drawerListener);
        bottomNavigation.setOnNavigationItemSelectedListener(bottomNavListener);
        pageFab.setOnClickListener(new PageEventClickListener(this));
        pageFab.setOnLongClickListener(new PageForwardLongClickListener(this));

        // There are three paths when read storage is missing. If a rationale is due, a
        // non-cancelable dialog is shown. On the first pass, the permission is requested directly
        // with code 100. On later passes, a cancelable dialog is shown. The outcome of code 100 is
        // handled in onRequestPermissionsResult.
        boolean arePermissionsGranted = checkCallingOrSelfPermission("android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED;
        if (!arePermissionsGranted) {
            int permissionCheckStorage = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
            boolean isStoragePermissionGranted = (permissionCheckStorage == PackageManager.PERMISSION_GRANTED);
            if (!isStoragePermissionGranted) {
                // Below API 23 there are no runtime permissions, so no rationale is due.
                boolean shouldRequest = Build.VERSION.SDK_INT >= 23
                        ? shouldShowRequestPermissionRationale("android.permission.READ_EXTERNAL_STORAGE") : false;
                if (shouldRequest) {
                    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this, R.style.MaterialAlertDialogTheme);
                    Drawable icon = getResources().getDrawable(R.drawable.storage_24dp, null);
                    builder.setIcon(icon);
                    builder.setTitle("Need Storage Permission");
                    builder.setMessage(getResources().getString(R.string.storage_desc));
                    builder.setCancelable(false);
                    builder.setPositiveButton("Grant", new StoragePermissionDialogListener(this));
                    builder.setNegativeButton("Cancel", new CancelExitDialogListener(this));
                    builder.create().show();
                } else {
                    // The preference keyed by the permission name stays false until it is written
                    // at the end of this block.
                    boolean shouldRequestFirstTimeOnly = !prefs.getBoolean("android.permission.READ_EXTERNAL_STORAGE", false);
                    if (shouldRequestFirstTimeOnly) {
                        ActivityCompat.requestPermissions(this,
                                new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 100);
                    } else {
                        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this, R.style.MaterialAlertDialogTheme);
                        Drawable icon = getResources().getDrawable(R.drawable.storage_24dp, null);
                        builder.setIcon(icon);
                        builder.setTitle("Need Storage Permission");
                        builder.setMessage(getResources().getString(R.string.storage_desc));
                        builder.setCancelable(true);
                        builder.setPositiveButton("Grant", new StoragePermissionClickListener2(this));
                        builder.setNegativeButton("Cancel", new CancelAndFinishClickListener(this));
                        builder.create().show();
                    }
                }
                // Written on every path where the permission is missing, so the next launch
                // without a rationale gets the cancelable dialog instead of a direct request.
                prefs.putBoolean("android.permission.READ_EXTERNAL_STORAGE", true);
            } else {
                Log.d(TAG, "AskStoragePermission: All Permissions Acquired!");
            }
        }

            // The ID token is requested for the web client id, which the Firebase credential step
            // in onActivityResult needs.
            String webClientId = getString(R.string.default_web_client_id);
        GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(webClientId)
                .requestEmail()
                .build();

        googleSignInClient = GoogleSignIn.getClient(this, options);
        // If the font cannot be found, only the stack trace is printed and the search view keeps
        // its default typeface.
        try {
            Typeface mPromptFont = ResourcesCompat.getFont(this, R.font.montserrat);
            searchView.setTextTypeface(mPromptFont);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        // Mode 1 matches resetSearchView; a restored search switches it to 2 further down.
        searchView.setNavigationIconSupport(1);
        searchView.setMicIconImageResource(R.drawable.filter_white_24dp);
        searchView.setTextHint(getResources().getString(R.string.app_name));
        searchView.setAdapter(searchSuggestionAdapter);
        searchView.setOnNavigationClickListener(new ActivityWrapper(this));
        searchView.setOnMicClickListener(new ActivityHolder(this));
        // Suggestion taps reach the activity through this listener, which is set on the adapter
        // directly.
        searchSuggestionAdapter.listener = new MainActivityWallpaperAdapterListener(this);
        searchView.setOnFocusChangeListener(new SearchFocusListener(this));
        searchView.setOnQueryTextListener(new MainSearchListener(this));

        // developerKey is static and is read by onPurchasesUpdated when verifying signatures.
        developerKey = getDeveloperKey();
        featuredCollections = getFeaturedCollections();

        // URLs and API keys come from native code
        BaseSingleton baseSingleton = BaseSingleton.getInstance();
        // Each native value is copied into the shared singleton so other classes can read it from
        // there.
        baseSingleton.setEditorURL(getEditorBaseURL());
        baseSingleton.setMobileURL(getMobileBaseURL());
        baseSingleton.setTopURL(getTopBaseURL());
        baseSingleton.setPaperURL(getPaperBaseURL());
        baseSingleton.setFonURL(getFonBaseURL());
        baseSingleton.setMobileImageURl(getMobileImageURL());
        baseSingleton.setUnsplashAPIKey(getUnsplashAPIKey());
        baseSingleton.setHavenAPIKey(getWallhavenAPIKey());
        baseSingleton.setSupabaseAPIKey(getSupabaseAPIKey());

        // Play Billing requires enablePendingPurchases before build; it also lets pending
        // purchases, state 2, reach onPurchasesUpdated.
        BillingClient billingClient = BillingClient.newBuilder(this).setListener(this).enablePendingPurchases().build();
        this.billingClient = billingClient;
        BillingSetupListener listener = new BillingSetupListener(this);
        // The connection is asynchronous; its setup outcome goes to BillingSetupListener.
        billingClient.startConnection(listener);
        // Distinct history queries are observed for the activity's lifetime and delivered to
        // WallpaperListObserver.
        repository.dao.getDistinctQueries().observe(this, new WallpaperListObserver(this));
        // Assigning ViewModels to their UI's
        wallpaperViewModel = new ViewModelProvider(this).get(UnsplashViewModel.class);
        // Each provider call uses this activity's ViewModelStore, so the instances survive
        // rotation and are the same ones returned for this activity as owner.
        collectionViewModel = new ViewModelProvider(this).get(PreviewViewModel.class);
        favoriteViewModel = new ViewModelProvider(this).get(PagedWallpapersViewModel.class);
        // Created here so the instance exists in the activity's store; the local reference is not
        // kept.
        FavoritesViewModel liveDataViewModel = new ViewModelProvider(this).get(FavoritesViewModel.class);
        searchViewModel = new ViewModelProvider(this).get(SearchViewModel.class);
        userViewModel = new ViewModelProvider(this).get(RemoteWallpaperViewModel.class);
        // A recreated activity looks up each tab fragment under the tag that onSaveInstanceState
        // stored, and builds a new instance when none is found.
        if (savedInstanceState != null) {
            Log.d(TAG, "initFragments: saved fragments restored!");
            homeFragment = getSupportFragmentManager().getFragment(savedInstanceState,
                    HomeFragment.TAG);
            if (homeFragment == null) {
                homeFragment = new HomeFragment();
            }
            wallsFragment = getSupportFragmentManager().getFragment(savedInstanceState,
                    WallsFragment.TAG);
            if (wallsFragment == null) {
                wallsFragment = new WallsFragment();
            }
            albumsFragment = getSupportFragmentManager().getFragment(savedInstanceState,
                    CollectionsFragment.TAG);
            if (albumsFragment == null) {
                albumsFragment = new CollectionsFragment();
            }
            favoritesFragment = getSupportFragmentManager().getFragment(savedInstanceState,
                    ProfilesFragment.TAG);
            if (favoritesFragment == null) {
                favoritesFragment = new ProfilesFragment();
            }

            // The id comes from the bottom navigation view's selection in onSaveInstanceState; a
            // missing key gives 0 and falls into the home branch.
            int selectedNavItem = savedInstanceState.getInt("nav_item_selected");
            selectedNavId = selectedNavItem;
            // Only the selected fragment is shown here; the others keep the hidden state the
            // fragment manager restored for them.
            if (selectedNavItem == R.id.albumsId) {
                currentFragment = albumsFragment;
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out);
                transaction.show(albumsFragment);
                transaction.commit();
            } else if (selectedNavItem == R.id.favId) {
                currentFragment = favoritesFragment;
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out);
                transaction.show(favoritesFragment);
                transaction.commit();
            } else if (selectedNavItem == R.id.wallsId) {
                currentFragment = wallsFragment;
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out);
                transaction.show(wallsFragment);
                transaction.commit();
            } else {
                currentFragment = homeFragment;
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out);
                transaction.show(homeFragment);
                transaction.commit();
            }

        } else {
            // On a fresh start, all four fragments are added to childFrameId, each in its own
            // transaction. Three are hidden right away, and home is added last and left visible.
            Log.d(TAG, "initFragments: created new fragments!");
            homeFragment = new HomeFragment();
            wallsFragment = new WallsFragment();
            albumsFragment = new CollectionsFragment();
            favoritesFragment = new ProfilesFragment();
            currentFragment = homeFragment;
            FragmentTransaction transaction2 = fragmentManager.beginTransaction();
            transaction2.setCustomAnimations(R.anim.fade_in, R.anim.fade_out);
            transaction2.add(R.id.childFrameId, favoritesFragment, ProfilesFragment.TAG);
            transaction2.hide(favoritesFragment);
            transaction2.commit();
            FragmentTransaction transaction1 = fragmentManager.beginTransaction();
            transaction1.setCustomAnimations(R.anim.fade_in, R.anim.fade_out);
            transaction1.add(R.id.childFrameId, albumsFragment, CollectionsFragment.TAG);
            transaction1.hide(albumsFragment);
            transaction1.commit();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out);
            transaction.add(R.id.childFrameId, wallsFragment, WallsFragment.TAG);
            transaction.hide(wallsFragment);
            transaction.commit();
            transaction = fragmentManager.beginTransaction();
            transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out);
            transaction.add(R.id.childFrameId, homeFragment, HomeFragment.TAG);
            transaction.commit();
        }
        // Search state is restored after the fragments. With the query "forest", the hint reads
        // "Showing results of - forest".
        if (savedInstanceState != null) {
            isSearching = savedInstanceState.getBoolean("is_search", false);
            searchQuery = savedInstanceState.getString("search_query", null);
            currentTab = savedInstanceState.getString("current_tab", null);
            if (isSearching) {
                searchView.setNavigationIconSupport(2);
                searchView.setTextHint("Showing results of - " + searchQuery);
            } else {
                searchView.setNavigationIconSupport(1);
            }
        }

        authHeaderButton.setOnClickListener(new DrawerToggleClickListener(this));
        // The four colours are cycled by the indeterminate indicator; animation type 0 is the
        // contiguous style.
        int[] colors = {
                ContextCompat.getColor(getApplicationContext(), R.color.google_blue),
                ContextCompat.getColor(getApplicationContext(), R.color.google_red),
                ContextCompat.getColor(getApplicationContext(), R.color.google_yellow),
                ContextCompat.getColor(getApplicationContext(), R.color.google_green)
        };
        authProgressIndicator.setIndicatorColor(colors);
        authProgressIndicator.setIndeterminateAnimationType(0);

        BackupScheduler backupScheduler = new BackupScheduler(this);
        backupScheduler.scheduleBackup(false);

        // The daily worker is scheduled when Push is on, which is the default, or when premium is
        // not owned, so only premium users with Push off skip it.
        boolean upPush = prefs.getBoolean("Push", true);
        if (upPush || !checkPremiumPurchase()) {
            Log.d(TAG, "scheduleEverydayUpdateNotification: ");
            // KEEP leaves an already enqueued worker with the same unique name in place and drops
            // this request, so relaunching does not restart the daily schedule.
            ExistingPeriodicWorkPolicy policy = ExistingPeriodicWorkPolicy.KEEP;
            Constraints.Builder builder = new Constraints.Builder();
            // run the worker only when there is an internet connection
            builder.setRequiredNetworkType(NetworkType.CONNECTED);
            Constraints constraints = builder.build();

            // A one-day period with a one-day first delay, retried with linear backoff that starts
            // at 10 seconds; the tag and the unique work name are the same string.
            PeriodicWorkRequest.Builder periodicRequestBuilder = new PeriodicWorkRequest.Builder(EverydayUpdateRequest.class, 1L, TimeUnit.DAYS);
            periodicRequestBuilder.addTag("eveyday_update_worker");

            periodicRequestBuilder.setConstraints(constraints);
            periodicRequestBuilder.setInitialDelay(1L, TimeUnit.DAYS);
            PeriodicWorkRequest periodicRequest = periodicRequestBuilder.setBackoffCriteria(BackoffPolicy.LINEAR, 10000L, TimeUnit.MILLISECONDS).build();
            workManager.enqueueUniquePeriodicWork("eveyday_update_worker", policy, periodicRequest);
        }
    }

    @Override
    public void onDestroy() {
        Log.d(TAG, "onDestroy: ");
        // Tears down the billing connection only when it is live. The client is marked closed even
        // if the teardown throws, and the field is then dropped.
        if (billingClient != null && billingClient.isReady()) {
            billingClient.endConnection();
            billingClient = null;
        }
        // Static and long-lived references are released here because static fields outlive this
        // activity instance.
        drawerLayout.removeAllViewsInLayout();
        bottomNavigation.removeAllViewsInLayout();
        headerNameText = null;
        searchView = null;
        // developerKey is static; the next onCreate reads it again from native code.
        developerKey = null;
        prefs = null;
        searchSuggestionAdapter = null;
        repository = null;
        try {
            // Clearing the store calls onCleared on each view model; any exception is only
            // printed.
            getViewModelStore().clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
        favoriteViewModel = null;
        searchViewModel = null;
        collectionViewModel = null;
        wallpaperViewModel = null;
        try {
            // Fragment transactions committed during teardown can throw IllegalStateException once
            // state is saved; that is caught and printed.
            restoreFragments();
            fragmentManager.getFragments().clear();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        fragmentManager = null;
        currentFragment = null;
        // clear the image loader's memory caches
        Glide.get(this).clearMemory();
        // This only requests a garbage collection; the runtime decides whether it happens.
        Runtime.getRuntime().gc();
        super.onDestroy();
    }

    /**
     * Any FlagHolder posted while the activity is started opens the premium dialog on the main
     * thread; the payload is only logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FlagHolder event) {
        Log.d(TAG, "PurchaseEvent::onEvent: " + new Gson().toJson(event));
        showPremiumDialog();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 100 comes from the direct request in onCreate. An empty grantResults array, as when
        // the request is interrupted, counts as denied.
        if (requestCode == 100) {
            if (!(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                boolean shouldRequest;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    shouldRequest = shouldShowRequestPermissionRationale("android.permission.READ_EXTERNAL_STORAGE");
                } else {
                    shouldRequest = false;
                }
                // When a rationale is due, a cancelable dialog offers to grant again; otherwise a
                // snackbar is shown and the activity finishes.
                if (shouldRequest) {
                    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this, R.style.MaterialAlertDialogTheme);
                    Drawable icon = getResources().getDrawable(R.drawable.storage_24dp, null);
                    builder.setIcon(icon);
                    builder.setTitle(getString(R.string.needs_storage_permission));
                    builder.setMessage(getResources().getString(R.string.storage_desc));
                    builder.setCancelable(true);
                    builder.setPositiveButton(getString(R.string.grant), new StoragePermissionClickListener(this));
                    builder.setNegativeButton(getString(R.string.cancel), new CancelFinishDialogListener(this));
                    builder.create().show();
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
     * The snackbar is anchored to the bottom navigation so it appears above it. Setting a Close
     * action with a no-op listener adds a button that dismisses the snackbar. The lengthLong
     * parameter accepts any Snackbar duration.
     */
    public final void showSnackbar(String message, int lengthLong) {
        Snackbar snackbar = Snackbar.make(parentLayout, message, lengthLong);
        snackbar.setAnchorView(bottomNavigation);
        snackbar.setAction(getString(R.string.close), EmptyClickListener.INSTANCE);
        snackbar.show();
    }


    /**
     * Every native getter is implemented in the library loaded by the static block and returns a
     * String; onCreate calls all of them.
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

    /**
     * Stores the event under its tag, replacing any earlier event with that tag, then refreshes
     * the counter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final PageMetaEvent event) {
        Log.d(TAG, "PageMetaEvent::onEvent: " + new Gson().toJson(event));
        pageMetaEvents.put(event.getTag(), event);
        updatePageIndicator();
    }

    /**
     * A null or empty tag leaves currentTab unchanged. The FAB visibility is refreshed as well
     * because the Curated tab decides it on the albums screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final TabSelectionEvent event) {
        Log.d(TAG, "TabSelectionEvent::onEvent: " + new Gson().toJson(event));
        if (event.getTag() != null && event.getTag().length() > 0) {
            currentTab = event.getTag().toString();
        }
        updatePageIndicator();
        updateFabVisibility(false);
    }

    /**
     * The four fragments are stored under the tags that onCreate reads back.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        Log.d(TAG, "onSaveInstanceState: ");
        getSupportFragmentManager().putFragment(outState, HomeFragment.TAG, homeFragment);
        getSupportFragmentManager().putFragment(outState, WallsFragment.TAG, wallsFragment);
        getSupportFragmentManager().putFragment(outState, CollectionsFragment.TAG, albumsFragment);
        getSupportFragmentManager().putFragment(outState, ProfilesFragment.TAG, favoritesFragment);
        // Reads the view's current selection rather than the selectedNavId field.
        outState.putInt("nav_item_selected", bottomNavigation.getSelectedItemId());
        outState.putBoolean("is_search", isSearching);
        outState.putString("search_query", searchQuery);
        outState.putString("current_tab", currentTab);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop keeps the calls balanced, so events
        // posted while stopped are not delivered here.
        EventBus.getDefault().register(this);
        // Refreshed on every start so that sign-in or purchase changes made elsewhere show up in
        // the header.
        updateAuthUi();
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }
}
