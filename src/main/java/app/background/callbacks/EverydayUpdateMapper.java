package app.background.callbacks;

import com.caldanex.brirerio.background.workers.EverydayUpdateRequest;

import java.util.List;

public final class EverydayUpdateMapper implements f.a.a.e.e_2 {
    public final EverydayUpdateRequest worker;

    @Override
    public final Object f(Object o) {
        EverydayUpdateRequest writer = this.worker;
        List list = (List) o;
        // Each emitted list is handed, together with the worker, to a fresh
        // EverydayWallpaperSource.
        return f.a.a.b.k_2.b(new EverydayWallpaperSource(list, writer));
    }

    public EverydayUpdateMapper(EverydayUpdateRequest worker) {
        this.worker = worker;
    }
}
