/*
 * Passes focus changes to the search view: onFocusGained when focus arrives and onFocusLost when
 * it leaves. The view argument itself is not used.
 */
package app.searchview.internal.widget;

import android.view.View;

import com.lapism.search.widget.MaterialSearchView;

public final class FocusChangeHandler implements View.OnFocusChangeListener {
    public final MaterialSearchView searchView;

    public FocusChangeHandler(MaterialSearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            searchView.onFocusGained();
        } else {
            searchView.onFocusLost();
        }
    }
}
