package com.cyvenor.newbee.collectdata.v2;

/**
 * An app-level event such as "app_launch".
 */
public class NBAppEvent extends NBEventNew {

    public NBAppEvent(String name) {
        super(name);
    }
}
