/*
 * Immutable event carrying a page number, a scroll-to-top flag and a tag. The masked constructor
 * fills in defaults for any arguments that were left out.
 */
package com.caldanex.brirerio.models.events;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PageEvent {

    private final int page;
    private final String tag;
    private final boolean isScrollTop;

    public PageEvent() {
        // Mask 7 sets all three bits, so this gives page 1, isScrollTop false and tag null, and
        // the passed 0, false and null are ignored.
        this(0, false, null, 7, null);
    }

    public PageEvent(int page, boolean isScrollTop, String tag) {
        this.page = page;
        this.isScrollTop = isScrollTop;
        this.tag = tag;
    }

    // Each bit of mask replaces the matching argument with its default value.
    public PageEvent(int page, boolean isScrollTop, String tag, int mask, DefaultConstructorMarker marker) {
        // The page default here is 1, not 0; for example, mask 1 with page 5 gives page 1.
        this((mask & 1) != 0 ? 1 : page, (mask & 2) != 0 ? false : isScrollTop, (mask & 4) != 0 ? null : tag);
    }

    public final int getPage() {
        return page;
    }

    public final String getTag() {
        return tag;
    }

    public final boolean isScrollTop() {
        return isScrollTop;
    }
}
