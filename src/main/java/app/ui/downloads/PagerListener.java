/*
 * Holds the pager fragment for the adapter's RandomColorListener; this class declares no callback
 * methods itself.
 */
package app.ui.downloads;

import app.ui.adapter.RandomColorAdapter;

public class PagerListener implements RandomColorAdapter.RandomColorListener {
    public final DownloadsPagerFragment fragment;

    public PagerListener(DownloadsPagerFragment fragment) {
        this.fragment = fragment;
    }
}
