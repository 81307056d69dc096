/*
 * Maps a mobile-service image response to MainWall items and passes them to the repository
 * listener's onWallsLoaded; a null body or a failed call is reported through onError instead.
 */
package app.net.wallpapers;

import android.util.Log;

import app.model.ImageUrls;
import app.model.MainWall;

import com.caldanex.brirerio.models.mobile.MobileModel;
import com.caldanex.brirerio.models.mobile.MobileResponse;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MobileCallback implements Callback<MobileResponse> {

    public final MobileRepository repository;

    public MobileCallback(MobileRepository repository) {
        this.repository = repository;
    }

    @Override
    public void onResponse(Call<MobileResponse> call, Response<MobileResponse> response) {

        Log.d(MobileRepository.TAG, new StringBuilder("RetrofitHandler: Call: ").append(call.request().url()).toString());
        ArrayList<MainWall> wallpapers = new ArrayList<>();
        MobileResponse serverResponse = response.body();
        if (serverResponse != null) {

            List<MobileModel> loadedImages = serverResponse.getImages();
            // An empty image list still produces an empty, delivered result.
            for (MobileModel model : loadedImages) {
                // Four URLs are passed here, in the order thumbnail, preview, large and original.
                ImageUrls urls = new ImageUrls(model.getThumbURL(), model.getPreviewURL(), model.getLargeURL(), model.getOriginalURL());
                // Width and height are always passed as 0 on this path.
                wallpapers.add(new MainWall(model.getPicid(), urls, 0, 0));
            }

            // The listener is read when the response arrives and must already be set, or this call
            // throws a NullPointerException.
            repository.listener.onWallsLoaded(wallpapers);

        } else {
            repository.listener.onError("Response:null");
        }
    }

    @Override
    public void onFailure(Call<MobileResponse> call, Throwable t) {
        Log.d(MobileRepository.TAG, new StringBuilder("RetrofitHandler: Call: ").append(call.request().url()).toString());
        repository.listener.onError(t.getMessage());
    }
}
