package app.model;

import java.util.ArrayList;
import java.util.Map;

/**
 * The count methods of SupabaseApi declare this as their result type: the rows of a
 * select=count reply, e.g. [{"count": 12}].
 */
public final class ThrowingList extends ArrayList<Map<String, Object>> {
    // An empty reply counts as 0.
    public int getCount() {
        return size();
    }

    public final int size() {
        return isEmpty() ? 0 : ((Number) get(0).get("count")).intValue();
    }
}
