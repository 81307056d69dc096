/*
 * Builds two fixed maps from each Wallhaven filter name to its chip labels; the two are identical
 * except for Purity. FILTER_KEYS lists the five names in a fixed order, and each one is exactly a
 * key of both maps.
 */
package com.caldanex.brirerio.utils.constant;

import java.util.HashMap;
import java.util.Map;

/**
 * The Wallhaven filter pages and the chip labels each page offers. NSFW purity is offered only to
 * signed-in users.
 */
public final class ConstantsHaven {
    public static final String[] FILTER_KEYS = {"Purity", "Category", "Ratio", "Sorting", "Order"};
    public static final Map<String, String[]> FILTER_OPTIONS = options(new String[]{"SFW", "Sketchy"});
    /**
     * The signed-in map adds NSFW as a third Purity label; all other lists are equal.
     */
    public static final Map<String, String[]> FILTER_OPTIONS_SIGNED_IN = options(new String[]{"SFW", "Sketchy", "NSFW"});

    /**
     * Each call makes a new HashMap with new arrays. HashMap iteration does not follow the put
     * order, so read the maps in FILTER_KEYS order.
     */
    private static Map<String, String[]> options(String[] purity) {
        Map<String, String[]> map = new HashMap<>();
        map.put("Purity", purity);
        map.put("Category", new String[]{"General", "Anime", "People"});
        map.put("Ratio", new String[]{"Ultrawide", "Wide", "Portrait", "Square"});
        map.put("Sorting", new String[]{"Date Added", "Relevance", "Random", "Views", "Favourites", "Toplist", "Hot"});
        map.put("Order", new String[]{"Descending", "Ascending"});
        return map;
    }
}
