/*
 * Connects the trending thumbnail adapter's click listener interface to the PapersFragment it was
 * created for.
 */
package app.ui.wallpapers.lists;

import app.adapters.PapersThumbAdapter;

public class PapersAdapterListener implements PapersThumbAdapter.PapersThumbClickListener {

    public final PapersFragment fragment;

    public PapersAdapterListener(PapersFragment fragment) {
        this.fragment = fragment;
    }

}
