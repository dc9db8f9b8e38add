/*
 * Opens and creates the local SQLite file newbee.db and hands out the play-history DAO that reads
 * and writes it. getDatabase keeps one helper per application object in a volatile static field
 * and builds it under a class lock. The DAO is created with the helper and reaches the database
 * through it. onCreate runs when the file is first created, laying out the table and a timestamp
 * index.
 */
package com.cyvenor.newbee.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.cyvenor.newbee.NBApplication;

/**
 * The app's local database (newbee.db). It holds one table, play_history, with one row per album.
 * Queries are plain SQLite, so they may run on any thread, the main thread included.
 */
public class NewBeeDatabase extends SQLiteOpenHelper {
    public static final String NAME = "newbee.db";
    public static final int VERSION = 1;

    private static volatile NewBeeDatabase sInstance;

    /**
     * Kept only to compare against the current application in getDatabase.
     */
    private final Context mContext;
    private final PlayHistoryDao mPlayHistoryDao;

    private NewBeeDatabase(Context context) {
        super(context, NAME, null, VERSION);
        mContext = context;
        // The DAO holds this helper, so each helper has exactly one DAO for its whole life.
        mPlayHistoryDao = new PlayHistoryDao(this);
    }

    /**
     * The database of the running application, opened on first use.
     */
    public static NewBeeDatabase getDatabase() {
        Context app = NBApplication.getApp();
        NewBeeDatabase db = sInstance;
        // The unlocked read serves the common case. A helper is also rebuilt when the application
        // object differs, by reference, from the one the cached helper was made with.
        if (db == null || db.mContext != app) {
            synchronized (NewBeeDatabase.class) {
                db = sInstance;
                // A second check under the lock stops two threads that both saw a missing or stale
                // helper from building two.
                if (db == null || db.mContext != app) {
                    db = new NewBeeDatabase(app);
                    sInstance = db;
                }
            }
        }
        return db;
    }

    public PlayHistoryDao playHistoryDao() {
        return mPlayHistoryDao;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // albumId is UNIQUE, which lets a conflicting insert replace an album's old row, and under
        // AUTOINCREMENT the replacement gets a new, higher id. The three numeric columns default
        // to 0.
        db.execSQL("CREATE TABLE " + PlayHistoryDao.TABLE + " ("
                + PlayHistoryDao.COL_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + PlayHistoryDao.COL_ALBUM_ID + " TEXT UNIQUE, "
                + PlayHistoryDao.COL_VIDEO_ID + " TEXT, "
                + PlayHistoryDao.COL_SERIAL_NO + " INTEGER NOT NULL DEFAULT 0, "
                + PlayHistoryDao.COL_TIMESTAMP + " INTEGER NOT NULL DEFAULT 0, "
                + PlayHistoryDao.COL_POSITION + " INTEGER NOT NULL DEFAULT 0)");
        // The index serves reads ordered by timestamp, newest first, as the DAO's page and recent
        // queries are.
        db.execSQL("CREATE INDEX index_play_history_timestamp ON " + PlayHistoryDao.TABLE
                + " (" + PlayHistoryDao.COL_TIMESTAMP + ")");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
