/*
 * Adapts the user-profile scrape to an RxJava Single: each subscription enqueues a fetch of the
 * named user's page, and HavenUserCallback then emits the parsed user or the error.
 */
package app.net.wallpapers;

import core.remote.ApiProvider;

import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;

public final class CollectionsSingle implements SingleOnSubscribe {
    public final String userName;

    public CollectionsSingle(String userName) {
        this.userName = userName;
    }

    @Override 
    public final void subscribe(SingleEmitter singleEmitter) {
        String str = this.userName;
        ApiProvider.havenScraper().fetchUser(str).enqueue(new HavenUserCallback(singleEmitter));
    }
}
