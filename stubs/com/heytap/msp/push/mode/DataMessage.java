/*
 * Stand-in for the OPPO / Heytap push SDK's data message (com.heytap.msp.push.mode.DataMessage), which is not
 * served. The app only passes it on, so it has no members.
 */
package com.heytap.msp.push.mode;

public class DataMessage {
}
