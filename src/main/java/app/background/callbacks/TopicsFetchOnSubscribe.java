package app.background.callbacks;

import com.caldanex.brirerio.background.workers.FetchTopicsWorker;

/**
 * Fetches only when the "unsplash_topics_fetched" flag is unset or attempt is 0; otherwise 0 is
 * reported at once without a request.
 */
public final class TopicsFetchOnSubscribe implements f.a.a.b.n_2 {
    public final FetchTopicsWorker worker;
    public final int attempt;

    public TopicsFetchOnSubscribe(FetchTopicsWorker worker, int attempt) {
        this.worker = worker;
        this.attempt = attempt;
    }

    @Override
    public final void a(f.a.a.b.l_2 callback) {
        FetchTopicsWorker worker = this.worker;
        int attempt = this.attempt;
        String tag = FetchTopicsWorker.TAG;
        i.q.b.e_2.e(worker, "this$0");

        boolean fetched = worker.appDatabase.getBoolean("unsplash_topics_fetched", Boolean.FALSE);
        if (!fetched || attempt == 0) {
            // Results go to TopicsFetchedCallback and errors to FetchTopicsFailureHandler.
            c.t.a.G().c(1, 48, worker.unsplashKey).e(f.a.a.h.a.c)
                    .c(
                            new TopicsFetchedCallback(worker, callback),
                            new FetchTopicsFailureHandler(callback)
                    );
        } else ((f.a.a.f.e.d.a.a_2) callback).b(0);
    }
}
