/*
 * Imitates parts of the Wallhaven API and site. It has no wallpaper-info route (api/v1/w/<id>) and
 * no tag route, and it applies no limit of 45 calls a minute with 429 answers, all of which
 * Wallhaven has.
 */
package brirerio.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import static brirerio.server.ReplacementServer.*;

/**
 * The Wallhaven-style API (api/v1: search, settings, collections by key and by user, a collection's
 * wallpapers) and the pages the app scrapes (user/&lt;name&gt; and search). A given apikey must be
 * one of the data set's users' keys (else 401); only with one are nsfw wallpapers and the user's
 * private collections given.
 */
final class Wallhaven {
    private static final String[] KINDS = {"general", "anime", "people"}, PURITIES = {"sfw", "sketchy", "nsfw"};

    private Wallhaven() {
    }

    static Res api(ReplacementServer s, Req r) {
        String apikey = r.q("apikey", null);
        JsonObject keyUser = apikey == null ? null : s.userByKey(apikey);
        if (apikey != null && keyUser == null) return error(401, "error", "Unauthorized");
        String a = r.seg(2), b = r.seg(3), c = r.seg(4);
        int n = r.segs() - 2;
        if (a.equals("search") && n == 1) return list(s, r, search(s, r, keyUser, s.wallpapers), keyUser);
        if (a.equals("settings") && n == 1) {
            if (keyUser == null) return error(401, "error", "Unauthorized");
            JsonObject out = new JsonObject();
            out.add("data", keyUser.getAsJsonObject("settings"));
            return json(200, out);
        }
        if (a.equals("collections") && n == 1) {
            if (keyUser == null) return error(401, "error", "Unauthorized");
            return collections(s, keyUser, true);
        }
        if (a.equals("collections") && n == 2) {
            JsonObject user = s.user(b);
            return user == null ? error(404, "error", "Nothing here") : collections(s, user, user == keyUser);
        }
        if (a.equals("collections") && n == 3) {
            JsonObject user = s.user(b);
            for (JsonObject col : s.collections)
                if (user != null && str(col, "id").equals(c) && str(col, "user").equals(str(user, "id"))) {
                    if (!bool(col, "public") && user != keyUser) return error(401, "error", "Unauthorized");
                    return list(s, r, search(s, r, keyUser, s.wallpapersOf(col)), keyUser);
                }
            return error(404, "error", "Nothing here");
        }
        return error(404, "error", "Nothing here");
    }

