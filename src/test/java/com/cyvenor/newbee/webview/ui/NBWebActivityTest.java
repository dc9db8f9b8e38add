/*
 * Opens web screens the way the app does. It calls SupPageRouter.navigationToWeb from a plain
 * FragmentActivity, takes the intent the router starts, and builds NBWebActivity from that intent.
 * Without a title the screen hosts NBWebFragment, whose core fragment loads the URL. With a title
 * it hosts NBWebContainer, whose child fragment shows the title and loads the URL in a nested
 * NBBridgeWebViewCoreFragment. Each test ends by clicking the close control and checking that the
 * activity is finishing.
 */
package com.cyvenor.newbee.webview.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.cyvenor.newbee.R;
import com.cyvenor.newbee.common.route.SupPageRouter;
import com.cyvenor.newbee.ui.fragment.NBWebContainer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Web pages opened the way the app opens them (SupPageRouter.navigationToWeb: push with a url,
 * the sign-in agreement with a url and a title), then closed with their close button.
 */
@RunWith(RobolectricTestRunner.class)
public class NBWebActivityTest {

    private static final String URL = "https://h5.example/act/index.html";

    @Test
    public void opensThePageThroughTheRouterAndCloses() {
        // A null title leaves "title" out of the bundle, which gives the plain NBWebFragment
        // layout.
        NBWebActivity activity = open(URL, null);

        NBWebFragment page = (NBWebFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.web_activity_container);
        // Shows that the core fragment's web view loaded exactly the URL handed to the router.
        assertEquals(URL, shadowOf(page.getCoreFragment().mWebView).getLastLoadedUrl());
        // Checked before the click, so the later finishing state can only come from the close
        // button.
        assertFalse(activity.isFinishing());

        page.mCloseView.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void opensATitledPageAndCloses() {
        NBWebActivity activity = open(URL, "用户协议");

        // With a title, the container is NBWebContainer and the page sits two fragment levels
        // below it.
        Fragment container = activity.getSupportFragmentManager().findFragmentById(R.id.web_activity_container);
        assertTrue(container instanceof NBWebContainer);
        // The content fragment is in the container's child manager under R.id.container. Its own
        // child manager holds the web core under R.id.policy_web_container.
        Fragment content = container.getChildFragmentManager().findFragmentById(R.id.container);
        assertEquals("用户协议", ((TextView) content.requireView().findViewById(R.id.policy_title)).getText().toString());
        NBBridgeWebViewCoreFragment core = (NBBridgeWebViewCoreFragment)
                content.getChildFragmentManager().findFragmentById(R.id.policy_web_container);
        assertEquals(URL, shadowOf(core.mWebView).getLastLoadedUrl());

        content.requireView().findViewById(R.id.policy_close).performClick();
        assertTrue(activity.isFinishing());
    }

    private static NBWebActivity open(String url, String title) {
        // The router needs a started activity to launch from. shadowOf(from) records the intent it
        // starts instead of launching it.
        FragmentActivity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        if (title != null) {
            bundle.putString("title", title);
        }
        // The router decides which activity to start, and the test only reads the resulting
        // intent.
        SupPageRouter.INSTANCE.navigationToWeb(from, bundle);

        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("the router opened no screen", intent);
        // Fails if the router picked a different screen for this bundle.
        assertEquals(NBWebActivity.class.getName(), intent.getComponent().getClassName());
        NBWebActivity activity = Robolectric.buildActivity(NBWebActivity.class, intent).setup().get();
        // Idling the main looper lets pending fragment transactions and the page load run before
        // the tests look up fragments.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }
}
