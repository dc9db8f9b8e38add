/*
 * Shows the main layout and fills its banner view with four sample album entries. Each entry gets
 * a title, a subtitle and a cross image address.
 */
package com.cyvenor.noah;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.cyvenor.newbee.model.video.VideoAlbumInfo;
import com.cyvenor.newbee.ui.view.NewBeeBanner;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findViewById, or the banner lookup finds no view.
        setContentView(R.layout.activity_main);

        NewBeeBanner banner = findViewById(R.id.test_banner);

        // The entries share the same title and subtitle and differ only in image address; the list
        // order is the order passed to the banner.
        List<VideoAlbumInfo> bannerList = new ArrayList<>();
        VideoAlbumInfo element11 = new VideoAlbumInfo();
        element11.setTitle("测试标题1");
        element11.setSubTitle("测试副标题1");
        element11.setCrossImg("http://2img.media.example/preview/sp_images/2021/09/24/202109241450549253606.jpg");
        VideoAlbumInfo element1 = new VideoAlbumInfo();
        element1.setTitle("测试标题1");
        element1.setSubTitle("测试副标题1");
        element1.setCrossImg("http://4img.media.example/preview/sp_images/2021/09/18/202109181058138949536.jpg");
        VideoAlbumInfo element2 = new VideoAlbumInfo();
        element2.setTitle("测试标题1");
        element2.setSubTitle("测试副标题1");
        element2.setCrossImg("http://0img.media.example/preview/sp_images/2021/09/13/202109130939265491347.jpg");
        VideoAlbumInfo element3 = new VideoAlbumInfo();
        element3.setTitle("测试标题1");
        element3.setSubTitle("测试副标题1");
        element3.setCrossImg("http://3img.media.example/preview/sp_images/2021/09/24/202109241148252986716.jpg");
        bannerList.add(element11);
        bannerList.add(element1);
        bannerList.add(element2);
        bannerList.add(element3);

        // setup runs only after the list is fully built, so the banner receives all four entries
        // in one call.
        banner.setup(bannerList);
    }
}
