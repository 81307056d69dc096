/*
 * Shows downloaded media in a grid backed by StaggeredThumbAdapter, with a Material container
 * transform for shared elements and an inflated exit transition. It shares StorageQueryViewModel
 * with the activity: media updates reach the grid through GridContentObserver and selection
 * actions through SelectionActionObserver. SelectionCountListener publishes the number of checked
 * items to the view model. The scroll position is saved into the mediator under "list_state" in
 * j0, read back in n0 on recreation and applied in i0 on resume.
 */
package app.ui.downloads;

import androidx.lifecycle.ViewModelProvider;
import androidx.fragment.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.caldanex.brirerio.R;

import app.adapters.StaggeredThumbAdapter;
import app.prefs.PreferenceStore;
import app.prefs.touch.ScrollTracker;
import app.wallpaper.viewmodel.StorageQueryViewModel;

import androidx.transition.Transition;
import androidx.transition.TransitionInflater;
import com.google.android.material.transition.MaterialContainerTransform;
import android.content.res.XmlResourceParser;
import android.util.Xml;
import android.view.InflateException;
import java.io.IOException;
import org.xmlpull.v1.XmlPullParserException;


public class MediaFragment extends Fragment {

    public static final String TAG = MediaFragment.class.getSimpleName();
    /**
     * Variable to save the state of the scroll of the RecyclerView
     */
    public Parcelable listState;

    public StorageQueryViewModel viewModel;
    public LinearLayout layout;
    public RecyclerView recyclerView;
    public StaggeredThumbAdapter adapter;
    public PreferenceStore preferences;
    public ScrollTracker helper;
    public RecyclerView.LayoutManager layoutManager;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                  @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_media, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        m0(view, savedInstanceState);
    }

    public void m0(@NonNull View view, @Nullable Bundle savedInstanceState) {
        MaterialContainerTransform exitTransform = new MaterialContainerTransform();
        setSharedElementEnterTransition(exitTransform);
        Context context = getContext();
        // TransitionInflater rethrows parse errors as InflateException and always releases the parser.
        Transition enterTransform = TransitionInflater.from(context).inflateTransition(R.transition.grid_exit_transition);
        setExitTransition(enterTransform);


        layout = view.findViewById(R.id.relativeId);
        recyclerView = view.findViewById(R.id.downloadsRecyclerId);

        preferences = PreferenceStore.getInstance(getContext());
        // Scoped to the activity, so the pager fragment and this grid can read the same media and
        // mediator state; getActivity must be non-null at this point.
        viewModel = new ViewModelProvider(getActivity()).get(StorageQueryViewModel.class);

        adapter = new StaggeredThumbAdapter(getContext());
        // The tracker is given the adapter so touch-driven selection can change it.
        helper = new ScrollTracker(getContext(), adapter, null);
        adapter.listener = new SelectionCountListener(this);

        viewModel.mediaLiveData.observe(getViewLifecycleOwner(), new GridContentObserver(this));
        viewModel.selectedIndex.observe(getViewLifecycleOwner(), new SelectionActionObserver(this));
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        n0(savedInstanceState);
    }

    /**
     * Reads the saved state only on recreation; the value waits in listState until i0 applies it
     * on resume.
     */
    public void n0(@Nullable Bundle savedInstanceState) {
        /* restore previous list state */
        if (savedInstanceState != null)
            listState = (Parcelable) viewModel.mediator.
                    get("list_state");
        super.onViewStateRestored(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        j0(outState);
    }

    /**
     * Stores the layout manager's own Parcelable snapshot, so restoring it returns to the same
     * scroll offset; nothing is saved while layoutManager is null.
     */
    public void j0(@NonNull Bundle outState) {
        /* save list state */
        if (layoutManager != null) {
            listState = layoutManager.onSaveInstanceState();
            viewModel.mediator.set("list_state", listState);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        i0();
    }

    /**
     * Posts 0 to loading, marking this grid as the resumed screen, while the pager fragment posts
     * 1.
     */
    public void i0() {
        viewModel.loading.postValue(0);
        if (listState != null)
            layoutManager.onRestoreInstanceState(listState);
        super.onResume();
    }
}
