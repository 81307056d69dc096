/*
 * Answers a subset of the Unsplash API routes from the data set. It has no route for a single
 * collection or a single topic, which Unsplash serves at collections/:id and topics/:id_or_slug.
 * It sends no X-Ratelimit-Limit or X-Ratelimit-Remaining headers.
 */
package brirerio.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Random;
import java.util.function.Function;
import java.util.stream.Collectors;

import static brirerio.server.ReplacementServer.*;

/**
 * The Unsplash-style API: collections, photos (ordered), one photo, random photos, search of
 * photos and collections, a collection's photos, topics and a topic's photos. client_id must be
 * the key of the settings; nsfw wallpapers are never given. Lists are paged by page/per_page (at
 * most 30) with X-Total, X-Per-Page and a Link header (rel first, prev, next, last).
 */
final class Unsplash {
    private Unsplash() {
    }

    static Res handle(ReplacementServer s, Req r) {
        String auth = r.header("Authorization");
        // Only a client id is accepted, from the query or a Client-ID header, whereas Unsplash
        // also accepts Bearer user access tokens.
        if (!s.key.equals(r.q("client_id", auth.startsWith("Client-ID ") ? auth.substring(10) : "")))
            return errors(401, "OAuth error: The access token is invalid");
        String a = r.seg(0), b = r.seg(1), c = r.seg(2);
        int n = r.segs();
        if (a.equals("photos") && n == 1) return paged(s, r, sorted(filter(s, r, s.wallpapers), r.q("order_by", "latest")), w -> photo(s, r, w, false));
        if (a.equals("photos") && b.equals("random") && n == 2) {
            List<JsonObject> pool = filter(s, r, s.wallpapers);
            if (r.q("featured", "false").equals("true")) pool.removeIf(w -> !bool(w, "featured"));
            java.util.Collections.shuffle(pool, new Random());
            JsonArray out = new JsonArray();
            // Always an array, even when count is absent, whereas Unsplash returns a single photo
            // object when no count is given.
            pool.stream().limit(Math.min(30, r.qi("count", 1))).forEach(w -> out.add(photo(s, r, w, false)));
            return json(200, out);
        }
        if (a.equals("photos") && n == 2) {
            JsonObject w = s.wallpaper(b);
            return w == null ? errors(404, "Couldn't find Photo") : json(200, photo(s, r, w, true));
        }
        if (a.equals("collections") && n == 1) return paged(s, r, publicCollections(s), col -> album(s, r, col));
        if (a.equals("collections") && c.equals("photos") && n == 3) {
            JsonObject col = collection(s, b);
            return col == null ? errors(404, "Couldn't find Collection") : paged(s, r, filter(s, r, s.wallpapersOf(col)), w -> photo(s, r, w, false));
        }
        if (a.equals("search") && n == 2 && (b.equals("photos") || b.equals("collections"))) {
            String query = r.q("query", "");
            if (query.isEmpty()) return errors(400, "query is missing");
            List<JsonObject> hits;
            if (b.equals("photos")) {
                hits = filter(s, r, s.wallpapers).stream().filter(w -> s.matches(w, query)).collect(Collectors.toList());
                if (r.q("order_by", "relevant").equals("latest")) hits = sorted(hits, "latest");
            } else {
                hits = publicCollections(s).stream().filter(col -> (str(col, "title") + " " + str(col, "description")).toLowerCase()
                        .contains(query.toLowerCase()) || s.wallpapersOf(col).stream().anyMatch(w -> s.matches(w, query))).collect(Collectors.toList());
            }
            int perPage = perPage(r);
            JsonObject body = new JsonObject();
            body.addProperty("total", hits.size());
            body.addProperty("total_pages", (hits.size() + perPage - 1) / perPage);
            body.add("results", items(r, hits, b.equals("photos") ? w -> photo(s, r, w, false) : col -> album(s, r, col)));
            return headers(json(200, body), r, hits.size());
        }
        if (a.equals("topics") && n == 1) return paged(s, r, s.topics, t -> topic(s, r, t));
        if (a.equals("topics") && c.equals("photos") && n == 3) {
            for (JsonObject t : s.topics)
                if (str(t, "id").equals(b) || str(t, "slug").equals(b))
                    return paged(s, r, sorted(filter(s, r, s.wallpapersOf(t)), r.q("order_by", "latest")), w -> photo(s, r, w, false));
            return errors(404, "Couldn't find Topic");
        }
        return errors(404, "Not found");
    }

