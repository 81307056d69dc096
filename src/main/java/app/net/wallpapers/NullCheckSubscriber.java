package app.net.wallpapers;

import java.util.Objects;

import app.model.ThrowingList;

public final class NullCheckSubscriber implements f.a.a.e.c_2 {
    public final WallpaperRepository repository;

    public NullCheckSubscriber(WallpaperRepository repository) {
        this.repository = repository;
    }

    /**
     * A null value returns without effect; any other type fails the cast with ClassCastException.
     */
    @Override 
    public final void f(Object obj) {
        WallpaperRepository repository = this.repository;
        ThrowingList value = (ThrowingList) obj;
        // Throws NullPointerException when built with a null repository.
        Objects.requireNonNull(repository);
        // A non-null value always ends in a NullPointerException
        if (value != null) {
            throw null;
        }
    }
}
