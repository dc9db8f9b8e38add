/*
 * Shows a film collection as up to three cover images with a title and a count. setUserFilmInfo
 * fills the covers and count from one info object, and each cover setter hands its URL to the
 * shared image loader. The title changes only through setTitle.
 */
package com.cyvenor.newbee.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvenor.newbee.R;
import com.cyvenor.newbee.bcal.imageload.NBImageLoadService;
import com.cyvenor.newbee.model.user.NBUserFilmInfo;

import java.util.List;

public class NewBeeFilmCollectionContainer extends RelativeLayout {
    public ImageView mFirstCover, mSecondCover, mThirdCover;
    public TextView mTitleTv;
    public TextView mCountTv;

    public NewBeeFilmCollectionContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewBeeFilmCollectionContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.newbee_view_film_collection, this);
        mFirstCover = findViewById(R.id.first_img);
        mSecondCover = findViewById(R.id.second_img);
        mThirdCover = findViewById(R.id.third_img);
        mTitleTv = findViewById(R.id.title);
        mCountTv = findViewById(R.id.count);
    }

    public void setUserFilmInfo(NBUserFilmInfo userFilmInfo) {
        // With no info, all three covers get an empty URL and the count shows 0, while the title
        // keeps its previous text.
        if (userFilmInfo == null) {
            setFirstImage("");
            setSecondImage("");
            setThirdImage("");
            mCountTv.setText(String.valueOf(0));
            return;
        }

        List<String> list = userFilmInfo.getImages();
        // The count comes from getCount, not from the number of image URLs, so three covers can
        // sit beside a count of, say, 12.
        mCountTv.setText(String.valueOf(userFilmInfo.getCount()));
        setImage(list);
    }

    /**
     * Fills the covers in order. With fewer than three URLs, the leading covers are set and the
     * rest are reset to an empty URL.
     */
    public void setImage(List<String> list) {
        try {
            // Each index is checked against the size before get, so a one-URL list reads only
            // index 0 and passes empty URLs for the second and third covers.
            setFirstImage(list.size() > 0 ? list.get(0) : "");
            setSecondImage(list.size() > 1 ? list.get(1) : "");
            setThirdImage(list.size() > 2 ? list.get(2) : "");
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    public void setFirstImage(String url) {
        NBImageLoadService.loadImage(mFirstCover, url);
    }

    public void setSecondImage(String url) {
        NBImageLoadService.loadImage(mSecondCover, url);
    }

    public void setThirdImage(String url) {
        NBImageLoadService.loadImage(mThirdCover, url);

    }

    public void setTitle(String title) {
        mTitleTv.setText(title);
    }

    /**
     * Overwrites whatever setUserFilmInfo last put in the count label.
     */
    public void setCount(int count) {
        mCountTv.setText(String.valueOf(count));
    }
}
