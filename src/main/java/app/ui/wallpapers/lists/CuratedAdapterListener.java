/*
 * Connects the curated grid adapter's listener interface to the CuratedFragment it was created
 * for.
 */
package app.ui.wallpapers.lists;

import d.d.a.a.a.curated.CuratedAdapter;

public class CuratedAdapterListener implements CuratedAdapter.CuratedListener {

    public final CuratedFragment fragment;

    public CuratedAdapterListener(CuratedFragment fragment) {
        this.fragment = fragment;
    }

}
