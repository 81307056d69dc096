/*
 * Shared Action whose run does nothing, for RxJava calls that require an action when there is no
 * work to do.
 */
package app.background.callbacks;

import io.reactivex.rxjava3.functions.Action;

public final class NoOpAction implements Action {
    public static final NoOpAction INSTANCE = new NoOpAction();

    @Override
    public final void run() {
}
}
