package app.ui.downloads;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Xml;
import android.view.InflateException;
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
import app.tracking.ScrollTracker;
import app.wallpaper.viewmodel.StorageQueryViewModel;

import c.y.a0;
import c.y.d0;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

/**
 * Grid of downloaded items. The scroll position is kept in viewModel.mediator under "list_state",
 * so it survives when the fragment is recreated.
 */
public class MediaFragment extends c.n.b.m_2 {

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
    public RecyclerView.m_2 layoutManager;

    @Nullable
    @Override
    public View V(@NonNull LayoutInflater inflater,
                  @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_media, container, false);
    }

    @Override
    public void m0(@NonNull View view, @Nullable Bundle savedInstanceState) {
        d.f.a.d.g0.i_2 exitTransform = new d.f.a.d.g0.i_2();
        k().n = exitTransform;
        Context context = o();
        d0 transitionInflater = new d0(context);
        XmlResourceParser parser = context.getResources()
                .getXml(R.transition.grid_exit_transition);
        a0 enterTransform;
        // Parse errors are rethrown as InflateException. An IOException message is prefixed with
        // the parser position.
        try {
            enterTransform = transitionInflater.b(parser, Xml.asAttributeSet(parser), null);
        } catch (XmlPullParserException e) {
            throw new InflateException(e.getMessage(), e);
        } catch (IOException e) {
            throw new InflateException(parser.getPositionDescription() + ": " + e.getMessage(), e);
        } finally {
            // Runs whether parsing succeeded or threw, so the resource parser is always released.
            parser.close();
        }
        k().l = enterTransform;


        layout = view.findViewById(R.id.relativeId);
        recyclerView = view.findViewById(R.id.downloadsRecyclerId);

        preferences = PreferenceStore.getInstance(o());
        viewModel = new c.q.a0(l()).
                a(StorageQueryViewModel.class);

        adapter = new StaggeredThumbAdapter(o());
        helper = new ScrollTracker(o(), adapter, null);
        adapter.listener = new SelectionCountListener(this);

        // The observers are registered again every time a view is created.
        viewModel.items.f(H(), new GridContentObserver(this));
        viewModel.selectedIndex.f(H(), new SelectionActionObserver(this));
    }

    /**
     * The list state is restored only when there is a saved bundle. The value comes from the view
     * model, not from the bundle.
     */
    @Override
    public void n0(@Nullable Bundle savedInstanceState) {
        /* restore previous list state */
        if (savedInstanceState != null)
            listState = (Parcelable) viewModel.mediator.
                    b.get("list_state");
        super.n0(savedInstanceState);
    }

    @Override
    public void j0(@NonNull Bundle outState) {
        /* save list state */
        if (layoutManager != null) {
            // This snapshot is what n0 reads back after recreation. With no layoutManager, nothing
            // is saved.
            listState = layoutManager.C0();
            viewModel.mediator.a("list_state", listState);
        }
        super.j0(outState);
    }

    @Override
    public void i0() {
        // Posts 0 to loading. DownloadsPagerFragment posts 1 from its own i0.
        viewModel.loading.l(0);
        // listState is non-null only after n0 or j0 has set it.
        if (listState != null)
            layoutManager.B0(listState);
        super.i0();
    }
}
