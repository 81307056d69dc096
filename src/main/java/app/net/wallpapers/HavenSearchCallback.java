/*
 * Turns a search-results HTML page into MainWall items and completes an RxJava Single with them.
 * Each figure element becomes a ThumbPhoto built from its id, resolution text and file type, and
 * the ThumbPhoto's links and size fill the MainWall. A null body or a failed call ends the Single
 * with an error instead. Every emit first checks isDisposed, so nothing is sent after the
 * subscriber has gone.
 */
package app.net.wallpapers;

import app.model.ImageUrls;
import app.model.MainWall;

import com.caldanex.brirerio.models.haven.ThumbPhoto;

import io.reactivex.rxjava3.core.SingleEmitter;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class HavenSearchCallback implements Callback<String> {
    public final SingleEmitter<List<MainWall>> emitter;

    public HavenSearchCallback(SingleEmitter<List<MainWall>> emitter) {
        this.emitter = emitter;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        List<MainWall> wallpapers = new ArrayList<>();
        String html = response.body();
        if (html != null) {
            Element doc = Jsoup.parse(html);

            // Every figure on the page counts, so a page with none succeeds with an empty list.
            Elements figures = doc.select("figure");
            for (Element figure : figures) {
                String id = figure.attr("data-wallpaper-id");
                Elements wallInfo = figure.select("div");
                String res = wallInfo.select("[class*=wall-res]").text();
                String ext = wallInfo.select("[class*=png]").text();
                // PNG is chosen only when the text of elements whose class contains "png" is
                // exactly "PNG"; any other text, including empty, gives JPG.
                ThumbPhoto photo = new ThumbPhoto(id, res, Intrinsics.areEqual(ext, "PNG") ? "PNG" : "JPG");
                // The large link fills both the second and third URL slots.
                ImageUrls imageUrls = new ImageUrls(photo.getThumbPhotoLink(), photo.getLargePhotoLink(), photo.getLargePhotoLink());
                wallpapers.add(new MainWall(photo.getPhotoId(), imageUrls, photo.getWidth(), photo.getHeight()));
            }

            //noinspection ConstantConditions
            if (!emitter.isDisposed()) emitter.onSuccess(wallpapers);
        } else {
            //noinspection ConstantConditions
            if (!emitter.isDisposed())
                emitter.onError(new Throwable("response is null"));
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        //noinspection ConstantConditions
        if (!emitter.isDisposed()) emitter.onError(t);
    }
}