    private static Res errors(int status, String message) {
        JsonObject o = new JsonObject();
        JsonArray errors = new JsonArray();
        errors.add(message);
        o.add("errors", errors);
        return json(status, o);
    }

    private static int perPage(Req r) {
        return Math.max(1, Math.min(30, r.qi("per_page", 10)));
    }

    /** One page of items as a JSON array, with the paging headers. */
    private static Res paged(ReplacementServer s, Req r, List<JsonObject> all, Function<JsonObject, JsonObject> toJson) {
        return headers(json(200, items(r, all, toJson)), r, all.size());
    }

    private static JsonArray items(Req r, List<JsonObject> all, Function<JsonObject, JsonObject> toJson) {
        JsonArray out = new JsonArray();
        for (JsonObject item : page(all, r.qi("page", 1), perPage(r))) out.add(toJson.apply(item));
        return out;
    }

    /** X-Total, X-Per-Page and Link (rel first, prev, last, next) for the request's page. */
    private static Res headers(Res res, Req r, int total) {
        int perPage = perPage(r), page = Math.max(1, r.qi("page", 1)), last = lastPage(total, perPage);
        res.headers.put("X-Total", String.valueOf(total));
        res.headers.put("X-Per-Page", String.valueOf(perPage));
        List<String> links = new ArrayList<>();
        links.add("<" + r.withParam("page", 1) + ">; rel=\"first\"");
        if (page > 1) links.add("<" + r.withParam("page", Math.min(page - 1, last)) + ">; rel=\"prev\"");
        links.add("<" + r.withParam("page", last) + ">; rel=\"last\"");
        if (page < last) links.add("<" + r.withParam("page", page + 1) + ">; rel=\"next\"");
        res.headers.put("Link", String.join(", ", links));
        return res;
    }

    /** latest/oldest by date, popular by likes; anything else (relevant) keeps the order given. */
    private static List<JsonObject> sorted(List<JsonObject> in, String order) {
        List<JsonObject> out = new ArrayList<>(in);
        if (order.equals("latest")) out.sort(Comparator.comparing((JsonObject w) -> str(w, "created_at")).reversed());
        if (order.equals("oldest")) out.sort(Comparator.comparing((JsonObject w) -> str(w, "created_at")));
        if (order.equals("popular")) out.sort(Comparator.comparing((JsonObject w) -> -num(w, "likes")));
        return out;
    }

    /** Never nsfw; content_filter=high keeps only sfw; orientation landscape, portrait or squarish. */
    private static List<JsonObject> filter(ReplacementServer s, Req r, List<JsonObject> in) {
        String orientation = r.q("orientation", "");
        boolean high = r.q("content_filter", "low").equals("high");
        return in.stream().filter(w -> {
            String purity = str(w, "purity");
            int wd = num(w, "width"), ht = num(w, "height");
            if (purity.equals("nsfw") || high && !purity.equals("sfw")) return false;
            if (orientation.equals("landscape")) return wd > ht;
            if (orientation.equals("portrait")) return ht > wd;
            if (orientation.equals("squarish")) return Math.abs(wd - ht) * 10 < Math.max(wd, ht);
            return true;
        }).collect(Collectors.toList());
    }

    private static List<JsonObject> publicCollections(ReplacementServer s) {
        return s.collections.stream().filter(c -> bool(c, "public")).collect(Collectors.toList());
    }

    private static JsonObject collection(ReplacementServer s, String id) {
        for (JsonObject c : publicCollections(s)) if (str(c, "id").equals(id)) return c;
        return null;
    }

    static JsonObject urls(Req r, JsonObject w) {
        String raw = img(r, "images.unsplash.com/photo-" + str(w, "id"));
        JsonObject urls = new JsonObject();
        urls.addProperty("raw", raw + "?ixlib=rb-4.0.3");
        urls.addProperty("full", raw + "?ixlib=rb-4.0.3&q=85&fm=jpg");
        urls.addProperty("regular", raw + "?ixlib=rb-4.0.3&q=80&fm=jpg&w=1080");
        urls.addProperty("small", raw + "?ixlib=rb-4.0.3&q=80&fm=jpg&w=400");
        urls.addProperty("thumb", raw + "?ixlib=rb-4.0.3&q=80&fm=jpg&w=200");
        return urls;
    }

