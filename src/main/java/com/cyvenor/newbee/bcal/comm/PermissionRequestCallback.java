package com.cyvenor.newbee.bcal.comm;

/**
 * The outcome of {@link PermissionSupport#requestPermission}: one call per permission, in the
 * order asked; lasted is true on the call for the last one.
 */
public interface PermissionRequestCallback {

    void onPermissionGranted(String permission, boolean lasted);

    void onPermissionRejected(String permission, boolean shouldShowRequestPermissionRationale, boolean lasted);
}
