package app.net;

import static org.junit.Assert.assertEquals;

import app.api.SupabaseApi;

import brirerio.server.ReplacementServer;

import com.caldanex.brirerio.database.models.FavWallpaper;
import com.caldanex.brirerio.database.models.FavWallpaperBackup;

import java.util.Arrays;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The app's Supabase service keeps its fixed host (api.example); the BRIRERIO_SERVER setting sends
 * its requests to the replacement server, which stores backups in memory.
 */
public class ApiClientServerTest {
    private static final String KEY = System.getenv().getOrDefault("BRIRERIO_KEY", "local-key");
    private static ReplacementServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ReplacementServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void favouritesBackupIsMergedAndRestoredForItsUser() throws Exception {
        SupabaseApi api = ApiClient.createService(SupabaseApi.class);
        List<FavWallpaperBackup> favourites = Arrays.asList(
                new FavWallpaperBackup("t1", "p1", "l1", "o1", 1920, 1080, 1, "user-1"),
                new FavWallpaperBackup("t2", "p2", "l2", "o2", 1080, 1920, 2, "user-1"));
        // A second backup of the same favourites merges them instead of adding copies.
        api.backupFavourites(KEY, "Bearer " + KEY, favourites).execute();
        api.backupFavourites(KEY, "Bearer " + KEY, favourites).execute();
        api.backupFavourites(KEY, "Bearer " + KEY, Arrays.asList(
                new FavWallpaperBackup("t3", "p3", "l3", "o3", 800, 600, 1, "user-2"))).execute();

        List<FavWallpaper> restored = api.getFavouritesList(KEY, "Bearer " + KEY, "eq.user-1").execute().body();

        assertEquals(2, restored.size());
        assertEquals("o2", restored.get(1).getOriginalLink());
        assertEquals(1920, restored.get(1).getHeight());
    }
}
