package com.cyvenor.newbee.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.cyvenor.newbee.R;
import com.cyvenor.newbee.bcal.log.NBLogService;
import com.cyvenor.newbee.common.NBGlobalSetting;
import com.cyvenor.newbee.common.route.FeedItemLoadListener;
import com.cyvenor.newbee.common.route.SupPageRouter;
import com.cyvenor.newbee.model.video.NBFeedItemVideoEntityLocal;
import com.cyvenor.newbee.utils.scheme.SchemeConsumer;

/**
 * The main screen: the feed player with the bottom bar. Opened with an album, that album is put
 * in the feed and shown first, portrait or landscape (also by the link imgomini://player?albumId=…&landscape=…);
 * opened with a url, the page of that url is shown over the feed.
 */
public class NBFeedV2Activity extends NBFeedPlayerActivity {
    private static final String TAG = "NBFeedV2Activity";

    public static void start(Context ctx) {
        ctx.startActivity(intent(ctx));
    }

    public static void start(Context ctx, String url) {
        Intent intent = intent(ctx);
        intent.putExtra("url", url);
        ctx.startActivity(intent);
    }

    /**
     * NBPlayerActivity reads the orientation as "is_portrait".
     */
    public static void start(Context ctx, String albumId, boolean landscape) {
        Intent intent = intent(ctx);
        intent.putExtra("albumId", albumId);
        intent.putExtra("is_portrait", !landscape);
        ctx.startActivity(intent);
    }

    private static Intent intent(Context ctx) {
        Intent intent = new Intent(ctx, NBFeedV2Activity.class);
        if (!(ctx instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    @Override
    public int layoutResource() {
        return R.layout.newbee_activity_feed_v2;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        Uri link = getIntent().getData();
        if (SchemeConsumer.parse(link)) {
            getIntent().putExtra("albumId", link.getQueryParameter("albumId"))
                    .putExtra("is_portrait", !"true".equals(link.getQueryParameter("landscape")));
        }
        super.initView(savedInstanceState);
        ((TextView) findViewById(R.id.nav_title)).setText(NBGlobalSetting.getNavTitle());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        String albumId = getIntent().getStringExtra("albumId");
        String url = getIntent().getStringExtra("url");
        if (!TextUtils.isEmpty(albumId)) {
            insertVideo(albumId, getIntent().getBooleanExtra("is_portrait", true), new FeedItemLoadListener() {
                @Override
                public void onSuccess(NBFeedItemVideoEntityLocal data) {
                }

                @Override
                public void onFail(int code) {
                    NBLogService.w(TAG, "album " + albumId + " failed with " + code);
                }
            });
        } else if (!TextUtils.isEmpty(url)) {
            Bundle bundle = new Bundle();
            bundle.putString("url", url);
            SupPageRouter.INSTANCE.navigationToWeb(this, bundle);
        }
    }

    /**
     * Hides the bottom bar while the second floor is open, shows it again when it closes.
     */
    public void toggleBottom(boolean show) {
        findViewById(R.id.bottom_bar).setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
