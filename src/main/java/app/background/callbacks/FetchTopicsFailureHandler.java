package app.background.callbacks;

import com.caldanex.brirerio.background.workers.FetchTopicsWorker;

/**
 * Forwards any failure from the topic fetch, unchanged, to the emitter it was built with.
 */
public final class FetchTopicsFailureHandler implements f.a.a.e.c_2 {
    public final f.a.a.b.l_2 emitter;

    public FetchTopicsFailureHandler(f.a.a.b.l_2 singleEmitter) {
        this.emitter = singleEmitter;
    }

    @Override
    public final void f(Object obj) {
        f.a.a.b.l_2 emitter = this.emitter;
        Throwable throwable = (Throwable) obj;
        String tag = FetchTopicsWorker.TAG;
        i.q.b.e_2.e(throwable, "throwable");
        ((f.a.a.f.e.d.a.a_2) emitter).a(throwable);
    }
}
