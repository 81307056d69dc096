/*
 * Edits an existing playlist in an Android screen. The user can rename it, add picked images,
 * apply crop results, and select and delete entries in a staggered grid. All list wiring happens
 * in onCreate, and only when the launching intent carries a "playlist_id" extra. That setup
 * registers the category, playlist and favourites observers, creates the adapter and touch
 * tracker, and installs the layout manager. The listener classes each receive this activity and
 * work through its public fields, so selectedIds, favWallpapers, categoryNames, dialog and
 * actionMode act as shared state between the activity and those listeners.
 */
package com.caldanex.brirerio.views.activities.auto;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.caldanex.brirerio.R;
import com.caldanex.brirerio.database.models.FavWallpaper;
import com.caldanex.brirerio.database.models.LocalWallpaper;
import com.caldanex.brirerio.utils.constant.Constants;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;

import app.adapters.LocalWallpaperAdapter;
import app.prefs.PreferenceStore;
import app.prefs.touch.ScrollTracker;
import app.wallpaper.viewmodel.FavoritesViewModel;
import app.wallpaper.viewmodel.WallpaperViewModel;
import app.listeners.auto.DeleteSelectedClickListener;
import app.listeners.auto.BackClickListener;
import app.listeners.auto.CategoryObserver;
import app.listeners.auto.UpdatePlaylistSelectionListener;
import app.listeners.auto.DeleteCancelListener;
import app.listeners.auto.UpdatePlaylistFavouritesObserver;
import app.listeners.auto.UpdatePlaylistAddClickListener;
import app.listeners.auto.UpdatePlaylistObserver;
import app.listeners.auto.PlaylistNameSaveRunnable;

import app.util.LogFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * Updates a playlist
 */
public class UpdatePlaylistActivity extends AppCompatActivity {
    /**
     * Log tag, used by onDestroy when the ViewModelStore is cleared.
     */
    public static final String TAG = UpdatePlaylistActivity.class.getSimpleName();
    public PreferenceStore preferences;
    public RecyclerView recyclerView;
    public RecyclerView.LayoutManager layoutManager;
    public LocalWallpaperAdapter adapter;
    public ScrollTracker touchListener;
    public WallpaperViewModel viewModel;
    public TextInputLayout nameField;
    public TextView countView;
    public MaterialToolbar toolbar;
    /**
     * Stays null unless the intent extras contain "playlist_id", and in that case onCreate skips
     * the adapter and observer setup.
     */
    public String playlistId = null;
    /**
     * Holds the delete-confirmation dialog built in the action mode, so dismissDialog can close it
     * later.
     */
    public AlertDialog dialog = null;
    /**
     * Never assigned in this class; dismissOptionsDialog acts on it only when it is non-null and
     * showing.
     */
    public AlertDialog optionsDialog = null;
    /**
     * Non-null only while the contextual selection mode is active; onDestroyActionMode resets it.
     */
    public ActionMode actionMode = null;
    /**
     * These lists are final, so every listener holding this activity reads and writes the same
     * instances.
     */
    public final List<String> selectedIds = new ArrayList<>();
    public final List<FavWallpaper> favWallpapers = new ArrayList<>();
    public final List<String> categoryNames = new ArrayList<>();

