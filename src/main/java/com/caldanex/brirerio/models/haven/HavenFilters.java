/*
 * Parcelable set of five optional search filters (category, purity, ratio, sorting, order), each a
 * nullable string that setters can change. A Parcel is read back by position, so writeToParcel and
 * the nested Creator must keep the same sequence. That sequence is category, purity, ratio,
 * sorting, order, matching the five-argument constructor rather than the order in which the fields
 * are declared. The masked constructor gives null defaults.
 */
package com.caldanex.brirerio.models.haven;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class HavenFilters implements Parcelable {

    /**
     * Android looks up this static CREATOR field to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<HavenFilters> CREATOR = new HavenFilters.Creator();
    private String category;
    private String order;
    private String purity;
    private String ratio;
    private String sorting;

    public HavenFilters() {
        // Mask 31 sets all five bits, so every filter starts as null.
        this(null, null, null, null, null, 31, null);
    }

    public HavenFilters(String category, String purity, String ratio, String sorting, String order) {
        this.category = category;
        this.purity = purity;
        this.ratio = ratio;
        this.sorting = sorting;
        this.order = order;
    }

    // Each bit of mask replaces the matching argument with its default value.
    public HavenFilters(String category, String purity, String ratio, String sorting, String order, int mask, DefaultConstructorMarker marker) {
        // Bits 1, 2, 4, 8 and 16 map to category, purity, ratio, sorting and order; for example,
        // mask 10 clears only purity and sorting.
        this((mask & 1) != 0 ? null : category, (mask & 2) != 0 ? null : purity, (mask & 4) != 0 ? null : ratio, (mask & 8) != 0 ? null : sorting, (mask & 16) != 0 ? null : order);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    public final String getCategory() {
        return category;
    }

    public final String getOrder() {
        return order;
    }

    public final String getPurity() {
        return purity;
    }

    public final String getRatio() {
        return ratio;
    }

    public final String getSorting() {
        return sorting;
    }

    public final void setCategory(String category) {
        this.category = category;
    }

    public final void setOrder(String order) {
        this.order = order;
    }

    public final void setPurity(String purity) {
        this.purity = purity;
    }

    public final void setRatio(String ratio) {
        this.ratio = ratio;
    }

    public final void setSorting(String sorting) {
        this.sorting = sorting;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Adding, removing or reordering a write here requires the same change in
        // createFromParcel, or values land in the wrong fields.
        out.writeString(category);
        out.writeString(purity);
        out.writeString(ratio);
        out.writeString(sorting);
        out.writeString(order);
    }

    private static final class Creator implements Parcelable.Creator<HavenFilters> {

        @Override
        public HavenFilters createFromParcel(Parcel parcel) {
            // Java evaluates arguments left to right, so the five reads fill category, purity,
            // ratio, sorting and order in that order, mirroring writeToParcel.
            return new HavenFilters(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                    parcel.readString());
        }

        @Override
        public HavenFilters[] newArray(int size) {
            return new HavenFilters[size];
        }
    }
}
