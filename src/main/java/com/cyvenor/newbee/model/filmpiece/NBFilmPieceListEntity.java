package com.cyvenor.newbee.model.filmpiece;

import java.util.List;

/**
 * A page of film pieces (a titled group of albums each).
 */
public class NBFilmPieceListEntity {
    private List<NBFilmPieceItemEntity> list;
    private boolean more;

    public List<NBFilmPieceItemEntity> getList() {
        return list;
    }

    public void setList(List<NBFilmPieceItemEntity> list) {
        this.list = list;
    }

    public boolean isMore() {
        return more;
    }

    public void setMore(boolean more) {
        this.more = more;
    }
}
