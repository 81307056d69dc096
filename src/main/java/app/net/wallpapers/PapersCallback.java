package app.net.wallpapers;

import android.util.Log;

import app.model.MainWall;
import app.model.ImageUrls;

import f.a.a.g.a;

import java.util.ArrayList;

import o.c.f.c_2;

import org.jsoup.nodes.Element;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Turns an HTML page body into wallpapers: each "postli" element yields one MainWall, and the
 * listener is called exactly once per response.
 */
public class PapersCallback implements Callback<String> {
  public final PapersRepository repository;

  public PapersCallback(PapersRepository repository) {
    this.repository = repository;
  }

  @Override
  public void onResponse(Call<String> call, Response<String> response) {
    Log.d(PapersRepository.TAG, "RetrofitHandler: Call: " + call.j().b);
    ArrayList<MainWall> wallsList = new ArrayList<>();

    if (response.b != null) {
      Iterable<Element> postliElements =
          a.N(response.b).K("postli");

      for (Element postli : postliElements) {
        c_2 hrefElement = postli.P("a[href]");
        String title = hrefElement.d("title");

        String urlThumb = hrefElement.o("img").d("src");
        String width = hrefElement.o("img").d("width");
        String height = hrefElement.o("img").d("height");

        // The three sizes differ only in the number segment, e.g. title "abc" gives paperUrl +
        // "wallpaper/papers.co-abc-6-wallpaper.jpg", then "-8-" and "-40-".
        String urlPreview =
            "" +
                repository.paperUrl +
                "wallpaper/papers.co-" +
                title +
                "-" +
                "6" +
                "-wallpaper.jpg";

        String urlExtra =
            "" +
                repository.paperUrl +
                "wallpaper/papers.co-" +
                title +
                "-" +
                "8" +
                "-wallpaper.jpg";

        String urlOriginal =
            "" +
                repository.paperUrl +
                "wallpaper/papers.co-" +
                title +
                "-" +
                "40" +
                "-wallpaper.jpg";

        String id = String.valueOf(System.currentTimeMillis());
        ImageUrls imageUrls = new ImageUrls(urlThumb, urlPreview, urlExtra, urlOriginal);
        wallsList.add(new MainWall(id, imageUrls, Integer.parseInt(width), Integer.parseInt(height)));
      }

      PapersRepository.Listener listener = repository.listener;
      listener.onWallsLoaded(wallsList);

    } else {
      PapersRepository.Listener listener = repository.listener;
      listener.onWallsError("Response:null");
    }
  }

  @Override
  public void onFailure(Call<String> call, Throwable throwable) {
    Log.d(PapersRepository.TAG, "RetrofitHandler: Call: " + call.j().b);
    Log.d(PapersRepository.TAG, "onFailure: ", throwable);

    PapersRepository.Listener listener = repository.listener;
    // Throwable.getMessage() may be null, so listeners can receive a null message.
    listener.onWallsError(throwable.getMessage());
  }
}
