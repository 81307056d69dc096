/*
 * Window-insets listener for the crop screen that passes the current orientation, the layout it
 * holds and the system bottom inset to InsetsHelper.applyBottomInset each time insets are applied.
 */
package app.ui.fullscreen.listeners;

import android.view.View;
import android.view.WindowInsets;
import android.widget.LinearLayout;

import app.utils.InsetsHelper;

import com.caldanex.brirerio.views.activities.fullscreen.CropActivity;

public final class CropInsetsListener implements View.OnApplyWindowInsetsListener {

    public final CropActivity activity;
    public final LinearLayout layout;

    public CropInsetsListener(CropActivity activity, LinearLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        InsetsHelper.applyBottomInset(activity.getResources().getConfiguration().orientation, layout, insets.getSystemWindowInsetBottom());
        // The same insets object goes back unchanged, since the listener must return insets and
        // this one only reads them.
        return insets;
    }
}
