package brirerio.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Random;
import java.util.stream.Collectors;

import static brirerio.server.ReplacementServer.*;

/**
 * The services under the base URLs of the keys stand-in: the top-walls script (top/), the pages
 * of papers (papers/) and of the catalog (fon/), the mobile API (mobile/) and the editors' API
 * (editors/). Their images are served by the server's image route (top/, papers/,
 * img5.goodfon.com/, mobile-images/, editors/).
 */
final class Pages {
    private Pages() {
    }

    private static List<JsonObject> latest(List<JsonObject> in) {
        List<JsonObject> out = new ArrayList<>(in);
        out.sort(Comparator.comparing((JsonObject w) -> str(w, "created_at")).reversed());
        return out;
    }

    /** scripts/api.php?action=previews&category&type&limit&page: the previews of a category, newest first. */
    static Res top(ReplacementServer s, Req r) {
        if (!r.seg(0).equals("scripts") || !r.seg(1).equals("api.php")) return notFound();
        if (!r.q("action", "").equals("previews")) return error(400, "error", "unknown action");
        int category = r.qi("category", 0), limit = Math.max(1, r.qi("limit", 24)), page = Math.max(1, r.qi("page", 1));
        String type = r.q("type", "ico_v");
        List<JsonObject> hits = latest(s.wallpapers).stream().filter(w -> category == 0 || num(w, "category") == category).collect(Collectors.toList());
        // The site lists each category over top_pages pages (the data set's figure); the data set
        // holds a sample of them, so a page past its own last page shows its pages again in turn.
        int own = lastPage(hits.size(), limit), pages = Math.max(own, s.data.has("top_pages") ? s.data.get("top_pages").getAsInt() : own);
        JsonArray previews = new JsonArray();
        for (JsonObject w : page > pages ? new ArrayList<JsonObject>() : page(hits, (page - 1) % own + 1, limit)) {
            JsonObject p = new JsonObject();
            p.addProperty("id", s.number(w));
            p.addProperty("url", img(r, "top/" + type + "/" + s.number(w) + "/" + slug(w) + ".jpg"));
            previews.add(p);
        }
        JsonObject paging = new JsonObject();
        paging.addProperty("page", page);
        paging.addProperty("limit", limit);
        paging.addProperty("pages", pages);
        JsonObject out = new JsonObject();
        out.add("previews", previews);
        out.addProperty("count", hits.size());
        out.add("paging", paging);
        return json(200, out);
    }

    /** android/page/N/: twelve "postli" items per page, newest first; a page past the last is 404. */
    static Res papers(ReplacementServer s, Req r) {
        if (!r.seg(0).equals("android") || !r.seg(1).equals("page") || r.segs() != 3) return notFound();
        int page = r.seg(2).matches("\\d{1,6}") ? Integer.parseInt(r.seg(2)) : 0;
        List<JsonObject> walls = latest(s.wallpapers);
        if (page < 1 || page > lastPage(walls.size(), 12)) return notFound();
        StringBuilder sb = new StringBuilder("<!DOCTYPE html><html><head><title>Android wallpapers - page " + page + "</title></head><body>\n<ul class=\"posts\">\n");
        for (JsonObject w : page(walls, page, 12)) {
            String slug = slug(w);
            sb.append("<li class=\"postli\"><a href=\"").append(img(r, "papers/wallpaper/" + slug + "/")).append("\" title=\"").append(slug)
                    .append("\"><img src=\"").append(img(r, "papers/thumbs/" + slug + ".jpg")).append("\" width=\"300\" height=\"")
                    .append(300 * num(w, "height") / num(w, "width")).append("\" alt=\"").append(Wallhaven.esc(str(w, "title"))).append("\"></a></li>\n");
        }
        return html(200, sb.append("</ul>\n</body></html>\n").toString());
    }

    /** catalog/&lt;category&gt;/index-N.html: twenty-four "wallpapers__item" per page of a category; unknown or past the last is 404. */
    static Res fon(ReplacementServer s, Req r) {
        if (!r.seg(0).equals("catalog") || r.segs() != 3 || !r.seg(2).matches("index-\\d+\\.html")) return notFound();
        String category = r.seg(1);
        int page = Integer.parseInt(r.seg(2).replaceAll("\\D", ""));
        List<JsonObject> walls = latest(s.wallpapers).stream().filter(w -> kebab(s.categoryName(num(w, "category"))).equals(category)).collect(Collectors.toList());
        if (walls.isEmpty() || page < 1 || page > lastPage(walls.size(), 24)) return notFound();
        StringBuilder sb = new StringBuilder("<!DOCTYPE html><html><head><title>" + Wallhaven.esc(category) + "</title></head><body>\n<div class=\"wallpapers\">\n");
        for (JsonObject w : page(walls, page, 24)) {
            String id = str(w, "id");
            JsonObject author = s.user(str(w, "author"));
            sb.append("<div class=\"wallpapers__item\">\n <a href=\"").append(img(r, "fon/" + category + "/" + slug(w) + ".html")).append("\" title=\"")
                    .append(Wallhaven.esc(str(w, "title"))).append("\"><img src=\"")
                    .append(img(r, "img5.goodfon.com/wallpaper/middle/" + id.charAt(0) + "/" + id.substring(1, 3) + "/" + slug(w) + ".jpg"))
                    .append("\"></a>\n <div class=\"wallpapers__item__bottom\"><a href=\"").append(img(r, "fon/user/" + str(author, "username") + "/"))
                    .append("\"><div><img src=\"").append(img(r, "img5.goodfon.com/avatar/" + str(author, "id") + ".png")).append("\"><span>")
                    .append(Wallhaven.esc(s.categoryName(num(w, "category")))).append("</span></div></a></div>\n <div class=\"wallpapers__item__size\">")
                    .append(num(w, "width")).append('x').append(num(w, "height")).append("</div>\n</div>\n");
        }
        return html(200, sb.append("</div>\n</body></html>\n").toString());
    }

