/*
 * Receives WeChat callbacks. onCreate sets up the shared WechatApi and passes the launch Intent to
 * handleIntent, which calls back onReq or onResp with this activity as the handler; onNewIntent
 * does the same for an Intent delivered to an existing instance. A show-message request from
 * WeChat opens its messageExt as a browsable URI, while other requests and responses go to
 * WeChatShare. Every callback finishes the activity.
 */
package com.cyvenor.noah.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.cyvenor.newbeeimpls.socialize.WeChatShare;
import com.cyvenor.newbeeimpls.socialize.WechatApi;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler{

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // init runs before handleIntent so the shared WechatApi is set up with this activity
        // first.
        WechatApi.getInstance().init(this);
        WechatApi.getInstance().handleIntent(getIntent(), this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        WechatApi.getInstance().handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Both the type code and the class are checked before the cast.
        if (baseReq.getType() == ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX && baseReq instanceof ShowMessageFromWX.Req) {
            ShowMessageFromWX.Req showReq = (ShowMessageFromWX.Req) baseReq;
            WXMediaMessage wxMsg = showReq.message;
            try {
                // Open the link carried in the message's extra info
                Intent intent = new Intent();
                // Uri.parse throws on a null messageExt, and startActivity throws if no app can
                // handle the URI; the catch only prints these, so the activity still finishes.
                intent.setData(Uri.parse(wxMsg.messageExt));
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            WeChatShare.getIns().onReq(baseReq);
        }

        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Show-message responses are dropped; every other response is forwarded.
        if (!(baseResp.getType() == ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX
                && baseResp instanceof ShowMessageFromWX.Resp)) {
            WeChatShare.getIns().onResp(baseResp);
        }

        finish();
    }

}
