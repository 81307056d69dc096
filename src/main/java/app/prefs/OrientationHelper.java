package app.prefs;

import android.content.res.Configuration;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.transition.Slide;
import androidx.transition.TransitionManager;

/**
 * Shows and hides the bottom controls of the full-screen pages, and lays those pages out behind
 * the system bars.
 */
public final class OrientationHelper {

    /**
     * Slides the view out if it is shown and in if it is not: from the bottom in portrait, from the
     * side in landscape.
     */
    public static void toggleVisibility(View view, int orientation) {
        Slide slide = new Slide(orientation == Configuration.ORIENTATION_PORTRAIT ? Gravity.BOTTOM : Gravity.END);
        slide.setDuration(300L);
        slide.addTarget(view);
        TransitionManager.beginDelayedTransition((ViewGroup) view.getParent(), slide);
        view.setVisibility(view.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE);
    }

    public static void applyFullscreen(Window window) {
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    public static void applyOffsets(View view, int left, int top, int right, int bottom) {
        view.setPadding(left, top, right, bottom);
    }
}
