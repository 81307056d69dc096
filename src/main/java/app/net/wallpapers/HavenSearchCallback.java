package app.net.wallpapers;

import com.caldanex.brirerio.models.haven.ThumbPhoto;

import java.util.ArrayList;
import java.util.List;

import p.y;

import app.model.ImageUrls;
import app.model.MainWall;

public final class HavenSearchCallback implements p.f_2<String> {
    public final f.a.a.b.l_2<List<MainWall>> emitter;

    public HavenSearchCallback(f.a.a.b.l_2<List<MainWall>> emitter) {
        this.emitter = emitter;
    }

    /**
     * Each figure element becomes one wallpaper; none gives an empty list.
     */
    @Override
    public void a(p.d_2<String> call, y<String> response) {
        List<MainWall> wallpapers = new ArrayList<>();
        String html = response.b;
        if (html != null) {
            org.jsoup.nodes.h_2 doc = f.a.a.g.a.N(html);

            o.c.f.c_2 figures = doc.P("figure");
            for (org.jsoup.nodes.h_2 figure : figures) {
                String id = figure.b("data-wallpaper-id");
                o.c.f.c_2 wallInfo = figure.P("div");
                String res = wallInfo.o("[class*=wall-res]").q();
                String ext = wallInfo.o("[class*=png]").q();
                // Only PNG or JPG is passed on; anything failing the PNG check becomes JPG.
                ThumbPhoto photo = new ThumbPhoto(id, res, i.q.b.e_2.a(ext, "PNG") ? "PNG" : "JPG");
                // The large link fills both the second and third URL slots.
                ImageUrls imageUrls = new ImageUrls(photo.getThumbPhotoLink(), photo.getLargePhotoLink(), photo.getLargePhotoLink());
                wallpapers.add(new MainWall(photo.getPhotoId(), imageUrls, photo.getWidth(), photo.getHeight()));
            }

            //noinspection ConstantConditions
            if (!((f.a.a.f.e.d.a.a_2) emitter).o()) ((f.a.a.f.e.d.a.a_2) emitter).b(wallpapers);
        } else {
            //noinspection ConstantConditions
            if (!((f.a.a.f.e.d.a.a_2) emitter).o())
                ((f.a.a.f.e.d.a.a_2) emitter).a(new Throwable("response is null"));
        }
    }

    @Override
    public void b(p.d_2<String> call, Throwable t) {
        //noinspection ConstantConditions
        if (!((f.a.a.f.e.d.a.a_2) emitter).o()) ((f.a.a.f.e.d.a.a_2) emitter).a(t);
    }
}
