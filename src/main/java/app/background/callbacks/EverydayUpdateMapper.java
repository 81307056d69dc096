/*
 * RxJava Function in EverydayUpdateRequest's chain that returns a Single rather than a plain
 * value, which fits a flatMap-style operator. Single.create defers its work until subscription, so
 * CollageTask runs only when that inner Single is subscribed to.
 */
package app.background.callbacks;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Function;
import com.caldanex.brirerio.background.workers.EverydayUpdateRequest;

import java.util.List;

public final class EverydayUpdateMapper implements Function {
    public final EverydayUpdateRequest worker;

    @Override
    public Object apply(Object o) {
        return f(o);
    }

    public final Object f(Object o) {
        EverydayUpdateRequest writer = this.worker;
        // The list is cast without an element type and reaches CollageTask unchanged.
        List list = (List) o;
        // Each emitted list is handed, together with the worker, to a fresh
        // CollageTask.
        return Single.create(new CollageTask(list, writer));
    }

    public EverydayUpdateMapper(EverydayUpdateRequest worker) {
        this.worker = worker;
    }
}
