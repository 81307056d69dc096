/*
 * Run by CollectionsFragment's scroll listener after its delay; asks the shared SearchViewModel
 * for the next collections page.
 */
package app.ui.search.haven;

public final class CollectionsLoadMoreRunnable implements Runnable {
    private final CollectionsFragment fragment;

    public CollectionsLoadMoreRunnable(CollectionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Load next collections to display
        fragment.viewModel.loadCollections();
    }
}