    /**
     * Drives the contextual action bar: "select all" marks every adapter item, and "delete" asks
     * for confirmation before handing off to DeleteSelectedClickListener.
     */
    public final ActionMode.Callback actionModeCallback = new ActionMode.Callback() {
        @Override
        public boolean onCreateActionMode(final ActionMode mode, Menu menu) {
            // inflate contextual menu
            mode.getMenuInflater().inflate(R.menu.downloads_action_menu, menu);
            mode.setTitle(getString(R.string.selection));
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            return true;
        }

        @SuppressLint("NonConstantResourceId")
        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            // Returning false for unknown ids leaves those items to default handling.
            switch (item.getItemId()) {
                case R.id.menu_select_all:
                    adapter.selectAll();
                    return true;
                case R.id.menu_delete: {
                    UpdatePlaylistActivity activity = UpdatePlaylistActivity.this;
                    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity, R.style.MaterialAlertDialogTheme);
                    Drawable icon = activity.getResources().getDrawable(R.drawable.delete_icon, null);
                    builder.setIcon(icon);
                    builder.setTitle(R.string.delete_selected);
                    builder.setMessage(R.string.selected_delete_message);
                    // The dialog cannot be dismissed by tapping outside or pressing back, so the
                    // user must choose confirm or cancel.
                    builder.setCancelable(false);
                    builder.setPositiveButton(R.string.confirm, new DeleteSelectedClickListener(activity));
                    builder.setNegativeButton(R.string.cancel, DeleteCancelListener.INSTANCE);
                    // Stored on the activity rather than a local, so dismissDialog can reach it.
                    activity.dialog = builder.create();
                    activity.dialog.show();
                    return true;
                }
                default:
                    return false;
            }
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            actionMode = null;
            // Clearing the selection map and refreshing the whole list removes every selection
            // highlight when the mode ends, whether by back press or after an action.
            adapter.selectedMap.clear();
            adapter.notifyDataSetChanged();
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result of picking images
        if (requestCode == 6) {
            if (data == null) {
                showToast(getString(R.string.failed_to_load_pictuus));
            } else {
                Uri imageUri = data.getData();
                ClipData clipData = data.getClipData();
                if (imageUri != null) {
                    // Persisted like each clip item below, so the stored URI stays readable.
                    viewModel.getApplication().getContentResolver().takePersistableUriPermission(imageUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    viewModel.insert(viewModel.createLocalWallpaper(imageUri));
                }
                if (clipData != null) {
                    ArrayList<LocalWallpaper> wallpapers = new ArrayList<>();
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        Uri uri = clipData.getItemAt(i).getUri();
                        if (uri != null) {
                            viewModel.getApplication().getContentResolver().takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            wallpapers.add(viewModel.createLocalWallpaper(uri));
                        }
                    }
                    viewModel.insertAll(wallpapers);
                }
            }
        }
        //Handling cropping here
        if (requestCode == 2) {
            if (resultCode == RESULT_OK) {
                String croppedPath = data.getStringExtra("cropped_path");
                //Getting the image id
                int id = data.getIntExtra("id", -1);
                //Finding the wallpaper
                LocalWallpaper wallpaper = null;
                for (int i = 0; i < adapter.wallpapers.size(); i++) {
                    if (adapter.wallpapers.get(i).getId() == id) {
                        wallpaper = adapter.wallpapers.get(i);
                        break;
                    }
                }
                int message;
                if (wallpaper != null) {
                    String oldPath = wallpaper.getLocalPath();
                    // The cropped file is decoded only to read its new size. If decoding fails,
                    // the old width and height stay, but the path and crop flags are still
                    // updated.
                    Bitmap bitmap = BitmapFactory.decodeFile(croppedPath, new BitmapFactory.Options());
                    if (bitmap != null) {
                        wallpaper.setHeight(bitmap.getHeight());
                        wallpaper.setWidth(bitmap.getWidth());
                    }
                    wallpaper.setManualCrop(true);
                    wallpaper.setProcessingRequired(false);
                    wallpaper.setLocalPath(croppedPath);
                    // The record is updated to point at the cropped file before the previous file
                    // at oldPath is deleted.
                    viewModel.wallpaperRepository.update(wallpaper);
                    viewModel.deleteFile(oldPath);
                    message = R.string.updated_manual_crop;
                } else {
                    message = R.string.unable_to_process_crop;
                }
                showToast(getString(message));
            }
            //Cancelled
            if (resultCode == RESULT_CANCELED) {
                showToast(getString(R.string.action_cancelled));
            }
        }
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public boolean onOptionsItemSelected(MenuItem item) {
        //Onclick handler
        if (item.getItemId() == R.id.menu_done) {
            EditText textField = nameField.getEditText();
            String playlistName, message;
            if (textField != null) {
                playlistName = textField.getText().toString().trim();
                // Counts the wallpapers currently shown in the adapter, not the selected ones.
                int count = adapter.getItemCount();
                if (TextUtils.isEmpty(playlistName)) {
                    textField.setError(getString(R.string.provide_valid_name));
                    return true;
                } else if (count < 5) {
                    message = getString(R.string.select_atleast_5);
                } else {
                    final ProgressDialog progress = new ProgressDialog(this);
                    progress.setTitle(getString(R.string.please_wait));
                    progress.setMessage(getString(R.string.processing_playlist));
                    progress.show();
                    // The runnable receives the trimmed name and the open progress dialog.
                    new Handler(Looper.getMainLooper()).postDelayed(new PlaylistNameSaveRunnable(this, playlistName, progress), 1500);
                    return true;
                }
            } else {
                // Reached only when the TextInputLayout has no EditText child.
                message = getString(R.string.something_went_wrong);
            }
            showToast(message);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.playlist_activity);
        //ViewModel
        viewModel = new ViewModelProvider(this).get(WallpaperViewModel.class);
        FavoritesViewModel favoritesViewModel = new ViewModelProvider(this).get(FavoritesViewModel.class);
        //Preferences
        preferences = PreferenceStore.getInstance(this);
        //Getting view references
        nameField = findViewById(R.id.textField_name);
        recyclerView = findViewById(R.id.rv_autoWallpapers);
        countView = findViewById(R.id.tv_count);
        toolbar = findViewById(R.id.material_toolbar);
        ExtendedFloatingActionButton fab = findViewById(R.id.fab_playlist);
        setSupportActionBar(toolbar);
        //Setting up onClick for back navigation
        toolbar.setNavigationOnClickListener(new BackClickListener(this));
        fab.setOnClickListener(new UpdatePlaylistAddClickListener(this));
        Bundle extras = getIntent().getExtras();
        // Without extras, or without a "playlist_id" extra, no adapter, observers or layout
        // manager are created.
        if (extras != null) {
            playlistId = extras.getString("playlist_id");
            toolbar.setTitle(getString(R.string.not_available));
            //Updates values and prepopulates if playlist exists
            if (playlistId != null) {
                //Fetches the categories
                viewModel.categories.observe(this, new CategoryObserver(this));
                //Observer for updating the list name while updating
                viewModel.playlistRepository.dao.observeWallpaper(playlistId).observe(this, new UpdatePlaylistObserver(this));
                //Observer for favorites
                favoritesViewModel.favoriteWallpapers().observe(this, new UpdatePlaylistFavouritesObserver(this));
                //Adapter for the local wallpapers
                adapter = new LocalWallpaperAdapter(this, true);
                //Sets up the touch listener for scroll and click events
                touchListener = new ScrollTracker(this, adapter, null);
                // Item selection events from the adapter go to UpdatePlaylistSelectionListener,
                // which also receives this activity.
                adapter.listener = new UpdatePlaylistSelectionListener(this);
                // StaggeredGridLayoutManager Layout Manager
                int numOfColumns = Constants.getSpanCount(getResources().getConfiguration().orientation, preferences.getInt("StagGrid", 2));
                layoutManager = new StaggeredGridLayoutManager(numOfColumns, StaggeredGridLayoutManager.VERTICAL);
                recyclerView.setAdapter(adapter);
                recyclerView.addOnItemTouchListener(touchListener);
                LogFormatter.setupRecyclerView(recyclerView);
                // The layout manager is attached after the adapter and touch listener are in
                // place.
                recyclerView.setLayoutManager(layoutManager);
            }
        }
    }

    /**
     * Does nothing when no dialog was created or it is already closed, so it can be called
     * repeatedly.
     */
    public final void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public final void dismissOptionsDialog() {
        if (optionsDialog != null && optionsDialog.isShowing()) {
            optionsDialog.dismiss();
        }
    }

    /**
     * Every message in this screen goes through here as a long toast.
     */
    public final void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.playlist_menu, menu);
        return true;
    }

    /**
     * Drops the adapter reference and clears the ViewModelStore, which clears the ViewModels held
     * for this activity. Exceptions are only printed, so super.onDestroy still runs.
     */
    @Override
    public void onDestroy() {
        adapter = null;
        try {
            getViewModelStore().clear();
            Log.d(TAG, "onDestroy: viewmodel");
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }
}
