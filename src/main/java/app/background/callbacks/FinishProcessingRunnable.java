package app.background.callbacks;

import com.caldanex.brirerio.background.workers.FinishProcessingWorker;

/**
 * Only calls b() on the object returned for the worker's context.
 */
public final class FinishProcessingRunnable implements Runnable {
    public final FinishProcessingWorker worker;

    public FinishProcessingRunnable(FinishProcessingWorker finishProcessingWorker) {
        this.worker = finishProcessingWorker;
    }

    @Override
    public final void run() {
        d.c.a.c_2.c(this.worker.context).b();
    }
}
