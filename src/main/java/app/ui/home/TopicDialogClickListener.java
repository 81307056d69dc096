/*
 * Builds and shows a single-choice dialog of topic titles when the topic card is tapped. Both the
 * title array and topicMap come from iterating home.topics in insertion order, so list row i and
 * map key i refer to the same topic. The pre-checked row is the position of selectedTopicId, or 0
 * if that id is unknown. One AtomicInteger is shared by TopicSelectionListener, which writes each
 * tap, and TopicConfirmListener, which reads it on Done. The dialog is stored in home.dialog so
 * the fragment's onPause can dismiss it.
 */
package app.ui.home;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import com.caldanex.brirerio.R;
import com.caldanex.brirerio.database.models.UnsplashTopic;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

public final class TopicDialogClickListener implements View.OnClickListener {
    public final HomeFragment fragment;

    public TopicDialogClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        HomeFragment home = this.fragment;
        Objects.requireNonNull(home);
        String tag = HomeFragment.TAG;
        StringBuilder message = new StringBuilder();
        Log.d(tag, message.append("showTopicDialog: selectedTopic = ").append(home.selectedTopicId).toString());
        ArrayList titles = new ArrayList();
        if (home.topics.size() > 0) {
            Iterator topicIterator = home.topics.values().iterator();

            while(topicIterator.hasNext()) {
                UnsplashTopic topic = (UnsplashTopic)topicIterator.next();
                titles.add(topic.getTitle());
            }
        }

        String[] items = (String[])titles.toArray(new String[0]);
        int index = 0;
        Map<Integer, String> topicMap = new LinkedHashMap<>();

        Iterator keyIterator = home.topics.keySet().iterator();

        while(keyIterator.hasNext()) {
            String key = (String)keyIterator.next();
            // Example: topics inserted as A, B, C give the map {0: A, 1: B, 2: C}.
            topicMap.put(index++, key);
        }

        // No dialog appears while there are no topics or when the fragment has no activity.
        if (!topicMap.isEmpty() && items.length != 0 && home.getActivity() != null) {
            if (topicMap.containsValue(home.selectedTopicId)) {
                String selectedId = home.selectedTopicId;
                // The position of the id among the map's values is the row to pre-check, e.g. B in
                // {0: A, 1: B, 2: C} gives 1.
                index = new ArrayList<>(topicMap.values()).indexOf(selectedId);
            } else {
                index = 0;
            }

            AtomicInteger selectedIndex = new AtomicInteger(index);
            Activity activity = home.getActivity();
            DisplayMetrics metrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int heightPixels = metrics.heightPixels;
            int widthPixels = metrics.widthPixels;
            byte widthPercent;
            double size;
            // the dialog is narrower in landscape
            if (activity.getResources().getConfiguration().orientation == 2) {
                size = (double)heightPixels;
                // index is reused here to hold the dialog height, 80% of the screen height in both
                // orientations.
                index = (int)(size * 0.8D);
                size = (double)widthPixels;
                widthPercent = 50;
            } else {
                size = (double)heightPixels;
                index = (int)(size * 0.8D);
                size = (double)widthPixels;
                widthPercent = 80;
            }

            // Example: a screen 1080 px wide gives 864 in portrait (80%) and 540 in landscape
            // (50%).
            int dialogWidth = (int)(size * (double)widthPercent / (double)100);
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(home.context, R.style.MaterialAlertDialogTheme);
            builder.setTitle(R.string.select_topics_message);
            Drawable icon = home.getResources().getDrawable(R.drawable.topic_icon_24dp, null);
            builder.setIcon(icon);
            // The starting selection is also the initial value of the shared index, so pressing
            // Done without tapping keeps the current topic.
            int checkedItem = selectedIndex.get();
            TopicSelectionListener selectionListener = new TopicSelectionListener(selectedIndex);
            // single-choice list of topic titles
            builder.setSingleChoiceItems(items, checkedItem, selectionListener);
            builder.setPositiveButton(home.getString(R.string.done), new TopicConfirmListener(home, topicMap, selectedIndex));
            builder.setNegativeButton(home.getString(R.string.cancel), DismissDialogListener.instance);
            home.dialog = builder.create();
            home.dialog.show();
            // The computed width and the height stored in index apply only when the dialog has a
            // window.
            if (home.dialog.getWindow() != null) {
                home.dialog.getWindow().setLayout(dialogWidth, index);
            }
        }

    }
}