    /**
     * wallpaper/random/N/KEY/APP/ (the data set in one fixed shuffled order, so that pages don't
     * repeat) and wallpaper/category/N/CATEGORY/KEY/APP/ (a category's, newest first): twelve a
     * page, never nsfw, as a JSON array; a page past the last is empty. KEY and APP are taken as sent.
     */
    static Res editors(ReplacementServer s, Req r) {
        boolean random = r.seg(1).equals("random") && r.segs() == 5, category = r.seg(1).equals("category") && r.segs() == 6;
        if (!r.seg(0).equals("wallpaper") || !random && !category || !r.seg(2).matches("\\d{1,6}")) return notFound();
        List<JsonObject> walls = latest(s.wallpapers).stream().filter(w -> !str(w, "purity").equals("nsfw"))
                .filter(w -> random || String.valueOf(num(w, "category")).equals(r.seg(3))).collect(Collectors.toList());
        if (random) Collections.shuffle(walls, new Random(12));
        JsonArray out = new JsonArray();
        for (JsonObject w : page(walls, Integer.parseInt(r.seg(2)), 12)) {
            String file = slug(w) + "." + str(w, "file_type");
            JsonObject author = s.user(str(w, "author")), o = new JsonObject();
            o.addProperty("id", s.number(w));
            o.addProperty("title", str(w, "title"));
            o.addProperty("description", str(w, "description"));
            o.addProperty("color", str(w, "color"));
            o.addProperty("extension", str(w, "file_type"));
            o.addProperty("resolution", num(w, "width") + "X" + num(w, "height"));
            o.addProperty("kind", str(w, "kind"));
            o.addProperty("created", str(w, "created_at"));
            o.addProperty("tags", String.join(",", s.tagNames(w)));
            o.addProperty("views", num(w, "views"));
            o.addProperty("downloads", num(w, "downloads"));
            o.addProperty("user", str(author, "username"));
            o.addProperty("userimage", img(r, "editors/avatars/" + str(author, "id") + ".png"));
            o.addProperty("thumbnail", img(r, "editors/thumbs/" + file));
            o.addProperty("image", img(r, "editors/regular/" + file));
            o.addProperty("original", img(r, "editors/original/" + file));
            out.add(o);
        }
        return json(200, out);
    }

    /** public/api5?req=categories_list, or req=images with records, page, order_by (Latest, Popular, Random) and category. */
    static Res mobile(ReplacementServer s, Req r) {
        if (!r.seg(0).equals("public") || !r.seg(1).equals("api5")) return notFound();
        JsonObject out = new JsonObject();
        out.addProperty("status", 1);
        switch (r.q("req", "")) {
            case "categories_list": {
                JsonArray list = new JsonArray();
                for (JsonObject c : s.categories) {
                    JsonObject o = new JsonObject();
                    o.addProperty("cid", String.valueOf(num(c, "id")));
                    o.addProperty("category_name", str(c, "name"));
                    o.addProperty("count", s.wallpapers.stream().filter(w -> num(w, "category") == num(c, "id")).count());
                    list.add(o);
                }
                out.add("categories_list", list);
                return json(200, out);
            }
            case "images": {
                String category = r.q("category", ""), order = r.q("order_by", "Latest");
                List<JsonObject> walls = latest(s.wallpapers).stream()
                        .filter(w -> !str(w, "purity").equals("nsfw"))
                        .filter(w -> category.isEmpty() || s.categoryName(num(w, "category")).equalsIgnoreCase(category)).collect(Collectors.toList());
                if (order.equalsIgnoreCase("Random")) Collections.shuffle(walls);
                if (order.equalsIgnoreCase("Popular") || order.equalsIgnoreCase("Downloads"))
                    walls.sort(Comparator.comparing((JsonObject w) -> -num(w, "downloads")));
                JsonArray images = new JsonArray();
                for (JsonObject w : page(walls, Math.max(1, r.qi("page", 1)), Math.max(1, r.qi("records", 20)))) {
                    JsonObject o = new JsonObject();
                    o.addProperty("picid", String.valueOf(s.number(w)));
                    o.addProperty("thumbM", img(r, "mobile-images/thumbs/" + slug(w) + "." + str(w, "file_type")));
                    images.add(o);
                }
                out.add("images", images);
                return json(200, out);
            }
            default:
                out.addProperty("status", 0);
                out.addProperty("error", "unknown req");
                return json(400, out);
        }
    }
}
