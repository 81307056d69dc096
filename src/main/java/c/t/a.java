package c.t;

import android.content.Context;
import android.database.Cursor;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.util.CursorUtil;

import app.api.MobileApi;
import app.api.ScriptsApi;
import app.api.UnsplashApi;
import app.api.WallApi;
import app.json.FacesFoundJson;
import com.caldanex.brirerio.database.models.FacesFound;
import core.remote.ApiProvider;

/**
 * The app's merged holder of static helpers that its callers name as c.t.a: each member hands on to
 * the class that does the work.
 */
public final class a {

    private a() {
    }

    /** Column index by name, throwing when the column is missing. */
    public static int z(Cursor cursor, String name) {
        return CursorUtil.getColumnIndexOrThrow(cursor, name);
    }

    /** Column index by name, -1 when the column is missing. */
    public static int y(Cursor cursor, String name) {
        return CursorUtil.getColumnIndex(cursor, name);
    }

    public static <T extends RoomDatabase> RoomDatabase.Builder<T> t(Context context, Class<T> type, String name) {
        return Room.databaseBuilder(context, type, name);
    }

    public static String m0(FacesFound faces) {
        return FacesFoundJson.toJson(faces);
    }

    public static FacesFound o0(String json) {
        return FacesFoundJson.fromJson(json);
    }

    public static MobileApi E(String baseUrl) {
        return ApiProvider.mobileApi(baseUrl);
    }

    public static ScriptsApi F(String baseUrl) {
        return ApiProvider.scriptsApi(baseUrl);
    }

    public static UnsplashApi G() {
        return ApiProvider.unsplashApi();
    }

    public static WallApi H() {
        return ApiProvider.wallApi();
    }
}
