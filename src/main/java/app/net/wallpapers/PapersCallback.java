/*
 * Turns an HTML page, received as one string, into wallpaper entries for the repository's
 * listener. Each element with class "postli" yields one MainWall. Its thumbnail URL and size come
 * from the img inside its link, and three larger image URLs are built from the repository's
 * paperUrl, the link title and the size codes 6, 8 and 40. The listener gets either the list or an
 * error message, so repository.listener must be set before the call completes.
 */
package app.net.wallpapers;

import android.util.Log;

import app.model.ImageUrls;
import app.model.MainWall;

import java.util.ArrayList;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PapersCallback implements Callback<String> {
  public final PapersRepository repository;

  public PapersCallback(PapersRepository repository) {
    this.repository = repository;
  }

  @Override
  public void onResponse(Call<String> call, Response<String> response) {
    Log.d(PapersRepository.TAG, "RetrofitHandler: Call: " + call.request().url());
    ArrayList<MainWall> wallsList = new ArrayList<>();

    if (response.body() != null) {
      Iterable<Element> postliElements =
          Jsoup.parse(response.body()).getElementsByClass("postli");

      // IDs only need to differ within one response: with a base of 5000 the entries get 5000,
      // 5001, 5002 and so on, since each adds the count of entries already in the list.
      long idBase = System.currentTimeMillis();
      for (Element postli : postliElements) {
        // jsoup's attr on a selection reads the first matched element that carries the attribute,
        // so a post with several links takes its title from the first.
        Elements hrefElement = postli.select("a[href]");
        String title = hrefElement.attr("title");

        String urlThumb = hrefElement.select("img").attr("src");
        String width = hrefElement.select("img").attr("width");
        String height = hrefElement.select("img").attr("height");

        // With paperUrl P and title "sky" this gives P +
        // "wallpaper/papers.co-sky-6-wallpaper.jpg"; the next two URLs differ only in the size
        // code, 8 and 40.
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

        String id = String.valueOf(idBase + wallsList.size());
        ImageUrls imageUrls = new ImageUrls(urlThumb, urlPreview, urlExtra, urlOriginal);
        int widthValue;
        int heightValue;
        // Both values fall back together, so a readable width with an unreadable height still
        // yields 0 by 0.
        try {
          widthValue = Integer.parseInt(width);
          heightValue = Integer.parseInt(height);
        } catch (NumberFormatException e) {
          // A missing or unreadable size is 0, which the lists read as unknown.
          widthValue = 0;
          heightValue = 0;
        }
        wallsList.add(new MainWall(id, imageUrls, widthValue, heightValue));
      }

      // A page with no "postli" elements still reports success, with an empty list.
      PapersRepository.Listener listener = repository.listener;
      listener.onWallsLoaded(wallsList);

    } else {
      // Retrofit leaves the body null for unsuccessful HTTP responses, so those also end up here.
      PapersRepository.Listener listener = repository.listener;
      listener.onWallsError("Response:null");
    }
  }

  @Override
  public void onFailure(Call<String> call, Throwable throwable) {
    Log.d(PapersRepository.TAG, "RetrofitHandler: Call: " + call.request().url());
    Log.d(PapersRepository.TAG, "onFailure: ", throwable);

    PapersRepository.Listener listener = repository.listener;
    // The listener can receive a null message, since a throwable's message may be null.
    listener.onWallsError(throwable.getMessage());
  }
}
