/*
 * A page of rows for a multi-type list. Each row is a ListDTO implementing MultiItemEntity, so an
 * adapter from the same library picks the row's layout from getItemType. The more flag tells
 * whether another page exists.
 */
package com.cyvenor.newbee.model.vault;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.cyvenor.newbee.model.video.VideoAlbumInfo;
import java.util.List;

/**
 * A page of the special channel: rows of albums and whether more pages follow.
 */
public class NBFilmChoicenessEntity {
    /**
     * Returned as stored and null until set, so a page with no list reads differently from an
     * empty one.
     */
    private List<ListDTO> list;
    private boolean more;

    public List<ListDTO> getList() {
        return list;
    }

    public void setList(List<ListDTO> list) {
        this.list = list;
    }

    public boolean isMore() {
        return more;
    }

    public void setMore(boolean more) {
        this.more = more;
    }

    /**
     * One row: itemType 1 is a banner, 0 a titled strip of albums.
     */
    public static class ListDTO implements MultiItemEntity {
        /**
         * Holds whatever the data gives; with no value it stays 0, which the class comment names
         * the strip type.
         */
        private int itemType;
        private String title;
        /**
         * count and onlineTotal are Strings shown as given, not numbers, so no arithmetic is done
         * on them here.
         */
        private String count;
        private String onlineTotal;
        private List<VideoAlbumInfo> albumList;

        @Override
        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getOnlineTotal() {
            return onlineTotal;
        }

        public void setOnlineTotal(String onlineTotal) {
            this.onlineTotal = onlineTotal;
        }

        public List<VideoAlbumInfo> getAlbumList() {
            return albumList;
        }

        public void setAlbumList(List<VideoAlbumInfo> albumList) {
            this.albumList = albumList;
        }
    }
}
