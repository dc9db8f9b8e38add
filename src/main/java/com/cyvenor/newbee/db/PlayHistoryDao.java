package com.cyvenor.newbee.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.Nullable;

import com.cyvenor.newbee.db.tb.PlayHistory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * Reads and writes the play_history table. Every value goes into the SQL as a parameter.
 */
public class PlayHistoryDao {
    static final String TABLE = "play_history";
    static final String COL_ID = "id";
    static final String COL_ALBUM_ID = "albumId";
    static final String COL_VIDEO_ID = "videoId";
    static final String COL_SERIAL_NO = "serialNo";
    static final String COL_TIMESTAMP = "timestamp";
    static final String COL_POSITION = "position";
    private static final String[] COLUMNS = {COL_ID, COL_ALBUM_ID, COL_VIDEO_ID, COL_SERIAL_NO, COL_TIMESTAMP, COL_POSITION};
    private static final String NEWEST_FIRST = COL_TIMESTAMP + " DESC, " + COL_ID + " DESC";

    private final NewBeeDatabase mDatabase;

    PlayHistoryDao(NewBeeDatabase database) {
        mDatabase = database;
    }

    /**
     * The row of this album, or null.
     */
    @Nullable
    public PlayHistory query(String albumId) {
        if (albumId == null) return null;
        List<PlayHistory> rows = read(COL_ALBUM_ID + " = ?", new String[]{albumId}, 1, 0);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /**
     * Adds the row. An album has one row only, so an existing row of the same album is replaced.
     * The history gets the id of the new row.
     */
    public void insert(PlayHistory history) {
        ContentValues values = values(history);
        long id = mDatabase.getWritableDatabase()
                .insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        if (id != -1) {
            history.setId(id);
        }
    }

    /**
     * Rewrites the row with the history's id.
     */
    public void update(PlayHistory history) {
        mDatabase.getWritableDatabase().update(TABLE, values(history), COL_ID + " = ?",
                new String[]{String.valueOf(history.getId())});
    }

    /**
     * The row played last, or null when there is none.
     */
    @Nullable
    public PlayHistory queryRecent() {
        List<PlayHistory> rows = read(null, null, 1, 0);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /**
     * Page {@code page} (from 1) of pageSize rows, newest first.
     */
    public List<PlayHistory> queryByPage(int page, int pageSize) {
        if (page < 1 || pageSize < 1) return new ArrayList<>();
        return read(null, null, pageSize, (page - 1) * pageSize);
    }

    /**
     * The rows of the given albums.
     */
    public List<PlayHistory> queryIn(Collection<String> albumIds) {
        List<PlayHistory> result = new ArrayList<>();
        if (albumIds == null || albumIds.isEmpty()) return result;
        List<String> ids = new ArrayList<>();
        for (String id : albumIds) {
            if (id != null) ids.add(id);
        }
        // SQLite takes at most 999 parameters in one statement.
        for (int start = 0; start < ids.size(); start += 500) {
            List<String> chunk = ids.subList(start, Math.min(ids.size(), start + 500));
            StringBuilder marks = new StringBuilder();
            for (int i = 0; i < chunk.size(); i++) {
                marks.append(i == 0 ? "?" : ",?");
            }
            result.addAll(read(COL_ALBUM_ID + " IN (" + marks + ")", chunk.toArray(new String[0]), -1, 0));
        }
        return result;
    }

    public int count() {
        try (Cursor cursor = mDatabase.getReadableDatabase().rawQuery("SELECT COUNT(*) FROM " + TABLE, null)) {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        }
    }

    /**
     * Rows matching selection (all rows when null), newest first; limit -1 reads them all.
     */
    private List<PlayHistory> read(String selection, String[] args, int limit, int offset) {
        StringBuilder sql = new StringBuilder("SELECT ").append(String.join(", ", COLUMNS)).append(" FROM ").append(TABLE);
        List<String> bind = new ArrayList<>();
        if (selection != null) {
            sql.append(" WHERE ").append(selection);
            bind.addAll(Arrays.asList(args));
        }
        sql.append(" ORDER BY ").append(NEWEST_FIRST).append(" LIMIT ? OFFSET ?");
        bind.add(String.valueOf(limit));
        bind.add(String.valueOf(offset));
        List<PlayHistory> rows = new ArrayList<>();
        try (Cursor cursor = mDatabase.getReadableDatabase().rawQuery(sql.toString(), bind.toArray(new String[0]))) {
            while (cursor.moveToNext()) {
                PlayHistory history = new PlayHistory();
                history.setId(cursor.getLong(0));
                history.setAlbumId(cursor.getString(1));
                history.setVideoId(cursor.getString(2));
                history.setSerialNo(cursor.getInt(3));
                history.setTimestamp(cursor.getLong(4));
                history.setPosition(cursor.getInt(5));
                rows.add(history);
            }
        }
        return rows;
    }

    private static ContentValues values(PlayHistory history) {
        ContentValues values = new ContentValues();
        values.put(COL_ALBUM_ID, history.getAlbumId());
        values.put(COL_VIDEO_ID, history.getVideoId());
        values.put(COL_SERIAL_NO, history.getSerialNo());
        values.put(COL_TIMESTAMP, history.getTimestamp());
        values.put(COL_POSITION, history.getPosition());
        return values;
    }
}
