/*
 * Checks the play-without-history switch end to end: with the setting on, a recorded play leaves
 * the play-history table empty; the settings pop, opened the way the player opens it, shows the
 * switch checked in its second row; turning it off clears the setting, and a later play is stored
 * and sends a heartbeat request. Plays go straight through HistoryRecorder via play(), so no
 * player screen is built.
 */
package com.cyvenor.newbee.ui.fragment;

import static com.cyvenor.newbee.ui.fragment.vault.ContentTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvenor.newbee.R;
import com.cyvenor.newbee.common.NBSetting;
import com.cyvenor.newbee.db.NewBeeDatabase;
import com.cyvenor.newbee.db.tb.PlayHistory;
import com.cyvenor.newbee.ui.fragment.vault.ContentTestSupport;
import com.cyvenor.newbee.ui.view.NewBeeTitleBar;
import com.cyvenor.newbee.ui.view.pop.SettingPop;
import com.cyvenor.newbee.utils.user_behavior.HistoryRecorder;
import com.lxj.xpopup.XPopup;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

import standin.StandInRule;

/** The settings pop the mobile-network notice opens: a switch saved and obeyed by the player. */
@RunWith(RobolectricTestRunner.class)
public class NBSettingPortraitFragmentTest {

    @Rule
    public StandInRule server = new StandInRule();

    private FragmentActivity activity;

    @Before
    public void setUp() {
        ContentTestSupport.setUpApp();
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @Test
    public void playWithoutHistorySwitchedOffLetsThePlayerRecordAgain() throws Exception {
        NBSetting.setPlayWithoutHistory(true);
        play("a101");
        // Drains the main looper so any queued database write has run before the count is read;
        // otherwise a count of 0 could pass only because the write had not happened yet.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, NewBeeDatabase.getDatabase().playHistoryDao().count());

        // as NBPortraitPlayerFragment.onShowSetting shows it
        SettingPop pop = new SettingPop(activity);
        new XPopup.Builder(activity).hasShadowBg(true).isViewMode(true).isDestroyOnDismiss(true).asCustom(pop).show();
        // The list and its rows appear only after the pop is shown and laid out, so the wait needs
        // the view and all four rows before getChildAt can be used.
        waitUntil(() -> pop.findViewById(R.id.setting_list) != null
                && ((RecyclerView) pop.findViewById(R.id.setting_list)).getChildCount() == 4);
        RecyclerView list = pop.findViewById(R.id.setting_list);
        // Index 1 is the second of the four rows, the one titled with the play-without-history
        // string.
        TextView title = list.getChildAt(1).findViewById(R.id.title);
        Switch switcher = list.getChildAt(1).findViewById(R.id.switcher);
        assertEquals(activity.getString(R.string.newbee_play_without_history), title.getText().toString());
        assertTrue(switcher.isChecked());

        // The switch is marked pressed before the click, as it would be during a real tap.
        switcher.setPressed(true);
        switcher.performClick();
        assertFalse(NBSetting.isPlayWithoutHistory());
        play("a101");
        // Both parts are needed: the stored row shows recording resumed, and the heartbeat request
        // shows the server call went out too.
        waitUntil(() -> NewBeeDatabase.getDatabase().playHistoryDao().count() == 1
                && !server.server().requests("history.service.example/playHistory/v2/heartbeat").isEmpty());

        ((NewBeeTitleBar) pop.findViewById(R.id.title_bar)).mLeftButton.performClick();
        waitUntil(() -> !pop.isShow());
    }

    private static void play(String albumId) {
        PlayHistory history = new PlayHistory();
        history.setAlbumId(albumId);
        history.setTimestamp(System.currentTimeMillis());
        HashMap<String, Object> params = new HashMap<>();
        params.put("uid", "device-1");
        params.put("cid", albumId);
        HistoryRecorder.INSTANCE.recordPlayHistory(history, params);
    }
}
