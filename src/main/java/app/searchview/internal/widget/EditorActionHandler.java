/*
 * Treats every editor action as a submit, whatever its action id or key event. It calls
 * submitQuery and returns true, which marks the action as consumed so default handling does not
 * run.
 */
package app.searchview.internal.widget;

import android.view.KeyEvent;
import android.widget.TextView;

import com.lapism.search.widget.MaterialSearchView;

public final class EditorActionHandler implements TextView.OnEditorActionListener {
    public final MaterialSearchView searchView;

    public EditorActionHandler(MaterialSearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        searchView.submitQuery();
        return true;
    }
}
