package app.searchview.internal.widget;

import androidx.recyclerview.widget.RecyclerView;

public final class ScrollCollapseListener extends RecyclerView.OnScrollListener {
    public final MaterialSearchView2 searchView;

    public ScrollCollapseListener(MaterialSearchView2 materialSearchView) {
        this.searchView = materialSearchView;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        i.q.b.e_2.e(recyclerView, "recyclerView");
        // 1 is RecyclerView.SCROLL_STATE_DRAGGING, so the keyboard hides when a drag starts, not
        // on fling or settle.
        if (newState == 1) {
            searchView.hideKeyboard();
        }
    }
}
