/*
 * A constant array of fourteen attribute ids: three smaller ids, then eleven consecutive ones, all
 * in ascending order.
 */
package app.searchview.internal;

public final class SearchViewAttrs {
    public static final int[] attributes = new int[]{
            16843296,
            16843364,
            16843840,
            2130969384,
            2130969385,
            2130969386,
            2130969387,
            2130969388,
            2130969389,
            2130969390,
            2130969391,
            2130969392,
            2130969393,
            2130969394,
    };
}
