package com.cyvenor.newbee.model.user;

import java.util.List;

/**
 * Cover images and count of a user's film collection.
 */
public class NBUserFilmInfo {
    private List<String> images;
    private int count;

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
