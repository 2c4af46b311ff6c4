/*
 * Shows a TopOn (AnyThink) banner inside a host FrameLayout. init must be called first: it builds
 * the banner view with its placement id and a listener that only logs, and it prepares fixed
 * dip-based layout params. load(isTop) removes any earlier banner, re-adds the view on the UI
 * thread, centred at the top or bottom edge, and requests an ad. hide only detaches the view on
 * the UI thread, and the ATBannerView object is kept for the next load.
 */
package org.garlebex.topon.media;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.anythink.banner.api.ATBannerExListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;

public class BannerLoader {

    private Activity mHost;

    /**
     * Sizes in dip, read only in init, so changing them afterwards does not resize an existing
     * banner.
     */
    public static int bannerWidth = 350;
    public static int bannerHeight = 54;
    public static boolean IS_BANNER_SHOW = false;

    private FrameLayout.LayoutParams layoutParams;
    private FrameLayout mContainer;
    private ViewGroup container;
    /**
     * Holds the edge from the latest load(isTop). The UI-thread runnable reads this field when it
     * runs, not the argument.
     */
    private boolean lastIsTop = true;

    private ATBannerView mBanner;
    private int refreshInterval = 400;

    public void init(Activity act, FrameLayout container) {
        Log.d("TopOnLog", "BannerLoader calling init(Activity, FrameLayout), BANNER_POSITION_ID=" + Constants.BANNER_POS_ID);
        mHost = act;
        mContainer = container;

        // The width is bannerWidth dip converted by TopOnMediaManager.dip2px. The height passed
        // here is replaced on the next line by bannerHeight, converted the same way.
        layoutParams = new FrameLayout.LayoutParams(TopOnMediaManager.dip2px(mHost, bannerWidth), ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.height = TopOnMediaManager.dip2px(mHost, bannerHeight);
        mBanner = new ATBannerView(mHost);
        mBanner.setPlacementId(Constants.BANNER_POS_ID);
        //设置广告大小
        int widthInPixels = mHost.getResources().getDisplayMetrics().widthPixels;
        // These full-width params are replaced when load adds the banner with layoutParams,
        // because addView with params sets them on the child.
        mBanner.setLayoutParams(new FrameLayout.LayoutParams(widthInPixels, ViewGroup.LayoutParams.WRAP_CONTENT));

        // The listener only logs, so load and refresh failures are neither retried nor passed on
        // to the game.
        mBanner.setBannerAdListener(new ATBannerExListener() {
            public void onBannerLoaded() {
                Log.d("TopOnLog", "BannerLoader -> onBannerLoaded ");
            }

            public void onBannerFailed(AdError errorInfo) {
                Log.e("TopOnLog", "BannerLoader -> onBannerFailed: " + errorInfo.printStackTrace());
            }

            public void onBannerClicked(ATAdInfo entity) {
                Log.d("TopOnLog", "BannerLoader -> onBannerClicked ");
            }

            public void onBannerShow(ATAdInfo entity) {
                Log.d("TopOnLog", "BannerLoader -> onBannerShow ");
            }

            public void onBannerClose(ATAdInfo entity) {
                Log.d("TopOnLog", "BannerLoader -> onBannerClose ");
            }

            public void onBannerAutoRefreshed(ATAdInfo entity) {
                Log.d("TopOnLog", "BannerLoader -> onBannerAutoRefreshed ");
            }

            public void onBannerAutoRefreshFail(AdError errorInfo) {
                Log.e("TopOnLog", "BannerLoader -> onBannerAutoRefreshFail: " + errorInfo.getDesc());
            }

            @Override
            public void onDownloadConfirm(Context context, ATAdInfo atAdInfo, ATNetworkConfirmInfo atNetworkConfirmInfo) {
                Log.d("TopOnLog", "BannerLoader -> onDownloadConfirm ");
            }

            @Override
            public void onDeeplinkCallback(boolean b, ATAdInfo atAdInfo, boolean b1) {
                Log.d("TopOnLog", "BannerLoader -> onDeeplinkCallback ");
            }
        });
    }

    public void load() {
        Log.d("TopOnLog", "BannerLoader -> calling load()");
        load(true);
    }

    public void load(boolean isTop) {
        Log.d("TopOnLog", "BannerLoader -> calling load(x): isTop=" + isTop);
        lastIsTop = isTop;
        // hide queues the removal before the add below. runOnUiThread keeps both in call order,
        // whether it runs them at once on the UI thread or posts them, so mContainer never gets
        // the banner twice. That matters because adding a view that already has a parent throws
        // IllegalStateException.
        hide();
        mHost.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                layoutParams.gravity = lastIsTop ? Gravity.TOP | Gravity.CENTER_HORIZONTAL : Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                Log.d("TopOnLog", "BannerLoader -> load(x): edge load at " + (lastIsTop ? "TOP" : "BOTTOM"));
                mContainer.addView(mBanner, layoutParams);
            }
        });
        // loadAd runs on the calling thread straight away, so the request can start before the
        // runnable has attached the view.
        mBanner.loadAd();
    }

    public void hide() {
        Log.d("TopOnLog", "BannerLoader -> hide()");
        if (mBanner != null) {
            mHost.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Any exception from the removal is printed and swallowed, so hide never
                        // fails its caller.
                        mContainer.removeView(mBanner);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    private void destroyAd() {
        Log.d("TopOnLog", "BannerLoader calling destroyAd()");
        if (mBanner != null) {
            mBanner.destroy();
        }
        IS_BANNER_SHOW = false;
    }
}
