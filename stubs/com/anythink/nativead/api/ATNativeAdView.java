/*
 * Stand-in for the TopOn ad SDK (no real ads are fetched).
 * ATNativeAdView here is a plain FrameLayout that NativeAd.renderAdView fills.
 */
package com.anythink.nativead.api;

import android.content.Context;
import android.widget.FrameLayout;

public class ATNativeAdView extends FrameLayout {

    public ATNativeAdView(Context context) {
        super(context);
    }
}
