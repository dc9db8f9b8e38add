/*
 * Holds the shared parameters that get attached to every report. get() keeps a single static
 * instance: the first call fills in device, channel and build fields once. Every call, including
 * the first, then refreshes the fields that can change between reports, such as network, time,
 * user and the values from NBReportParamsManager. Each setter writes one key into mParams and
 * returns this, so calls can be chained.
 */
package com.cyvenor.newbee.collectdata;

import android.os.Build;

import androidx.annotation.NonNull;

import com.cyvenor.newbee.NBApplication;
import com.cyvenor.newbee.bcal.comm.NetworkUtil;
import com.cyvenor.newbee.bcal.device.NBDeviceInfo;
import com.cyvenor.newbee.session.NBSessionManager;
import com.cyvenor.newbee.utils.AppUtil;

import java.util.HashMap;
import java.util.Map;

public class NBCommonReportParams {
    /**
     * Values are mixed types: Strings for ids and versions, Integers for flags and network, and a
     * Long for ntime.
     */
    public final Map<String, Object> mParams;
    public static NBCommonReportParams sCommonParams;

    public NBCommonReportParams() {
        mParams = new HashMap<>();
    }

    public NBCommonReportParams setDid(String did) {
        mParams.put("did", did);
        return this;
    }

    public NBCommonReportParams setCh(String ch) {
        mParams.put("ch", ch);
        return this;
    }

    public NBCommonReportParams setUuid(String uuid) {
        mParams.put("uuid", uuid);
        return this;
    }

    public NBCommonReportParams setSid(String sid) {
        mParams.put("sid", sid);
        return this;
    }

    public NBCommonReportParams setNet(int net) {
        mParams.put("net", net);
        return this;
    }

    public NBCommonReportParams setIsdebug(int isdebug) {
        mParams.put("isdebug", isdebug);
        return this;
    }

    public NBCommonReportParams setMf(String mf) {
        mParams.put("mf", mf);
        return this;
    }

    public NBCommonReportParams setModel(String model) {
        mParams.put("model", model);
        return this;
    }

    public NBCommonReportParams setSver(String sver) {
        mParams.put("sver", sver);
        return this;
    }

    public NBCommonReportParams setAver(String aver) {
        mParams.put("aver", aver);
        return this;
    }

    public NBCommonReportParams setNtime(long ntime) {
        mParams.put("ntime", ntime);
        return this;
    }

    public NBCommonReportParams setAbroad(int abroad) {
        mParams.put("abroad", abroad);
        return this;
    }

    public NBCommonReportParams setP2p(int p2p) {
        mParams.put("p2p", p2p);
        return this;
    }

    public NBCommonReportParams setAgemod(int agemod) {
        mParams.put("agemod", agemod);
        return this;
    }

    public NBCommonReportParams setOaid(String oaid) {
        mParams.put("oaid", oaid);
        return this;
    }

    public NBCommonReportParams setPaid(String paid) {
        mParams.put("paid", paid);
        return this;
    }

    public NBCommonReportParams setRdc(String rdc) {
        mParams.put("rdc", rdc);
        return this;
    }

    public NBCommonReportParams setRch(String rch) {
        mParams.put("rch", rch);
        return this;
    }

    public NBCommonReportParams setSrc(String src) {
        mParams.put("src", src);
        return this;
    }

    /**
     * Returns the live map, not a copy. NBClickEvent copies its entries with putAll, but a caller
     * that modifies the result changes the shared parameters for every later report.
     */
    @NonNull
    public Map<String, Object> toMap() {
        return mParams;
    }

    //公用参数
    @NonNull
    public static NBCommonReportParams get() {
        // The lazy creation runs only while sCommonParams is null. The fields set inside this
        // block are fixed for the life of the process.
        if (null == sCommonParams) {
            sCommonParams = new NBCommonReportParams();
            sCommonParams.setDid(NBDeviceInfo.getDeviceId());
            sCommonParams.setCh(NBApplication.getChannel());
            sCommonParams.setAgemod(0);
            sCommonParams.setSid(NBReportParamsManager.getIns().sid);
            sCommonParams.setIsdebug(0);
            sCommonParams.setMf(Build.MANUFACTURER);
            sCommonParams.setModel(Build.MODEL);
            // The system release string gets a fixed prefix, so a release of "13" is sent as
            // "aphone-13".
            sCommonParams.setSver("aphone-" + Build.VERSION.RELEASE);
            // The version name is prefixed with a fixed tag.
            sCommonParams.setAver("imgotv-dm-" + AppUtil.getVersionName());
            sCommonParams.setAbroad(NBReportParamsManager.getIns().abroad);

            // oaid is always sent as an empty string; no other code here sets it.
            sCommonParams.setOaid("");
        }

        // Everything from here on is rewritten on every call, so each report carries the current
        // p2p flag, network type, timestamp in milliseconds and paid/rdc/rch values.
        sCommonParams.setP2p(NBReportParamsManager.getIns().p2p);
        sCommonParams.setNet(NetworkUtil.getCurrentNetworkTypeValue(NBApplication.getApp()));
        sCommonParams.setNtime(System.currentTimeMillis());
        sCommonParams.setPaid(NBReportParamsManager.getIns().paid);
        sCommonParams.setRdc(NBReportParamsManager.getIns().rdc);
        sCommonParams.setRch(NBReportParamsManager.getIns().rch);
        sCommonParams.setSrc("dmapp");
        // The user's uuid is sent when a session is logged in, and an empty string otherwise.
        sCommonParams.setUuid(NBSessionManager.getSession().isLogged() ? NBSessionManager.getSession().getUserInfo().getUuid() : "");

        return sCommonParams;
    }


}
