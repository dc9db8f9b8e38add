/*
 * Hosts NBMeFragment in a plain FragmentActivity and reaches the feedback page by tapping its
 * entry, as a user would. The first test submits blank content and then an empty phone, checks the
 * prompt toasts and that no report request was sent, then sends valid input and reads the recorded
 * body. The second points the API base at a failing path and checks the failure toast. Toasts are
 * read with ShadowToast.
 */
package com.cyvenor.newbee.ui.fragment;

import static com.cyvenor.newbee.ui.fragment.vault.ContentTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.cyvenor.newbee.NBApplication;
import com.cyvenor.newbee.R;
import com.cyvenor.newbee.bcal.NewBeeBCALContext;
import com.cyvenor.newbee.bcal.device.NBDeviceInfo;
import com.cyvenor.newbee.net.NBApiManager;
import com.cyvenor.newbee.net.NBServer;
import com.cyvenor.newbeeimpls.device.NewBeeDeviceService;
import com.cyvenor.newbeeimpls.kv.NewBeeKVService;
import com.cyvenor.newbeeimpls.log.NewBeeLogService;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.StandInRule;

/** Feedback from the "me" page: each field is checked before the report goes to the support host. */
@RunWith(RobolectricTestRunner.class)
public class NBFeedbackPortraitFragmentTest {

    /**
     * The request path looked up on the server rule to prove that refused submits send nothing.
     */
    private static final String REPORT = "support.service.example/dmwj/report";

    @Rule
    public StandInRule server = new StandInRule();

    private FragmentActivity activity;
    private FragmentManager fm;

    /**
     * Registers the log, key-value and device services but no event bus, then puts the me page
     * into the content container.
     */
    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NBApplication.attach(app, "test");
        NewBeeBCALContext context = NewBeeBCALContext.getIns();
        context.init(app);
        context.register("log", NewBeeLogService.class);
        context.register("keyValue", NewBeeKVService.class);
        context.register("device", NewBeeDeviceService.class);
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        fm = activity.getSupportFragmentManager();
        fm.beginTransaction().add(android.R.id.content, new NBMeFragment()).commitNow();
    }

    @Test
    public void emptyFieldsAreRefusedThenTheFeedbackIsSent() throws Exception {
        NBFeedbackPortraitFragment page = openFeedback();

        page.mPhoneInput.setText("13800000000");
        // Content made only of spaces counts as empty: the content prompt is shown even though the
        // phone is filled in.
        page.mContentInput.setText("   ");
        page.mSubmitBtn.performClick();
        assertEquals(activity.getString(R.string.newbee_plz_input_feedback_content), ShadowToast.getTextOfLatestToast());
        page.mContentInput.setText("Subtitles lag behind the voice");
        page.mPhoneInput.setText("");
        page.mSubmitBtn.performClick();
        assertEquals(activity.getString(R.string.newbee_plz_input_phone), ShadowToast.getTextOfLatestToast());
        assertTrue(server.server().requests(REPORT).isEmpty());

        page.mPhoneInput.setText("13800000000");
        page.mSubmitBtn.performClick();
        // A successful submit brings the me page back as the current content fragment.
        waitUntil(() -> fm.findFragmentById(android.R.id.content) instanceof NBMeFragment);
        assertEquals(activity.getString(R.string.newbee_submit_success), ShadowToast.getTextOfLatestToast());
        // records("feedback") returns the bodies the server rule stored; content, phone and the
        // device id under "did" must match what was entered.
        JsonObject sent = server.server().records("feedback").get(0).getAsJsonObject();
        assertEquals("Subtitles lag behind the voice", sent.get("content").getAsString());
        assertEquals("13800000000", sent.get("phone").getAsString());
        assertEquals(NBDeviceInfo.getDeviceId(), sent.get("did").getAsString());
    }

    @Test
    public void aFailedRequestKeepsThePageAndSaysSo() throws Exception {
        System.setProperty(NBServer.PROPERTY, server.base() + "offline/"); // the stand-in answers 404 under this path
        // The cached NBApiManager instance is cleared so that the next request is not made through
        // an instance created before the base address changed.
        NBApiManager.sIns = null;
        NBFeedbackPortraitFragment page = openFeedback();

        page.mContentInput.setText("Subtitles lag behind the voice");
        page.mPhoneInput.setText("13800000000");
        page.mSubmitBtn.performClick();
        waitUntil(() -> activity.getString(R.string.newbee_submit_fail).equals(ShadowToast.getTextOfLatestToast()));
        // After the failure the loading view is hidden again, and the feedback page stays the
        // current fragment.
        assertEquals(View.GONE, page.mLoadingView.getVisibility());
        assertSame(page, fm.findFragmentById(android.R.id.content));
    }

    /** The me page's feedback entry, tapped: the feedback page it opens. */
    private NBFeedbackPortraitFragment openFeedback() throws Exception {
        // requireView throws if the current content fragment has no view. The me_feedback entry is
        // tapped on whatever fragment is shown there, which must be the me page.
        fm.findFragmentById(android.R.id.content).requireView().findViewById(R.id.me_feedback).performClick();
        waitUntil(() -> fm.findFragmentById(android.R.id.content) instanceof NBFeedbackPortraitFragment);
        return (NBFeedbackPortraitFragment) fm.findFragmentById(android.R.id.content);
    }
}
