/*
 * Checks runtime permissions and asks for missing ones by adding a headless RequestFragment to the
 * activity. The fragment issues the request in its onCreate, and report turns the result into one
 * callback call per permission before the fragment removes itself. When nothing is missing, or the
 * activity is not a FragmentActivity, report runs at once from the current grant state, so callers
 * get the same callback shape either way. The permissions and callback reach the fragment only
 * through its package fields, set before it is added.
 */
package com.cyvenor.newbee.bcal.comm;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/**
 * Runtime permissions: check, and ask through a headless fragment that reports each result.
 */
public final class PermissionSupport {

    /**
     * Each request adds a new fragment under this tag without looking for one already added.
     */
    private static final String TAG = "nb_permission_support";

    private PermissionSupport() {
    }

    public static boolean hasPermission(Activity activity, String permission) {
        return activity != null
                && ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Asks for the permissions that are missing; the callback hears about every one of them.
     * Outside a FragmentActivity nothing can be asked, so the current state is reported.
     */
    public static void requestPermission(Activity activity, String[] permissions, PermissionRequestCallback callback) {
        if (activity == null || permissions == null || permissions.length == 0) return;
        boolean allGranted = true;
        // If even one permission is missing, the whole array goes to the fragment, so granted ones
        // are requested and reported too.
        for (String p : permissions) allGranted &= hasPermission(activity, p);
        if (allGranted || !(activity instanceof FragmentActivity)) {
            report(activity, permissions, null, callback);
            return;
        }
        FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
        RequestFragment fragment = new RequestFragment();
        fragment.mPermissions = permissions;
        fragment.mCallback = callback;
        // commitAllowingStateLoss lets the add go through even after the activity has saved its
        // state.
        fm.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
    }

    /**
     * When results is null or too short, each entry falls back to a live hasPermission check.
     * Example: {A, B} with results {GRANTED, DENIED} gives onPermissionGranted(A, false), then
     * onPermissionRejected(B, rationale, true).
     */
    static void report(Activity activity, String[] permissions, int[] results, PermissionRequestCallback callback) {
        // Without a callback nothing is reported, though any system request has already been made.
        if (callback == null) return;
        for (int i = 0; i < permissions.length; i++) {
            boolean granted = results != null && i < results.length
                    ? results[i] == PackageManager.PERMISSION_GRANTED
                    : hasPermission(activity, permissions[i]);
            boolean last = i == permissions.length - 1;
            if (granted) {
                callback.onPermissionGranted(permissions[i], last);
            } else {
                callback.onPermissionRejected(permissions[i],
                        ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i]), last);
            }
        }
    }

    /** Asks once, reports, and removes itself. */
    public static class RequestFragment extends Fragment {
        String[] mPermissions;
        PermissionRequestCallback mCallback;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The fields are not saved with the fragment, so a re-created instance finds them
            // null.
            if (mPermissions == null) {
                // Re-created after a process restart without its request: nothing to do.
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            // The request code 1 is never checked in onRequestPermissionsResult.
            requestPermissions(mPermissions, 1);
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            if (getActivity() != null) {
                // A result array of another length, such as an empty one from an interrupted
                // request, is dropped, and the current grant state is reported instead.
                report(getActivity(), mPermissions, grantResults.length == mPermissions.length ? grantResults : null, mCallback);
            }
            // The fragment is removed even when the activity is gone, so it never stays attached
            // to ask again.
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
