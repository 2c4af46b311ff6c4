package org.garlebex.sharp;

import android.content.Intent;
import android.net.Uri;

import org.garlebex.topon.media.RewardVideoLoader;
import org.garlebex.topon.media.TopOnMediaManager;
import org.garlebex.tourtip.log.TourTipLogManager;
import org.garlebex.util.ChannelUtils;

/**
 * The bridge between the game and the garlebex ad and log layer. The loaders read the callback
 * targets stored here.
 */
public class ILBridge {

    public static String rewardObject;
    public static String rewardFunction;
    public static String rewardId;

    public static String rewardFailObject;
    public static String rewardFailFunction;
    public static String rewardFailId;

    public static String rewardCloseObject;
    public static String rewardCloseFunction;
    public static String rewardCloseId;

    public static String screenCompleteObject;
    public static String screenCompleteFunction;
    public static String screenCompleteId;

    public static String screenCloseObject;
    public static String screenCloseFunction;
    public static String screenCloseId;

    public static void setVideoXCompleteCallback(String obj, String func, String id) {
        rewardObject = obj;
        rewardFunction = func;
        rewardId = id;
    }

    public static void setVideoXFailCallback(String obj, String func, String id) {
        rewardFailObject = obj;
        rewardFailFunction = func;
        rewardFailId = id;
    }

    public static void setVideoXCloseCallback(String obj, String func, String id) {
        rewardCloseObject = obj;
        rewardCloseFunction = func;
        rewardCloseId = id;
    }

    public static void setScreenCompleteCallback(String obj, String func, String id) {
        screenCompleteObject = obj;
        screenCompleteFunction = func;
        screenCompleteId = id;
    }

    public static void setScreenCloseCallback(String obj, String func, String id) {
        screenCloseObject = obj;
        screenCloseFunction = func;
        screenCloseId = id;
    }

    /**
     * The type becomes the prefix of every id that the reward video sends back.
     */
    public static void mediaLoadVideo(int type) {
        RewardVideoLoader.videoSerialNum = String.valueOf(type);
        TopOnMediaManager.loadVideo();
    }

    /**
     * A plain interstitial sends no full-screen callbacks.
     */
    public static void mediaLoadInter() {
        setScreenCompleteCallback(null, null, null);
        setScreenCloseCallback(null, null, null);
        TopOnMediaManager.loadInter();
    }

    public static void mediaLoadScreen() {
        TopOnMediaManager.loadInter();
    }

    public static void mediaLoadBanner(boolean isTop) {
        TopOnMediaManager.loadBanner(isTop);
    }

    public static void mediaHideBanner() {
        TopOnMediaManager.hideBanner();
    }

    /**
     * AppLog gathers device data, so it starts only after the player agrees to the privacy policy.
     */
    public static void notifyAgreePrivacy() {
        TourTipLogManager.onApplicationCreate(TopOnMediaManager.mHost.getApplication());
        TourTipLogManager.onActivityCreate(TopOnMediaManager.mHost);
    }

    public static String getChannelName() {
        return ChannelUtils.getChannelName();
    }

    /**
     * Opens this app's page in the app market.
     */
    public static void jumpMore() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + TopOnMediaManager.mHost.getPackageName()));
        TopOnMediaManager.mHost.startActivity(intent);
    }
}
