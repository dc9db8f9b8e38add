package com.cyvenor.newbee.bcal.push;

import android.content.Context;

import com.cyvenor.newbee.bcal.INewBeeBCALService;

import java.util.Map;

/**
 * 客户端的push服务
 */
public interface INewBeePushService extends INewBeeBCALService {
    /**
     * 注册参数提供器
     *
     * @param provider 参数提供器
     */
    void registerParamsProvider(IProvider provider);

    /**
     * 向后台上报打开push的id
     */
    void reportOpenedPushRegId(String action);

    /**
     * 初始化推送
     *
     * @param context 上下文
     */
    void init(Context context);

    /**
     * The host supplies this through registerParamsProvider; it gives the notification class name
     * and the extra params sent along with the registration id.
     */
    interface IProvider {
        /**
         * 提供通知类的名字
         *
         * @return 通知的类名
         */
        String provideNotificationClassName();

        /**
         * 上报注册id时需要提供的相关参数
         *
         * @return key为参数的key, value为参数的value
         */
        Map<String, String> providePostRegIdParams();
    }
}
