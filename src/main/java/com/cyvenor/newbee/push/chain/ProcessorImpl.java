/*
 * Turns a notification click into navigation. process asks the handler chain for a PushOpenEntity
 * and reports a click event when one is found. It then dispatches on the payload type or opens the
 * splash screen, and always finishes the host activity. dispatchPush chooses between a running-app
 * route and a splash route using AppManager.sAlive. It falls back to the splash screen on empty
 * content, unknown types or an unresolved scheme.
 */
package com.cyvenor.newbee.push.chain;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.cyvenor.newbee.collectdata.NBClickEvent;
import com.cyvenor.newbee.common.AppManager;
import com.cyvenor.newbee.common.route.SupPageRouter;
import com.cyvenor.newbee.model.PushMes;
import com.cyvenor.newbee.model.PushOpenEntity;
import com.cyvenor.newbee.schema.SchemeProducer;
import com.cyvenor.newbee.ui.activity.NBSplashActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.json.JSONObject;

public class ProcessorImpl extends PushIntentProcessor {
    private static final String TAG = "push";

    @Override
    public void process(Activity activity, Intent intent) {
        // Null when no handler in the chain recognised the intent.
        PushOpenEntity openEntity = getPushOpenData(intent);
        if (openEntity != null) {
            String push_id = openEntity.n_extras.push_id;
            String jgmsgid = openEntity.msg_id;
            String push_json = openEntity.n_extras.push_json;
            // Null is replaced with empty text before reporting; empty text fails to parse in
            // reportPushClick, so the reported value stays empty.
            if (push_json == null) {
                push_json = "";
            }
            reportPushClick(push_id, jgmsgid, push_json);
        }

        // An entity without a parsed payload is still reported, but the user lands on the splash
        // screen.
        if (openEntity != null && openEntity.payload != null) {
            dispatchPush(activity, openEntity);
        } else {
            NBSplashActivity.Companion.open(activity);
        }
        // Runs after every route, so this pass-through activity does not stay on the back stack.
        activity.finish();
    }

    public final void dispatchPush(Activity activity, PushOpenEntity openEntity) {
        Log.d(TAG, "push entity : " + openEntity);
        if (openEntity == null) {
            return;
        }
        PushMes payloadEntity = openEntity.payload;

        if (payloadEntity == null) {
            return;
        }
        // 1 外跳视频播放器；
        // 2 H5；
        // 23 原生scheme，解析到相应模块。
        switch (payloadEntity.getType()) {
            // With a clip id, a running app opens the player through a generated scheme URL, and
            // otherwise the splash activity receives the clip arguments; both paths pass landscape
            // 0 as true.
            case 1:
                String clipId = payloadEntity.getClipId();
                if (!TextUtils.isEmpty(clipId)) {
                    if (AppManager.sAlive) {
                        String url = SchemeProducer.generateVideoPlayer(payloadEntity.getClipId(), payloadEntity.getVideoId(), payloadEntity.getLandscape() == 0);
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } else {
                        NBSplashActivity.Companion.open(activity, payloadEntity.getClipId(), payloadEntity.getVideoId(), payloadEntity.getLandscape() == 0);
                    }
                } else {
                    NBSplashActivity.Companion.open(activity);
                }
                break;
            case 2:
                String content = payloadEntity.getContent();
                if (!TextUtils.isEmpty(content)) {
                    try {
                        // Content is stored URL-encoded, for example "a%2Fb" decodes to "a/b"; a
                        // running app opens it in the web page router, otherwise the splash
                        // activity receives it as the url extra.
                        String targetUrl = URLDecoder.decode(content, "UTF-8");
                        if (AppManager.sAlive) {
                            Bundle bundle = new Bundle();
                            bundle.putString("url", targetUrl);
                            SupPageRouter.INSTANCE.navigationToWeb(activity, bundle);
                        } else {
                            Intent intent = new Intent(activity, NBSplashActivity.class);
                            intent.putExtra("url", targetUrl);
                            activity.startActivity(intent);
                        }
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                } else {
                    NBSplashActivity.Companion.open(activity);
                }
                break;
            case 23:
                String schemeUrl = payloadEntity.getContent();
                if (!TextUtils.isEmpty(schemeUrl)) {
                    // The content is a raw URI handed to the system; if no activity resolves it,
                    // the splash screen opens instead.
                    Intent intent = new Intent("android.intent.action.VIEW");
                    Uri uri = Uri.parse(schemeUrl);
                    intent.setData(uri);
                    try {
                        activity.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                        NBSplashActivity.Companion.open(activity);
                    }
                } else {
                    NBSplashActivity.Companion.open(activity);
                }
                break;
            // Any type other than 1, 2 or 23 opens the splash screen.
            default:
                NBSplashActivity.Companion.open(activity);
        }
    }

    /**
     * Builds a fresh chain on each call in the order Huawei, Oppo, Xiaomi, normal. The first
     * handler that recognises the intent wins, so order decides the result when an intent could
     * match more than one format.
     */
    public PushOpenEntity getPushOpenData(Intent intent) {
        AbsNotificationMsgHandler huaweiMsgHandler = new HuaweiNotificationMsgHandler();
        AbsNotificationMsgHandler oppoMsgHandler = new OppoNotificationMsgHandler();
        AbsNotificationMsgHandler xiaomiMsgHandler = new XiaomiNotificationMsgHandler();
        AbsNotificationMsgHandler normalMsgHandler = new NormalNotificationMsgHandler();
        huaweiMsgHandler.setSuccessor(oppoMsgHandler);
        oppoMsgHandler.setSuccessor(xiaomiMsgHandler);
        xiaomiMsgHandler.setSuccessor(normalMsgHandler);
        return huaweiMsgHandler.handleMessage(intent);
    }

    /**
     * Adds the identifiers to the push JSON under msgid and jgmsgid, sets msgty to 1 and reports
     * the result as a click event. A parse failure still reports, with an empty value.
     */
    public final void reportPushClick(String push_id, String jgmsgid, String push_json) {
        String value = "";
        try {
            JSONObject obj = new JSONObject(push_json);
            // An empty push_id leaves msgid out, while a null jgmsgid is written as empty text.
            if (!TextUtils.isEmpty(push_id)) {
                obj.put("msgid", push_id);
            }
            if (jgmsgid == null) jgmsgid = "";
            obj.put("jgmsgid", jgmsgid);
            obj.put("msgty", 1);
            value = obj.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        NBClickEvent clickEvent = NBClickEvent.create("dmmc");
        clickEvent.setPos(0);
        clickEvent.addLob("value", value);
        clickEvent.report();
    }
}
