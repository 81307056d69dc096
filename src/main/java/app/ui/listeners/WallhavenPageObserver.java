/*
 * Updates the Wallhaven screen whenever a new page Meta is observed. A non-null Meta sets the page
 * button, switches between the wallpaper grid and the empty layout by total count, hides the
 * loading and error views, and fills the title and description from the shared view model. A null
 * Meta only shows the loading indicator.
 */
package app.ui.listeners;

import androidx.lifecycle.Observer;
import android.widget.Button;
import android.widget.TextView;

import com.caldanex.brirerio.R;
import com.caldanex.brirerio.models.wallhaven.HavenCollection;
import com.caldanex.brirerio.models.wallhaven.Meta;
import com.caldanex.brirerio.views.activities.navigation_drawer.WallhavenActivity;

import java.util.Locale;

public final class WallhavenPageObserver implements Observer {
    public final WallhavenActivity activity;

    @Override
    public void onChanged(Object value) {
        a(value);
    }

    public final void a(Object value) {
        WallhavenActivity activity = this.activity;
        Meta meta = (Meta) value;
        if (meta != null) {
            Button pageButton = activity.pageFab;
            Locale locale = Locale.ENGLISH;
            // Current page 2 of last page 24 shows "2/24"; the English locale keeps the digits
            // ASCII.
            pageButton.setText(String.format(locale, "%d/%d", Integer.valueOf(meta.getCurrentPage()), Integer.valueOf(meta.getLastPage())));
            if (meta.getTotal() > 0) {
                // 4 and 8 are View.INVISIBLE and View.GONE, so the grid is made visible only when
                // it was hidden either way.
                if (activity.wallpapersLayout.getVisibility() == 4 || activity.wallpapersLayout.getVisibility() == 8) {
                    activity.wallpapersLayout.setVisibility(0);
                    activity.emptyLayout.setVisibility(8);
                }
            } else {
                activity.wallpapersLayout.setVisibility(8);
                activity.emptyLayout.setVisibility(0);
            }
            // Both views are hidden after either branch, so any earlier loading or error state is
            // cleared once a page arrives.
            activity.loadingIndicator.setVisibility(8);
            activity.errorLayout.setVisibility(8);
            app.wallpaper.viewmodel.WallhavenViewModel viewModel = WallhavenActivity.havenViewModel;
            TextView descriptionView;
            int descriptionRes;
            if (viewModel.isLatest) {
                activity.titleText.setText(activity.getString(R.string.latest));
                descriptionView = activity.descriptionText;
                descriptionRes = R.string.wallhaven_latest_desc;
            } else {
                // A loaded collection supplies the title and a description formatted with its item
                // count, then returns early, skipping the shared description step below.
                HavenCollection collection = viewModel.collectionLive.getValue();
                if (collection != null) {
                    activity.titleText.setText(collection.getLabel());
                    activity.descriptionText.setText(String.format(locale, activity.getString(R.string.wallhaven_collection_desc), collection.getCount()));
                    return;
                }
                // With neither latest mode nor a collection, the title and the description both
                // show the not-available string.
                TextView titleView = activity.titleText;
                descriptionRes = R.string.not_available;
                titleView.setText(activity.getString(R.string.not_available));
                descriptionView = activity.descriptionText;
            }
            descriptionView.setText(activity.getString(descriptionRes));
        } else {
            activity.loadingIndicator.setVisibility(0);
        }
    }

    public WallhavenPageObserver(WallhavenActivity activity) {
        this.activity = activity;
    }
}
