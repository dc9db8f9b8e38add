package com.cyvenor.newbee.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;

import androidx.fragment.app.FragmentActivity;

import com.cyvenor.newbee.NBApplication;
import com.cyvenor.newbee.R;
import com.cyvenor.newbee.bcal.NewBeeBCALContext;
import com.cyvenor.newbee.bcal.auth.INewBeeAuthService;
import com.cyvenor.newbee.bcal.device.NBDeviceInfo;
import com.cyvenor.newbee.model.user.NBUserInfo;
import com.cyvenor.newbee.model.video.VideoAlbumInfoEnhance;
import com.cyvenor.newbee.net.NBApiManager;
import com.cyvenor.newbee.session.NBSessionManager;
import com.cyvenor.newbee.ui.view.NBLoginComponent;
import com.cyvenor.newbeeimpls.auth.NewBeeAuthService;
import com.cyvenor.newbeeimpls.device.NewBeeDeviceService;
import com.cyvenor.newbeeimpls.kv.NewBeeKVService;
import com.cyvenor.newbeeimpls.log.NewBeeLogService;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.StandInRule;

/** The "me" page and login: the popup's agreement box, the session, the nickname and logout. */
@RunWith(RobolectricTestRunner.class)
public class NBMeFragmentTest {

    /** The account the login SDK stand-in answers for (its auth code). */
    private static final String AUTH_CODE_PROPERTY = "open.sdk.auth.code";

    /**
     * One user mapped to the code the tests log in with, and one album with a single episode, the
     * one played before login.
     */
    @Rule
    public StandInRule server = StandInRule.json("{\"users\": [{\"code\": \"code-42\", \"user\": "
            + "{\"uuid\": \"u42\", \"nickName\": \"Xiao Ming\", \"avatar\": \"\", \"invitationCode\": \"I42\"}}],"
            + "\"albums\": [{\"albumId\": \"a1\", \"title\": \"Dawn\", \"anthologies\": [{\"vid\": \"v1\", \"serialno\": 1}]}]}");

