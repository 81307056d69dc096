/*
 * Reflects paging metadata on the curated collections screen. The counter shows the current page
 * over the last page, the grid is shown only when there are items, and both progress bars are
 * hidden. A null value only shows the main progress bar and leaves the rest unchanged.
 */
package collections.curated.listeners;

import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.caldanex.brirerio.models.unsplash.PageMeta;
import com.caldanex.brirerio.views.activities.collections.CuratedCollectionsActivity;

import java.util.Locale;

public final class PageMetaObserver implements Observer {
    public final CuratedCollectionsActivity activity;

    @Override // androidx.lifecycle.Observer
    public void onChanged(Object obj) {
        a(obj);
    }

    public final void a(Object obj) {

        CuratedCollectionsActivity curatedCollectionsActivity = this.activity;
        PageMeta pageMeta = (PageMeta) obj;
        if (pageMeta != null) {
            TextView textView = curatedCollectionsActivity.fab;
            Locale locale = Locale.ENGLISH;
            // For example, page 2 of 7 gives the text "2/7".
            textView.setText(String.format(locale, "%d/%d", Integer.valueOf(pageMeta.getCurrentPage()), Integer.valueOf(pageMeta.getLastPage())));
            if (pageMeta.getTotalItems() > 0) {
                // Visibility 4 is INVISIBLE and 8 is GONE; either one becomes VISIBLE (0), while a
                // grid that is already visible is left alone.
                if (curatedCollectionsActivity.recyclerView.getVisibility() == 4 || curatedCollectionsActivity.recyclerView.getVisibility() == 8) {
                    curatedCollectionsActivity.recyclerView.setVisibility(0);
                }
            } else {
                // A total of zero or fewer items hides the grid with GONE.
                curatedCollectionsActivity.recyclerView.setVisibility(8);
            }
            curatedCollectionsActivity.mainProgressBar.setVisibility(8);
            curatedCollectionsActivity.progressBar.setVisibility(8);
            return;
        }
        curatedCollectionsActivity.mainProgressBar.setVisibility(0);
    }

    public PageMetaObserver(CuratedCollectionsActivity curatedCollectionsActivity) {
        this.activity = curatedCollectionsActivity;
    }
}
