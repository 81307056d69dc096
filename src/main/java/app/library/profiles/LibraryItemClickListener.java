/*
 * Header click listener bound to the profiles fragment; ProfilesFragment sets it on its header
 * adapter in onViewCreated.
 */
package app.library.profiles;

import app.adapters.LibraryHeaderAdapter;

/**
 * Headers item click listener
 */

public class LibraryItemClickListener implements LibraryHeaderAdapter.HeaderClickListener {
    public final ProfilesFragment fragment;

    public LibraryItemClickListener(ProfilesFragment fragment) {
        this.fragment = fragment;
    }
}
