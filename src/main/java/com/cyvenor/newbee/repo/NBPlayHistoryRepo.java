package com.cyvenor.newbee.repo;

import com.cyvenor.newbee.db.NewBeeDatabase;
import com.cyvenor.newbee.db.PlayHistoryDao;
import com.cyvenor.newbee.db.tb.PlayHistory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The local play history (logged-out users): pages of it, the rows of given albums, its size.
 */
public class NBPlayHistoryRepo {

    private PlayHistoryDao dao() {
        return NewBeeDatabase.getDatabase().playHistoryDao();
    }

    /**
     * Page {@code page} (from 1) of pageSize rows, newest first.
     */
    public List<PlayHistory> getAllPlayHistoryByPage(int page, int pageSize) {
        return dao().queryByPage(page, pageSize);
    }

    /**
     * The rows of the given albums, keyed by album id.
     */
    public Map<String, PlayHistory> queryIn(Set<String> albumIds) {
        Map<String, PlayHistory> map = new HashMap<>();
        for (PlayHistory history : dao().queryIn(albumIds)) {
            map.put(history.getAlbumId(), history);
        }
        return map;
    }

    /**
     * How many albums the local history holds.
     */
    public int count() {
        return dao().count();
    }
}
