package app.net.wallpapers;

import com.caldanex.brirerio.models.wallhaven.WallhavenUser;

import java.util.LinkedHashMap;
import java.util.Map;

import p.y;

public final class HavenUserCallback implements p.f_2<String> {
    public final f.a.a.b.l_2<WallhavenUser> emitter;

    public HavenUserCallback(f.a.a.b.l_2<WallhavenUser> emitter) {
        this.emitter = emitter;
    }

    /**
     * A null body is turned into an error on the emitter instead of a user.
     */
    @Override
    public void a(p.d_2<String> call, y<String> response) {
        String html = response.b;
        if (html != null) {
            org.jsoup.nodes.h_2 doc = f.a.a.g.a.N(html);

            o.c.f.c_2 scrapCol = doc.P("div.profile-header-inner > div#user > h1");
            // Name and role come from the h1 and h4 under the profile header's user div.
            String name = scrapCol.q();

            o.c.f.c_2 role = doc.P("div.profile-header-inner > div#user > h4");
            String userRole = role.q();

            Map<String, Integer> map = new LinkedHashMap<>();
            o.c.f.c_2 data = doc.P("dl.datalist");
            for (org.jsoup.nodes.h_2 item : data) {
                // Children come in label/value pairs
                for (int index : i.s.d_2.c(i.s.d_2.d(0, item.g()), 2)) {
                    String key = item.E(index).Q();

                    String sb = item.E(index + 1).Q();
                    // Keeps only the digits, e.g. "1,234 uploads" becomes "1234".
                    StringBuilder filtered = new StringBuilder();
                    for (int j = 0; j < sb.length(); j++) {
                        char c = sb.charAt(j);
                        if (c >= '0' && c <= '9')
                            filtered.append(c);
                    }

                    // A label seen twice keeps the later value.
                    map.put(key, i.v.e_2.y(filtered.toString()));
                }
            }

            // Labels absent from the page give null for that field.
            WallhavenUser user = new WallhavenUser(name, userRole, map.get("Joined"), map.get("Uploads"), map.get("Favorites"), map.get("Subscribers"), null, 64, null);

            //noinspection ConstantConditions
            if (!((f.a.a.f.e.d.a.a_2) emitter).o()) ((f.a.a.f.e.d.a.a_2) emitter).b(user);
        } else {
            //noinspection ConstantConditions
            if (!((f.a.a.f.e.d.a.a_2) emitter).o())
                ((f.a.a.f.e.d.a.a_2) emitter).a(new Throwable("unable to get response!"));
        }
    }

    @Override
    public void b(p.d_2<String> call, Throwable t) {
        //noinspection ConstantConditions
        if (!((f.a.a.f.e.d.a.a_2) emitter).o()) ((f.a.a.f.e.d.a.a_2) emitter).a(t);
    }
}
