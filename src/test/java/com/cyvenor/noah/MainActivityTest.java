/*
 * Checks MainActivity's NewBeeBanner. The first test counts four adapter items and four indicator
 * dots with the first dot selected, and reads the first page's title texts. The second registers a
 * page listener and moves to page 2 twice without animation. It expects a single report, carrying
 * the position and the image URL, with the selected dot moved to page 2.
 */
package com.cyvenor.noah;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvenor.newbee.ui.view.NewBeeBanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The banner screen shows its four albums, one page each, with a dot per page. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void showsFourBannerEntries() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling the main looper runs posted work, so the pager has laid out its first page before
        // its children are read.
        shadowOf(Looper.getMainLooper()).idle();

        NewBeeBanner banner = activity.findViewById(R.id.test_banner);
        assertEquals(4, banner.mViewPager.getAdapter().getItemCount());
        assertEquals(4, banner.mIndicator.getChildCount());
        assertTrue(banner.mIndicator.getChildAt(0).isSelected());

        // Child 0 of the pager is taken as its RecyclerView, whose child 0 is the page on screen.
        RecyclerView pages = (RecyclerView) banner.mViewPager.getChildAt(0);
        TextView title = pages.getChildAt(0).findViewById(com.cyvenor.newbee.R.id.newbee_banner_title);
        TextView subTitle = pages.getChildAt(0).findViewById(com.cyvenor.newbee.R.id.newbee_banner_sub_title);
        assertEquals("测试标题1", title.getText().toString());
        assertEquals("测试副标题1", subTitle.getText().toString());
    }

    @Test
    public void reportsEachPageOnceWithItsImage() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        NewBeeBanner banner = activity.findViewById(R.id.test_banner);
        List<String> images = new ArrayList<>();
        banner.setBannerPageChangeListener((position, imageUrl) -> images.add(position + " " + imageUrl));

        banner.mViewPager.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        // Selecting the same item again must not report a second time, so the count below stays 1.
        banner.mViewPager.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, images.size());
        // Positions are zero-based, so "2 " is the third page, followed by its image URL.
        assertTrue(images.get(0).startsWith("2 http://0img.media.example/"));
        assertTrue(banner.mIndicator.getChildAt(2).isSelected());
        assertTrue(!banner.mIndicator.getChildAt(0).isSelected());
    }
}
