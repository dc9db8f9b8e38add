package com.cyvenor.newbee.ui.activity;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvenor.newbee.vm.NBFeedVM;
import com.cyvenor.newbee.vm.NBShareViewModelProvider;
import com.cyvenor.newbee.vm.NBSingletonStateLiveData;
import com.cyvenor.newbee.vm.NBStateData;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;
import java.util.List;
import java.util.function.Supplier;

/**
 * Test support for the screens: waits while the main looper and the app's worker threads run,
 * and reads what a screen shows.
 */
public final class Screens {

    private Screens() {
    }

    /**
     * Runs the main looper (in 100 ms steps of its clock) until what returns a value that is not
     * null or false; fails after timeoutMs of real time.
     */
    public static <T> T await(Supplier<T> what, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            T value = what.get();
            if (value != null && !Boolean.FALSE.equals(value)) {
                return value;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(10);
        }
    }

    /**
     * The device is connected, by a network of type (e.g. ConnectivityManager.TYPE_WIFI).
     */
    public static void network(int type) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                type, 0, true, NetworkInfo.State.CONNECTED));
    }

    /**
     * What the splash does before the main screen: the first page into the shared feed. Returns the
     * state this preload ended in, not one an earlier test left.
     */
    public static NBStateData<?> preload(long timeoutMs) throws InterruptedException {
        NBStateData<?> before = NBSingletonStateLiveData.singleton().getValue();
        NBShareViewModelProvider.get(NBFeedVM.class).preLoadFeedList();
        return await(() -> {
            NBStateData<?> now = NBSingletonStateLiveData.singleton().getValue();
            return now != before && now.getStatus() != NBStateData.DataStatus.LOADING ? now : null;
        }, timeoutMs);
    }

    /**
     * Lets time pass on the main looper while the worker threads run.
     */
    public static void pass(long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(5);
        }
    }

    /**
     * The texts of the shown text views under view, in drawing order.
     */
    public static void texts(View view, List<String> into) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            into.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i), into);
            }
        }
    }
}
