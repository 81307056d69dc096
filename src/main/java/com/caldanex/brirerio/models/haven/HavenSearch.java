/*
 * Immutable search request combining a query string, a page number and five filter strings.
 * Through the masked constructor, every field defaults to null, and the page to 0.
 */
package com.caldanex.brirerio.models.haven;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class HavenSearch {

    private final String category;
    private final String order;
    private final int page;
    private final String purity;
    private final String query;
    private final String ratio;
    private final String sorting;

    public HavenSearch() {
        // Mask 127 covers all seven bits, so this builds an empty request with page 0.
        this(null, 0, null, null, null, null, null, 127, null);
    }

    public HavenSearch(String query, int page, String category, String purity, String sorting, String order, String ratio) {
        this.query = query;
        this.page = page;
        this.category = category;
        this.purity = purity;
        this.sorting = sorting;
        this.order = order;
        this.ratio = ratio;
    }

    // Each bit of mask replaces the matching argument with its default value.
    public HavenSearch(String query, int page, String category, String purity, String sorting, String order, String ratio, int mask, DefaultConstructorMarker marker) {
        // Bits follow parameter order: 1 query, 2 page, 4 category, 8 purity, 16 sorting, 32
        // order, 64 ratio. Ratio comes last here, unlike in HavenFilters. For example, mask 2
        // keeps everything except the page, which resets to 0.
        this((mask & 1) != 0 ? null : query, (mask & 2) != 0 ? 0 : page, (mask & 4) != 0 ? null : category, (mask & 8) != 0 ? null : purity, (mask & 16) != 0 ? null : sorting, (mask & 32) != 0 ? null : order, (mask & 64) != 0 ? null : ratio);
    }

    public final String getCategory() {
        return category;
    }

    public final String getOrder() {
        return order;
    }

    public final int getPage() {
        return page;
    }

    public final String getPurity() {
        return purity;
    }

    public final String getQuery() {
        return query;
    }

    public final String getRatio() {
        return ratio;
    }

    public final String getSorting() {
        return sorting;
    }
}
