/*
 * Stand-in for the Meizu push SDK's logger switch (com.meizu.cloud.pushinternal.DebugLogger), which is not served.
 */
package com.meizu.cloud.pushinternal;

public class DebugLogger {
    public static boolean debug;
}
