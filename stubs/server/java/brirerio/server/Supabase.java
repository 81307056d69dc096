/*
 * Keeps tables in memory and answers them in the manner of PostgREST, with fewer features: filters
 * are limited to eq, neq and is.null (PostgREST also takes gt, lt, in, like and others). The
 * order, limit, offset and on_conflict parameters are dropped unread, so rows always come back in
 * insertion order. Upserts match only on the identity or the table's own conflict columns, never
 * on columns named by on_conflict.
 */
package brirerio.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static brirerio.server.ReplacementServer.*;

/**
 * The Supabase-style REST tables (rest/v1/&lt;table&gt;), kept in memory and seeded from the data
 * set: GET with select=* (or columns) or select=count and eq./neq./is.null filters (others are
 * refused); POST inserts, or upserts with "Prefer: resolution=merge-duplicates" (matched on the
 * identity column, else on the table's conflict columns; eq. filters of the request fill columns
 * the body leaves out); PATCH and DELETE by filter; "Prefer: return=representation" gives the
 * rows. The apikey header must be the key of the settings.
 */
final class Supabase {
    private static final List<String> NOT_FILTERS = Arrays.asList("select", "order", "limit", "offset", "on_conflict", "columns");

    /** One table: its identity column, conflict columns and rows. */
    private static final class Table {
        String identity;
        List<String> conflict = new ArrayList<>();
        List<JsonObject> rows = new ArrayList<>();
        long next = 1;
    }

    private final Map<String, Table> tables = new LinkedHashMap<>();
    private final String key;

    Supabase(ReplacementServer s) {
        s.data.getAsJsonObject("supabase").entrySet().forEach(e -> {
            JsonObject spec = e.getValue().getAsJsonObject();
            Table t = new Table();
            t.identity = spec.get("identity").getAsString();
            spec.getAsJsonArray("conflict").forEach(c -> t.conflict.add(c.getAsString()));
            spec.getAsJsonArray("rows").forEach(row -> insert(t, row.getAsJsonObject().deepCopy()));
            tables.put(e.getKey(), t);
        });
        // The stored topics: the editorial feed, each topic, and each featured collection.
        Table topics = tables.get("unsplash_topics");
        insert(topics, topicRow("editorial", "Editorial", "Hand-picked photos.", false, true, s.wallpapers.size()));
        for (JsonObject t : s.topics)
            insert(topics, topicRow(str(t, "slug"), str(t, "title"), str(t, "description"), true, bool(t, "featured"), t.getAsJsonArray("wallpapers").size()));
        for (JsonObject c : s.collections)
            if (bool(c, "featured") && bool(c, "public"))
                insert(topics, topicRow(str(c, "id"), str(c, "title"), str(c, "description"), false, true, c.getAsJsonArray("wallpapers").size()));
        this.key = s.key;
    }

    private static JsonObject topicRow(String uniqueId, String title, String description, boolean isTopic, boolean featured, int size) {
        JsonObject row = new JsonObject();
        row.addProperty("unique_id", uniqueId);
        row.addProperty("title", title);
        row.addProperty("description", description);
        row.addProperty("is_topic", isTopic);
        row.addProperty("is_featured", featured);
        row.addProperty("size", size);
        return row;
    }

    private static void insert(Table t, JsonObject row) {
        if (value(row, t.identity) == null) row.addProperty(t.identity, t.next);
        // Any numeric identity, given or generated, moves the counter past it, whereas a Postgres
        // identity sequence is not advanced by explicitly supplied values.
        if (value(row, t.identity).matches("\\d{1,18}")) t.next = Math.max(t.next, Long.parseLong(value(row, t.identity)) + 1);
        t.rows.add(row);
    }

