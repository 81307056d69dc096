/*
 * Fetches one page of top wallpapers from the scripts API at the URL read from BaseSingleton. It
 * converts each Preview into a MainWall and passes the list, or a Throwable, to the listener. The
 * request runs asynchronously through enqueue, so the listener must be set before a response
 * arrives.
 */
package app.net.wallpapers;

import app.model.ImageUrls;
import app.model.MainWall;

import com.caldanex.brirerio.models.singleton.BaseSingleton;
import com.caldanex.brirerio.models.top.HomeWalls;
import com.caldanex.brirerio.models.top.Preview;

import core.remote.ApiProvider;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TopWallsRepository {

  public final BaseSingleton baseSingleton = BaseSingleton.getInstance();
  public final String topUrl = baseSingleton.getTopURL();
  public TopWallsListener listener;

  public void loadTopWalls(String sortBy, String category, int page, int tile, int parallax) {
    // When c.t.a.F gives null for topUrl, the method returns without sending a request, and the
    // listener is never called.
    if (c.t.a.F(topUrl) == null) return;
    // The API takes its arguments in the order tile, sortBy, parallax, category, page, which
    // differs from this method's parameter order.
    ApiProvider.scriptsApi(topUrl).fetchHomeWalls(tile, sortBy, parallax, category, page)
            .enqueue(new Callback<HomeWalls>() {
              @Override
              public void onResponse(Call<HomeWalls> call, Response<HomeWalls> response) {
                ArrayList<MainWall> wallsList = new ArrayList<>();
                if (response.body() != null) {
                  HomeWalls wallsMain = response.body();
                  for (Preview preview : wallsMain.getPreviews()) {
                    // Only three URLs are passed here (url, preview and original), unlike the
                    // four-URL entries PapersCallback builds.
                    ImageUrls imageUrls = new ImageUrls(preview.getUrl(), preview.getPreviewURL(), preview.getOriginalURL());
                    wallsList.add(new MainWall(String.valueOf(preview.getId()), imageUrls, preview.getWidth(), preview.getHeight()));
                  }
                  listener.onWallsLoaded(wallsList);
                } else {
                  // A null body, which Retrofit gives for unsuccessful HTTP responses, is turned
                  // into a Throwable so both failure paths use the same listener method.
                  listener.onWallsError(new Throwable("null response from the server"));
                }
              }

              @Override
              public void onFailure(Call<HomeWalls> call, Throwable t) {
                listener.onWallsError(t);
              }
            });
  }

  public interface TopWallsListener {
    void onWallsLoaded(List<MainWall> wallpapers);

    void onWallsError(Throwable throwable);
  }

}
