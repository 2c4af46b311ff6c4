/*
 * Stand-in for ByteDance AppLog (test double, not the SDK).
 * Each call writes what it received to the log.
 */
package com.bytedance.applog;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

public class AppLog {
    static final String TAG = "AppLog";

    public static void init(Context context, InitConfig config) {
        Log.d(TAG, "init appId=" + config.appId + " channel=" + config.channel);
    }

    public static void onPause(Activity activity) {
        Log.d(TAG, "onPause");
    }

    public static void onResume(Activity activity) {
        Log.d(TAG, "onResume");
    }

    public static void onEventV3(String event, JSONObject params) {
        Log.d(TAG, "onEventV3 " + event + " " + params);
    }
}
