/*
 * A Runnable that calls refresh() on the given CropImageView each time it runs.
 */
package app.renvinor.internal;

public class ViewRefresher implements Runnable {

    public final CropImageView target;

    @Override
    public void run() {
        this.target.refresh();
    }

    public ViewRefresher(CropImageView target) {
        this.target = target;
    }
}
