/*
 * Connects the editors grid adapter's listener interface to the EditorsFragment it was created
 * for.
 */
package app.ui.wallpapers.lists;

import d.d.a.a.a.editors.WallsAdapter;

public class EditorsAdapterListener implements WallsAdapter.WallsListener {

    public final EditorsFragment fragment;

    public EditorsAdapterListener(EditorsFragment fragment) {
        this.fragment = fragment;
    }

}