    private FragmentActivity activity;
    private NBMeFragment page;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The app is attached before any service is registered, since the services and the session
        // are built on it.
        NBApplication.attach(app, "test");
        NewBeeBCALContext context = NewBeeBCALContext.getIns();
        context.init(app);
        context.register("log", NewBeeLogService.class);
        context.register("keyValue", NewBeeKVService.class);
        context.register("auth", NewBeeAuthService.class);
        context.register("device", NewBeeDeviceService.class);
        ((INewBeeAuthService) context.getService("auth")).init(app);
        System.setProperty(AUTH_CODE_PROPERTY, "code-42");
        // The session is reset before the page is created, so the page first shows the logged-out
        // state.
        restartSession();

        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        page = new NBMeFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
    }

    @After
    public void tearDown() {
        System.clearProperty(AUTH_CODE_PROPERTY);
    }

    @Test
    public void loginNeedsTheAgreementThenShowsTheUserAndSyncsHistory() throws Exception {
        HashMap<String, Object> play = new HashMap<>();
        // The heartbeat is keyed by the device id, the way a play is recorded before login; login
        // is then expected to merge it into the account.
        play.put("uid", NBDeviceInfo.getDeviceId());
        play.put("cid", "a1");
        play.put("vid", "v1");
        NBApiManager.getIns().getApiService().playHistoryHeartbeat(play).execute(); // watched before login
        assertEquals(NBLoginComponent.ComponentStatus.NOT_LOGGED, page.mLoginComponent.getStatus());
        page.mLoginComponent.performClick();
        // The login button and the agreement box are looked up from the window's decor view, where
        // the popup is shown, not from the page.
        View login = activity.getWindow().getDecorView().findViewById(R.id.goto_mgtv);
        CheckBox agree = activity.getWindow().getDecorView().findViewById(R.id.checkbox);

        // Tapping login without the agreement must only raise the read-policy toast: no login, and
        // the popup stays open.
        login.performClick();
        // The looper is idled so the toast is posted before it is read.
        idle();
        assertEquals(activity.getString(R.string.newbee_plz_read_policy), ShadowToast.getTextOfLatestToast());
        assertFalse(NBSessionManager.getSession().isLogged());
        assertTrue(login.isShown());

        agree.setChecked(true);
        login.performClick();
        waitUntil(() -> NBSessionManager.getSession().isLogged());

        NBUserInfo user = NBSessionManager.getSession().getUserInfo();
        assertEquals("u42", user.getUuid());
        // The server must hold a session under the token the client stored.
        assertNotNull(server.server().sessions.get(user.getToken()));
        assertEquals(NBLoginComponent.ComponentStatus.LOGGED, page.mLoginComponent.getStatus());
        assertEquals("Xiao Ming", page.mLoginComponent.mNicknameTv.getText().toString());
        assertEquals(View.VISIBLE, page.mLogoutView.getVisibility());
        // A successful login closes the popup and shows the nickname and the logout view.
        assertFalse(login.isShown());
        // One historyCombine record shows that the pre-login play was merged once into the
        // account.
        waitUntil(() -> server.server().records("historyCombine").size() == 1);
        HashMap<String, Object> query = new HashMap<>();
        query.put("token", user.getToken());
        // Reading history with the new token returns a1, the album played before login.
        List<VideoAlbumInfoEnhance> held = NBApiManager.getIns().getApiService().getHistoryData(query).execute().body().getData().getList();
        assertEquals("a1", held.get(0).getAlbumId());

        // After a restart the token is still there, so the login was persisted, not only held in
        // memory.
        restartSession();
        assertEquals(user.getToken(), NBSessionManager.getSession().getUserInfo().getToken());
    }

    @Test
    public void loginWithACodeTheServerRefusesLeavesTheUserOut() throws Exception {
        // The server knows no user for this code, so the login is refused.
        System.setProperty(AUTH_CODE_PROPERTY, "stale-code");
        page.mLoginComponent.performClick();
        ((CheckBox) activity.getWindow().getDecorView().findViewById(R.id.checkbox)).setChecked(true);
        activity.getWindow().getDecorView().findViewById(R.id.goto_mgtv).performClick();
        // The toast shows the server's own error text.
        waitUntil(() -> "invalid code".equals(ShadowToast.getTextOfLatestToast()));

        assertFalse(NBSessionManager.getSession().isLogged());
        assertEquals(NBLoginComponent.ComponentStatus.NOT_LOGGED, page.mLoginComponent.getStatus());
    }

    @Test
    public void nicknameChangeGoesToTheServerAndTheSession() throws Exception {
        logIn();
        // Tapping edit switches the component to EDIT, with the input filled with the current
        // nickname.
        page.mLoginComponent.mUpdateNicknameView.performClick();
        assertEquals(NBLoginComponent.ComponentStatus.EDIT, page.mLoginComponent.getStatus());
        assertEquals("Xiao Ming", page.mLoginComponent.mNicknameInput.getText().toString());

        page.mLoginComponent.mNicknameInput.setText("Da Ming");
        // Confirming sends the new name; the component returns to LOGGED only once the update has
        // completed.
        page.mLoginComponent.mUpdateNicknameConfirmView.performClick();
        waitUntil(() -> page.mLoginComponent.getStatus() == NBLoginComponent.ComponentStatus.LOGGED);

        assertEquals("Da Ming", page.mLoginComponent.mNicknameTv.getText().toString());
        String token = NBSessionManager.getSession().getUserInfo().getToken();
        JsonObject onServer = server.server().sessions.get(token);
        // The server's session record holds the new name as well.
        assertEquals("Da Ming", onServer.get("nickName").getAsString());
        restartSession();
        // After a restart the session still has the new name, so it was written to storage.
        assertEquals("Da Ming", NBSessionManager.getSession().getUserInfo().getNickName());
    }

    @Test
    public void logoutTellsTheListenersAndClearsTheSession() throws Exception {
        logIn();
        String token = NBSessionManager.getSession().getUserInfo().getToken();
        List<NBUserInfo> told = new ArrayList<>();
        // Collects each user-info change, to count how many the logout sends.
        NBSessionManager.getSession().registerUserInfoChangeListener(told::add);

        page.mLogoutView.performClick();
        // The server drops the session token on logout.
        waitUntil(() -> !server.server().sessions.containsKey(token));

        // The listener hears exactly one change, with a null user.
        assertEquals(1, told.size());
        assertNull(told.get(0));
        assertFalse(NBSessionManager.getSession().isLogged());
        assertEquals(NBLoginComponent.ComponentStatus.NOT_LOGGED, page.mLoginComponent.getStatus());
        assertEquals(View.GONE, page.mLogoutView.getVisibility());
        restartSession();
        // After a restart there is no user, so the stored session was cleared, not only the one in
        // memory.
        assertNull(NBSessionManager.getSession().getUserInfo());
    }

    /**
     * Runs the same popup steps as the first test, with the agreement checked, and waits for
     * LOGGED.
     */
    private void logIn() throws Exception {
        page.mLoginComponent.performClick();
        ((CheckBox) activity.getWindow().getDecorView().findViewById(R.id.checkbox)).setChecked(true);
        activity.getWindow().getDecorView().findViewById(R.id.goto_mgtv).performClick();
        waitUntil(() -> page.mLoginComponent.getStatus() == NBLoginComponent.ComponentStatus.LOGGED);
    }

    /** A new process: the session is read again from the key-value store. */
    private static void restartSession() throws Exception {
        // Nulls the static sSession field so the session is read again, as in a new process.
        Field field = NBSessionManager.class.getDeclaredField("sSession");
        field.setAccessible(true);
        field.set(null, null);
    }

    private static void idle() {
        // Runs the main-looper tasks due now, such as posted UI updates and toasts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // The deadline is 5000 ms from now; each round idles the looper and then sleeps 20 ms so
        // background calls can answer.
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            idle();
            Thread.sleep(20);
        }
        // One last idle and check after the loop, so a condition met in the final round still
        // passes and one never met fails with "timed out".
        idle();
        assertTrue("timed out", condition.getAsBoolean());
    }
}
