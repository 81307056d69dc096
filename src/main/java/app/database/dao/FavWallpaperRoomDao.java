package app.database.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;

import c.u.q_2;

import com.caldanex.brirerio.database.models.FavWallpaper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room access to favourite_walls. Each row holds four optional links, width, height and type, with
 * id bound last.
 */
public final class FavWallpaperRoomDao implements FavWallpaperDao {
    public final RoomDatabase database;
    public final c.u.g_2<FavWallpaper> insertionAdapter;
    public final q_2 deleteByPreviewLinkQuery;

    public FavWallpaperRoomDao(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertionAdapter = new c.u.g_2<FavWallpaper>(roomDatabase) {
            @Override
            public String c() {
                // There are eight placeholders in column order with id last. nullif maps an id of
                // 0 to NULL so inserts get a generated id, and OR ABORT fails on a clashing id.
                return "INSERT OR ABORT INTO `favourite_walls` (`thumbLink`,`previewLink`,`largeLink`,`originalLink`,`width`,`height`,`type`,`id`) VALUES (?,?,?,?,?,?,?,nullif(?, 0))";
            }

            @Override
            public void e(c.w.a.f_2 statement, FavWallpaper favWallpaper) {
                // Each link binds NULL when absent, so all four link columns may be NULL.
                if (favWallpaper.getThumbLink() == null) {
                    statement.C(1);
                } else {
                    statement.u(1, favWallpaper.getThumbLink());
                }
                if (favWallpaper.getPreviewLink() == null) {
                    statement.C(2);
                } else {
                    statement.u(2, favWallpaper.getPreviewLink());
                }
                if (favWallpaper.getLargeLink() == null) {
                    statement.C(3);
                } else {
                    statement.u(3, favWallpaper.getLargeLink());
                }
                if (favWallpaper.getOriginalLink() == null) {
                    statement.C(4);
                } else {
                    statement.u(4, favWallpaper.getOriginalLink());
                }
                // Width, height and type always bind as integers and have no NULL case.
                statement.V(5, (long) favWallpaper.getWidth());
                statement.V(6, (long) favWallpaper.getHeight());
                statement.V(7, (long) favWallpaper.getType());
                statement.V(8, (long) favWallpaper.getId());
            }
        };
        this.deleteByPreviewLinkQuery = new q_2(roomDatabase) {
            @Override
            public String c() {
                // Every row with that previewLink is removed, not just the first.
                return "DELETE FROM favourite_walls WHERE previewLink == ?";
            }
        };
    }

    @Override
    public void insert(FavWallpaper favWallpaper) {
        this.database.b();
        this.database.c();
        try {
            this.insertionAdapter.g(favWallpaper);
            this.database.n();
        } finally {
            this.database.f();
        }
    }

    @Override
    public void insertAll(List<FavWallpaper> list) {
        this.database.b();
        this.database.c();
        try {
            // The whole list goes through one adapter call. If any row throws, n() is skipped and
            // f() still runs.
            this.insertionAdapter.f(list);
            this.database.n();
        } finally {
            this.database.f();
        }
    }

    @Override
    public void deleteByPreviewLink(String previewLink) {
        this.database.b();
        c.w.a.f_2 statement = this.deleteByPreviewLinkQuery.a();
        // A null previewLink binds NULL, and previewLink == NULL matches no row, so nothing is
        // deleted.
        if (previewLink == null) {
            statement.C(1);
        } else {
            statement.u(1, previewLink);
        }
        this.database.c();
        try {
            statement.w();
            this.database.n();
        } finally {
            this.database.f();
            // This runs after f(), even on failure. The a_4 flag is cleared only when the
            // statement used is the shared c_5 one.
            q_2 sharedStatement = this.deleteByPreviewLinkQuery;
            if (statement == sharedStatement.c_5) {
                sharedStatement.a_4.set(false);
            }
        }
    }

