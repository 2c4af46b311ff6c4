/*
 * Stand-in for the TopOn ad SDK (no real ads are fetched).
 * StandIn is the stand-in's own helper (not an SDK type), shared by the ad classes: it decides
 * whether a load succeeds (SDK initialised and a connected network) and posts the answer on the
 * main looper.
 */
package com.anythink.core.api;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public final class StandIn {

    public static final String TAG = "TopOnStub";

    static final String NETWORK_NAME = "stand-in";

    /** How a load ends; exactly one method is called, on the main looper. */
    public interface LoadResult {
        void loaded(ATAdInfo info);

        void failed(AdError error);
    }

    private StandIn() {
    }

    /** Checks the SDK and network now and posts the outcome to result on the main looper. */
    public static void load(String what, Context context, String placementId, final LoadResult result) {
        final AdError error;
        if (!ATSDK.isInitialised()) {
            error = new AdError("2002", "SDK not initialised", placementId);
        } else if (!isConnected(context)) {
            error = new AdError("2001", "no network", placementId);
        } else {
            error = null;
        }
        Log.d(TAG, what + " load placementId=" + placementId
                + (error == null ? " -> loaded" : " -> failed: " + error.getDesc()));
        final ATAdInfo info = new ATAdInfo(placementId);
        post(new Runnable() {
            @Override
            public void run() {
                if (error == null) {
                    result.loaded(info);
                } else {
                    result.failed(error);
                }
            }
        });
    }

    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    @SuppressWarnings("deprecation")
    private static boolean isConnected(Context context) {
        ConnectivityManager cm = context == null ? null
                : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo active = cm.getActiveNetworkInfo();
        return active != null && active.isConnected();
    }
}
