/*
 * Exposes a shared, modifiable static list of four preset integer IDs.
 */
package app.constants;

import java.util.ArrayList;
import java.util.List;

public class PresetIds {
    public static final List<Integer> presetIds = new ArrayList<Integer>() {{
        add(1011);
        add(1022);
        add(1033);
        add(1044);
    }};
}
