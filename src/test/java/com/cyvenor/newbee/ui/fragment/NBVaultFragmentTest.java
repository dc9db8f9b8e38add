/*
 * Checks that a vault card tapped before its image has loaded opens nothing once the vault is
 * gone: one tag's card image points at a missing file so its load fails, the tap and the vault's
 * removal come first, and the failed load answers afterwards with no page left in the content
 * container.
 */
package com.cyvenor.newbee.ui.fragment;

import static com.cyvenor.newbee.ui.fragment.vault.ContentTestSupport.waitUntil;
import static org.junit.Assert.assertNull;

import androidx.fragment.app.FragmentActivity;

import com.cyvenor.newbee.ui.fragment.vault.ContentTestSupport;
import com.cyvenor.noah.NoahApplication;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.StandInRule;

/** The vault's cards: a card opens its label once its image is loaded. */
@RunWith(RobolectricTestRunner.class)
@Config(application = NoahApplication.class)
public class NBVaultFragmentTest {

    @Rule
    public StandInRule server = new StandInRule(catalogue());

    private static JsonObject catalogue() {
        JsonObject data = ContentTestSupport.catalogue();
        // Index 1 is tag t2 "Mystery"; its verticalImg becomes a file URI with no file behind it,
        // so loading that image fails.
        data.getAsJsonArray("vaultTags").get(1).getAsJsonObject().addProperty("verticalImg", "file:///no/such/card.png");
        return data;
    }

    @Test
    public void aCardLeftBeforeItsImageLoadsOpensNothing() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NBVaultFragment vault = new NBVaultFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, vault).commitNow();
        waitUntil(() -> vault.mAdapter.getItemCount() == 2);
        // Gives the card views 50 ms of looper time to finish binding before one is clicked.
        ContentTestSupport.idle(50);

        vault.mDataBinding.rvCard.findViewHolderForAdapterPosition(0).itemView.performClick();
        activity.getSupportFragmentManager().beginTransaction().remove(vault).commitNow();
        // The failed image load answers on the main thread after the screen is gone.
        for (int i = 0; i < 20; i++) {
            // Twenty rounds of a 50 ms sleep plus 50 ms of looper time give about one second of
            // wall time and one second of looper clock for the late answer to arrive.
            Thread.sleep(50);
            ContentTestSupport.idle(50);
        }
        // An empty android.R.id.content means the click left no page behind.
        assertNull(activity.getSupportFragmentManager().findFragmentById(android.R.id.content));
    }
}
