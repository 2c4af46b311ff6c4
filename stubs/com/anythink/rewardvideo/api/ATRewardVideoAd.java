/*
 * Stand-in for the TopOn ad SDK (no real ads are fetched).
 * ATRewardVideoAd here loads (onRewardedVideoAdLoaded / onRewardedVideoAdFailed) and, once ready,
 * show plays through play start, play end, reward and close.
 */
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.core.api.StandIn;

public class ATRewardVideoAd {

    private final Context context;
    private final String placementId;
    private ATRewardVideoExListener listener;
    private ATAdInfo readyAd;

    public ATRewardVideoAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public void setAdListener(ATRewardVideoExListener listener) {
        this.listener = listener;
    }

    public void load() {
        StandIn.load("reward video", context, placementId, new StandIn.LoadResult() {
            @Override
            public void loaded(ATAdInfo info) {
                readyAd = info;
                if (listener != null) {
                    listener.onRewardedVideoAdLoaded();
                }
            }

            @Override
            public void failed(AdError error) {
                if (listener != null) {
                    listener.onRewardedVideoAdFailed(error);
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
            Log.d(StandIn.TAG, "reward video show placementId=" + placementId + ": no ad ready");
            return;
        }
        readyAd = null;
        Log.d(StandIn.TAG, "reward video show placementId=" + placementId);
        // Unlike the SDK, which plays the video from the given activity and closes it when the
        // user does, this stub ignores the activity and fires all four events, the reward
        // included, back to back in one main-looper task.
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                listener.onRewardedVideoAdPlayStart(info);
                listener.onRewardedVideoAdPlayEnd(info);
                listener.onReward(info);
                listener.onRewardedVideoAdClosed(info);
            }
        });
    }
}
