/*
 * Loads a TopOn interstitial and shows it as soon as it is ready. Close and video-end events are
 * forwarded through RewardVideoLoader.sendMessage to game-side callbacks that ILBridge stores as
 * target object, function name and id. init stores the host activity and calls preLoad, which
 * builds the ad object and its listener. load then requests the ad, and the listener's load
 * callback shows it.
 */
package org.garlebex.topon.media;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialExListener;

import org.garlebex.sharp.ILBridge;

public class InterstitialLoader {

    private Activity mHost;
    private ATInterstitial mInter;

    public void init(Activity act) {
        Log.d("TopOnLog", "InterstitialLoader calling init, INTERSTITIAL_POS_ID=" + Constants.INTER_POS_ID);
        mHost = act;
        // The object and listener are created here, but no ad is requested until load. Calling
        // load before init throws NullPointerException, because mInter is still null.
        preLoad();
    }

    public void load() {
        Log.d("TopOnLog", "InterstitialLoader calling load");
        mInter.load();
    }

    public void preLoad() {
        Log.d("TopOnLog", "InterstitialLoader calling preLoad");
        // Each call replaces mInter. The listener reads the field, not a local, so its callbacks
        // act on the most recently created object.
        mInter = new ATInterstitial(mHost, Constants.INTER_POS_ID);
        mInter.setAdListener(new ATInterstitialExListener() {
            @Override
            public void onDeeplinkCallback(ATAdInfo entity, boolean isSuccess) {
            }

            @Override
            public void onDownloadConfirm(Context context, ATAdInfo atAdInfo, ATNetworkConfirmInfo atNetworkConfirmInfo) {
            }

            @Override
            public void onInterstitialAdLoaded() {
                Log.d("TopOnLog", "InterstitialLoader -> onInterstitialAdLoaded");
                // Every successful load is shown at once, so load also acts as show; isAdReady is
                // checked first.
                if (mInter.isAdReady()) {
                    mInter.show(mHost);
                }
            }

            @Override
            public void onInterstitialAdLoadFail(AdError adError) {
                Log.e("TopOnLog", "InterstitialLoader -> onInterstitialAdLoadFail: adError" + adError.printStackTrace());
            }

            @Override
            public void onInterstitialAdClicked(ATAdInfo entity) {
                Log.d("TopOnLog", "InterstitialLoader -> onInterstitialAdClicked: " + entity.toString());
            }

            @Override
            public void onInterstitialAdShow(ATAdInfo entity) {
                Log.d("TopOnLog", "InterstitialLoader -> onInterstitialAdShow: " + entity.toString());
            }

            @Override
            public void onInterstitialAdClose(ATAdInfo entity) {
                Log.d("TopOnLog", "InterstitialLoader -> onInterstitialAdClose: " + entity.toString());
                // Close is forwarded only when both the target object and the function are set;
                // screenCloseId is passed on without a check.
                if (ILBridge.screenCloseObject != null && ILBridge.screenCloseFunction != null) {
                    RewardVideoLoader.sendMessage(ILBridge.screenCloseObject, ILBridge.screenCloseFunction, ILBridge.screenCloseId);
                }
            }

            @Override
            public void onInterstitialAdVideoStart(ATAdInfo entity) {
                Log.d("TopOnLog", "InterstitialLoader -> onInterstitialAdVideoStart: " + entity.toString());
            }

            @Override
            public void onInterstitialAdVideoEnd(ATAdInfo entity) {
                Log.d("TopOnLog", "InterstitialLoader -> onInterstitialAdVideoEnd: " + entity.toString());
                // Video end is forwarded separately from close, so a caller registered for both
                // gets two messages for one video ad.
                if (ILBridge.screenCompleteObject != null && ILBridge.screenCompleteFunction != null) {
                    RewardVideoLoader.sendMessage(ILBridge.screenCompleteObject, ILBridge.screenCompleteFunction, ILBridge.screenCompleteId);
                }
            }

            @Override
            public void onInterstitialAdVideoError(AdError adError) {
                Log.e("TopOnLog", "InterstitialLoader -> onInterstitialAdVideoError: adError" + adError.printStackTrace());
            }
        });
    }
}