    static JsonObject photo(ReplacementServer s, Req r, JsonObject w, boolean complete) {
        String id = str(w, "id");
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("created_at", str(w, "created_at"));
        o.addProperty("updated_at", str(w, "created_at"));
        o.addProperty("width", num(w, "width"));
        o.addProperty("height", num(w, "height"));
        o.addProperty("color", str(w, "color"));
        o.addProperty("description", str(w, "description"));
        o.addProperty("alt_description", str(w, "title").toLowerCase());
        o.add("urls", urls(r, w));
        JsonObject links = new JsonObject();
        links.addProperty("self", img(r, "api.unsplash.com/photos/" + id));
        links.addProperty("html", img(r, "unsplash.com/photos/" + id));
        links.addProperty("download", img(r, "images.unsplash.com/photo-" + id + "?fm=jpg"));
        links.addProperty("download_location", img(r, "api.unsplash.com/photos/" + id + "/download"));
        o.add("links", links);
        o.add("categories", new JsonArray());
        o.addProperty("likes", num(w, "likes"));
        o.addProperty("liked_by_user", false);
        o.add("current_user_collections", new JsonArray());
        o.add("user", user(s, r, s.user(str(w, "author"))));
        if (complete) {
            // Every photo gets the same fixed exif settings, with only the model varying by color,
            // where Unsplash reports each photo's own camera data.
            JsonObject exif = new JsonObject();
            exif.addProperty("make", "Brirerio");
            exif.addProperty("model", "Solid " + str(w, "color"));
            exif.addProperty("exposure_time", "1/125");
            exif.addProperty("aperture", "4.0");
            exif.addProperty("focal_length", "35.0");
            exif.addProperty("iso", 100);
            o.add("exif", exif);
            JsonObject location = new JsonObject();
            location.addProperty("title", str(s.user(str(w, "author")), "location"));
            o.add("location", location);
            JsonArray tags = new JsonArray();
            for (String name : s.tagNames(w)) {
                JsonObject t = new JsonObject();
                t.addProperty("type", "search");
                t.addProperty("title", name);
                tags.add(t);
            }
            o.add("tags", tags);
            o.addProperty("views", num(w, "views"));
            o.addProperty("downloads", num(w, "downloads"));
            List<JsonObject> related = publicCollections(s).stream().filter(c -> s.wallpapersOf(c).contains(w)).collect(Collectors.toList());
            JsonObject relatedCollections = new JsonObject();
            relatedCollections.addProperty("total", related.size());
            relatedCollections.addProperty("type", "related");
            relatedCollections.add("results", items(r, related, c -> album(s, r, c)));
            o.add("related_collections", relatedCollections);
        }
        return o;
    }

    static JsonObject user(ReplacementServer s, Req r, JsonObject u) {
        String username = str(u, "username"), name = str(u, "name");
        JsonObject o = new JsonObject();
        o.addProperty("id", str(u, "id"));
        o.addProperty("updated_at", str(u, "joined") + "T00:00:00Z");
        o.addProperty("username", username);
        o.addProperty("name", name);
        o.addProperty("first_name", name.split(" ")[0]);
        o.addProperty("last_name", name.substring(name.indexOf(' ') + 1));
        o.addProperty("bio", str(u, "bio"));
        o.addProperty("location", str(u, "location"));
        JsonObject links = new JsonObject();
        for (String l : new String[]{"self", "photos", "likes", "portfolio", "following", "followers"})
            links.addProperty(l, img(r, "api.unsplash.com/users/" + username + (l.equals("self") ? "" : "/" + l)));
        links.addProperty("html", img(r, "unsplash.com/@" + username));
        o.add("links", links);
        JsonObject avatar = new JsonObject();
        avatar.addProperty("small", img(r, "images.unsplash.com/profile-" + str(u, "id") + "?w=32&h=32"));
        avatar.addProperty("medium", img(r, "images.unsplash.com/profile-" + str(u, "id") + "?w=64&h=64"));
        avatar.addProperty("large", img(r, "images.unsplash.com/profile-" + str(u, "id") + "?w=128&h=128"));
        o.add("profile_image", avatar);
        o.addProperty("total_collections", (int) s.collections.stream().filter(c -> str(c, "user").equals(str(u, "id"))).count());
        o.addProperty("total_likes", num(u, "subscribers"));
        o.addProperty("total_photos", (int) s.wallpapers.stream().filter(w -> str(w, "author").equals(str(u, "id"))).count());
        o.addProperty("accepted_tos", true);
        return o;
    }

