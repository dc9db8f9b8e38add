package com.cyvenor.newbee.model;

/**
 * One entry of secondFloorList(); SecondFloorRefreshListener only checks it for null.
 */
public class SecondFloorBean {
}
