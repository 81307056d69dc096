/*
 * A RecyclerView scroll listener that hides the search view's keyboard when the user starts
 * dragging the list.
 */
package app.searchview.internal.widget;

import androidx.recyclerview.widget.RecyclerView;

import com.lapism.search.widget.MaterialSearchView;

import kotlin.jvm.internal.Intrinsics;

public final class ScrollCollapseListener extends RecyclerView.OnScrollListener {
    public final MaterialSearchView searchView;

    public ScrollCollapseListener(MaterialSearchView materialSearchView) {
        this.searchView = materialSearchView;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        // 1 is RecyclerView.SCROLL_STATE_DRAGGING. Idle and settling states leave the keyboard
        // alone, so only a touch drag hides it, not a fling settling.
        if (newState == 1) {
            searchView.hideKeyboard();
        }
    }
}
