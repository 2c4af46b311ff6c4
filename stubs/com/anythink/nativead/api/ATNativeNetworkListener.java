/*
 * Stand-in for the TopOn ad SDK (no real ads are fetched).
 * ATNativeNetworkListener here receives the answer to ATNative.makeAdRequest.
 */
package com.anythink.nativead.api;

import com.anythink.core.api.AdError;

public interface ATNativeNetworkListener {

    void onNativeAdLoaded();

    void onNativeAdLoadFail(AdError error);
}
