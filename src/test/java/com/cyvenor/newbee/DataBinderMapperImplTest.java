/*
 * Checks the data binding mapper and the app's assets inside a Robolectric activity. For each
 * layout key in the mapper's lookup table, it inflates the layout, binds it, and checks the
 * binding's class name and that no final view field was left null. Failures are gathered and
 * reported together. A second test opens the Lottie files and the splash video.
 */
package com.cyvenor.newbee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieCompositionFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Every layout the mapper knows binds, as BaseDataBindingHolder binds it, into its Impl with all its views. */
@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperImplTest {

    @Test
    public void everyMappedLayoutBindsWithAllItsViews() throws Exception {
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);
        List<String> faults = new ArrayList<>();
        for (Map.Entry<String, Integer> entry : DataBinderMapperImpl.InnerLayoutIdLookup.sKeys.entrySet()) {
            // Keys look like "layout/<name>_0": the prefix and the last two characters are cut, so
            // "layout/item_row_0" gives "item_row".
            String name = entry.getKey().substring("layout/".length(), entry.getKey().length() - 2);
            try {
                // Inflated against the parent without attaching to it, so the root's layout params
                // resolve while nothing is added to the parent.
                View root = LayoutInflater.from(activity).inflate(entry.getValue(), parent, false);
                ViewDataBinding binding = DataBindingUtil.bind(root);
                assertEquals(implName(name), binding.getClass().getSimpleName());
                // Walks from the Impl up to, but not including, ViewDataBinding, so the fields of
                // the generated base class are checked too.
                for (Class<?> c = binding.getClass(); c != ViewDataBinding.class; c = c.getSuperclass()) {
                    for (Field field : c.getDeclaredFields()) {
                        boolean view = View.class.isAssignableFrom(field.getType())
                                || ViewDataBinding.class.isAssignableFrom(field.getType());
                        // A final instance field that holds a view or a nested binding and is
                        // still null means the layout lacked that view.
                        if (view && Modifier.isFinal(field.getModifiers()) && !Modifier.isStatic(field.getModifiers())
                                && field.get(binding) == null) {
                            faults.add(name + ": no view for " + field.getName());
                        }
                    }
                }
            } catch (Throwable e) {
                // Any failure, including an assertion, is recorded instead of thrown, so one run
                // lists every broken layout.
                faults.add(name + ": " + e);
            }
        }
        assertTrue(String.join("\n", faults), faults.isEmpty());
    }

    @Test
    public void assetsTheCodeOpensAreValid() throws Exception {
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        for (String name : new String[]{"lottie_tab_lib.json", "lottie_tab_history.json", "lottie_tab_subscribe.json",
                "lottie_player_play.json", "lottie_player_pause.json"}) {
            assertNotNull(name, LottieCompositionFactory.fromAssetSync(activity, name).getValue());
        }
        // The splash video is an MP4: its first box is "ftyp".
        byte[] head = new byte[8];
        try (InputStream in = activity.getAssets().open("newbee_splash_v4.mp4")) {
            // Reading fewer than 8 bytes fails here, before the type is checked.
            assertEquals(8, in.read(head));
        }
        assertEquals("ftyp", new String(head, 4, 4, "US-ASCII"));
    }

    private static String implName(String layout) {
        StringBuilder b = new StringBuilder();
        // "item_row" gives "ItemRowBindingImpl"; an empty segment from a doubled underscore would
        // throw in charAt.
        for (String part : layout.split("_")) {
            b.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
        }
        return b + "BindingImpl";
    }
}