    Res handle(Req r, String name) {
        if (!key.equals(r.header("apikey")))
            return error(401, "message", "Invalid API key");
        Table t = tables.get(name);
        // Error bodies here carry only message, while PostgREST error bodies also have code,
        // details and hint.
        if (t == null) return error(404, "message", "relation \"public." + name + "\" does not exist");
        Map<String, String> filters = new LinkedHashMap<>();
        r.query.forEach((k, v) -> {
            if (!NOT_FILTERS.contains(k)) filters.put(k, v);
        });
        for (String op : filters.values())
            if (!r.method.equals("POST") && !op.matches("(eq|neq)\\..*|(not\\.)?is\\.null"))
                return error(400, "message", "failed to parse filter (" + op + ")");
        boolean represent = r.header("Prefer").contains("return=representation");
        synchronized (t) {
            List<JsonObject> hits = new ArrayList<>();
            for (JsonObject row : t.rows) if (matches(row, filters)) hits.add(row);
            switch (r.method) {
                case "GET": {
                    String select = r.q("select", "*");
                    if (select.equals("count")) {
                        JsonObject count = new JsonObject();
                        count.addProperty("count", hits.size());
                        JsonArray out = new JsonArray();
                        out.add(count);
                        return json(200, out);
                    }
                    return json(200, select(hits, select));
                }
                case "POST": {
                    JsonElement body = JsonParser.parseString(r.body.isEmpty() ? "[]" : r.body);
                    JsonArray rows = body.isJsonArray() ? body.getAsJsonArray() : new JsonArray();
                    if (body.isJsonObject()) rows.add(body);
                    boolean merge = r.header("Prefer").contains("resolution=merge-duplicates");
                    List<JsonObject> written = new ArrayList<>();
                    for (JsonElement e : rows) {
                        JsonObject row = e.getAsJsonObject().deepCopy();
                        filters.forEach((k, v) -> {
                            if (v.startsWith("eq.") && !row.has(k)) row.addProperty(k, v.substring(3));
                        });
                        JsonObject existing = find(t, row);
                        if (existing != null && !merge)
                            return error(409, "message", "duplicate key value violates unique constraint \"" + name + "_pkey\"");
                        if (existing != null) {
                            row.entrySet().forEach(f -> existing.add(f.getKey(), f.getValue()));
                            written.add(existing);
                        } else {
                            insert(t, row);
                            written.add(row);
                        }
                    }
                    return represent ? json(201, select(written, "*")) : new Res(201, null, null);
                }
                case "PATCH": {
                    JsonObject patch = JsonParser.parseString(r.body).getAsJsonObject();
                    for (JsonObject row : hits) patch.entrySet().forEach(f -> row.add(f.getKey(), f.getValue()));
                    return represent ? json(200, select(hits, "*")) : new Res(204, null, null);
                }
                case "DELETE":
                    t.rows.removeAll(hits);
                    return represent ? json(200, select(hits, "*")) : new Res(204, null, null);
                default:
                    return error(405, "message", "method not allowed");
            }
        }
    }

    /** The stored row with the same identity, or else the same values in all conflict columns. */
    private static JsonObject find(Table t, JsonObject row) {
        for (JsonObject old : t.rows) {
            if (value(row, t.identity) != null) {
                if (value(row, t.identity).equals(value(old, t.identity))) return old;
                continue;
            }
            boolean same = !t.conflict.isEmpty();
            for (String c : t.conflict) same &= String.valueOf(value(old, c)).equals(String.valueOf(value(row, c)));
            if (same) return old;
        }
        return null;
    }

    /** A column's value as text; "album.id" reads a field of a JSON column. */
    private static String value(JsonObject row, String column) {
        JsonElement e = row;
        for (String part : column.split("\\.")) {
            if (e == null || !e.isJsonObject()) return null;
            e = e.getAsJsonObject().get(part);
        }
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static boolean matches(JsonObject row, Map<String, String> filters) {
        for (Map.Entry<String, String> f : filters.entrySet()) {
            String v = value(row, f.getKey()), op = f.getValue();
            if (op.startsWith("eq.") && !op.substring(3).equals(v)) return false;
            if (op.startsWith("neq.") && op.substring(4).equals(v)) return false;
            if (op.equals("is.null") && v != null) return false;
            if (op.equals("not.is.null") && v == null) return false;
        }
        return true;
    }

    private static JsonArray select(List<JsonObject> rows, String select) {
        JsonArray out = new JsonArray();
        for (JsonObject row : rows) {
            if (select.equals("*")) {
                out.add(row.deepCopy());
                continue;
            }
            JsonObject picked = new JsonObject();
            // A requested column that a row lacks is silently left out, where PostgREST answers
            // 400 for an unknown column.
            for (String c : select.split(",")) if (row.has(c.trim())) picked.add(c.trim(), row.get(c.trim()));
            out.add(picked);
        }
        return out;
    }
}
