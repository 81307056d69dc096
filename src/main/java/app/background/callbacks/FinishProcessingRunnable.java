/*
 * Clears Glide's on-disk image cache for the worker's application context. Glide requires this
 * call off the main thread, so this runnable must be run on a background thread.
 */
package app.background.callbacks;

import com.bumptech.glide.Glide;
import com.caldanex.brirerio.background.workers.FinishProcessingWorker;

public final class FinishProcessingRunnable implements Runnable {
    public final FinishProcessingWorker worker;

    public FinishProcessingRunnable(FinishProcessingWorker finishProcessingWorker) {
        this.worker = finishProcessingWorker;
    }

    @Override
    public final void run() {
        Glide.get(this.worker.getApplicationContext()).clearDiskCache();
    }
}
