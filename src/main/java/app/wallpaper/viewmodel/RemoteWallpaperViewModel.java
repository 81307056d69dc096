package app.wallpaper.viewmodel;

import android.app.Application;
import android.util.Log;

import c.q.a;
import c.q.q_2;

import app.api.AndroidPagesApi;
import app.model.MainWall;
import app.net.wallpapers.PapersCallback;
import app.net.wallpapers.PapersRepository;

import java.util.ArrayList;
import java.util.List;

public class RemoteWallpaperViewModel extends a {

    public static final String TAG = "h0";

    public int page;
    public final List<MainWall> wallpapers;
    public final q_2<List<MainWall>> wallpapersLiveData;

    public RemoteWallpaperViewModel(Application application) {
        super(application);
        page = 1;
        wallpapers = new ArrayList<>();
        wallpapersLiveData = new q_2<>();
    }

    /**
     * Requests the current page from the papers API. If paperUrl is null, no request is sent.
     */
    public void fetchPage() {

        final PapersRepository repository = new PapersRepository();
        String paperUrl = repository.paperUrl;
        AndroidPagesApi api;
        if (paperUrl == null) {
            api = null;
        } else {
            // Build the API once and reuse it afterwards
            if (c.t.a.j == null) {
                p.z.b_2 builder = new p.z.b_2();
                p.f0.b.k_2 converterFactory = new p.f0.b.k_2();
                builder.d.add(converterFactory);
                builder.a(paperUrl);
                builder.c(AndroidPagesApi.CLIENT);
                c.t.a.j = builder.b().b(AndroidPagesApi.class);
            }
            api = c.t.a.j;
        }
        if (api != null) {
            api.getWallpapers(page).R(new PapersCallback(repository));
        }

        repository.listener = new PapersRepository.Listener() {
        };
        Log.d(PapersRepository.TAG, "setRetrofitListener: BaseURL = " + repository.singleton.getPaperURL());

    }

    /**
     * Clearing empties the accumulated list and passes null on.
     */
    @Override
    public void a() {
        wallpapers.clear();
        wallpapersLiveData.l(null);
    }
}
