/*
 * Immutable event reporting a tag with the current and last page numbers. The masked constructor
 * defaults missing arguments to null and 0.
 */
package com.caldanex.brirerio.models.events;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PageMetaEvent {

    private final int currentPage;
    private final int lastPage;
    private final String tag;

    public PageMetaEvent() {
        // Mask 7 replaces every argument, giving tag null, currentPage 0 and lastPage 0.
        this(null, 0, 0, 7, null);
    }

    public PageMetaEvent(String tag, int currentPage, int lastPage) {
        this.tag = tag;
        this.currentPage = currentPage;
        this.lastPage = lastPage;
    }

    // Each bit of mask replaces the matching argument with its default value.
    public PageMetaEvent(String tag, int currentPage, int lastPage, int mask, DefaultConstructorMarker marker) {
        // Bit 1 is the tag, bit 2 currentPage and bit 4 lastPage; for example, mask 6 keeps the
        // tag but sets both page numbers to 0.
        this((mask & 1) != 0 ? null : tag, (mask & 2) != 0 ? 0 : currentPage, (mask & 4) != 0 ? 0 : lastPage);
    }

    public final int getCurrentPage() {
        return currentPage;
    }

    public final int getLastPage() {
        return lastPage;
    }

    public final String getTag() {
        return tag;
    }
}
