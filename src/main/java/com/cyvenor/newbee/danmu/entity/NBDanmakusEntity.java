package com.cyvenor.newbee.danmu.entity;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A list of barrages ordered by time.
 */
public class NBDanmakusEntity implements Cloneable {
    public List<ItemInfo> items;

    /**
     * The union of both lists; a barrage in both (same id, or same time and content when ids are
     * absent) is kept once, as given by the API when fromApi says other came from the API.
     */
    public NBDanmakusEntity merge(NBDanmakusEntity other, boolean fromApi) {
        NBDanmakusEntity result = new NBDanmakusEntity();
        result.items = new ArrayList<>();
        if (items != null) {
            result.items.addAll(items);
        }
        if (other == null || other.items == null) {
            return result;
        }
        for (ItemInfo item : other.items) {
            int index = indexOfSame(result.items, item);
            if (index < 0) {
                result.items.add(item);
            } else if (fromApi) {
                result.items.set(index, item);
            }
        }
        Collections.sort(result.items, NBDanmakusEntity::compareItems);
        return result;
    }

    private static int compareItems(ItemInfo a, ItemInfo b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : 1) : -1;
        }
        return a.compareTo(b);
    }

    public static int indexOfSame(List<ItemInfo> list, ItemInfo item) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) != null && list.get(i).isSame(item)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The list is copied, the items are shared.
     */
    @NonNull
    @Override
    public Object clone() {
        NBDanmakusEntity copy;
        try {
            copy = (NBDanmakusEntity) super.clone();
        } catch (CloneNotSupportedException e) {
            copy = new NBDanmakusEntity();
        }
        copy.items = items == null ? null : new ArrayList<>(items);
        return copy;
    }

    public static class ItemInfo implements Comparable<ItemInfo> {
        public long id;
        /**
         * Play position of the barrage, in ms.
         */
        public long time;
        public String content;

        public final boolean isSame(ItemInfo other) {
            if (other == null) {
                return false;
            }
            if (id != 0 && other.id != 0) {
                return id == other.id;
            }
            return time == other.time && (content == null ? other.content == null : content.equals(other.content));
        }

        @Override
        public int compareTo(ItemInfo o) {
            return Long.compare(time, o.time);
        }
    }
}
