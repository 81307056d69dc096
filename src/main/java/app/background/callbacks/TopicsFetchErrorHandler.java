package app.background.callbacks;

import com.caldanex.brirerio.background.workers.FetchTopicsWorker;

/**
 * Passes the throwable unchanged to the callback through a(), so the error is forwarded rather
 * than handled here.
 */
public final class TopicsFetchErrorHandler implements f.a.a.e.c_2 {
    public final f.a.a.b.l_2 callback;

    public TopicsFetchErrorHandler(f.a.a.b.l_2 callback) {
        this.callback = callback;
    }

    @Override
    public final void f(Object value) {
        f.a.a.b.l_2 emitter = this.callback;
        Throwable throwable = (Throwable) value;
        String tag = FetchTopicsWorker.TAG;
        i.q.b.e_2.e(throwable, "throwable");
        ((f.a.a.f.e.d.a.a_2) emitter).a(throwable);
    }
}
