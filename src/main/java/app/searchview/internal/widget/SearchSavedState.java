/*
 * Saves the search text and expanded flag along with the base view state. writeToParcel writes the
 * superclass state, then the text, then the flag as 0 or 1. The parcel constructor reads them back
 * in that same order, so the two must be changed together.
 */
package app.searchview.internal.widget;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class SearchSavedState extends View.BaseSavedState {
    public CharSequence text;
    public boolean expanded;

    public SearchSavedState(Parcelable superState) {
        super(superState);
        Intrinsics.checkNotNullParameter(superState, "superState");
    }

    private SearchSavedState(Parcel source) {
        super(source);
        // Reads the text with the creator that matches TextUtils.writeToParcel below.
        text = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(source);
        // Any stored value other than 1 reads back as not expanded.
        expanded = source.readInt() == 1;
    }

    public static final Parcelable.Creator<SearchSavedState> CREATOR = new Parcelable.Creator<SearchSavedState>() {
        @Override
        public SearchSavedState createFromParcel(Parcel source) {
            return new SearchSavedState(source);
        }

        @Override
        public SearchSavedState[] newArray(int size) {
            return new SearchSavedState[size];
        }
    };

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        super.writeToParcel(out, flags);
        TextUtils.writeToParcel(text, out, flags);
        out.writeInt(expanded ? 1 : 0);
    }
}
