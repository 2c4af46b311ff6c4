/*
 * Stand-in for the TopOn ad SDK (no real ads are fetched).
 * ATBannerView here is an empty FrameLayout; loadAd reports onBannerLoaded then onBannerShow,
 * or onBannerFailed.
 */
package com.anythink.banner.api;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.core.api.StandIn;

public class ATBannerView extends FrameLayout {

    private String placementId;
    private ATBannerExListener listener;

    public ATBannerView(Context context) {
        super(context);
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setBannerAdListener(ATBannerExListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        StandIn.load("banner", getContext(), placementId, new StandIn.LoadResult() {
            @Override
            public void loaded(ATAdInfo info) {
                Log.d(StandIn.TAG, "banner show placementId=" + placementId);
                if (listener != null) {
                    listener.onBannerLoaded();
                }
                if (listener != null) {
                    listener.onBannerShow(info);
                }
            }

            @Override
            public void failed(AdError error) {
                if (listener != null) {
                    listener.onBannerFailed(error);
                }
            }
        });
    }

    /** Drops the listener, so answers still pending are not reported. */
    public void destroy() {
        Log.d(StandIn.TAG, "banner destroy placementId=" + placementId);
        listener = null;
    }
}
