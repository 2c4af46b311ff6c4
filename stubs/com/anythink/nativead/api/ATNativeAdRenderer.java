/*
 * Stand-in for the TopOn ad SDK (no real ads are fetched).
 * ATNativeAdRenderer here is implemented by the app: NativeAd.renderAdView asks it for a view and
 * then has it fill that view with the ad's content.
 */
package com.anythink.nativead.api;

import android.content.Context;
import android.view.View;

import com.anythink.nativead.unitgroup.api.CustomNativeAd;

public interface ATNativeAdRenderer<T extends CustomNativeAd> {

    View createView(Context context, int networkFirmId);

    void renderAdView(View view, T ad);
}
