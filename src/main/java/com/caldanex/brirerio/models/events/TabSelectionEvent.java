/*
 * Immutable event holding a tab position and a CharSequence tag. The masked constructor supplies
 * defaults of 0 and null.
 */
package com.caldanex.brirerio.models.events;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class TabSelectionEvent {

    private final int position;
    private final CharSequence tag;

    public TabSelectionEvent() {
        // Mask 3 sets both bits, so position becomes 0 and tag becomes null.
        this(0, null, 3, null);
    }

    public TabSelectionEvent(int position, CharSequence tag) {
        this.position = position;
        this.tag = tag;
    }

    // Each bit of mask replaces the matching argument with its default value.
    public TabSelectionEvent(int position, CharSequence tag, int mask, DefaultConstructorMarker marker) {
        // Bit 1 maps to position and bit 2 to tag, so mask 2 keeps the position but clears the
        // tag.
        this((mask & 1) != 0 ? 0 : position, (mask & 2) != 0 ? null : tag);
    }

    public final int getPosition() {
        return position;
    }

    public final CharSequence getTag() {
        return tag;
    }
}
