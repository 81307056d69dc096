package brirerio.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * The replacement server: one small HTTP server in place of every remote service the app calls,
 * which this machine cannot reach. Each reply is computed from the request and the data set
 * (stubs/server/data/dataset.json: wallpapers, users, collections, topics, categories, tags and
 * the seed rows of the Supabase-style tables); images are drawn at request time.
 * <p>
 * Paths: {@code /<host>/<path>} for the fixed hosts of the code, because the app's redirect
 * (BRIRERIO_SERVER) sends {@code https://H/P} to {@code <server>/H/P}: {@code /api.example/rest/v1/}
 * (Supabase-style tables, or any host followed by rest/v1), {@code /api.unsplash.com/},
 * {@code /wallhaven.cc/api/v1/} and the scraped {@code /wallhaven.cc/} pages, and the image hosts
 * ({@code images.unsplash.com}, {@code w.wallhaven.cc}, {@code th.wallhaven.cc},
 * {@code img5.goodfon.com}). The base URLs that the keys stand-in gives are paths here too:
 * {@code /top/}, {@code /editors/}, {@code /papers/}, {@code /fon/}, {@code /mobile/}, {@code /mobile-images/}.
 * <p>
 * Settings (environment, or a system property of the same name): BRIRERIO_SERVER, the address
 * (its port is where {@link #start()} listens); BRIRERIO_KEY, the key checked as Supabase apikey
 * and Unsplash client_id (default local-key, as the keys stand-in gives); BRIRERIO_DATA, the data
 * set file (default stubs/server/data/dataset.json, relative to the working directory).
 * <p>
 * In a test: {@code server = ReplacementServer.start();} before, {@code server.stop();} after;
 * the app's clients reach it through BRIRERIO_SERVER. Start command: stubs/server/start.sh [port].
 * stubs/server/data/featured.json holds featured collections of the data set for the keys
 * stand-in's BRIRERIO_FEATURED.
 */
public final class ReplacementServer {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final Pattern SIZE = Pattern.compile("(?<!\\d)(\\d{2,5})x(\\d{2,5})(?!\\d)");
    static final Pattern PAPERS_SIZE = Pattern.compile("-(\\d+)-wallpaper\\.");

    final HttpServer http;
    final ExecutorService executor = Executors.newCachedThreadPool();
    final String key;
    final JsonObject data;
    final List<JsonObject> wallpapers, users, collections, topics, categories, tags;
    final Supabase supabase;

    ReplacementServer(int port, String key, String dataFile) throws IOException {
        this.key = key;
        this.data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8)).getAsJsonObject();
        wallpapers = list("wallpapers");
        users = list("users");
        collections = list("collections");
        topics = list("topics");
        categories = list("categories");
        tags = list("tags");
        supabase = new Supabase(this);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::exchange);
        http.setExecutor(executor);
    }

    /** Starts a server on the port (0 picks a free one), with the key and data set of the settings. */
    public static ReplacementServer start(int port) throws IOException {
        System.setProperty("java.awt.headless", "true");
        String key = setting("BRIRERIO_KEY", "local-key");
        ReplacementServer server = new ReplacementServer(port, key, setting("BRIRERIO_DATA", "stubs/server/data/dataset.json"));
        server.http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** The address to give as BRIRERIO_SERVER, e.g. http://127.0.0.1:8089 (no trailing slash). */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** Starts on the port of BRIRERIO_SERVER (the address the tests' environment gives), else 8089. */
    public static ReplacementServer start() throws IOException {
        URI address = URI.create(setting("BRIRERIO_SERVER", "http://127.0.0.1:8089"));
        return start(address.getPort() > 0 ? address.getPort() : 8089);
    }

    /** Start command: the port is the argument, else the port of BRIRERIO_SERVER, else 8089. */
    public static void main(String[] args) throws IOException {
        ReplacementServer server = args.length > 0 ? start(Integer.parseInt(args[0])) : start();
        System.out.println("Replacement server at " + server.url());
    }

    static String setting(String name, String fallback) {
        String value = System.getProperty(name, System.getenv(name));
        return value != null && !value.isEmpty() ? value : fallback;
    }

    // ---- requests and replies ----

    /** One request: the path split into decoded segments (the first names the host or base), query, headers and body. */
    static final class Req {
        String method, base, rawPath, body;
        List<String> path = new ArrayList<>();
        Map<String, String> query = new LinkedHashMap<>();
        Headers headers;

        String q(String name, String fallback) {
            String value = query.get(name);
            return value == null || value.isEmpty() ? fallback : value;
        }

        int qi(String name, int fallback) {
            try {
                return Integer.parseInt(q(name, String.valueOf(fallback)).trim());
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        String header(String name) {
            String value = headers.getFirst(name);
            return value == null ? "" : value;
        }

        /** Path segment i after the host/base segment, or "" past the end. */
        String seg(int i) {
            return i + 1 < path.size() ? path.get(i + 1) : "";
        }

        int segs() {
            return Math.max(0, path.size() - 1);
        }

        /** The same request URL with one query parameter set (for Link headers). */
        String withParam(String name, Object value) {
            StringBuilder sb = new StringBuilder(base).append(rawPath).append('?');
            Map<String, String> q = new LinkedHashMap<>(query);
            q.put(name, String.valueOf(value));
            q.forEach((k, v) -> sb.append(enc(k)).append('=').append(enc(v)).append('&'));
            return sb.substring(0, sb.length() - 1);
        }
    }

    static final class Res {
        int status;
        String type;
        byte[] body;
        Map<String, String> headers = new LinkedHashMap<>();

        Res(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    static Res json(int status, JsonElement body) {
        return new Res(status, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    static Res html(int status, String body) {
        return new Res(status, "text/html; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    static Res error(int status, String name, String message) {
        JsonObject o = new JsonObject();
        o.addProperty(name, message);
        return json(status, o);
    }

    static Res notFound() {
        return html(404, "<html><body><h1>404 Not Found</h1></body></html>");
    }

    private void exchange(HttpExchange ex) throws IOException {
        Res res;
        try {
            res = route(read(ex));
        } catch (RuntimeException e) {
            e.printStackTrace();
            res = error(500, "error", String.valueOf(e));
        }
        res.headers.forEach((k, v) -> ex.getResponseHeaders().add(k, v));
        if (res.type != null) ex.getResponseHeaders().set("Content-Type", res.type);
        boolean empty = res.body == null || res.body.length == 0 || "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(res.status, empty ? -1 : res.body.length);
        if (!empty) try (OutputStream out = ex.getResponseBody()) {
            out.write(res.body);
        }
        ex.close();
    }

    static Req read(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.method = ex.getRequestMethod();
        r.headers = ex.getRequestHeaders();
        r.rawPath = ex.getRequestURI().getRawPath();
        String host = ex.getRequestHeaders().getFirst("Host");
        r.base = "http://" + (host != null ? host : "127.0.0.1:" + ex.getLocalAddress().getPort());
        for (String s : r.rawPath.split("/")) if (!s.isEmpty()) r.path.add(dec(s.replace("+", "%2B")));
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null) for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            r.query.put(dec(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : dec(pair.substring(eq + 1)));
        }
        r.body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        return r;
    }

    Res route(Req r) {
        if (r.path.isEmpty()) return html(200, "<html><body>Replacement server</body></html>");
        String host = r.path.get(0);
        String last = r.path.get(r.path.size() - 1).toLowerCase(Locale.ROOT);
        if (host.startsWith("images.") || last.matches(".*\\.(jpe?g|png)")) return image(r);
        switch (host) {
            case "top":
                return Pages.top(this, r);
            case "papers":
                return Pages.papers(this, r);
            case "fon":
                return Pages.fon(this, r);
            case "mobile":
                return Pages.mobile(this, r);
            case "editors":
                return Pages.editors(this, r);
        }
        if (r.seg(0).equals("rest") && r.seg(1).equals("v1")) return supabase.handle(r, r.seg(2));
        if (host.contains("unsplash")) return Unsplash.handle(this, r);
        if (host.contains("wallhaven")) {
            return r.seg(0).equals("api") && r.seg(1).equals("v1") ? Wallhaven.api(this, r) : Wallhaven.html(this, r);
        }
        return notFound();
    }

    // ---- data ----

    private List<JsonObject> list(String name) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray(name)) out.add(e.getAsJsonObject());
        return out;
    }

    static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static int num(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    static boolean bool(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    JsonObject wallpaper(String id) {
        for (JsonObject w : wallpapers) if (str(w, "id").equals(id)) return w;
        return null;
    }

    /** A user by id or username. */
    JsonObject user(String idOrName) {
        for (JsonObject u : users) if (str(u, "id").equals(idOrName) || str(u, "username").equalsIgnoreCase(idOrName)) return u;
        return null;
    }

    JsonObject userByKey(String apikey) {
        for (JsonObject u : users) if (str(u, "apikey").equals(apikey)) return u;
        return null;
    }

    String categoryName(int id) {
        for (JsonObject c : categories) if (num(c, "id") == id) return str(c, "name");
        return "";
    }

    List<String> tagNames(JsonObject w) {
        List<String> names = new ArrayList<>();
        for (JsonElement id : w.getAsJsonArray("tags"))
            for (JsonObject t : tags) if (num(t, "id") == id.getAsInt()) names.add(str(t, "name"));
        return names;
    }

    List<JsonObject> wallpapersOf(JsonObject group) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement id : group.getAsJsonArray("wallpapers")) out.add(wallpaper(id.getAsString()));
        return out;
    }

    /** The number the top-walls script and the mobile API give a wallpaper: its place in the data set. */
    int number(JsonObject w) {
        return 1000 + wallpapers.indexOf(w);
    }

    /** File name stem of a wallpaper: its title in kebab case, then its id (image requests are matched by the id). */
    static String slug(JsonObject w) {
        return kebab(str(w, "title")) + "-" + str(w, "id");
    }

    static String kebab(String s) {
        return s.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", "-").replaceAll("^-|-$", "");
    }

    /** Words of the query that all occur in the title, tags, category or author of the wallpaper. */
    boolean matches(JsonObject w, String query) {
        if (query == null || query.trim().isEmpty()) return true;
        JsonObject author = user(str(w, "author"));
        String text = (str(w, "title") + " " + String.join(" ", tagNames(w)) + " " + categoryName(num(w, "category")) + " "
                + str(w, "kind") + " " + str(author, "username") + " " + str(author, "name")).toLowerCase(Locale.ROOT);
        for (String word : query.toLowerCase(Locale.ROOT).trim().split("[\\s+]+"))
            if (!text.contains(word)) return false;
        return true;
    }

    static <T> List<T> page(List<T> all, int page, int perPage) {
        int from = (Math.max(1, page) - 1) * perPage;
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + perPage)));
    }

    static int lastPage(int total, int perPage) {
        return Math.max(1, (total + perPage - 1) / perPage);
    }

    /** An image URL on this server for a fixed host's path, e.g. base + "/w.wallhaven.cc/full/ab/x.jpg". */
    static String img(Req r, String hostAndPath) {
        return r.base + "/" + hostAndPath;
    }

    // ---- images ----

    /**
     * A solid image in the colour of the wallpaper (or user) whose id the last path segment holds.
     * Size: a WIDTHxHEIGHT in the path, else w/h parameters (keeping the aspect ratio), else the
     * size class the path names (thumbnails 300 wide, previews 1080 wide, else the full size).
     * PNG when the file name ends in .png or fm=png, else JPEG.
     */
    Res image(Req r) {
        String last = r.path.get(r.path.size() - 1);
        JsonObject subject = null;
        for (JsonObject w : wallpapers) if (last.contains(str(w, "id"))) subject = w;
        if (subject == null) for (JsonObject u : users) if (last.contains(str(u, "id"))) subject = u;
        if (subject == null) return notFound();
        int fullW = subject.has("width") ? num(subject, "width") : 256, fullH = subject.has("height") ? num(subject, "height") : 256;
        int w = fullW, h = -1;
        Matcher size = SIZE.matcher(String.join("/", r.path));
        Matcher papers = PAPERS_SIZE.matcher(last);
        List<String> segs = r.path.subList(0, r.path.size() - 1);
        if (size.find()) {
            w = Integer.parseInt(size.group(1));
            h = Integer.parseInt(size.group(2));
        } else if (r.qi("w", 0) > 0 || r.qi("h", 0) > 0) {
            h = r.qi("h", 0) > 0 ? r.qi("h", 0) : -1;
            w = r.qi("w", 0) > 0 ? r.qi("w", 0) : h * fullW / fullH;
        } else if (papers.find() && Integer.parseInt(papers.group(1)) < 40) {
            w = Integer.parseInt(papers.group(1)) * 180;
        } else if (r.path.get(0).startsWith("th.") || segs.stream().anyMatch(Arrays.asList("small", "thumb", "thumbs", "ico_v", "middle")::contains)) {
            w = segs.contains("lg") ? 600 : 300;
        } else if (segs.stream().anyMatch(Arrays.asList("pic_v", "nbig", "regular")::contains)) {
            w = 1080;
        }
        if (h < 0) h = w * fullH / fullW;
        w = Math.max(1, Math.min(4096, w));
        h = Math.max(1, Math.min(4096, h));
        boolean png = last.toLowerCase(Locale.ROOT).endsWith(".png") || "png".equals(r.q("fm", ""));
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.decode(str(subject, "color")));
        g.fillRect(0, 0, w, h);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, png ? "png" : "jpg", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return new Res(200, png ? "image/png" : "image/jpeg", out.toByteArray());
    }

    static String dec(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    static String enc(String s) {
        return java.net.URLEncoder.encode(s, StandardCharsets.UTF_8);
    }
}
