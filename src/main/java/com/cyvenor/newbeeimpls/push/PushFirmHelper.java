/*
 * Chooses and starts device push channels and reports their registration ids. init asks the server
 * which channels to use, sending the device model and the channels this device supports. A
 * successful reply is cached and each listed channel is started through initPushFirm; a network
 * failure falls back to the cached reply or to one default channel. Started channel objects stay
 * in the static sFirms, keyed by type, and postRegId posts all of their reg ids together with the
 * provider's parameters. Network callbacks run on OkHttp's threads.
 */
package com.cyvenor.newbeeimpls.push;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import androidx.annotation.NonNull;

import com.heytap.msp.push.HeytapPushManager;
import com.huawei.hms.api.HuaweiApiAvailability;
import com.meizu.cloud.pushsdk.util.MzSystemUtils;
import com.cyvenor.newbee.bcal.NewBeeBCALContext;
import com.cyvenor.newbee.bcal.kv.INBKVService;
import com.cyvenor.newbee.bcal.log.INBLogService;
import com.cyvenor.newbee.bcal.push.INewBeePushService;
import com.cyvenor.newbee.model.PushOpenEntity;
import com.cyvenor.newbee.net.NBServer;
import com.cyvenor.newbeeimpls.push.bean.NotificationMessage;
import com.cyvenor.newbeeimpls.push.channel.IPushFirm;
import com.cyvenor.newbeeimpls.push.channel.flyme.FlymeFirm;
import com.cyvenor.newbeeimpls.push.channel.huawei.HuaWeiFirm;
import com.cyvenor.newbeeimpls.push.channel.jpush.JPushFirm;
import com.cyvenor.newbeeimpls.push.channel.mi.MiFirm;
import com.cyvenor.newbeeimpls.push.channel.oppo.OppoFirm;
import com.cyvenor.newbeeimpls.push.channel.vivo.VivoFirm;
import com.cyvenor.newbeeimpls.push.model.PushChannelResp;
import com.cyvenor.newbeeimpls.push.model.PushReportBean;
import com.cyvenor.newbeeimpls.utils.BCALNetManager;
import com.vivo.push.PushClient;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class PushFirmHelper {
    /**
     * Set by registerProvider and cleared by unregisterProvider; while it is null, postRegId sends
     * nothing and notification clicks are ignored.
     */
    public static INewBeePushService.IProvider sProvider;
    public static INBLogService sLogService;
    public static INBKVService sKVService;
    //上报支持的厂商，固定2=极光，其他：12=小米，13=华为，14=魅族，15=OPPO，16=VIVO
    public static SparseArray<IPushFirm> sFirms = new SparseArray<>(2);

    public static void registerProvider(INewBeePushService.IProvider provider) {
        sProvider = provider;
    }

    public static void init(Context ctx) {
        // Both services are looked up by name from the shared context; postRegId's failure path
        // uses the log service, so init must run before any reg id is posted.
        sLogService = (INBLogService) NewBeeBCALContext.getIns().getService("log");
        sLogService.init(ctx);
        sKVService = (INBKVService) NewBeeBCALContext.getIns().getService("keyValue");
        try {
            // If the base URL is invalid, HttpUrl.parse returns null and the resulting exception
            // is caught below, so neither the server path nor the cache path runs.
            Request request = buildInitRequest(ctx);
            BCALNetManager.getIns().client().newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(@NonNull Call call, @NonNull IOException e) {
                    // Only a network failure reaches the cache; an HTTP error or a non-200 code in
                    // parseNetResp starts no channel.
                    parseLocalCache(ctx);
                }

                @Override
                public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                    parseNetResp(ctx, response);
                }

            });
        } catch (Exception err) {
            err.printStackTrace();
        }
    }

    public static IPushFirm getFirm(int firmType) {
        return sFirms.get(firmType);
    }

    public static void initPushFirm(Context context, int firmType) {
        try {
            // Each type is created once: the first call builds, stores and initializes it, and
            // later calls only resume it. A type outside the switch does nothing.
            IPushFirm firm = sFirms.get(firmType);
            if (firm == null) {
                switch (firmType) {
                    case PushOpenEntity.REGISTER_TYPE_JIGUANG:
                        firm = new JPushFirm();
                        sFirms.put(firmType, firm);
                        firm.init(context.getApplicationContext());
                        break;
                    case PushOpenEntity.REGISTER_TYPE_XIAOMI:
                        firm = new MiFirm();
                        sFirms.put(firmType, firm);
                        firm.init(context.getApplicationContext());
                        break;
                    case PushOpenEntity.REGISTER_TYPE_HUAWEI:
                        firm = new HuaWeiFirm();
                        sFirms.put(firmType, firm);
                        // A stored Huawei reg id is reported as "appstart" after this firm is put
                        // in sFirms, so that report includes the Huawei token.
                        if (!TextUtils.isEmpty(firm.getRegId(context))) {
                            postRegId(context, "appstart");
                        }
                        firm.init(context.getApplicationContext());
                        break;
                    case PushOpenEntity.REGISTER_TYPE_MEIZU:
                        firm = new FlymeFirm();
                        sFirms.put(firmType, firm);
                        firm.init(context.getApplicationContext());
                        break;
                    case PushOpenEntity.REGISTER_TYPE_OPPO:
                        firm = new OppoFirm();
                        sFirms.put(firmType, firm);
                        firm.init(context.getApplicationContext());
                        break;
                    case PushOpenEntity.REGISTER_TYPE_VIVO:
                        firm = new VivoFirm();
                        sFirms.put(firmType, firm);
                        firm.init(context.getApplicationContext());
                        break;
                }
            } else {
                firm.resume(context);
            }
        } catch (Exception err) {
            // A failing firm init is only logged, and the firm stays in sFirms because it was put
            // there first, so the next call resumes it instead of building it again.
            err.printStackTrace();
        }
    }

    public static void savePushFirm2Cache(PushChannelResp resp) {
        try {
            String data = BCALNetManager.getIns().gson().toJson(resp);
            // Stored as JSON under push_channel_cache; if serialization or storage fails, the
            // previous cache stays.
            sKVService.putString("push_channel_cache", data);
        } catch (Exception err) {
            err.printStackTrace();
        }
    }

    public static PushChannelResp getPushFirmFromCache() {
        try {
            // With no cache the default is an empty string, which Gson turns into null, so
            // parseLocalCache takes its default branch.
            String data = sKVService.getString("push_channel_cache", "");
            return BCALNetManager.getIns()
                    .gson()
                    .fromJson(data, PushChannelResp.class);
        } catch (Exception err) {
            err.printStackTrace();
        }
        return null;
    }

    public static String generateSupportPushFirm(Context context) {
        StringBuilder data = new StringBuilder();
        //固定添加2=极光
        data.append(PushOpenEntity.REGISTER_TYPE_JIGUANG).append(",");
        // The list always starts with JPush's type, then each supported type, each followed by a
        // comma; for example, a device passing the OPPO and Huawei checks gives "2,15,13," with a
        // trailing comma.
        List<Integer> firms = getSupportPushFirmType(context);
        for (int firm : firms) {
            data.append(firm).append(",");
        }
        return data.toString();
    }

    public static List<PushReportBean> getOpenedFirmTokens(Context context) {
        List<PushReportBean> tokens = new ArrayList<>();
        // One bean per stored firm, pairing its type with its current reg id; a firm whose init
        // failed is still listed.
        for (int i = 0; i < sFirms.size(); ++i) {
            IPushFirm firm = sFirms.valueAt(i);
            if (firm != null) {
                tokens.add(new PushReportBean(firm.getRegType(),
                        firm.getRegId(context)));
            }
        }
        return tokens;
    }

    public static List<Integer> getSupportPushFirmType(Context context) {
        List<Integer> firms = new ArrayList<>();
        try {
            // The checks run in a fixed order (OPPO, vivo, Huawei, Meizu, Xiaomi), and that order
            // decides the default channel in parseLocalCache; a passing OPPO check also
            // initializes HeytapPushManager.
            if (HeytapPushManager.isSupportPush(context)) {
                HeytapPushManager.init(context.getApplicationContext(), false);
                firms.add(PushOpenEntity.REGISTER_TYPE_OPPO);
            }

            if (PushClient.getInstance(context).isSupport()) {
                firms.add(PushOpenEntity.REGISTER_TYPE_VIVO);
            }

            if (isHuaweiFirmAndSupportPush(context)) {
                firms.add(PushOpenEntity.REGISTER_TYPE_HUAWEI);
            }

            if (MzSystemUtils.isBrandMeizu(context)) {
                firms.add(PushOpenEntity.REGISTER_TYPE_MEIZU);
            }

            if (MiPushClient.shouldUseMIUIPush(context)) {
                firms.add(PushOpenEntity.REGISTER_TYPE_XIAOMI);
            }
        } catch (Throwable err) {
            // Catching Throwable keeps the types found before a failing check, and also covers a
            // vendor SDK class missing at runtime.
            err.printStackTrace();
        }
        return firms;
    }

    public static void onNotificationClicked(Context ctx, NotificationMessage message) {
        // Without a provider there is no target activity class, so the click is dropped.
        if (sProvider == null) return;
        try {
            Intent intent = new Intent();
            intent.setClassName(ctx, sProvider.provideNotificationClassName());
            intent.putExtra("push_json", message.push_json);
            intent.putExtra("push_id", message.push_id);
            // Read back as an int (NormalNotificationMsgHandler); a non-number stays unmatched.
            int type = -1;
            try {
                type = Integer.parseInt(message.notification_type);
            } catch (NumberFormatException ignored) {
            }
            intent.putExtra("notification_type", type);
            intent.putExtra("msg_id", message.msg_id);
            // Starting an activity from a context that is not an Activity needs
            // FLAG_ACTIVITY_NEW_TASK, otherwise Android throws.
            if (!(ctx instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            ctx.startActivity(intent);
        } catch (Exception error) {
            error.printStackTrace();
        }
    }

    public static void postRegId(Context ctx, String from) {
        Request request = buildPostRegIdRequest(ctx, from);
        // The request is null when no provider is registered or building it failed, and then
        // nothing is posted.
        if (request == null) return;
        BCALNetManager.getIns().client().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                sLogService.d("PushFirmHelper", "postRegId fail.");
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                ResponseBody body = response.body();
                if (body == null) return;
                // string() reads the whole body and closes it, which releases the connection; the
                // content is not used.
                body.string();
            }

        });
    }

    public static Request buildInitRequest(Context context) {
        // romVer carries Build.MODEL and channel carries the list from generateSupportPushFirm.
        HttpUrl url = HttpUrl.parse(NBServer.url("https://push-api.example/v2/mpns/getInitChannel"))
                .newBuilder()
                .addQueryParameter("romVer", Build.MODEL)
                .addQueryParameter("channel", generateSupportPushFirm(context))
                .build();
        return new Request.Builder()
                .url(url)
                .get()
                .build();
    }

    public static Request buildPostRegIdRequest(Context context, String from) {
        try {
            if (sProvider != null) {
                Map<String, String> params = sProvider.providePostRegIdParams();
                FormBody.Builder builder = new FormBody.Builder();
                // Provider parameters come first, then action (such as appstart), then pushToken
                // as a JSON array of the beans from getOpenedFirmTokens.
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    builder.add(entry.getKey(), entry.getValue());
                }
                builder.add("action", from);
                List<PushReportBean> regIdBeans = getOpenedFirmTokens(context);
                builder.add("pushToken",
                        BCALNetManager.getIns().gson().toJson(regIdBeans));
                FormBody body = builder.build();
                return new Request.Builder()
                        .url(NBServer.url("https://push-report.example/v4/mpns/report/parseLog"))
                        .post(body)
                        .build();
            }
        } catch (Exception error) {
            error.printStackTrace();
        }
        return null;
    }

    public static void parseNetResp(Context context, Response response) {
        if (response == null) return;
        // An unsuccessful HTTP response is closed without being read, and the cache is not used.
        if (!response.isSuccessful()) {
            response.close();
            return;
        }
        ResponseBody body = response.body();
        if (body == null) return;
        try {
            // string() also closes the body.
            String data = body.string();
            if (TextUtils.isEmpty(data)) return;
            PushChannelResp resp = BCALNetManager.getIns()
                    .gson()
                    .fromJson(data, PushChannelResp.class);

            // Only code 200 with a data list is cached and acted on; for example, code 500 leaves
            // the channels unstarted and the old cache as it was.
            if (resp == null || resp.getCode() != 200 || resp.getData() == null) return;

            savePushFirm2Cache(resp);

            // Channels start in the server's order; a duplicate entry only resumes the firm
            // already stored.
            for (PushChannelResp.PushChannelBean bean : resp.getData()) {
                initPushFirm(context, bean.getChannel());
            }
        } catch (Throwable err) {
            err.printStackTrace();
        }
    }

    public static void parseLocalCache(Context context) {
        PushChannelResp resp = getPushFirmFromCache();
        // With no usable cache, exactly one channel starts: the first supported type, such as
        // OPPO's 15 on a device passing that check, or JPush's 2 when none pass.
        if (resp == null) {
            //初始化默认请求极光
            resp = new PushChannelResp();
            List<PushChannelResp.PushChannelBean> data = new ArrayList<>();
            List<Integer> supportPushFirm = getSupportPushFirmType(context);
            PushChannelResp.PushChannelBean default_channel = new PushChannelResp.PushChannelBean();
            if (supportPushFirm.isEmpty()) {
                default_channel.setChannel(PushOpenEntity.REGISTER_TYPE_JIGUANG);
            } else {
                default_channel.setChannel(supportPushFirm.get(0));
            }
            data.add(default_channel);
            resp.setData(data);
        }
        for (PushChannelResp.PushChannelBean bean : resp.getData()) {
            initPushFirm(context, bean.getChannel());
        }
    }

    public static boolean isHuaweiFirmAndSupportPush(Context context) {
        // The && conditions short-circuit, so the HMS availability API is only queried on a Huawei
        // or Honor device running EMUI with the HMS package installed; a result of 0 counts as
        // supported.
        return isHuawei() && isEmui() &&
                hasHuaWeiMobileServer(context) &&
                HuaweiApiAvailability.getInstance()
                        .isHuaweiMobileServicesAvailable(context) == 0;
    }

    public static boolean hasHuaWeiMobileServer(Context context) {
        // The HMS package counts as present when its versionCode is positive; a missing package
        // throws, is caught, and leaves 0, so the result is false.
        int versionCode = 0;
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo("com.huawei.hwid", 0);
            if (packageInfo != null) {
                versionCode = packageInfo.versionCode;
                Log.i("hwid", versionCode + "");
            }
        } catch (Throwable err) {
            err.printStackTrace();
        }
        return versionCode > 0;
    }

    public static boolean isEmui() {
        int api_level = 0;
        try {
            // SystemProperties is hidden from the public SDK, so it is reached by reflection; the
            // class object passed as receiver is ignored for a static method.
            Class p = Class.forName("android.os.SystemProperties");
            Method method_get = p.getDeclaredMethod("get", String.class);
            // A missing property comes back as an empty string, parsing it fails and leaves 0, so
            // devices without EMUI return false.
            api_level = Integer.parseInt((String) method_get.invoke(p, "ro.build.hw_emui_api_level"));
        } catch (Throwable err) {
            err.printStackTrace();
        }
        return api_level > 0;
    }

    public static boolean isHuawei() {
        // The brand is lowercased, so values such as HUAWEI or Honor both match.
        String brand = android.os.Build.BRAND.toLowerCase();
        return brand.contains("huawei") || brand.contains("honor");
    }

    public static void unregisterProvider() {
        sProvider = null;
    }
}
