package app.utils;

import android.content.res.Configuration;
import android.view.View;

/**
 * Pads a bottom bar above the navigation bar.
 */
public final class InsetsHelper {

    /**
     * In portrait the view's bottom padding becomes the inset; in landscape the bar needs none.
     */
    public static void applyBottomInset(int orientation, View view, int bottomInset) {
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(),
                orientation == Configuration.ORIENTATION_PORTRAIT ? bottomInset : 0);
    }
}
