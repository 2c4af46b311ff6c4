/*
 * Stand-in for ByteDance AppLog's GameReportHelper (test double, not the SDK).
 * Each call writes what it received to the log, under the AppLog tag.
 */
package com.bytedance.applog;

import android.util.Log;

public class GameReportHelper {

    public static void onEventPurchase(String type, String name, String id, int num,
            String channel, String currency, boolean success, int amount) {
        Log.d(AppLog.TAG, "onEventPurchase name=" + name + " id=" + id + " success=" + success
                + " amount=" + amount);
    }

    public static void onEventRegister(String method, boolean success) {
        Log.d(AppLog.TAG, "onEventRegister method=" + method + " success=" + success);
    }
}
