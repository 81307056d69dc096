/*
 * Turns the editors' wallpaper list returned by Retrofit into MainWall items and hands them to the
 * owning repository's listener through onLoaded; a null body or a network failure goes to onError
 * instead.
 */
package app.net.wallpapers;

import android.util.Log;

import app.model.ImageUrls;
import app.model.MainWall;

import com.caldanex.brirerio.models.editors.EditorsWall;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EditorsCallback implements Callback<List<EditorsWall>> {

    public final EditorsRepository repository;

    public EditorsCallback(EditorsRepository repository) {
        this.repository = repository;
    }

    @Override
    public void onResponse(Call<List<EditorsWall>> call, Response<List<EditorsWall>> response) {
        Log.d(EditorsRepository.TAG, new StringBuilder("RetrofitHandler: Call: ").append(call.request().url()).toString());

        List<EditorsWall> serverResponse = response.body();
        if (serverResponse != null) {

            List<EditorsWall> list = response.body();
            ArrayList<MainWall> wallpapers = new ArrayList<>();
            for (EditorsWall wall : list) {
                ImageUrls urls = new ImageUrls(wall.getThumbnail(), wall.getImage(), wall.getOriginal());
                // The numeric id becomes a string, while width and height pass through unchanged.
                wallpapers.add(new MainWall(String.valueOf(wall.getId()), urls, wall.getWidth(), wall.getHeight()));
            }

            // The listener is read from the repository when the response arrives, so it must be
            // set by then or this call throws a NullPointerException; an empty server list is
            // still delivered as an empty list.
            repository.listener.onLoaded(wallpapers);

        } else {
            repository.listener.onError("Response:null");
        }
    }

    @Override
    public void onFailure(Call<List<EditorsWall>> call, Throwable t) {
        Log.d(EditorsRepository.TAG, new StringBuilder("RetrofitHandler: Call: ").append(call.request().url()).toString());
        // getMessage() may return null, which is passed on unchanged.
        repository.listener.onError(t.getMessage());
    }
}
