package com.cyvenor.newbee.model.me;

/**
 * One entry of getBannerInfo(). No screen in this version reads its fields.
 */
public class NBMeBannerEntity {
}
