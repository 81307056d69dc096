package com.caldanex.brirerio.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.database.dao.AutoWallpaperDao;
import app.database.dao.FavCollectionDao;
import app.database.dao.FavCollectionRoomDao;
import app.database.dao.FavWallpaperDao;
import app.database.dao.FavWallpaperRoomDao;
import app.database.dao.LocalWallpaperDao;
import app.database.dao.LocalWallpaperDaoImpl;
import app.database.dao.NotificationDao;
import app.database.dao.NotificationDaoImpl;
import app.database.dao.PlaylistDaoImpl;
import app.database.dao.ProfileDao;
import app.database.dao.ProfileDaoImpl;
import app.database.dao.SearchQueryDao;
import app.database.dao.SearchQueryDaoImpl;
import app.database.dao.TopicDao;
import app.database.dao.TopicDaoImpl;

/**
 * The implementation Room.databaseBuilder finds by name: the schema, the open helper, the
 * invalidation tracker and one lazily built instance of each DAO.
 */
public final class BrirerioRoomDatabase_Impl extends BrirerioRoomDatabase {
    private static final String[] TABLES = {"favourite_walls", "favourite_collections", "local_wallpaper",
            "playlist", "search_query", "topics", "profiles", "notifications"};

    private static final String[] CREATE_TABLES = {
            "CREATE TABLE IF NOT EXISTS `favourite_walls` (`thumbLink` TEXT, `previewLink` TEXT, `largeLink` TEXT, `originalLink` TEXT, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `type` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `favourite_collections` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `isUnsplash` INTEGER, `album` TEXT)",
            "CREATE TABLE IF NOT EXISTS `local_wallpaper` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `playlistId` TEXT, `processingRequired` INTEGER NOT NULL, `detectedFaces` TEXT, `detectedObjects` TEXT, `facesCount` INTEGER NOT NULL, `objectsCount` INTEGER NOT NULL, `isOffline` INTEGER NOT NULL, `isManualCrop` INTEGER NOT NULL, `cropStyle` INTEGER NOT NULL, `error` TEXT, `name` TEXT, `localPath` TEXT, `originalPath` TEXT, `thumbnail` TEXT, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `smart_x` REAL, `smart_y` REAL)",
            "CREATE TABLE IF NOT EXISTS `playlist` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `playlistId` TEXT, `name` TEXT, `isOffline` INTEGER, `state` TEXT, `created_at` INTEGER, `modified_at` INTEGER)",
            "CREATE TABLE IF NOT EXISTS `search_query` (`timeStamp` INTEGER, `query` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `topics` (`uniqueId` TEXT, `title` TEXT, `description` TEXT, `isTopic` INTEGER, `isFeatured` INTEGER, `size` INTEGER, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `profiles` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `created_at` TEXT, `modified_at` TEXT, `lockscreen` TEXT, `homescreen` TEXT)",
            "CREATE TABLE IF NOT EXISTS `notifications` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `channelId` TEXT, `title` TEXT, `body` TEXT, `imageUrl` TEXT, `timeStamp` INTEGER NOT NULL, `extras` TEXT)",
            "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)",
            "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5b1e0c2a6f8d4e3b9a7c1d2e3f4a5b6c')"};

    private volatile AutoWallpaperDao _autoWallpaperDao;

    private volatile FavWallpaperDao _favWallpaperDao;

    private volatile FavCollectionDao _favCollectionDao;

    private volatile LocalWallpaperDao _localWallpaperDao;

    private volatile NotificationDao _notificationDao;

    private volatile ProfileDao _profileDao;

    private volatile SearchQueryDao _searchQueryDao;

    private volatile TopicDao _topicDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                for (String _sql : CREATE_TABLES) {
                    _db.execSQL(_sql);
                }
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                for (String _table : TABLES) {
                    _db.execSQL("DROP TABLE IF EXISTS `" + _table + "`");
                }
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "5b1e0c2a6f8d4e3b9a7c1d2e3f4a5b6c", "5b1e0c2a6f8d4e3b9a7c1d2e3f4a5b6c");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, TABLES);
    }

    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            for (String _table : TABLES) {
                _db.execSQL("DELETE FROM `" + _table + "`");
            }
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public AutoWallpaperDao autoWallpaperDao() {
        if (_autoWallpaperDao == null) {
            synchronized (this) {
                if (_autoWallpaperDao == null) {
                    _autoWallpaperDao = new PlaylistDaoImpl(this);
                }
            }
        }
        return _autoWallpaperDao;
    }

    @Override
    public FavWallpaperDao favWallpaperDao() {
        if (_favWallpaperDao == null) {
            synchronized (this) {
                if (_favWallpaperDao == null) {
                    _favWallpaperDao = new FavWallpaperRoomDao(this);
                }
            }
        }
        return _favWallpaperDao;
    }

    @Override
    public LocalWallpaperDao localWallpaperDao() {
        if (_localWallpaperDao == null) {
            synchronized (this) {
                if (_localWallpaperDao == null) {
                    _localWallpaperDao = new LocalWallpaperDaoImpl(this);
                }
            }
        }
        return _localWallpaperDao;
    }

    @Override
    public NotificationDao notificationDao() {
        if (_notificationDao == null) {
            synchronized (this) {
                if (_notificationDao == null) {
                    _notificationDao = new NotificationDaoImpl(this);
                }
            }
        }
        return _notificationDao;
    }

    @Override
    public ProfileDao profileDao() {
        if (_profileDao == null) {
            synchronized (this) {
                if (_profileDao == null) {
                    _profileDao = new ProfileDaoImpl(this);
                }
            }
        }
        return _profileDao;
    }

    @Override
    public SearchQueryDao searchQueryDao() {
        if (_searchQueryDao == null) {
            synchronized (this) {
                if (_searchQueryDao == null) {
                    _searchQueryDao = new SearchQueryDaoImpl(this);
                }
            }
        }
        return _searchQueryDao;
    }

    @Override
    public TopicDao topicDao() {
        if (_topicDao == null) {
            synchronized (this) {
                if (_topicDao == null) {
                    _topicDao = new TopicDaoImpl(this);
                }
            }
        }
        return _topicDao;
    }

    @Override
    public FavCollectionDao favCollectionDao() {
        if (_favCollectionDao == null) {
            synchronized (this) {
                if (_favCollectionDao == null) {
                    _favCollectionDao = new FavCollectionRoomDao(this);
                }
            }
        }
        return _favCollectionDao;
    }
}
