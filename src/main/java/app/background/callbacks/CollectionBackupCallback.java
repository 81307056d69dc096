package app.background.callbacks;

import android.util.Log;

import com.caldanex.brirerio.background.workers.BackupCollectionsWorker;

/**
 * The upload outcome is only logged, and a failure also goes to d.f.c.q.e_2. Nothing is retried,
 * and the counts already reported stay as they were.
 */
public final class CollectionBackupCallback implements p.f_2<Void> {
    @Override
    public void a(p.d_2<Void> call, p.y<Void> response) {
        i.q.b.e_2.e(call, "call");
        i.q.b.e_2.e(response, "response");
        Log.d(BackupCollectionsWorker.TAG, i.q.b.e_2.j("onResponse:", response.a));
        if (response.a()) Log.d(BackupCollectionsWorker.TAG, "onResponse: successful backup!");
    }

    @Override
    public void b(p.d_2<Void> call, Throwable e) {
        i.q.b.e_2.e(call, "call");
        i.q.b.e_2.e(e, "e");
        Log.d(BackupCollectionsWorker.TAG, "onFailure: ", e);
        d.f.c.q.e_2.a().b(e);
    }
}
