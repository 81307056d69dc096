/*
 * Merges topic lists from the database into home.topics by unique id; a topic with an existing id
 * replaces the entry but keeps its place in the order. Null or empty lists are ignored. Once
 * topics are known and the view model's wallpaper list exists but is empty, it triggers the first
 * load of the selected topic.
 */
package app.ui.home;

import androidx.lifecycle.Observer;


import com.caldanex.brirerio.database.models.UnsplashTopic;
import com.caldanex.brirerio.models.unsplash.Wallpaper;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class TopicsObserver implements Observer {
    public final HomeFragment fragment;

    public TopicsObserver(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object value) {
        a(value);
    }

    public final void a(Object value) {
        HomeFragment home = this.fragment;
        List topicList = (List)value;
        Objects.requireNonNull(home);
        if (topicList != null && topicList.size() > 0) {
            Iterator iterator = topicList.iterator();

            while(iterator.hasNext()) {
                UnsplashTopic topic = (UnsplashTopic)iterator.next();
                home.topics.put(topic.getUniqueId(), topic);
            }

            boolean hasWallpapers = true;
            List<Wallpaper> wallpapers = home.viewModel.wallpapers;
            // A null wallpaper list counts as having wallpapers, so only an existing but empty
            // list triggers the load.
            if (wallpapers != null && wallpapers.size() == 0) {
                hasWallpapers = false;
            }

            // nothing loaded yet: load the selected topic now that topics are known
            if (!hasWallpapers && home.getSelectedTopic() != null) {
                home.viewModel.loadTopic(home.getSelectedTopic());
            }
        }

    }
}
