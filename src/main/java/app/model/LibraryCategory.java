/*
 * Holds an int icon plus header and subheader text, with value-based equality and hashing over all
 * three fields.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

public final class LibraryCategory {
    public int icon;
    public String header;
    public String subHeader;

    /**
     * Texts compare with null-safe equality, so two categories whose header and subHeader are both
     * null are equal when their icons match.
     */
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LibraryCategory)) {
            return false;
        }
        final LibraryCategory libraryCategory = (LibraryCategory) other;
        if (this.icon != libraryCategory.icon) {
            return false;
        }
        if (!Intrinsics.areEqual(this.header, libraryCategory.header)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.subHeader, libraryCategory.subHeader)) {
            return false;
        }
        return true;
    }

    /**
     * Folds the fields as (icon*31 + hash(header))*31 + hash(subHeader), with null as 0; icon 2
     * with both texts null gives 62*31 = 1922. The fields are mutable, so changing one after
     * storing the object in a hash set moves its hash.
     */
    public final int hashCode() {
        return (this.subHeader != null ? this.subHeader.hashCode() : 0)
                + (((this.header != null ? this.header.hashCode() : 0) + (this.icon * 31)) * 31);
    }

    public final String toString() {
        StringBuilder builder = new StringBuilder("LibraryCategory(icon=");
        builder.append(this.icon);
        builder.append(", header=");
        builder.append(this.header);
        builder.append(", subHeader=");
        builder.append(this.subHeader);
        builder.append(')');
        return builder.toString();
    }

    public LibraryCategory() {
        this(0, null, null);
    }

    public LibraryCategory(int icon, String header, String subHeader) {

        this.icon = icon;
        this.header = header;
        this.subHeader = subHeader;
    }
}
