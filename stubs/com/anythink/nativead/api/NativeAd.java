/*
 * Stand-in for the TopOn ad SDK (no real ads are fetched).
 * NativeAd here is one loaded native ad: renderAdView has the app's renderer build its view inside
 * an ATNativeAdView, with a "×" close view that calls the dislike listener; prepare reports the
 * impression and wires the click views.
 */
package com.anythink.nativead.api;

import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.StandIn;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;

import java.util.List;

public class NativeAd {

    /** Network firm id the stand-in passes to ATNativeAdRenderer.createView. */
    private static final int NETWORK_FIRM_ID = 0;

    private final ATAdInfo info;
    private final CustomNativeAd customAd;
    private ATNativeEventExListener eventListener;
    private ATNativeDislikeListener dislikeListener;

    NativeAd(ATAdInfo info, CustomNativeAd customAd) {
        this.info = info;
        this.customAd = customAd;
    }

    public void setNativeEventListener(ATNativeEventExListener listener) {
        this.eventListener = listener;
    }

    public void setDislikeCallbackListener(ATNativeDislikeListener listener) {
        this.dislikeListener = listener;
    }

    @SuppressWarnings("unchecked")
    public void renderAdView(final ATNativeAdView adView, ATNativeAdRenderer<? extends CustomNativeAd> renderer) {
        ATNativeAdRenderer<CustomNativeAd> r = (ATNativeAdRenderer<CustomNativeAd>) renderer;
        View view = r.createView(adView.getContext(), NETWORK_FIRM_ID);
        r.renderAdView(view, customAd);

        adView.removeAllViews();
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        adView.addView(view);

        TextView closeView = new TextView(adView.getContext());
        closeView.setText("×");
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dislikeListener != null) {
                    dislikeListener.onAdCloseButtonClick(adView, info);
                }
            }
        });
        adView.addView(closeView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    /** layoutParams is accepted but not used. */
    public void prepare(final ATNativeAdView adView, List<View> clickViews, FrameLayout.LayoutParams layoutParams) {
        Log.d(StandIn.TAG, "native show " + info);
        if (clickViews != null) {
            for (View clickView : clickViews) {
                if (clickView == null) {
                    continue;
                }
                clickView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (eventListener != null) {
                            eventListener.onAdClicked(adView, info);
                        }
                    }
                });
            }
        }
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                if (eventListener != null) {
                    eventListener.onAdImpressed(adView, info);
                }
            }
        });
    }

    /** Drops the listeners, so nothing is reported after this. */
    public void destory() {
        Log.d(StandIn.TAG, "native destroy " + info);
        eventListener = null;
        dislikeListener = null;
    }
}
