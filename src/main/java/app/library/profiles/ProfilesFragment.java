/*
 * Shows the library screen: a list of header categories backed by LibraryHeaderAdapter, with a
 * nested profiles adapter fed from the database. The fragment is registered on the event bus from
 * attach to detach and opens a popup menu when a filter event names it. The menu, dialog and
 * observer classes in this package read its public fields to reach the view model, preferences,
 * WorkManager, adapter and layout. Those fields are set only in onViewCreated when a context is
 * present, so the listeners assume the view has been created.
 */
package app.library.profiles;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkManager;

import com.caldanex.brirerio.R;
import com.caldanex.brirerio.models.events.FilterEvent;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import app.adapters.LibraryHeaderAdapter;
import app.adapters.ProfileAdapter2;
import app.model.LibraryCategory;
import app.prefs.PreferenceStore;
import app.wallpaper.viewmodel.ProfileViewModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProfilesFragment extends Fragment {

    /**
     * The simple class name doubles as the key a filter event must carry to reach this fragment.
     */
    public static final String TAG = ProfilesFragment.class.getSimpleName();
    public LibraryHeaderAdapter adapter;
    public RecyclerView recyclerView;
    public ProfileViewModel viewModel;
    public RelativeLayout mainLayout;
    public PreferenceStore preferences;

    public WorkManager workManager;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        Log.d(TAG, "onAttach: registered!!");
        // Paired with unregister in onDetach, this keeps the @Subscribe method live for as long as
        // the fragment is attached.
        EventBus.getDefault().register(this);

    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the store drops the ProfileViewModel held for this fragment, so the next
        // onViewCreated gets a fresh one from ViewModelProvider.
        getViewModelStore().clear();
        Log.d(TAG, "onDetach: unregistered!");
        EventBus.getDefault().unregister(this);
        // The static profile listener holds this fragment through its adapter, so it is let go.
        if (adapter != null && ProfileAdapter2.listener instanceof LibraryHeaderAdapter.ProfileItemListener
                && ((LibraryHeaderAdapter.ProfileItemListener) ProfileAdapter2.listener).adapter == adapter)
            ProfileAdapter2.listener = null;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_library, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        recyclerView = view.findViewById(R.id.rv_library);
        mainLayout = view.findViewById(R.id.rl_main);

        // With no context nothing below is set up, and the public fields stay null.
        if (getContext() != null) {

            this.preferences = PreferenceStore
                    .getInstance(getContext());

            //view model initialisation
            this.viewModel = new ViewModelProvider(this)
                    .get(ProfileViewModel.class);

            workManager = WorkManager.getInstance(getContext());
            // The purchase flag is read once here for the header adapter; AutoMenuItemListener
            // reads it again on each menu click.
            boolean isPurchased = preferences.getBoolean("isPurchased", Boolean.FALSE);

            // The header list always holds these five categories, in this order.
            List<LibraryCategory> categories = new ArrayList<>();

            //adding categories
            categories.add(new LibraryCategory(R.drawable.auto_outline_24dp, getString(R.string.auto_wallpaper), null));
            categories.add(new LibraryCategory(R.drawable.round_cloud_download_24, getString(R.string.get_profiles), null));
            categories.add(new LibraryCategory(R.drawable.fav_outline_24dp, getString(R.string.favourites), null));
            categories.add(new LibraryCategory(R.drawable.download_outline_24dp, getString(R.string.downloads), null));
            categories.add(new LibraryCategory(R.drawable.device_24dp, getString(R.string.current_wallpaper), null));

            //headers recycler view adapter initialization
            adapter = new LibraryHeaderAdapter(getContext(), categories, isPurchased);

            RecyclerView.LayoutManager linearLayoutManager = new LinearLayoutManager(getContext());

            recyclerView.setLayoutManager(linearLayoutManager);

            recyclerView.setAdapter(adapter);

            // A fixed size lets RecyclerView skip re-measuring itself when item contents change.
            recyclerView.setHasFixedSize(true);

            // Up to 20 off-screen rows are kept ready for reuse without rebinding.
            recyclerView.setItemViewCacheSize(20);

            recyclerView.setDrawingCacheEnabled(true);

            recyclerView.setDrawingCacheQuality(RecyclerView.DRAWING_CACHE_QUALITY_HIGH);

            // Set after construction, so the adapter has no listener until this line runs.
            adapter.listener = new LibraryItemClickListener(this);

            // Observing with the view's lifecycle owner stops updates once the view is destroyed,
            // and a recreated view gets a fresh ProfilesObserver without doubling up. The observer
            // relies on the adapter set above.
            viewModel.profileRepository.dao.getAllProfiles()
                    .observe(getViewLifecycleOwner(), new ProfilesObserver(this));
        }

    }


    /**
     * Delivered on the main thread because it builds UI. Only events whose simple class name
     * equals TAG are handled; all others are logged and ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFilterClicked(FilterEvent event) {
        Log.d(TAG, "onFilterClicked: " + event.getSimpleClassName());

        if (event.getSimpleClassName()
                .equals(TAG)) {

            View v = event.getView();

            if (getContext() != null) {

                // The menu anchors to the view carried in the event, aligned to its end edge.
                PopupMenu popupMenu = new PopupMenu(getContext(), v,
                        Gravity.END,
                        0, R.style.PopupMenu);

                popupMenu.getMenuInflater().inflate(R.menu.auto_menu, popupMenu.getMenu());

                // A new listener per menu holds this fragment for its click handling.
                popupMenu.setOnMenuItemClickListener(new AutoMenuItemListener(this));

                popupMenu.show();

            }


        }
    }


    /**
     * Asks the user to save the current home and lock wallpapers as a profile. Confirm hands off
     * to SaveProfileListener and cancel goes through CancelDialogListener.
     */
    public void showSaveProfileDialog() {

        // Called from a menu click, it returns quietly if the fragment has lost its context.
        if (getContext() == null) return;

        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(getContext(), R.style.MaterialAlertDialogTheme);

        Drawable icon = getResources().getDrawable(R.drawable.wallpaper_icon, null);
        String title = getResources().getString(R.string.save_profile);

        builder.setIcon(icon)
                .setTitle(title)
                .setMessage(getResources().getString(R.string.profile_confirm_save))
                .setCancelable(true)
                .setPositiveButton(getString(R.string.confirm), new SaveProfileListener(this))
                .setNegativeButton(getString(R.string.cancel),
                        CancelDialogListener.instance);

        AlertDialog alertDialog = builder.create();

        alertDialog.show();
    }
}
