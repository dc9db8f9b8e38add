package com.cyvenor.newbee.model;

/**
 * One entry of popupsList(). No screen in this version reads its fields.
 */
public class PopupsBean {
}
