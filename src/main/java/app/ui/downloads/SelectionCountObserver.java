package app.ui.downloads;

import c.q.r;

import com.caldanex.brirerio.R;
import com.caldanex.brirerio.views.activities.downloads.DownloadsActivity;

import java.util.Locale;
import java.util.Objects;

public final class SelectionCountObserver implements r {
    public final DownloadsActivity activity;

    @Override // c.q.r
    public final void a(Object obj) {
        DownloadsActivity downloadsActivity = this.activity;
        Integer num = (Integer) obj;
        Objects.requireNonNull(downloadsActivity);
        // A positive count shows a title such as "Selection (3)" using the localized word; zero or
        // less calls c() on an existing mode.
        if (num.intValue() > 0) {
            if (downloadsActivity.actionMode == null) {
                // Assigned only when absent, so later counts reuse the same object.
                downloadsActivity.actionMode = downloadsActivity.F(downloadsActivity.actionModeCallback);
            }
            downloadsActivity.actionMode.o(String.format(Locale.ENGLISH, "%s (%d)", downloadsActivity.getString(R.string.selection), num));
            return;
        }
        c.b.h.a actionMode = downloadsActivity.actionMode;
        if (actionMode != null) {
            actionMode.c();
        }
    }

    public SelectionCountObserver(DownloadsActivity downloadsActivity) {
        this.activity = downloadsActivity;
    }
}