    /** The wallpapers of the pool that pass the request's filters, in the order it asks for. */
    static List<JsonObject> search(ReplacementServer s, Req r, JsonObject keyUser, List<JsonObject> pool) {
        // The atleast, resolutions, colors and topRange parameters that Wallhaven accepts are
        // never read here.
        String categories = r.q("categories", "111"), purity = r.q("purity", "100");
        String q = r.q("q", "").replace('+', ' ').trim();
        List<String> ratios = new ArrayList<>();
        for (String ratio : r.q("ratios", "").split(",")) if (!ratio.isEmpty()) ratios.add(ratio);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject w : pool) {
            int kind = java.util.Arrays.asList(KINDS).indexOf(str(w, "kind")), pure = java.util.Arrays.asList(PURITIES).indexOf(str(w, "purity"));
            if (categories.length() <= kind || categories.charAt(kind) != '1') continue;
            if (purity.length() <= pure || purity.charAt(pure) != '1' || pure == 2 && keyUser == null) continue;
            if (!ratios.isEmpty() && ratios.stream().noneMatch(ratio -> ratio(w, ratio))) continue;
            if (!query(s, w, q)) continue;
            out.add(w);
        }
        String sorting = r.q("sorting", "date_added");
        Comparator<JsonObject> order;
        switch (sorting) {
            case "views":
            case "hot":
                order = Comparator.comparing(w -> num(w, "views"));
                break;
            case "favorites":
            // hot ranks by plain view count and toplist by plain favorites over all time, whereas
            // Wallhaven's toplist counts only the topRange window.
            case "toplist":
                order = Comparator.comparing(w -> num(w, "favorites"));
                break;
            default:
                order = Comparator.comparing(w -> str(w, "created_at"));
        }
        if (sorting.equals("random")) {
            // With no seed given, meta.seed stays null, while Wallhaven generates a seed and
            // returns it in meta.
            Collections.shuffle(out, new Random(r.q("seed", "").hashCode()));
        } else if (!sorting.equals("relevance")) {
            out.sort(r.q("order", "desc").equals("asc") ? order : order.reversed());
        }
        return out;
    }

    /** "16x9" is an exact ratio (within 2%); landscape and portrait are the wider and the taller ones. */
    private static boolean ratio(JsonObject w, String ratio) {
        int wd = num(w, "width"), ht = num(w, "height");
        if (ratio.equals("landscape")) return wd > ht;
        if (ratio.equals("portrait")) return ht > wd;
        String[] p = ratio.split("x");
        if (p.length != 2) return false;
        double want = Double.parseDouble(p[0]) / Double.parseDouble(p[1]);
        return Math.abs((double) wd / ht - want) < want * 0.02;
    }

    /** id:N is a tag id, @name an uploader, -word excludes, other words must all match. */
    private static boolean query(ReplacementServer s, JsonObject w, String q) {
        // Wallhaven's type: and like: query forms are not recognised and are matched as ordinary
        // words.
        if (q.startsWith("id:")) {
            for (com.google.gson.JsonElement t : w.getAsJsonArray("tags")) if (t.getAsString().equals(q.substring(3).trim())) return true;
            return false;
        }
        StringBuilder words = new StringBuilder();
        for (String word : q.split("\\s+")) {
            if (word.startsWith("@")) {
                if (!word.substring(1).equalsIgnoreCase(str(s.user(str(w, "author")), "username"))) return false;
            } else if (word.startsWith("-") && word.length() > 1) {
                if (s.matches(w, word.substring(1))) return false;
            } else words.append(word).append(' ');
        }
        return s.matches(w, words.toString());
    }

    private static Res list(ReplacementServer s, Req r, List<JsonObject> hits, JsonObject keyUser) {
        int perPage = keyUser != null ? Integer.parseInt(str(keyUser.getAsJsonObject("settings"), "per_page")) : 24;
        int page = Math.max(1, r.qi("page", 1));
        JsonArray data = new JsonArray();
        for (JsonObject w : page(hits, page, perPage)) data.add(wallpaper(r, w));
        JsonObject meta = new JsonObject();
        meta.addProperty("current_page", page);
        meta.addProperty("last_page", lastPage(hits.size(), perPage));
        meta.addProperty("per_page", perPage);
        meta.addProperty("total", hits.size());
        meta.addProperty("query", r.q("q", null));
        meta.addProperty("seed", r.q("sorting", "").equals("random") ? r.q("seed", null) : null);
        JsonObject out = new JsonObject();
        out.add("data", data);
        out.add("meta", meta);
        return json(200, out);
    }

    static JsonObject wallpaper(Req r, JsonObject w) {
        String id = str(w, "id"), dir = id.substring(0, 2), ext = str(w, "file_type");
        int wd = num(w, "width"), ht = num(w, "height");
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("url", img(r, "wallhaven.cc/w/" + id));
        o.addProperty("short_url", img(r, "whvn.cc/" + id));
        o.addProperty("views", num(w, "views"));
        o.addProperty("favorites", num(w, "favorites"));
        o.addProperty("source", "");
        o.addProperty("purity", str(w, "purity"));
        o.addProperty("category", str(w, "kind"));
        o.addProperty("dimension_x", wd);
        o.addProperty("dimension_y", ht);
        o.addProperty("resolution", wd + "x" + ht);
        o.addProperty("ratio", String.format(Locale.ROOT, "%.2f", (double) wd / ht));
        // file_size is derived from the dimensions, not taken from a real file as Wallhaven does:
        // a 1920x1080 wallpaper gives 1920*1080/4 = 518400.
        o.addProperty("file_size", wd * ht / 4);
        o.addProperty("file_type", ext.equals("png") ? "image/png" : "image/jpeg");
        o.addProperty("created_at", str(w, "created_at").replace('T', ' ').replace("Z", ""));
        JsonArray colors = new JsonArray();
        colors.add(str(w, "color"));
        o.add("colors", colors);
        o.addProperty("path", img(r, "w.wallhaven.cc/full/" + dir + "/wallhaven-" + id + "." + ext));
        JsonObject thumbs = new JsonObject();
        thumbs.addProperty("large", img(r, "th.wallhaven.cc/lg/" + dir + "/" + id + ".jpg"));
        thumbs.addProperty("original", img(r, "th.wallhaven.cc/orig/" + dir + "/" + id + ".jpg"));
        thumbs.addProperty("small", img(r, "th.wallhaven.cc/small/" + dir + "/" + id + ".jpg"));
        o.add("thumbs", thumbs);
        return o;
    }

    /** A user's collections: all of them for the owner's key, else the public ones. */
    private static Res collections(ReplacementServer s, JsonObject user, boolean owner) {
        JsonArray data = new JsonArray();
        for (JsonObject col : s.collections) {
            if (!str(col, "user").equals(str(user, "id")) || !owner && !bool(col, "public")) continue;
            JsonObject o = new JsonObject();
            o.addProperty("id", num(col, "id"));
            o.addProperty("label", str(col, "title"));
            o.addProperty("views", s.wallpapersOf(col).stream().mapToInt(w -> num(w, "views")).sum());
            o.addProperty("public", bool(col, "public") ? 1 : 0);
            o.addProperty("count", col.getAsJsonArray("wallpapers").size());
            data.add(o);
        }
        JsonObject out = new JsonObject();
        out.add("data", data);
        return json(200, out);
    }

    /** The scraped pages: user/&lt;name&gt; (profile header and data list) and search (one figure per wallpaper). */
    static Res html(ReplacementServer s, Req r) {
        if (r.seg(0).equals("user") && r.segs() == 2) {
            JsonObject u = s.user(r.seg(1));
            if (u == null) return notFound();
            String id = str(u, "id");
            long uploads = s.wallpapers.stream().filter(w -> str(w, "author").equals(id)).count();
            int favorites = s.collections.stream().filter(c -> str(c, "user").equals(id)).mapToInt(c -> c.getAsJsonArray("wallpapers").size()).sum();
            int years = Period.between(LocalDate.parse(str(u, "joined")), LocalDate.now()).getYears();
            return ReplacementServer.html(200, "<!DOCTYPE html><html><head><title>" + esc(str(u, "username")) + " - wallhaven.cc</title></head><body>\n"
                    + "<div class=\"profile-header\"><div class=\"profile-header-inner\"><div id=\"user\">"
                    + "<h1>" + esc(str(u, "username")) + "</h1><h4>" + esc(str(u, "role")) + "</h4></div></div></div>\n"
                    + "<dl class=\"datalist\"><dt>Joined</dt><dd>" + years + " years ago</dd><dt>Uploads</dt><dd>" + uploads
                    + "</dd><dt>Favorites</dt><dd>" + favorites + "</dd><dt>Subscribers</dt><dd>" + num(u, "subscribers") + "</dd></dl>\n"
                    + "</body></html>\n");
        }
        if (r.seg(0).equals("search") && r.segs() == 1) {
            List<JsonObject> hits = search(s, r, null, s.wallpapers);
            StringBuilder sb = new StringBuilder("<!DOCTYPE html><html><head><title>Search - wallhaven.cc</title></head><body>\n<section class=\"thumb-listing-page\"><ul>\n");
            for (JsonObject w : page(hits, Math.max(1, r.qi("page", 1)), 24)) {
                String id = str(w, "id");
                sb.append("<li><figure class=\"thumb thumb-").append(id).append(" thumb-").append(str(w, "purity")).append("\" data-wallpaper-id=\"").append(id)
                        .append("\"><img alt=\"loading\" class=\"lazyload\" data-src=\"").append(img(r, "th.wallhaven.cc/small/" + id.substring(0, 2) + "/" + id + ".jpg"))
                        .append("\"><a class=\"preview\" href=\"").append(img(r, "wallhaven.cc/w/" + id)).append("\"></a><div class=\"thumb-info\"><span class=\"wall-res\">")
                        .append(num(w, "width")).append('x').append(num(w, "height")).append("</span>")
                        .append(str(w, "file_type").equals("png") ? "<span class=\"png\"><span>PNG</span></span>" : "")
                        .append("</div></figure></li>\n");
            }
            return ReplacementServer.html(200, sb.append("</ul></section>\n</body></html>\n").toString());
        }
        return notFound();
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