    static JsonObject album(ReplacementServer s, Req r, JsonObject c) {
        List<JsonObject> photos = s.wallpapersOf(c);
        JsonObject o = new JsonObject();
        o.addProperty("id", str(c, "id"));
        o.addProperty("title", str(c, "title"));
        o.addProperty("description", str(c, "description"));
        String latest = photos.stream().map(w -> str(w, "created_at")).max(String::compareTo).orElse("2023-01-01T00:00:00Z");
        o.addProperty("published_at", latest);
        o.addProperty("updated_at", latest);
        o.addProperty("featured", bool(c, "featured"));
        o.addProperty("curated", bool(c, "curated"));
        o.addProperty("total_photos", photos.size());
        o.addProperty("private", !bool(c, "public"));
        o.addProperty("share_key", "share-" + str(c, "id"));
        JsonArray tags = new JsonArray();
        photos.stream().flatMap(w -> s.tagNames(w).stream()).distinct().limit(5).forEach(name -> {
            JsonObject t = new JsonObject();
            t.addProperty("type", "search");
            t.addProperty("title", name);
            tags.add(t);
        });
        o.add("tags", tags);
        JsonObject links = new JsonObject();
        links.addProperty("self", img(r, "api.unsplash.com/collections/" + str(c, "id")));
        links.addProperty("html", img(r, "unsplash.com/collections/" + str(c, "id")));
        links.addProperty("photos", img(r, "api.unsplash.com/collections/" + str(c, "id") + "/photos"));
        o.add("links", links);
        o.add("user", user(s, r, s.user(str(c, "user"))));
        if (!photos.isEmpty()) o.add("cover_photo", photo(s, r, photos.get(0), false));
        o.add("preview_photos", previews(r, photos));
        return o;
    }

    private static JsonArray previews(Req r, List<JsonObject> photos) {
        JsonArray out = new JsonArray();
        photos.stream().limit(4).forEach(w -> {
            JsonObject p = new JsonObject();
            p.addProperty("id", str(w, "id"));
            p.addProperty("created_at", str(w, "created_at"));
            p.addProperty("updated_at", str(w, "created_at"));
            p.add("urls", urls(r, w));
            out.add(p);
        });
        return out;
    }

    static JsonObject topic(ReplacementServer s, Req r, JsonObject t) {
        List<JsonObject> photos = s.wallpapersOf(t);
        JsonObject o = new JsonObject();
        o.addProperty("id", str(t, "id"));
        o.addProperty("slug", str(t, "slug"));
        o.addProperty("title", str(t, "title"));
        o.addProperty("description", str(t, "description"));
        o.addProperty("published_at", "2020-05-01T00:00:00Z");
        o.addProperty("updated_at", photos.stream().map(w -> str(w, "created_at")).max(String::compareTo).orElse("2020-05-01T00:00:00Z"));
        o.addProperty("starts_at", "2020-05-01T00:00:00Z");
        o.addProperty("featured", bool(t, "featured"));
        o.addProperty("total_photos", photos.size());
        o.addProperty("status", "open");
        JsonObject links = new JsonObject();
        links.addProperty("self", img(r, "api.unsplash.com/topics/" + str(t, "slug")));
        links.addProperty("html", img(r, "unsplash.com/t/" + str(t, "slug")));
        links.addProperty("photos", img(r, "api.unsplash.com/topics/" + str(t, "slug") + "/photos"));
        o.add("links", links);
        if (!photos.isEmpty()) o.add("cover_photo", photo(s, r, photos.get(0), false));
        o.add("preview_photos", previews(r, photos));
        return o;
    }
}
