/*
 * Clears Glide's on-disk image cache, using the application context of the processing worker.
 */
package app.background.callbacks;

import com.bumptech.glide.Glide;
import com.caldanex.brirerio.background.workers.FinishProcessingWorker;

public final class FinishProcessingTask implements Runnable {
    public final FinishProcessingWorker worker;

    @Override
    public final void run() {
        // Glide requires clearDiskCache to run on a background thread and throws if it is called
        // on the main thread.
        Glide.get(worker.getApplicationContext()).clearDiskCache();
    }

    public FinishProcessingTask(FinishProcessingWorker worker) {
        this.worker = worker;
    }
}
