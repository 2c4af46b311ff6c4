/*
 * Stand-in for the TopOn ad SDK (no real ads are fetched).
 * ATSplashAd here loads (onAdLoaded / onNoAdError); show puts a plain "AD" TextView filling the
 * container and reports onAdShow. Clicking that view skips the splash: onAdDismiss, once.
 */
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.core.api.StandIn;

import java.util.Map;

public class ATSplashAd {

    private final Context context;
    private final String placementId;
    private ATSplashExListener listener;
    private ATAdInfo readyAd;

    public ATSplashAd(Context context, String placementId, ATSplashExListener listener) {
        this.context = context;
        this.placementId = placementId;
        this.listener = listener;
    }

    /** The requested ad size; the stand-in has no network to send it to. */
    public void setLocalExtra(Map<String, Object> localExtra) {
    }

    public void loadAd() {
        StandIn.load("splash", context, placementId, new StandIn.LoadResult() {
            @Override
            public void loaded(ATAdInfo info) {
                readyAd = info;
                if (listener != null) {
                    listener.onAdLoaded(false);
                }
            }

            @Override
            public void failed(AdError error) {
                if (listener != null) {
                    listener.onNoAdError(error);
                }
            }
        });
    }

    public boolean isAdReady() {
        return readyAd != null;
    }

    /** Does nothing (apart from a log line) when no ad is ready. */
    public void show(Activity activity, ViewGroup container) {
        final ATAdInfo info = readyAd;
        if (info == null) {
            Log.d(StandIn.TAG, "splash show placementId=" + placementId + ": no ad ready");
            return;
        }
        readyAd = null;
        Log.d(StandIn.TAG, "splash show placementId=" + placementId);
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                TextView adView = new TextView(container.getContext());
                adView.setText("AD");
                adView.setGravity(Gravity.CENTER);
                adView.setOnClickListener(new View.OnClickListener() {
                    private boolean dismissed;

                    @Override
                    public void onClick(View v) {
                        if (dismissed) {
                            return;
                        }
                        dismissed = true;
                        Log.d(StandIn.TAG, "splash skipped placementId=" + placementId);
                        if (listener != null) {
                            listener.onAdDismiss(info, new ATSplashAdExtraInfo());
                        }
                    }
                });
                container.addView(adView, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                if (listener != null) {
                    listener.onAdShow(info);
                }
            }
        });
    }

    /** Drops the listener, so nothing is reported after this. */
    public void onDestory() {
        Log.d(StandIn.TAG, "splash destroy placementId=" + placementId);
        listener = null;
    }
}
