/*
 * Shows a grid of device-shaped previews built from the screen's aspect ratio and lets the user
 * pick an image to set as wallpaper. onCreate wires three cards to listener objects, builds the
 * adapter from a short-side:long-side ratio, and feeds it through ProfileViewModel.bitmaps, which
 * is seeded once and then watched by the shared CurrentWallObserver. A picked image returns
 * through onActivityResult and is forwarded as a URI string to SetWallpaperActivity. Because the
 * adapter sits in a static field, onDestroy detaches its listener and the RecyclerView's adapter
 * before the activity goes away.
 */
package com.caldanex.brirerio.views.activities.navigation_bottom;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;


import com.caldanex.brirerio.R;
import com.caldanex.brirerio.views.activities.fullscreen.SetWallpaperActivity;

import app.adapters.DevicePreviewAdapter;
import app.wallpaper.viewmodel.ProfileViewModel;
import app.ui.navigation.listeners.BackClickListener;
import app.ui.navigation.listeners.CurrentWallCallback;
import app.ui.navigation.listeners.CurrentWallObserver;
import app.ui.navigation.listeners.OpenRandomClickListener;
import app.ui.navigation.listeners.PickImageClickListener;
import app.scroll.GridSpacingDecoration;

import java.util.Locale;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import app.prefs.display.ScreenUtils;

public class CurrentWallActivity extends AppCompatActivity
{

    public RecyclerView recyclerView;
    /**
     * Static, so it outlives this activity instance; each onCreate replaces it with a new adapter,
     * and onDestroy drops its listener.
     */
    public static DevicePreviewAdapter wallAdapter;
    public static final String simpleName = CurrentWallActivity.class.getSimpleName();

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 9 is handled, and resultCode is never checked, so the outcome depends
        // only on whether data and its URI are present.
        if (requestCode == 9)
        {
            if (data == null){
                Toast.makeText(CurrentWallActivity.this, getString(R.string.failed_to_load_pictuus),Toast.LENGTH_LONG).show();
            } else {
                Uri imageUri = data.getData();
                // A result Intent that carries no URI is ignored with no message, unlike a missing
                // Intent, which shows the toast.
                if (imageUri != null)
                {
                    String imageURL = String.valueOf(imageUri);
                    Intent intent = new Intent(CurrentWallActivity.this, SetWallpaperActivity.class);
                    intent.putExtra("imageURL", imageURL);
                    startActivity(intent);
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);

        recyclerView = findViewById(R.id.recyclerViewID);
        final CardView card1 = findViewById(R.id.card1ID);
        final CardView card2 = findViewById(R.id.card2ID);
        final CardView hamButton = findViewById(R.id.hamButtonId);

        ProfileViewModel profileViewModel = new ViewModelProvider(this).get(ProfileViewModel.class);

        card1.setOnClickListener(new PickImageClickListener(this));

        card2.setOnClickListener(new OpenRandomClickListener(this));

        hamButton.setOnClickListener(new BackClickListener(this));

        int deviceWidth = ScreenUtils.getScreenWidth(getWindowManager()), deviceHeight = ScreenUtils.getScreenHeight(getWindowManager());

        // The shorter side always comes first, so a 1080x2400 screen gives "1080:2400" in either
        // orientation. The digits are always ASCII.
        String ratio = String.format(Locale.ROOT, "%d:%d", Math.min(deviceWidth, deviceHeight), Math.max(deviceWidth, deviceHeight));

        wallAdapter = new DevicePreviewAdapter(ratio);
        int orientation = this.getResources().getConfiguration().orientation;

        int columnCount;

        if (orientation == Configuration.ORIENTATION_LANDSCAPE) columnCount = 3;
        else columnCount = 2;

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, columnCount);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(wallAdapter);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.addItemDecoration(new GridSpacingDecoration(getResources().getDimensionPixelSize(R.dimen._8sdp), columnCount));
        // The listener holds this activity, which is why onDestroy nulls it on the static adapter.
        wallAdapter.listener = new CurrentWallCallback(this);
        // Seeds the LiveData only when it has no value, so a retained view model keeps its list
        // instead of fetching the current wallpapers again.
        if (profileViewModel.bitmaps.getValue() == null)
            profileViewModel.bitmaps.setValue(profileViewModel.getCurrentWallpapers());
        profileViewModel.bitmaps.observe(this, CurrentWallObserver.INSTANCE);
    }

    @Override
    public void onDestroy()
    {
        try
        {
            // Clears every ViewModel this activity owns, configuration changes included, so the
            // next onCreate gets a new ProfileViewModel and runs the seeding step again. Any
            // exception is only printed.
            getViewModelStore().clear();
            Log.d(simpleName, "onDestroy: viewmodel");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        // The listener is dropped only while this RecyclerView still holds the static adapter; an
        // adapter already installed by another instance keeps its listener.
        if (wallAdapter != null && recyclerView.getAdapter() == wallAdapter)
        {
            wallAdapter.listener = null;
        }
        recyclerView.setAdapter(null);
        super.onDestroy();
    }
}
