/*
 * Adds no behaviour and exists only as an app-side subclass of JPush's JCommonService.
 */
package com.cyvenor.newbeeimpls.push.channel.jpush;

import cn.jpush.android.service.JCommonService;

public class JPushService extends JCommonService {
}
