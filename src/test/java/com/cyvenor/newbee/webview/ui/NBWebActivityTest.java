package com.cyvenor.newbee.webview.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.cyvenor.newbee.R;
import com.cyvenor.newbee.common.route.SupPageRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A web page opened the way push and the sign-in agreement open one (SupPageRouter.navigationToWeb),
 * then closed with its close button.
 */
@RunWith(RobolectricTestRunner.class)
public class NBWebActivityTest {

    @Test
    public void opensThePageThroughTheRouterAndCloses() {
        FragmentActivity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Bundle bundle = new Bundle();
        bundle.putString("url", "https://h5.example/act/index.html");
        SupPageRouter.INSTANCE.navigationToWeb(from, bundle);

        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(NBWebActivity.class.getName(), intent.getComponent().getClassName());
        NBWebActivity activity = Robolectric.buildActivity(NBWebActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        NBWebFragment page = (NBWebFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.web_activity_container);
        NBBridgeWebView webView = page.getCoreFragment().mWebView;
        assertEquals("https://h5.example/act/index.html", shadowOf(webView).getLastLoadedUrl());
        assertFalse(activity.isFinishing());

        page.mCloseView.performClick();
        assertTrue(activity.isFinishing());
    }
}
