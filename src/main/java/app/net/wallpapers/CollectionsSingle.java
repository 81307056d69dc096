package app.net.wallpapers;

import core.remote.ApiProvider;

public final class CollectionsSingle implements f.a.a.b.n_2 {
    public final String userName;

    public CollectionsSingle(String userName) {
        this.userName = userName;
    }

    /**
     * The result or error for this user name goes to the emitter.
     */
    @Override 
    public final void a(f.a.a.b.l_2 singleEmitter) {
        String str = this.userName;
        ApiProvider.havenScraper().getUserProfile(str).R(new HavenUserCallback(singleEmitter));
    }
}
