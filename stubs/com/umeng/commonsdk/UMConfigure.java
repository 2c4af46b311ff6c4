/*
 * Stand-in for the UMeng common SDK's UMConfigure (test double, not the SDK).
 * Each call writes what it received to the log.
 */
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {
    private static final String TAG = "UMConfigure";

    public static final int DEVICE_TYPE_PHONE = 1;

    public static void preInit(Context context, String appKey, String channel) {
        Log.d(TAG, "preInit appKey=" + appKey + " channel=" + channel);
    }

    public static void init(Context context, String appKey, String channel, int deviceType,
            String pushSecret) {
        Log.d(TAG, "init appKey=" + appKey + " channel=" + channel + " deviceType=" + deviceType
                + " pushSecret=" + pushSecret);
    }
}
