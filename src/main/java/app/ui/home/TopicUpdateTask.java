/*
 * Runs 800 ms after the grid reaches its end and asks the view model to load the selected topic
 * again. Nothing is loaded while no topic is known.
 */
package app.ui.home;

public final class TopicUpdateTask implements Runnable {
    public final HomeFragment owner;

    public TopicUpdateTask(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        HomeFragment fragment = this.owner;
        String tag = HomeFragment.TAG;
        if (fragment.getSelectedTopic() != null) {
            fragment.viewModel.loadTopic(fragment.getSelectedTopic());
        }

    }
}
