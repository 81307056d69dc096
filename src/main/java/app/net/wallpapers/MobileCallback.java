package app.net.wallpapers;

import android.util.Log;

import com.caldanex.brirerio.models.mobile.MobileModel;
import com.caldanex.brirerio.models.mobile.MobileResponse;

import java.util.ArrayList;
import java.util.List;

import p.y;

import app.model.ImageUrls;
import app.model.MainWall;

public class MobileCallback implements p.f_2<MobileResponse> {

    public final MobileRepository repository;

    public MobileCallback(MobileRepository repository) {
        this.repository = repository;
    }

    /**
     * Same mapping as the callback in MobileRepository.loadImages, reporting through the
     * repository's listener.
     */
    @Override
    public void a(p.d_2<MobileResponse> call, y<MobileResponse> response) {

        Log.d(MobileRepository.TAG, new StringBuilder("RetrofitHandler: Call: ").append(call.j().b).toString());
        ArrayList<MainWall> wallpapers = new ArrayList<>();
        MobileResponse serverResponse = response.b;
        // A null body reports "Response:null"; an empty image list still reaches onWallsLoaded.
        if (serverResponse != null) {

            List<MobileModel> loadedImages = serverResponse.getImages();
            for (MobileModel model : loadedImages) {
                ImageUrls urls = new ImageUrls(model.getThumbURL(), model.getPreviewURL(), model.getLargeURL(), model.getOriginalURL());
                // Width and height are passed as 0, since the model supplies none.
                wallpapers.add(new MainWall(model.getPicid(), urls, 0, 0));
            }

            repository.listener.onWallsLoaded(wallpapers);

        } else {
            repository.listener.onError("Response:null");
        }
    }

    @Override
    public void b(p.d_2<MobileResponse> call, Throwable t) {
        Log.d(MobileRepository.TAG, new StringBuilder("RetrofitHandler: Call: ").append(call.j().b).toString());
        // The listener must be set before failure arrives; the message may be null.
        repository.listener.onError(t.getMessage());
    }
}
