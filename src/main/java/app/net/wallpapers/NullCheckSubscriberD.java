/*
 * Rx consumer for the profiles count. It records the received list's count on the repository and
 * calls postCounts, so the listener hears only after all three counts have arrived. A null value
 * is skipped and the count stays -1.
 */
package app.net.wallpapers;

import app.model.ThrowingList;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.Objects;

public final class NullCheckSubscriberD implements Consumer {
    public final WallpaperRepository repository;

    public NullCheckSubscriberD(WallpaperRepository repository) {
        this.repository = repository;
    }

    @Override 
    public void accept(Object obj) {
        f(obj);
    }

    public final void f(Object obj) {
        WallpaperRepository repository = this.repository;
        ThrowingList value = (ThrowingList) obj;
        Objects.requireNonNull(repository);
        if (value != null) {
            repository.profilesCount = value.getCount();
            repository.postCounts();
        }
    }
}
