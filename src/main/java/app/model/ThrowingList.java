package app.model;

import java.util.ArrayList;

/**
 * The count methods of SupabaseApi declare this as their result type.
 */
public final class ThrowingList extends ArrayList {
    // Always throws a NullPointerException.
    @Override
    public final int size() {
        throw null;
    }
}