    @Override
    public List<FavWallpaper> getAll() {
        // Highest id first. The query is released in finally after this single read.
        c.u.n_2 query = c.u.n_2.g("SELECT * FROM favourite_walls ORDER BY id DESC", 0);
        this.database.b();
        Cursor cursor = c.u.t.b_2.b(this.database, query, false, null);
        try {
            int thumbIndex = c.t.a.z(cursor, "thumbLink");
            int previewIndex = c.t.a.z(cursor, "previewLink");
            int largeIndex = c.t.a.z(cursor, "largeLink");
            int originalIndex = c.t.a.z(cursor, "originalLink");
            int widthIndex = c.t.a.z(cursor, "width");
            int heightIndex = c.t.a.z(cursor, "height");
            int typeIndex = c.t.a.z(cursor, "type");
            int idIndex = c.t.a.z(cursor, "id");
            ArrayList<FavWallpaper> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // The constructor takes the columns in table order except id, which is set
                // afterwards.
                FavWallpaper favWallpaper = new FavWallpaper(cursor.isNull(thumbIndex) ? null : cursor.getString(thumbIndex), cursor.isNull(previewIndex) ? null : cursor.getString(previewIndex), cursor.isNull(largeIndex) ? null : cursor.getString(largeIndex), cursor.isNull(originalIndex) ? null : cursor.getString(originalIndex), cursor.getInt(widthIndex), cursor.getInt(heightIndex), cursor.getInt(typeIndex));
                favWallpaper.setId(cursor.getInt(idIndex));
                arrayList.add(favWallpaper);
            }
            return arrayList;
        } finally {
            cursor.close();
            query.j();
        }
    }

    @Override
    public LiveData<List<FavWallpaper>> getAllLive() {
        // The query is reused on every run of call(), so it is released in finalize rather than
        // after a read.
        final c.u.n_2 query = c.u.n_2.g("SELECT * FROM favourite_walls ORDER BY id DESC", 0);
        return this.database.e.b(new String[]{"favourite_walls"}, false, new Callable<List<FavWallpaper>>() {
            @Override
            public List<FavWallpaper> call() {
                Cursor cursor = c.u.t.b_2.b(FavWallpaperRoomDao.this.database, query,
                        false, null);
                try {
                    int thumbIndex = c.t.a.z(cursor, "thumbLink");
                    int previewIndex = c.t.a.z(cursor, "previewLink");
                    int largeIndex = c.t.a.z(cursor, "largeLink");
                    int originalIndex = c.t.a.z(cursor, "originalLink");
                    int widthIndex = c.t.a.z(cursor, "width");
                    int heightIndex = c.t.a.z(cursor, "height");
                    int typeIndex = c.t.a.z(cursor, "type");
                    int idIndex = c.t.a.z(cursor, "id");
                    ArrayList<FavWallpaper> arrayList = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        FavWallpaper favWallpaper = new FavWallpaper(cursor.isNull(thumbIndex) ? null : cursor.getString(thumbIndex), cursor.isNull(previewIndex) ? null : cursor.getString(previewIndex), cursor.isNull(largeIndex) ? null : cursor.getString(largeIndex), cursor.isNull(originalIndex) ? null : cursor.getString(originalIndex), cursor.getInt(widthIndex), cursor.getInt(heightIndex), cursor.getInt(typeIndex));
                        favWallpaper.setId(cursor.getInt(idIndex));
                        arrayList.add(favWallpaper);
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                }
            }

            @Override
            public void finalize() {
                query.j();
            }
        });
    }

    @Override
    public LiveData<Integer> getCount() {
        final c.u.n_2 query = c.u.n_2.g("SELECT COUNT(*) FROM favourite_walls", 0);
        return this.database.e.b(new String[]{"favourite_walls"}, false, new Callable<Integer>() {
            @Override
            public Integer call() {
                Integer num = null;
                Cursor cursor = c.u.t.b_2.b(FavWallpaperRoomDao.this.database,
                        query, false, null);
                try {
                    // COUNT(*) always yields one row, so num stays null only when the cursor has
                    // none.
                    if (cursor.moveToFirst() && !cursor.isNull(0)) {
                        num = Integer.valueOf(cursor.getInt(0));
                    }
                    return num;
                } finally {
                    cursor.close();
                }
            }

            @Override
            public void finalize() {
                query.j();
            }
        });
    }
}
