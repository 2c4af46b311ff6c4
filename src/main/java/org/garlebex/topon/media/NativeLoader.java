/*
 * Shows a native ad from the ATNative SDK in a centered overlay on the host's FrameLayout. init
 * must run first. It stores the host and layout, inflates the ad layout into a private wrapper,
 * sets the requested ad size, and creates the ad view and renderer. load places the ad view in the
 * layout's ad slot and requests an ad. The SDK then calls onNativeAdLoaded, which runs show to
 * render the cached ad and add the wrapper to the host layout. Each later load repeats this and
 * destroys the previously shown ad first.
 */
package org.garlebex.topon.media;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeDislikeListener;
import com.anythink.nativead.api.ATNativeEventExListener;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.NativeAd;

import java.util.HashMap;
import java.util.Map;

import org.garlebex.resfix.ResFix;

/**
 * Receives the results of its own ATNative request, because init passes this object as the
 * listener.
 */
public class NativeLoader implements ATNativeNetworkListener {

    /**
     * Requested ad size in dp. init converts both values to pixels with dip2px, and load also uses
     * the height for the ad slot. At density 2.0, 500 x 340 dp becomes 1000 x 680 px.
     */
    private static int nativeWidth = 500;

    private static int nativeHeight = 340;

    private static int mPaddingSize = 10;

    private Activity mHost;

    /**
     * Host layout passed to init; the wrapper is added to it and removed from it.
     */
    private FrameLayout mContainer;

    /**
     * Wrapper built in init around the inflated layout. It is the only view this class adds to
     * mContainer, so removing it removes the whole overlay.
     */
    private ViewGroup container;
    /**
     * Inflated activity_native layout; load finds its ad_container slot here.
     */
    private View adRootView;

    /**
     * Centered WRAP_CONTENT params, reused each time show adds the wrapper.
     */
    private FrameLayout.LayoutParams layoutParams;

    private ATNative atNatives;
    /**
     * SDK view that ads are rendered into. It is created once and placed in the ad slot by load.
     */
    private ATNativeAdView anyThinkNativeAdView;
    private NativeAdRender anyThinkRender;
    /**
     * Ad currently shown, kept so that the next show can destroy it before replacing it.
     */
    private NativeAd mNativeAd;


