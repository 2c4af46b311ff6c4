/*
 * Stand-in for the TopOn ad SDK (no real ads are fetched).
 * ATInterstitial here loads (onInterstitialAdLoaded / onInterstitialAdLoadFail) and, once ready,
 * show plays through show, video start, video end and close.
 */
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.core.api.StandIn;

public class ATInterstitial {

    private final Context context;
    private final String placementId;
    private ATInterstitialExListener listener;
    private ATAdInfo readyAd;

    public ATInterstitial(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public void setAdListener(ATInterstitialExListener listener) {
        this.listener = listener;
    }

    public void load() {
        StandIn.load("interstitial", context, placementId, new StandIn.LoadResult() {
            @Override
            public void loaded(ATAdInfo info) {
                readyAd = info;
                if (listener != null) {
                    listener.onInterstitialAdLoaded();
                }
            }

            @Override
            public void failed(AdError error) {
                if (listener != null) {
                    listener.onInterstitialAdLoadFail(error);
                }
            }
        });
    }

    public boolean isAdReady() {
        return readyAd != null;
    }

    /** Does nothing (apart from a log line) when no ad is ready. */
    public void show(Activity activity) {
        final ATAdInfo info = readyAd;
        if (info == null) {
            Log.d(StandIn.TAG, "interstitial show placementId=" + placementId + ": no ad ready");
            return;
        }
        readyAd = null;
        Log.d(StandIn.TAG, "interstitial show placementId=" + placementId);
        // Unlike the SDK, which shows the ad from the given activity and closes it when the user
        // does, this stub ignores the activity and fires all four events back to back in one
        // main-looper task.
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                listener.onInterstitialAdShow(info);
                listener.onInterstitialAdVideoStart(info);
                listener.onInterstitialAdVideoEnd(info);
                listener.onInterstitialAdClose(info);
            }
        });
    }
}
