package app.library.profiles;

import android.view.View;

/**
 * Stateless, so one shared instance serves every snackbar's close action.
 */
public final class SnackbarDismissListener implements View.OnClickListener {
    public static final SnackbarDismissListener instance = new SnackbarDismissListener();

    @Override
    public void onClick(View v) {
        // the snackbar dismisses itself, nothing else to do
    }
}
