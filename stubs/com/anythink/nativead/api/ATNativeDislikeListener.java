/*
 * Stand-in for the TopOn ad SDK (no real ads are fetched).
 * ATNativeDislikeListener here is told when the close view ("×") of a native ad is clicked.
 */
package com.anythink.nativead.api;

import com.anythink.core.api.ATAdInfo;

public interface ATNativeDislikeListener {

    void onAdCloseButtonClick(ATNativeAdView view, ATAdInfo info);
}
