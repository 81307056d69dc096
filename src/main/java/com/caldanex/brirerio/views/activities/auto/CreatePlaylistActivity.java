/*
 * Builds a playlist from images the user picks: picks accumulate in the view model's
 * localWallpapers list and are republished through localWallpapersLiveData to
 * CreatePlaylistWallpapersObserver, while categories, favorites and the DAO count feed their own
 * observers. The done menu item checks the name and a minimum of five picks, then either calls
 * createPlaylist or shows a premium dialog, depending on the isPurchased preference and
 * createdPlaylistCount. createPlaylist runs a PlaylistCreateTask on the io scheduler behind a
 * progress dialog and delivers the result or error to callbacks on the main thread. Grid selection
 * goes through a ScrollTracker and LocalWallpaperAdapter, and actionModeCallback offers delete and
 * select-all.
 */
package com.caldanex.brirerio.views.activities.auto;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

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
import app.prefs.views.dialogs.AlertDialogHelper;
import app.prefs.touch.ScrollTracker;
import app.wallpaper.viewmodel.FavoritesViewModel;
import app.wallpaper.viewmodel.PlaylistCreateTask;
import app.wallpaper.viewmodel.PlaylistCreateViewModel;
import app.listeners.auto.CategoriesObserver;
import app.listeners.auto.CreatePlaylistBackClickListener;
import app.listeners.auto.CreatePlaylistDeleteCancelListener2;
import app.listeners.auto.CreatePlaylistObserver;
import app.listeners.auto.CreatePlaylistOptionsClickListener;
import app.listeners.auto.CreatePlaylistProgressCallback;
import app.listeners.auto.CreatePlaylistSelectionListener;
import app.listeners.auto.CreatePlaylistWallpapersObserver;
import app.listeners.auto.DeleteSelectedClickListener2;
import app.listeners.auto.PlaylistErrorCallback;
import app.listeners.auto.PlaylistIdObserver;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class CreatePlaylistActivity extends AppCompatActivity {
    public static final String TAG = CreatePlaylistActivity.class.getSimpleName();

    public PlaylistCreateViewModel viewModel;
    public TextInputLayout nameLayout;
    public RecyclerView wallpaperList;
    public RecyclerView.LayoutManager layoutManager;
    public LocalWallpaperAdapter wallpaperAdapter;
    public PreferenceStore preferences;
    public TextView countView;
    /**
     * Read here only in onOptionsItemSelected; while it is 0, a playlist can be created without a
     * purchase, and at 1 or more only isPurchased allows it.
     */
    public int createdPlaylistCount = 0;
    /**
     * Null whenever no selection action mode is active; onDestroyActionMode resets it.
     */
    public ActionMode actionMode = null;
    public ScrollTracker selectionTracker;
    /**
     * At most one create task is kept: createPlaylist disposes any running one before starting
     * another, and onDestroy disposes the last.
     */
    public Disposable loadSubscription = null;
    public final List<String> selectedNames = new ArrayList<>();
    public final List<FavWallpaper> selectedWallpapers = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.playlist_activity);

        viewModel = new ViewModelProvider(this).get(PlaylistCreateViewModel.class);
        preferences = PreferenceStore.getInstance(this);

        nameLayout = findViewById(R.id.textField_name);
        wallpaperList = findViewById(R.id.rv_autoWallpapers);
        countView = findViewById(R.id.tv_count);

        MaterialToolbar toolbar = findViewById(R.id.material_toolbar);
        ExtendedFloatingActionButton fab = findViewById(R.id.fab_playlist);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new CreatePlaylistBackClickListener(this));
        fab.setOnClickListener(new CreatePlaylistOptionsClickListener(this));

        viewModel.categoriesLiveData.observe(this, new CategoriesObserver(this));
        // push wallpapers that were already picked to the list observers
        if (viewModel.localWallpapers.size() > 0) {
            viewModel.localWallpapersLiveData.setValue(viewModel.localWallpapers);
        }
        // Registered after setValue, so a LiveData observer still receives the current list once
        // it becomes active.
        viewModel.localWallpapersLiveData.observe(this, new CreatePlaylistWallpapersObserver(this));
        viewModel.playlistRepository.dao.getCount().observe(this, new PlaylistIdObserver(this));

        wallpaperAdapter = new LocalWallpaperAdapter(this, true);
        selectionTracker = new ScrollTracker(this, wallpaperAdapter, null);
        wallpaperAdapter.listener = new CreatePlaylistSelectionListener(this);
        // init grid layout.
        int position= preferences.getInt("StagGrid", 2);
        // The span count combines orientation with the stored StagGrid preference, which is 2 when
        // unset.
        int columnCount = Constants.getSpanCount(getResources().getConfiguration().orientation, position);

        layoutManager = new StaggeredGridLayoutManager(columnCount, StaggeredGridLayoutManager.VERTICAL);
        wallpaperList.setAdapter(wallpaperAdapter);
        wallpaperList.addOnItemTouchListener(selectionTracker);
        // No item animator, so adapter refreshes redraw without change animations.
        wallpaperList.setItemAnimator(null);
        wallpaperList.setLayoutManager(layoutManager);

        new ViewModelProvider(this).get(FavoritesViewModel.class).favoriteWallpapers()
                .observe(this, new CreatePlaylistObserver(this));
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case R.id.menu_done:
                String playlistTitle;
                EditText editText = nameLayout.getEditText();
                // Stays 0 on the null-EditText path, which returns before the count is used.
                int wallpaperCount = 0;
                if (editText!=null){
                    playlistTitle = editText.getText().toString().trim();
                    wallpaperCount = viewModel.localWallpapers.size();
                    // The name is trimmed first, so a name of only spaces counts as empty and puts
                    // an error on the field instead of a toast.
                    if(TextUtils.isEmpty(playlistTitle)){
                        editText.setError(getString(R.string.provide_valid_name));
                        return true;
                    }else if(wallpaperCount<5){
                        showToast(getString(R.string.select_atleast_5));
                        return true;
                    }
                }else {
                    // With no EditText in the layout there is no name to read, so nothing is
                    // created.
                    showToast(getString(R.string.something_went_wrong));
                    return true;
                }
                // Example: isPurchased false and createdPlaylistCount 0 creates; isPurchased false
                // and count 1 shows the premium dialog; isPurchased true always creates.
                boolean isPurchased = preferences.getBoolean("isPurchased",false);
                if(isPurchased || createdPlaylistCount <1){
                    createPlaylist(playlistTitle);
                }else {
                    Resources resources = getResources();
                    AlertDialogHelper.show(this,
                            resources.getDrawable(R.drawable.pro_red_filled, null),
                            resources.getString(R.string.premium_alert),
                            resources.getString(R.string.premium_message_2));
                }
                // The done item is reported as handled on every path, including validation
                // failures and the dialog.
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.playlist_menu, menu);
        return true;
    }

    public final void createPlaylist(String playlistName){
        // The same dialog is passed to both the success and error callbacks.
        final ProgressDialog progressDialog = new ProgressDialog(CreatePlaylistActivity.this);
        progressDialog.setTitle(getString(R.string.please_wait));
        progressDialog.setMessage(getString(R.string.creating_playlist));
        progressDialog.show();

        // Disposing an unfinished earlier subscription keeps a repeated done tap from delivering a
        // second result.
        if(loadSubscription!=null && !loadSubscription.isDisposed()){
            loadSubscription.dispose();
        }

        // The task acts as the Single's source, so its work runs only on subscribe and on an io
        // thread.
        final PlaylistCreateTask task = new PlaylistCreateTask(viewModel, playlistName);
        // observeOn moves both callbacks to the main thread, where they can touch views and the
        // dialog.
        loadSubscription =  Single.create(task).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CreatePlaylistProgressCallback(this, progressDialog),new PlaylistErrorCallback(this, progressDialog));
    }

    // load local wallpapers.
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked here; only a missing Intent is treated as a failure.
        if(requestCode==5){
            if (data==null){
                showToast(getString(R.string.failed_to_load_pictuus));
                return;
            }
            // A single pick comes through getData and a multiple pick through getClipData; both
            // are checked independently, so one result can run both branches.
            Uri selectedImage = data.getData();
            ClipData clipData = data.getClipData();
            if(selectedImage!=null){
                // Persisted like each clip item below, so the stored URI stays readable.
                viewModel.getApplication().getContentResolver().takePersistableUriPermission(selectedImage, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                LocalWallpaper wallpaper = viewModel.createLocalWallpaper(selectedImage);
                viewModel.localWallpapers.add(wallpaper);
                // setValue runs on the main thread as LiveData requires, republishing the same
                // list object with the new pick appended.
                viewModel.localWallpapersLiveData.setValue(viewModel.localWallpapers);
            }

            if(clipData!=null){
                // Collected separately so the shared list and the LiveData change once per result
                // rather than once per item.
                List<LocalWallpaper> wallpapers = new ArrayList<>();
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    Uri uri = clipData.getItemAt(i).getUri();
                    // Clip items without a URI are skipped.
                    if (uri != null) {
                        viewModel.getApplication().getContentResolver().takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        wallpapers.add(viewModel.createLocalWallpaper(uri));
                    }
                }
                viewModel.localWallpapers.addAll(wallpapers);
                viewModel.localWallpapersLiveData.setValue(viewModel.localWallpapers);
            }
        }
    }

    public final void showToast(String message){
        Toast.makeText(this,message,Toast.LENGTH_LONG).show();
    }

    @Override
    public void onDestroy() {
        // From here on wallpaperAdapter is null, and actionModeCallback dereferences it.
        wallpaperAdapter=null;
        // Disposing stops create results from reaching callbacks that hold this destroyed
        // activity.
        if(loadSubscription!=null && !loadSubscription.isDisposed()){
            loadSubscription.dispose();
        }
        try {
            // Failures while clearing are only logged, so super.onDestroy() is still reached.
            // Kept across a configuration change, so the unsaved picks survive a rotation.
            if (!isChangingConfigurations()) getViewModelStore().clear();
            Log.d(TAG, "onDestroy: viewmodel");
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * Inflates the delete and select-all menu; ending the mode clears the adapter's selection map
     * and resets actionMode.
     */
    public final ActionMode.Callback actionModeCallback = new ActionMode.Callback() {
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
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
            {
                switch (item.getItemId()) {
                    case R.id.menu_delete:
                        // The confirm listener receives this activity; setCancelable(false) means
                        // only the two buttons close the dialog, not back or an outside tap.
                        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(CreatePlaylistActivity.this, R.style.MaterialAlertDialogTheme);
                        Drawable alertDrawable = getResources().getDrawable(R.drawable.delete_icon, null);
                        builder.setIcon(alertDrawable)
                                .setTitle(R.string.delete_selected)
                                .setMessage(R.string.selected_delete_message)
                                .setCancelable(false)
                                .setPositiveButton(R.string.confirm, new DeleteSelectedClickListener2(CreatePlaylistActivity.this))
                                .setNegativeButton(R.string.cancel, CreatePlaylistDeleteCancelListener2.INSTANCE)
                                .create().show();
                        return true;
                    case R.id.menu_select_all:
                        // Marks every item through the adapter; this callback does not change
                        // actionMode.
                        wallpaperAdapter.selectAll();
                        return true;
                    default:
                        // Returning false leaves other items unhandled by this callback.
                        return false;
                }
            }
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            // Resetting actionMode lets a later selection start a fresh mode, and clearing
            // selectedMap before notifyDataSetChanged redraws every item as unselected.
            actionMode = null;
            wallpaperAdapter.selectedMap.clear();
            wallpaperAdapter.notifyDataSetChanged();
        }

    };

}
