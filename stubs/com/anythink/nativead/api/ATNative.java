/*
 * Stand-in for the TopOn ad SDK (no real ads are fetched).
 * ATNative here requests a native ad (onNativeAdLoaded / onNativeAdLoadFail); getNativeAd hands
 * the loaded ad out once.
 */
package com.anythink.nativead.api;

import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.core.api.StandIn;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;

import java.util.Map;

public class ATNative {

    private final Context context;
    private final String placementId;
    private final ATNativeNetworkListener listener;
    private NativeAd loadedAd;

    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        this.context = context;
        this.placementId = placementId;
        this.listener = listener;
    }

    /** The requested ad size; the stand-in has no network to send it to. */
    public void setLocalExtra(Map<String, Object> localExtra) {
    }

    public void makeAdRequest() {
        StandIn.load("native", context, placementId, new StandIn.LoadResult() {
            @Override
            public void loaded(ATAdInfo info) {
                loadedAd = new NativeAd(info, new CustomNativeAd("TopOn native ad " + placementId));
                if (listener != null) {
                    listener.onNativeAdLoaded();
                }
            }

            @Override
            public void failed(AdError error) {
                if (listener != null) {
                    listener.onNativeAdLoadFail(error);
                }
            }
        });
    }

    /** The ad from the last successful request, or null if it was already taken. */
    public NativeAd getNativeAd() {
        NativeAd ad = loadedAd;
        loadedAd = null;
        return ad;
    }
}
