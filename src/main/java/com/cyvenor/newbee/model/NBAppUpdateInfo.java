package com.cyvenor.newbee.model;

/**
 * Reply of checkUpdate(). No screen in this version reads its fields.
 */
public class NBAppUpdateInfo {
}
