package com.cyvenor.newbee.webview.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.cyvenor.newbee.R;
import com.cyvenor.newbee.ui.fragment.NBWebContainer;

/**
 * The web page screen (SupPageRouter.navigationToWeb). Its extras: "url", and optionally "title"
 * and "hideClose". A page with a title opens as a titled page (NBWebContainer), any other as a
 * full-screen page with a close button (NBWebFragment); closing either ends the screen.
 */
public class NBWebActivity extends AppCompatActivity {

    public static final String KEY_URL = "url";
    public static final String KEY_TITLE = "title";
    public static final String KEY_HIDE_CLOSE = "hideClose";

    public static void start(Context context, Bundle bundle) {
        Intent intent = new Intent(context, NBWebActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before super.onCreate, so fragments restored there get the listener too.
        getSupportFragmentManager().addFragmentOnAttachListener((fm, fragment) -> {
            if (fragment instanceof NBAbsWebFragment) {
                ((NBAbsWebFragment) fragment).setOnCloseListener(this::finish);
            }
        });
        super.onCreate(savedInstanceState);
        setContentView(R.layout.newbee_activity_web);
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
            String url = extras.getString(KEY_URL);
            String title = extras.getString(KEY_TITLE);
            Fragment page = TextUtils.isEmpty(title)
                    ? NBWebFragment.newInstance(url, extras.getBoolean(KEY_HIDE_CLOSE))
                    : NBWebContainer.newInstance(title, url);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.web_activity_container, page)
                    .commit();
        }
    }
}
