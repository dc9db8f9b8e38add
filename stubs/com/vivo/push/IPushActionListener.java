/*
 * Stand-in for the vivo push SDK's state listener (com.vivo.push.IPushActionListener), which is not served.
 */
package com.vivo.push;

public interface IPushActionListener {
    void onStateChanged(int state);
}
