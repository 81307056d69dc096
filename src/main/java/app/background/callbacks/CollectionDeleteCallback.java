package app.background.callbacks;

import android.util.Log;

import com.caldanex.brirerio.background.workers.BackupCollectionsWorker;

/**
 * Logs the outcome of one delete. A failure is only logged and does not change the counts already
 * reported by BackupCollectionsCallback.
 */
public final class CollectionDeleteCallback implements p.f_2<Void> {
    @Override
    public void a(p.d_2<Void> call, p.y<Void> response) {
        i.q.b.e_2.e(call, "call");
        i.q.b.e_2.e(response, "response");
        Log.d(BackupCollectionsWorker.TAG,
                i.q.b.e_2.j("onResponse:", response.a));
        if (response.a()) Log.d(BackupCollectionsWorker.TAG, "onResponse: successfully deleted");
    }

    @Override
    public void b(p.d_2<Void> call, Throwable t) {
        i.q.b.e_2.e(call, "call");
        i.q.b.e_2.e(t, "t");
        Log.d(BackupCollectionsWorker.TAG, "onFailure: ", t);
    }
}
