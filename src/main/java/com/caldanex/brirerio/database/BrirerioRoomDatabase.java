package com.caldanex.brirerio.database;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.database.dao.AutoWallpaperDao;
import app.database.dao.FavCollectionDao;
import app.database.dao.FavWallpaperDao;
import app.database.dao.LocalWallpaperDao;
import app.database.dao.NotificationDao;
import app.database.dao.ProfileDao;
import app.database.dao.SearchQueryDao;
import app.database.dao.TopicDao;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Process-wide Room database. Every DAO is reached through the single instance returned by
 * getDatabase.
 */
public abstract class BrirerioRoomDatabase extends RoomDatabase {

    // volatile so that every thread sees the latest instance
    public static volatile BrirerioRoomDatabase instance;

    /**
     * Fixed pool of 8 threads shared across the app. Tasks beyond 8 wait in its queue instead of
     * creating new threads.
     */
    public static final ExecutorService databaseExecutor = Executors.newFixedThreadPool(8);

    // The writes that callers queue as databaseWriteExecutor go to the same pool.
    public static final ExecutorService databaseWriteExecutor = databaseExecutor;

    public static BrirerioRoomDatabase getDatabase(final Context context) {
        // if the instance variable is not null, return the database
        if (instance == null) {
            // if the database is null then synchronously create database
            synchronized (BrirerioRoomDatabase.class) {
                // This second check inside the lock stops two threads that both saw null from each
                // building a database.
                if (instance == null) {
                    // created  the database using builder
                    RoomDatabase.Builder<BrirerioRoomDatabase> builder = Room.databaseBuilder(context.getApplicationContext(), BrirerioRoomDatabase.class, "brirerio_database_db");

                    builder.allowMainThreadQueries();
                    builder.fallbackToDestructiveMigration();

                    // Built from the application context, so the singleton holds no Activity. The
                    // name brirerio_database_db fixes which file is opened; renaming it starts from
                    // an empty database.
                    instance = builder.build();
                }
            }
        }

        // return the database instance
        return instance;
    }

    public abstract AutoWallpaperDao autoWallpaperDao();

    public abstract FavWallpaperDao favWallpaperDao();

    public abstract LocalWallpaperDao localWallpaperDao();

    public abstract NotificationDao notificationDao();

    public abstract ProfileDao profileDao();

    public abstract SearchQueryDao searchQueryDao();

    public abstract TopicDao topicDao();

    public abstract FavCollectionDao favCollectionDao();
}
