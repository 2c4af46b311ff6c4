/*
 * Static entry point that the host app calls at lifecycle points and to request ads.
 * onApplicationCreate records the application context and initializes ATSDK with the app id and
 * key. onActivityCreate stores the activity and layout and initializes each loader whose position
 * id is set and not "0". The load methods forward to the shared loader instances, so they need
 * that initialization first.
 */
package org.garlebex.topon.media;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Log;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.anythink.core.api.ATSDK;

import org.garlebex.util.IOUtils;

public class TopOnMediaManager {

    /**
     * Log tag shared by the loaders and the splash screen in this package.
     */
    public static final String TAG = "TopOnLog";

    /**
     * Set only after ATSDK.init returns without throwing; the pause and resume hooks return early
     * while it is false.
     */
    private static boolean IS_INIT = false;

    public static Activity mHost;

    private static Context appContext;

    private static FrameLayout bannerContainer;

    public static FrameLayout mContainer;

    /**
     * One instance per ad type, created with the class and shared by all callers.
     */
    public static BannerLoader bannerLoader = new BannerLoader();
    public static InterstitialLoader interstitialLoader = new InterstitialLoader();
    public static RewardVideoLoader rewardVideoLoader = new RewardVideoLoader();
    public static NativeLoader nativeLoader = new NativeLoader();

    /**
     * Rounds to the nearest pixel: 340 dp at density 2.625 is 892.5, plus 0.5 gives 893.
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Reads appContext, so onApplicationCreate must have run first or this throws a
     * NullPointerException.
     */
    public static int getResourceId(String type, String name) {
        return appContext.getResources().getIdentifier(name, type, appContext.getPackageName());
    }

    public static void hideBanner() {
        bannerLoader.hide();
    }

    public static void loadBanner() {
        bannerLoader.load(true);
    }

    public static void loadBanner(boolean isTop) {
        bannerLoader.load(isTop);
    }

    public static void loadInter(){
        interstitialLoader.load();
    }

    public static void loadNative() {
        nativeLoader.load();
    }

    public static void loadVideo() {
        // Only starts a load; RewardVideoLoader's listener plays the ad as soon as it loads.
        rewardVideoLoader.preLoad();
    }

    public static void onActivityCreate(Activity activity, FrameLayout layout) {
        Log.d(TAG, "TopOnMediaManager -> calling onActivityCreate()");
        mHost = activity;
        mContainer = layout;
        // A loader is initialized only when its id is non-empty and not "0"; load calls for a
        // skipped type reach a loader that was never initialized.
        if (!IOUtils.isEmpty(Constants.BANNER_POS_ID) && !Constants.BANNER_POS_ID.equals("0")) {
            bannerLoader.init(activity, layout);
        }

        if (!IOUtils.isEmpty(Constants.INTER_POS_ID) && !Constants.INTER_POS_ID.equals("0")) {
            interstitialLoader.init(activity);
        }

        if (!IOUtils.isEmpty(Constants.VIDEO_POS_ID) && !Constants.VIDEO_POS_ID.equals("0")) {
            rewardVideoLoader.init(activity);
        }

        if (!IOUtils.isEmpty(Constants.NATIVE_POS_ID) && !Constants.NATIVE_POS_ID.equals("0")) {
            nativeLoader.init(activity, layout);
        }
    }

    public static void onActivityDestroy(Activity activity) {
        Log.d(TAG, "onActivityDestroy");
    }

    public static void onActivityPause(Activity activity) {
        Log.d(TAG, "onActivityPause");
        if (!IS_INIT) {
            return;
        }
    }

    public static void onActivityResume(Activity activity) {
        Log.d(TAG, "onActivityResume");
        if (!IS_INIT) {
            return;
        }
    }

    public static void onApplicationCreate(Application application) {
        Log.d(TAG, "Log onApplicationCreate");
        appContext = application;

        try {
            //关闭Debug，如果接入有问题，打开log，方便提交工单
            ATSDK.setNetworkLogDebug(false);

            ATSDK.integrationChecking(appContext);

            //初始化SDK
            ATSDK.init(appContext, Constants.APP_ID, Constants.APP_KEY);

            // This line is reached only if integrationChecking and init return without throwing.
            IS_INIT = true;
        } catch (Exception e) {
            Log.d(TAG, "onApplicationCreate ATSDKError", e);
        }
    }

    /**
     * Only sets the host window's soft input mode to hidden, and it needs mHost from
     * onActivityCreate.
     */
    public static void showInter(){

        mHost.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

}
