/*
 * Stand-in for the TopOn ad SDK (no real ads are fetched).
 * ATSDK here only records that init ran; the ad classes refuse to load before that.
 */
package com.anythink.core.api;

import android.content.Context;
import android.util.Log;

public class ATSDK {

    private static volatile boolean initialised;

    private ATSDK() {
    }

    public static void init(Context context, String appId, String appKey) {
        Log.d(StandIn.TAG, "ATSDK.init appId=" + appId);
        initialised = true;
    }

    public static void setNetworkLogDebug(boolean debug) {
        Log.d(StandIn.TAG, "ATSDK.setNetworkLogDebug " + debug);
    }

    public static void integrationChecking(Context context) {
        Log.d(StandIn.TAG, "ATSDK.integrationChecking");
    }

    static boolean isInitialised() {
        return initialised;
    }
}
