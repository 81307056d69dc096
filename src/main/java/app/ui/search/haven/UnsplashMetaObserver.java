package app.ui.search.haven;

import android.view.View;

import c.q.r;

import com.caldanex.brirerio.models.events.PageMetaEvent;
import com.caldanex.brirerio.models.unsplash.PageMeta;

public final class UnsplashMetaObserver implements r {

    private final UnsplashFragment fragment;

    public UnsplashMetaObserver(UnsplashFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(Object obj) {
        // A null meta means results are pending: only the main progress bar is shown and the list
        // stays as it is.
        PageMeta pageMeta = (PageMeta) obj;
        if (pageMeta != null) {
            // Post Current Page Meta
            o.b.a.c_2.b().f(new PageMetaEvent("Unsplash", pageMeta.getCurrentPage(), pageMeta.getLastPage()));
            // Only an INVISIBLE or GONE list is switched back, which undoes the INVISIBLE set by
            // OrderByMenuListener. Zero items show the empty-state container.
            if (pageMeta.getTotalItems() > 0) {
                if (fragment.recyclerView.getVisibility() == View.INVISIBLE || fragment.recyclerView.getVisibility() == View.GONE) {
                    fragment.recyclerView.setVisibility(View.VISIBLE);
                    fragment.container.setVisibility(View.GONE);
                }
            } else {
                fragment.recyclerView.setVisibility(View.GONE);
                fragment.container.setVisibility(View.VISIBLE);
            }
            // Hide Both Loading ProgressBar
            fragment.mainProgressBar.setVisibility(View.GONE);
            fragment.bottomProgressBar.setVisibility(View.GONE);
        } else {
            // Show Loading ProgressBar
            fragment.mainProgressBar.setVisibility(View.VISIBLE);
        }
    }
}
