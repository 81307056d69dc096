/*
 * Scrapes a user's profile HTML into a WallhavenUser and completes an RxJava Single with it. The
 * name and role come from the profile header. The stats come from datalist entries whose values
 * are reduced to digits and stored in a map under their labels. A null body or a failed call ends
 * the Single with an error. Nothing is emitted once the subscriber has disposed.
 */
package app.net.wallpapers;

import com.caldanex.brirerio.models.wallhaven.WallhavenUser;

import io.reactivex.rxjava3.core.SingleEmitter;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.text.StringsKt;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class HavenUserCallback implements Callback<String> {
    public final SingleEmitter<WallhavenUser> emitter;

    public HavenUserCallback(SingleEmitter<WallhavenUser> emitter) {
        this.emitter = emitter;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        String html = response.body();
        if (html != null) {
            Element doc = Jsoup.parse(html);

            Elements scrapCol = doc.select("div.profile-header-inner > div#user > h1");
            // text() joins every matched header, and gives an empty string rather than null when
            // nothing matches.
            String name = scrapCol.text();

            Elements role = doc.select("div.profile-header-inner > div#user > h4");
            String userRole = role.text();

            Map<String, Integer> map = new LinkedHashMap<>();
            Elements data = doc.select("dl.datalist");
            for (Element item : data) {
                // Children come in label/value pairs
                for (int index = 0; index < item.childrenSize(); index += 2) {
                    String key = item.child(index).text();

                    String sb = item.child(index + 1).text();
                    // Keeps only ASCII digits, so "1,234 wallpapers" becomes "1234" and any
                    // separators or words are dropped.
                    StringBuilder filtered = new StringBuilder();
                    for (int j = 0; j < sb.length(); j++) {
                        char c = sb.charAt(j);
                        if (c >= '0' && c <= '9')
                            filtered.append(c);
                    }

                    // toIntOrNull gives null for an empty string or a number too large for an Int,
                    // so a value with no digits is stored as null; a repeated label overwrites the
                    // earlier value.
                    map.put(key, StringsKt.toIntOrNull(filtered.toString()));
                }
            }

            // A label that never appeared makes map.get return null, so that field is null too.
            WallhavenUser user = new WallhavenUser(name, userRole, map.get("Joined"), map.get("Uploads"), map.get("Favorites"), map.get("Subscribers"));

            //noinspection ConstantConditions
            if (!emitter.isDisposed()) emitter.onSuccess(user);
        } else {
            //noinspection ConstantConditions
            if (!emitter.isDisposed())
                emitter.onError(new Throwable("unable to get response!"));
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        //noinspection ConstantConditions
        if (!emitter.isDisposed()) emitter.onError(t);
    }
}
