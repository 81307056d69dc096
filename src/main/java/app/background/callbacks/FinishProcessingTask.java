package app.background.callbacks;

import com.caldanex.brirerio.background.workers.FinishProcessingWorker;

/**
 * Runs one call with the worker's application context; the worker is held only to reach that
 * context.
 */
public final class FinishProcessingTask implements Runnable {
    public final FinishProcessingWorker worker;

    @Override
    public final void run() {
        d.c.a.c_2.c(worker.getApplicationContext()).b();
    }

    public FinishProcessingTask(FinishProcessingWorker worker) {
        this.worker = worker;
    }
}
