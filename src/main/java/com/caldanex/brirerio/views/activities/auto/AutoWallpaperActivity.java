/*
 * Shows a RecyclerView driven by a PlaylistAdapter and fed by a LiveData query on the view model's
 * playlist DAO, which reaches the list through an AutoWallpaperListObserver that holds this
 * activity. All views, the adapter and the listeners are set up in onCreate, so fields such as
 * playlistFab and playlistAdapter are assigned before any listener or observer can call back into
 * showMessage or activatePlaylist. activatePlaylist stores the chosen playlist id, a flag and an
 * optional wallpaper path in the "myPreference" SharedPreferences file, then confirms with a
 * Snackbar anchored to the floating button.
 */
package com.caldanex.brirerio.views.activities.auto;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caldanex.brirerio.R;
import com.caldanex.brirerio.database.models.LocalWallpaper;
import com.caldanex.brirerio.database.models.Playlist;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

import app.adapters.PlaylistAdapter;
import app.prefs.PreferenceStore;
import app.prefs.layout.grid.GridLayoutHelper;
import app.wallpaper.viewmodel.WallpaperViewModel;
import app.listeners.auto.ActivityHolder;
import app.listeners.auto.AutoWallpaperListObserver;
import app.listeners.auto.BackClickListener2;
import app.listeners.auto.CreatePlaylistClickListener;
import app.listeners.auto.EmptyClickListener;
import app.listeners.auto.NotAvailableClickListener;

public class AutoWallpaperActivity extends AppCompatActivity{
    public static final String TAG = AutoWallpaperActivity.class.getSimpleName();

    /**
     * Public fields are assigned in onCreate and are null before it runs.
     */
    public WallpaperViewModel viewModel;
    public RecyclerView wallpaperList;
    public LinearLayout emptyView;
    public FloatingActionButton playlistFab;
    public PlaylistAdapter playlistAdapter;
    public PreferenceStore preferenceStore;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auto_wallpaper);

        viewModel = new ViewModelProvider(this).get(WallpaperViewModel.class);

        wallpaperList = findViewById(R.id.rv_autoWallpapers);
        emptyView = findViewById(R.id.ll_empty);

        CardView hamButton = findViewById(R.id.hamButtonId);
        CardView ideaButton = findViewById(R.id.ideaButtonId);
        playlistFab = findViewById(R.id.fab_playlist);
        preferenceStore = PreferenceStore.getInstance(getApplicationContext());

        // Portrait gets one column; any other orientation value, including square or undefined,
        // gets two.
        boolean isPortrait = (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT);
        int columnCount = isPortrait ? 1 : 2;

        GridLayoutManager layoutManager = new GridLayoutManager(this, columnCount);
        wallpaperList.setLayoutManager(layoutManager);
        wallpaperList.setItemAnimator(new DefaultItemAnimator());
        playlistAdapter = new PlaylistAdapter(this);
        wallpaperList.setAdapter(playlistAdapter);
        // Assigned after setAdapter; the adapter's listener is an ActivityHolder wrapping this
        // activity.
        playlistAdapter.listener = new ActivityHolder(this);
        // With this activity as lifecycle owner, updates arrive only while it is started, and the
        // observer is removed on destroy.
        viewModel.playlistRepository.dao.getAllWallpapers().observe(this, new AutoWallpaperListObserver(this));
        playlistFab.setOnClickListener(new CreatePlaylistClickListener(this));
        hamButton.setOnClickListener(new BackClickListener2(this));
        ideaButton.setOnClickListener(new NotAvailableClickListener(this));
    }

    @Override
    public void onResume() {
        // Only devices that GridLayoutHelper judges to be tablets get a full rebind on each
        // resume, done before super.onResume().
        if(GridLayoutHelper.isTablet(this)){
            playlistAdapter.notifyDataSetChanged();
        }
        super.onResume();
    }

    public final void showMessage(String txt){

        // The decor view's root lets the Snackbar find a parent regardless of the layout, and the
        // anchor places it above the floating button instead of over it.
        Snackbar lyt= Snackbar.make(getWindow().getDecorView().getRootView(), txt, BaseTransientBottomBar.LENGTH_SHORT);
        lyt.setAnchorView(playlistFab);
        // The close action uses a shared listener instance; Snackbar dismisses itself when its
        // action is tapped.
        lyt.setAction(getString(R.string.close), EmptyClickListener.INSTANCE);
        lyt.show();
    }

    public final void activatePlaylist(Playlist playlist, LocalWallpaper wallpaper){
        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences sharedPreferences = getSharedPreferences("myPreference",0);
        SharedPreferences.Editor editor=sharedPreferences.edit();
        editor.putBoolean("double_tap",true);
        editor.putString("current_playlist",playlist.getPlaylistId());
        // A null wallpaper leaves any earlier local_wallpaper_path in place, so the stored path
        // can come from a previous activation.
        if (wallpaper!=null){
            editor.putString("local_wallpaper_path",wallpaper.getLocalPath());
        }
        // commit() writes synchronously on the calling thread and returns whether it reached
        // storage; when it returns false, no message is shown.
        boolean preferencesResult=editor.commit();
        if(preferencesResult){
            showMessage(getString(R.string.activated_));
        }
    }

    @Override
    public void onDestroy() {
        try {
            // Clears every ViewModel in the store on each destroy, including one caused by
            // rotation, so a recreated activity gets a new WallpaperViewModel.
            getViewModelStore().clear();
            Log.d(TAG, "onDestroy: viewmodel");
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

}
