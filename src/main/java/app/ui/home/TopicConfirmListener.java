/*
 * Positive-button handler of the topic dialog. It reads the row that TopicSelectionListener last
 * stored in the shared AtomicInteger and maps it to a topic id through topicMap. The id is saved
 * under "selected_topic", the key that m0 reads, and then page 1 of the topic is loaded and the
 * topic card refreshed.
 */
package app.ui.home;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

public final class TopicConfirmListener implements DialogInterface.OnClickListener {
    public final HomeFragment fragment;
    public final Map<Integer, String> topicMap;
    public final AtomicInteger selectedIndex;

    public TopicConfirmListener(HomeFragment fragment, Map<Integer, String> topicMap, AtomicInteger selectedIndex) {
        this.fragment = fragment;
        this.topicMap = topicMap;
        this.selectedIndex = selectedIndex;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        HomeFragment home = this.fragment;
        Map<Integer, String> map = this.topicMap;
        AtomicInteger index = this.selectedIndex;
        Objects.requireNonNull(home);
        Integer position = index.get();
        String topicId = map.get(position);
        // An index missing from the map keeps the previous selection, but the reload and the card
        // refresh still run.
        if (topicId != null) {
            home.selectedTopicId = topicId;
            SharedPreferences.Editor editor = home.prefs.prefs.edit();
            editor.putString("selected_topic", topicId);
            // apply() writes the preference asynchronously, so the click handler does not wait for
            // storage.
            editor.apply();
        }

        home.viewModel.setTopic(home.getSelectedTopic(), 1);
        home.showTopicInfo(home.getSelectedTopic());
    }
}
