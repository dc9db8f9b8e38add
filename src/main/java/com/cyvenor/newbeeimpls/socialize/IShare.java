/*
 * Contract that each share platform implements to send a Bundle's content from an Activity and
 * report the outcome to the listener.
 */
package com.cyvenor.newbeeimpls.socialize;

import android.app.Activity;
import android.os.Bundle;

import com.cyvenor.newbee.bcal.socialize.INBSocializeService;

public interface IShare {

    void share(int platform, Activity act, Bundle bundle, INBSocializeService.OnShareListener shareListener);
}
