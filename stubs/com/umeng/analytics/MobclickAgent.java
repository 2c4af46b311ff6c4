/*
 * Stand-in for the UMeng analytics SDK's MobclickAgent (test double, not the SDK).
 * Each call writes what it received to the log.
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class MobclickAgent {
    private static final String TAG = "MobclickAgent";

    public enum PageMode {
        AUTO
    }

    public static void setPageCollectionMode(PageMode mode) {
        Log.d(TAG, "setPageCollectionMode " + mode);
    }

    public static void onProfileSignIn(String uid) {
        Log.d(TAG, "onProfileSignIn " + uid);
    }

    public static void onEventObject(Context context, String eventId, Map<String, Object> map) {
        Log.d(TAG, "onEventObject " + eventId + " " + map);
    }
}