    /**
     * Takes the ad cached by the SDK, replaces any earlier ad, wires listeners, renders the ad and
     * shows the wrapper. If the SDK has no ad, it only logs an error and leaves the screen
     * unchanged.
     */
    private void show() {
        Log.d(TopOnMediaManager.TAG, "NativeLoader calling show()");
        NativeAd nativeAd = atNatives.getNativeAd();
        if (nativeAd != null) {
            // The previous ad is destroyed before the field is overwritten, so only one ad is held
            // at a time.
            if(mNativeAd != null){
                mNativeAd.destory();
            }
            mNativeAd = nativeAd;
            mNativeAd.setNativeEventListener(new ATNativeEventExListener() {
                @Override
                public void onDeeplinkCallback(ATNativeAdView view, ATAdInfo adInfo, boolean isSuccess) {
                    Log.i(TopOnMediaManager.TAG, "onDeeplinkCallback:" + adInfo.toString() + "--status:" + isSuccess);
                }

                @Override
                public void onAdImpressed(ATNativeAdView view, ATAdInfo entity) {
                    Log.d(TopOnMediaManager.TAG, "NativeLoader -> onAdImpressed: " + entity.toString());
                }

                @Override
                public void onAdClicked(ATNativeAdView view, ATAdInfo entity) {
                    Log.d(TopOnMediaManager.TAG, "NativeLoader -> onAdClicked: " + entity.toString());
                }

                @Override
                public void onAdVideoStart(ATNativeAdView view) {
                    Log.d(TopOnMediaManager.TAG, "NativeLoader -> onAdVideoStart");
                }

                @Override
                public void onAdVideoEnd(ATNativeAdView view) {
                    Log.d(TopOnMediaManager.TAG, "NativeLoader -> onAdVideoEnd");
                }

                @Override
                public void onAdVideoProgress(ATNativeAdView view, int progress) {
                    Log.d(TopOnMediaManager.TAG, "NativeLoader -> onAdVideoProgress: " + progress);
                }
            });

            // The ad's own close button detaches only the ad view from the slot; the wrapper stays
            // on the host layout.
            mNativeAd.setDislikeCallbackListener(new ATNativeDislikeListener() {
                @Override
                public void onAdCloseButtonClick(ATNativeAdView view, ATAdInfo atAdInfo) {
                    Log.i(TopOnMediaManager.TAG, "native ad onAdCloseButtonClick");

                    // Once the view is detached, its parent is null, so the next load puts it back
                    // into the slot.
                    if (view.getParent() != null) {
                        ((ViewGroup) view.getParent()).removeView(view);
                    }
                }
            });

            // A render failure is only logged; the wrapper is still added and the ad still
            // prepared.
            try {
                mNativeAd.renderAdView(anyThinkNativeAdView, anyThinkRender);
            } catch (Exception e) {
                Log.e(TopOnMediaManager.TAG, "NativeLoader -> renderAdViewFail: " + e.getMessage());
            }

            // Removing first keeps the add below from failing, because a view can have only one
            // parent.
            mContainer.removeView(container);
            // The add is posted to the host's UI thread, where view hierarchy changes belong.
            mHost.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mContainer.addView(container, layoutParams);
                }
            });

            anyThinkNativeAdView.setVisibility(View.VISIBLE);

            // Binds the rendered ad to the ad view, passing the renderer's click view; the third
            // argument is left null.
            mNativeAd.prepare(anyThinkNativeAdView, anyThinkRender.getClickView(), null);
            return;
        }
        Log.e(TopOnMediaManager.TAG, "NativeLoader -> No native cache");
    }


    /**
     * Must run before load. It builds the views, creates the ad request with this loader as
     * listener, and creates the renderer. Layouts and ids are looked up by name through ResFix, so
     * they must exist in the app package.
     */
    public void init(Activity hActivity, FrameLayout layout) {
        Log.d(TopOnMediaManager.TAG, "NativeLoader calling init(Activity), NATIVE_POSITION_ID=" + Constants.NATIVE_POS_ID);
        this.mHost = hActivity;
        this.mContainer = layout;
        container = new FrameLayout(mHost);

        layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;

        adRootView = LayoutInflater.from(mHost).inflate(ResFix.getResourceId("layout", "activity_native"), null);
        // This button removes the whole wrapper, including the ad, from the host layout; the next
        // show adds it back.
        adRootView.findViewById(ResFix.getResourceId("id", "zhexin_unlike_iv")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContainer.removeView(container);
            }
        });

        container.addView(adRootView);

        // The request uses Constants.NATIVE_POS_ID, and its results arrive in onNativeAdLoaded and
        // onNativeAdLoadFail below.
        atNatives = new ATNative(mHost, Constants.NATIVE_POS_ID, this);
        int widthPx = TopOnMediaManager.dip2px(mHost, nativeWidth);
        int heightPx = TopOnMediaManager.dip2px(mHost, nativeHeight);

        // The size map is set before any request, so every request made through atNatives carries
        // these pixel sizes.
        Map<String, Object> localMap = new HashMap<>();
        //Incoming size of expected request ad
        localMap.put("key_width", widthPx);
        localMap.put("key_height", heightPx);
        atNatives.setLocalExtra(localMap);

        //optional. to make container.
        if (anyThinkNativeAdView == null) {
            // The null check means the ad view is created only once per loader, even if init runs
            // again.
            anyThinkNativeAdView = new ATNativeAdView(mHost);
        }

        anyThinkRender = new NativeAdRender(mHost);
    }

    /**
     * Attaches the ad view if needed, then asks the SDK for a new ad. It needs init first, because
     * it reads adRootView and atNatives.
     */
    public void load() {
        Log.d(TopOnMediaManager.TAG, "NativeLoader calling load()");
        // Attaching happens on the first load and again after the close button has detached the
        // view, but never while the view has a parent.
        if (anyThinkNativeAdView != null && anyThinkNativeAdView.getParent() == null) {
            Log.d(TopOnMediaManager.TAG, "NativeLoader: load...");
            FrameLayout frameLayout = adRootView.findViewById(ResFix.getResourceId("id", "ad_container"));
            // The slot is the full screen width and nativeHeight dp tall, for example 1080 x 680
            // px at density 2.0.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(this.mHost.getResources().getDisplayMetrics().widthPixels, TopOnMediaManager.dip2px(this.mHost, nativeHeight));

            frameLayout.addView(anyThinkNativeAdView, params);
        }
        atNatives.makeAdRequest();
    }

    @Override
    public void onNativeAdLoaded() {
        Log.d(TopOnMediaManager.TAG, "NativeLoader -> onNativeAdLoaded");
        // Each successful load is displayed at once; there is no separate public show call.
        show();
    }

    @Override
    public void onNativeAdLoadFail(AdError adError) {
        // A failure is only logged. There is no retry, and any ad already on screen stays.
        Log.e(TopOnMediaManager.TAG, "NativeLoader -> onNativeAdLoadFail: " + adError.printStackTrace());
    }


}
