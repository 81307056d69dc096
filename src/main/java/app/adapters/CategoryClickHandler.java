/*
 * Wraps the LibraryHeaderAdapter that CategoryAdapter's click handler reads to find the hosting
 * fragment.
 */
package app.adapters;

public final class CategoryClickHandler implements CategoryAdapter.CategoryClickListener {

    public final LibraryHeaderAdapter owner;

    public CategoryClickHandler(LibraryHeaderAdapter owner) {
        this.owner = owner;
    }
}
