package com.cyvenor.newbee.model.vault;

/**
 * One entry of channelList(). No screen in this version reads its fields.
 */
public class NBChannelEntity {
}
