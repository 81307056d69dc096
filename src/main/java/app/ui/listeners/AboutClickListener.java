/*
 * Handles clicks on the About screen's cards, choosing the action by the clicked view's id. Some
 * cards open a web page through the activity's openUrl, one builds an email share intent, one
 * shows a scrollable dialog of open-source libraries sized to the screen, and one only shows a
 * toast. The activity given at construction serves as the context for every branch.
 */
package app.ui.listeners;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spanned;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Scroller;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.caldanex.brirerio.R;
import com.caldanex.brirerio.views.activities.navigation_drawer.AboutActivity;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.Objects;

public final class AboutClickListener implements View.OnClickListener {
    public final AboutActivity activity;

    public AboutClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        String url;

        AboutActivity activity = this.activity;
        // Ids that no case matches do nothing.
        switch (view.getId()) {
            case R.id.card1ID:
                // unsplash
                url = "https://unsplash.com/";
                activity.openUrl(url);
                break;
            case R.id.card2ID:
                // wallhaven
                url = "https://wallhaven.cc/";
                activity.openUrl(url);
                break;
            case R.id.card3ID:
                // ACTION_SEND wrapped in a chooser lets the user pick any app that can handle it;
                // the recipient string is split on commas, so it can hold more than one address.
                Intent intent = new Intent(Intent.ACTION_SEND);
                String recipientList = "contact@mail.example";
                String[] recipients = recipientList.split(",");
                intent.setType("plain/text");
                intent.putExtra(Intent.EXTRA_EMAIL, recipients);
                intent.putExtra(Intent.EXTRA_SUBJECT, "Your Query");
                intent.putExtra(Intent.EXTRA_TEXT, "Add here your detailed query or ask any questions");
                activity.startActivity(Intent.createChooser(intent, "Open Gmail..."));
                break;
            case R.id.card4ID:
                // Dialog size is a fraction of the display: 80% of the height in both
                // orientations, and 50% of the width in landscape or 80% in portrait. For example,
                // a 1080x2340 portrait screen gives a width of (int)(1080*0.8)=864 and a height of
                // (int)(2340*0.8)=1872.
                DisplayMetrics metrics = new DisplayMetrics();
                activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
                int height;
                int width;
                int fullHeight = metrics.heightPixels;
                int fullWidth = metrics.widthPixels;

                Resources resources = activity.getResources();
                int orientation = resources.getConfiguration().orientation;
                if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    // In landscape
                    height = (int) (fullHeight * 0.8);
                    width = (int) (fullWidth * 0.5);
                } else {
                    height = (int) (fullHeight * 0.8);
                    width = (int) (fullWidth * 0.8);
                }

                String title = "OpenSource Libraries Used";
                // The libraries text is a string resource parsed as HTML, so its markup appears as
                // styled text.
                Spanned message = Html.fromHtml(activity.getResources().getString(R.string.libraries_text));

                MaterialAlertDialogBuilder builder =
                        new MaterialAlertDialogBuilder(activity, R.style.MaterialAlertDialogTheme);
                builder.setTitle(title);
                builder.setMessage(message);
                Drawable drawable = activity.getResources().getDrawable(R.drawable.opensource_24dp, null);
                builder.setIcon(drawable);
                builder.setPositiveButton("Close", DismissClickListener.INSTANCE);
                AlertDialog dialog = builder.create();
                // Creating the dialog before showing it builds its views, so the message TextView
                // can be found and made scrollable below.
                dialog.create();

                // Capping the message at five lines and giving it a scroller and a scrolling
                // movement method lets a long list scroll inside the dialog.
                TextView textView = dialog.findViewById(android.R.id.message);
                if (textView != null) {
                    textView.setMaxLines(5);
                    textView.setScroller(new Scroller(activity));
                    textView.setVerticalScrollBarEnabled(true);
                    textView.setMovementMethod(new ScrollingMovementMethod());
                }

                // The window size is applied only after show(); requireNonNull throws
                // NullPointerException if the dialog has no window.
                dialog.show();
                Objects.requireNonNull(dialog.getWindow()).setLayout(width, height);
                break;
            case R.id.card5ID:
                url = "https://site.example/home";
                activity.openUrl(url);
                break;

            case R.id.card6ID:
                // This card only shows a short toast.
                Toast.makeText(activity, "Not Available!", Toast.LENGTH_SHORT).show();
        }
    }
}
