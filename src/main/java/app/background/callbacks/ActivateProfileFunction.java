/*
 * An RxJava mapping step: apply casts each incoming value to a String and returns a new Single
 * whose subscribe work is done by a HomeLockWallpaperSubscriber built over the held worker.
 */
package app.background.callbacks;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Function;
import com.caldanex.brirerio.background.workers.ActivateProfileWorker;

import java.util.Objects;

public final class ActivateProfileFunction implements Function {
    public final ActivateProfileWorker worker;

    public ActivateProfileFunction(ActivateProfileWorker worker) {
        this.worker = worker;
    }

    @Override
    public Object apply(Object value) {
        return f(value);
    }

    public final Object f(Object value) {
        ActivateProfileWorker worker = this.worker;
        // A value that is not a String fails here with ClassCastException before any Single is
        // built.
        String profileId = (String) value;
        // A null worker throws NullPointerException at mapping time, not later when the Single is
        // subscribed.
        Objects.requireNonNull(worker);
        return Single.create(new HomeLockWallpaperSubscriber(worker));
    }
}
