/*
 * Lists downloadable profiles fetched from a Supabase endpoint in a grid and offers a dialog to
 * activate one. onCreate reads the API key from BaseSingleton; only when it is non-null does it
 * build the adapter, grid and request, so a missing key leaves the list empty. The request
 * subscribes on the io scheduler and delivers on the main thread to WallpaperListHandler or
 * ProfileLoadErrorHandler. The static ProfileAdapter.listener is set to this activity's callbacks
 * and cleared in onDestroy, and the Disposable is disposed there too.
 */
package com.caldanex.brirerio.views.activities.profile;

import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caldanex.brirerio.R;
import app.adapters.ProfileAdapter;
import app.model.WallpaperSettingsDto;
import com.caldanex.brirerio.models.singleton.BaseSingleton;
import app.api.SupabaseApi;
import app.net.ApiClient;
import app.prefs.PreferenceStore;
import app.scroll.GridSpacingDecoration;
import app.wallpaper.viewmodel.ProfileViewModel;
import app.profile.listeners.ActivateProfileDialogListener;
import app.profile.listeners.CancelDeleteListener;
import app.profile.listeners.GetProfileBackListener;
import app.profile.listeners.ProfileAdapterCallbacks;
import app.profile.listeners.ProfileLoadErrorHandler;
import app.profile.listeners.WallpaperListHandler;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import app.util.LogFormatter;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class GetProfileActivity extends AppCompatActivity {

    public static final String TAG = GetProfileActivity.class.getSimpleName();
    public ProfileViewModel viewModel;
    public PreferenceStore connectivityHelper;
    public RecyclerView profilesRecyclerView;
    public ProfileAdapter adapter;
    public ProgressBar progressBar;
    public String supabaseApiKey = null;
    public Disposable disposable = null;
    /**
     * Kept so onDestroy can tell whether the static adapter listener still belongs to this
     * instance.
     */
    private ProfileAdapterCallbacks profileAdapterCallbacks = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_profile);
        MaterialToolbar toolbar = findViewById(R.id.material_toolbar);
        profilesRecyclerView = findViewById(R.id.rv_profiles);
        progressBar = findViewById(R.id.progressBarId);

        setSupportActionBar(toolbar);

        toolbar.setNavigationOnClickListener(new GetProfileBackListener(GetProfileActivity.this));

        supabaseApiKey = BaseSingleton.getInstance().getSupabaseAPIKey();
        connectivityHelper = PreferenceStore.getInstance(this);
        //Init ViewModel
        viewModel = new ViewModelProvider(this).get(ProfileViewModel.class);
        // Without a key none of the list setup or network request happens.
        if (supabaseApiKey != null) {
            adapter = new ProfileAdapter(this);
            profileAdapterCallbacks = new ProfileAdapterCallbacks(GetProfileActivity.this);
            ProfileAdapter.listener = profileAdapterCallbacks;

            // Set up RecyclerView
            int column =
                    getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? 4 : 2;
            profilesRecyclerView.setLayoutManager(new GridLayoutManager(this, column));
            profilesRecyclerView.setAdapter(adapter);
            LogFormatter.setupRecyclerView(profilesRecyclerView);
            int spacing = getResources().getDimensionPixelSize(R.dimen._8sdp);
            profilesRecyclerView.addItemDecoration(new GridSpacingDecoration(spacing, column));

            // Disposes any subscription still held before replacing it.
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }

            // The key is sent twice, once as is and once as "Bearer " plus the key.
            disposable = ApiClient.createService(SupabaseApi.class).getCustomizedProfiles(supabaseApiKey, String.format("Bearer %s", supabaseApiKey)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new WallpaperListHandler(GetProfileActivity.this), new ProfileLoadErrorHandler(GetProfileActivity.this));
        }
    }

    /**
     * Static and given the activity explicitly; the positive button hands these settings to
     * ActivateProfileDialogListener, while the negative button uses the shared
     * CancelDeleteListener.instance.
     */
    public static void showDownloadDialog(GetProfileActivity context,
                                          WallpaperSettingsDto wallpaperSettings) {
        MaterialAlertDialogBuilder alertDialog = new MaterialAlertDialogBuilder(context,
                R.style.MaterialAlertDialogTheme);
        Drawable icon = context.getResources().getDrawable(R.drawable.phone_24dp, null);
        // For a profile named "Ocean" the title reads "Profile  - Ocean", with two spaces from the
        // concatenation.
        String message = "Profile " + " - " + wallpaperSettings.name;
        AlertDialog dialog =
                alertDialog.setIcon(icon).setTitle(message).setMessage(R.string.activate_online_profile_message).setCancelable(true).setPositiveButton(R.string.download,
                        new ActivateProfileDialogListener(context, wallpaperSettings)).setNegativeButton(context.getString(R.string.cancel),
                        CancelDeleteListener.instance).create();
        dialog.show();
    }

    @Override
    public void onDestroy() {
        // Disposing stops results from reaching the handlers after the activity is gone.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        // Clears the static listener only if it still points at this instance's callbacks, so a
        // newer activity's listener is not removed.
        if (profileAdapterCallbacks != null && ProfileAdapter.listener == profileAdapterCallbacks) {
            ProfileAdapter.listener = null;
        }
        super.onDestroy();
    }

}
