/*
 * Answers the page's "getDeviceInfo" bridge call with a JSON object of device, app, network and OS
 * details, sent back through CallbackFunctionHelper. When the core fragment's current URL is one
 * of three policy pages, the device fields are left out and only the dark-mode flag is returned.
 * If building the object throws, the exception is printed and the callback is never made.
 */
package com.cyvenor.newbee.webview.handler;

import android.os.Build;
import android.text.TextUtils;

import com.cyvenor.newbee.NBApplication;
import com.cyvenor.newbee.bcal.comm.NetworkUtil;
import com.cyvenor.newbee.bcal.device.NBDeviceInfo;
import com.cyvenor.newbee.common.NBSetting;
import com.cyvenor.newbee.utils.AppUtil;
import com.cyvenor.newbee.webview.CallbackFunctionHelper;
import com.cyvenor.newbee.webview.NBBridgeHandler;
import com.cyvenor.newbee.webview.NBCallbackFunction;
import com.cyvenor.newbee.webview.ui.NBBridgeWebViewCoreFragment;

import org.json.JSONObject;

/**
 * <p>获取设备信息</p>
 */
public class DeviceInfoHandler implements NBBridgeHandler {
    public final NBBridgeWebViewCoreFragment mCore;

    public DeviceInfoHandler(NBBridgeWebViewCoreFragment core) {
        mCore = core;
    }

    @Override
    public String name() {
        return "getDeviceInfo";
    }

    @Override
    public void onHandleMessage(String data, final NBCallbackFunction function) {
        try {
            JSONObject jsonObject = new JSONObject();
            // 协议页面不回传设备信息
            String url = mCore.getUrl();
            // A null or empty URL counts as not a policy page, so the full set is sent. Matching
            // is by substring, so whatever value follows isNightSkin= in the URL does not matter.
            boolean isPolicyPage = !TextUtils.isEmpty(url) && (
                    (url.contains("https://policy.example/noah-policy-h5/#/userInfoSheet?isNightSkin=")
                            || url.contains("https://policy.example/noah-policy-h5/#/privacy?isNightSkin=")
                            || url.contains("https://policy.example/noah-policy-h5/#/shareInfoSheet?isNightSkin=")));

            if (!isPolicyPage) {
                jsonObject.put("did", NBDeviceInfo.getDeviceId());
                jsonObject.put("appVersion", AppUtil.getVersionName());
                jsonObject.put("osType", "android");
                jsonObject.put("channel", NBApplication.getChannel());
                jsonObject.put("net", NetworkUtil.getCurrentNetworkTypeValue(NBApplication.getApp()));
                // sver and aver are fixed prefixes joined to the Android release string and the
                // app version name.
                jsonObject.put("sver", "aphone-" + Build.VERSION.RELEASE);
                jsonObject.put("aver", "imgotv-dm-" + AppUtil.getVersionName());
            }
            // Added on every page, policy or not, as 1 for dark mode and 0 otherwise.
            jsonObject.put("isNightSkin", NBSetting.isDarkMode() ? 1 : 0);
            CallbackFunctionHelper.callback(function, jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void clear() {

    }

}
