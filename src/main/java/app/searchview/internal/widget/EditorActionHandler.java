package app.searchview.internal.widget;

import android.view.KeyEvent;
import android.widget.TextView;

public final class EditorActionHandler implements TextView.OnEditorActionListener {
    public final MaterialSearchView2 searchView;

    public EditorActionHandler(MaterialSearchView2 searchView) {
        this.searchView = searchView;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Every editor action submits the query, whatever its id or key event, and is reported as
        // handled.
        searchView.submitQuery();
        return true;
    }
}
