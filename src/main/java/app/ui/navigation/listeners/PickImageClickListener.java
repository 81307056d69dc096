/*
 * Click handler on the current-wallpaper screen that asks the system for an image through
 * ACTION_GET_CONTENT; the choice is delivered to CurrentWallActivity's result callback, which
 * matches it by request code 9.
 */
package app.ui.navigation.listeners;

import android.content.Intent;
import android.view.View;

import com.caldanex.brirerio.views.activities.navigation_bottom.CurrentWallActivity;

/**
 * Opens the image picker; the picked image comes back to CurrentWallActivity as request 9.
 */
public final class PickImageClickListener implements View.OnClickListener {
    public final CurrentWallActivity activity;

    public PickImageClickListener(CurrentWallActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        activity.startActivityForResult(intent, 9);
    }
}
