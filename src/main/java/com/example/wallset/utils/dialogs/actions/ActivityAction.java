package com.example.wallset.utils.dialogs.actions;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the app's Play Store page, in the store app when there is one, else in the browser.
 */
public final class ActivityAction implements Runnable {
    public final Activity activity;

    public ActivityAction(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String packageName = activity.getPackageName();
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
