/*
 * Loads and plays a rewarded video and reports the outcome to Unity. init creates the
 * ATRewardVideoAd and its listener. loadVideo plays an ad that is already ready, or else calls
 * preLoad. The listener plays each ad as soon as it loads. Reward, failure and close events each
 * send a Unity message whose object, function and id come from ILBridge's static fields, with
 * videoSerialNum put in front of the id when it is not empty.
 */
package org.garlebex.topon.media;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoExListener;

import java.lang.reflect.Method;

import org.garlebex.sharp.ILBridge;
import org.garlebex.util.IOUtils;

public class RewardVideoLoader {

    public static String rewardId;
    public static String rewardFunction;
    public static String rewardObject;

    public static String rewardFailId;
    public static String rewardFailFunction;
    public static String rewardFailObject;

    public static String rewardCloseId;
    public static String rewardCloseFunction;
    public static String rewardCloseObject;

    private Activity hActivity;

    private ATRewardVideoAd mVideoAdWorker;

    private boolean isPlayOnLoad = false;

    private final static int LOAD_TIME_OUT = 5000;

    /**
     * Reset to false by loadVideo and set to true by onReward.
     */
    private static boolean isComplete = false;
    /**
     * Optional prefix for every id sent to Unity. For example, serial "12" and id "f" are sent as
     * "12f", while an empty serial sends "f".
     */
    public static String videoSerialNum;

    /**
     * Creates the ad object for Constants.VIDEO_POS_ID and attaches its listener; this must run
     * before loadVideo. If construction throws, mVideoAdWorker stays null, and preLoad checks for
     * that case.
     */
    public void init(Activity hActivity){
        Log.d(TopOnMediaManager.TAG, "RewardVideoLoader calling init()");
        this.hActivity = hActivity;

        try {
            mVideoAdWorker = new ATRewardVideoAd(this.hActivity, Constants.VIDEO_POS_ID);
            mVideoAdWorker.setAdListener(new ATRewardVideoExListener() {
                @Override
                public void onRewardedVideoAdLoaded() {
                    Log.d(TopOnMediaManager.TAG, "RewardVideoLoader -> onRewardedVideoAdLoaded");

                    // Every finished load is shown at once, including loads started only by
                    // preLoad through TopOnMediaManager.loadVideo.
                    mVideoAdWorker.show(RewardVideoLoader.this.hActivity);
                }

                @Override
                public void onRewardedVideoAdFailed(AdError errorCode) {
                    Log.e(TopOnMediaManager.TAG, "RewardVideoLoader -> onRewardedVideoAdFailed: error:" + errorCode.printStackTrace());
                    Log.e(TopOnMediaManager.TAG, "RewardVideoLoader -> onRewardedVideoAdFailed: error:" + errorCode.getFullErrorInfo());

                    // Nothing is sent unless ILBridge holds both a fail object and a fail
                    // function.
                    if (ILBridge.rewardFailObject != null && ILBridge.rewardFailFunction != null) {
                        String rFailId = ILBridge.rewardFailId;
                        String id;

                        // The prefix is added only when IOUtils.isEmpty reports the serial as not
                        // empty.
                        if (!IOUtils.isEmpty(videoSerialNum)) {
                            id = videoSerialNum + rFailId;
                        } else {
                            id = rFailId;
                        }

                        sendMessage(ILBridge.rewardFailObject, ILBridge.rewardFailFunction, id);
                    }

                }

                @Override
                public void onRewardedVideoAdPlayStart(ATAdInfo entity) {

                }

                @Override
                public void onRewardedVideoAdPlayEnd(ATAdInfo entity) {

                }

                @Override
                public void onRewardedVideoAdPlayFailed(AdError errorCode, ATAdInfo entity) {
                    Log.e(TopOnMediaManager.TAG, "RewardVideoLoader -> onRewardedVideoAdFailed: error:" + errorCode.printStackTrace());
                    Log.e(TopOnMediaManager.TAG, "RewardVideoLoader -> onRewardedVideoAdFailed: error:" + errorCode.getFullErrorInfo());

                    // A play failure sends the same fail message as a load failure, so Unity
                    // receives identical input for both.
                    if (ILBridge.rewardFailObject != null && ILBridge.rewardFailFunction != null) {
                        String rFailId = ILBridge.rewardFailId;
                        String id;

                        if (!IOUtils.isEmpty(videoSerialNum)) {
                            id = videoSerialNum + rFailId;
                        } else {
                            id = rFailId;
                        }

                        sendMessage(ILBridge.rewardFailObject, ILBridge.rewardFailFunction, id);
                    }
                }

                @Override
                public void onRewardedVideoAdPlayClicked(ATAdInfo entity) {

                }

                @Override
                public void onRewardedVideoAdClosed(ATAdInfo entity) {
                    Log.d(TopOnMediaManager.TAG, "RewardVideoLoader -> onRewardedVideoAdClosed: " + entity.toString());

                    // Closing sends the close id whether or not a reward was earned, so a rewarded
                    // view produces both a reward and a close message.
                    if (ILBridge.rewardCloseObject != null && ILBridge.rewardCloseFunction != null) {
                        String rCloseId = ILBridge.rewardCloseId;
                        String id;

                        if (!IOUtils.isEmpty(videoSerialNum)) {
                            id = videoSerialNum + rCloseId;
                        } else {
                            id = rCloseId;
                        }

                        sendMessage(ILBridge.rewardCloseObject, ILBridge.rewardCloseFunction, id);
                    }
                }

                @Override
                public void onReward(ATAdInfo entity) {
                    Log.d(TopOnMediaManager.TAG, "RewardVideoLoader -> onReward: " + entity.toString());
                    isComplete = true;

                    // The reward message uses ILBridge's reward target, with the same serial
                    // prefix rule.
                    if (ILBridge.rewardObject != null && ILBridge.rewardFunction != null) {
                        String rId = ILBridge.rewardId;
                        String id;

                        if (!IOUtils.isEmpty(videoSerialNum)) {
                            id = videoSerialNum + rId;
                        } else {
                            id = rId;
                        }

                        sendMessage(ILBridge.rewardObject, ILBridge.rewardFunction, id);
                    }

                }

                // Repeat-reward, again-play, download-confirm and deeplink events are empty, so
                // none of them messages Unity.
                @Override
                public void onAgainReward(ATAdInfo entity) {

                }

                @Override
                public void onRewardedVideoAdAgainPlayStart(ATAdInfo entity) {

                }

                @Override
                public void onRewardedVideoAdAgainPlayEnd(ATAdInfo entity) {

                }

                @Override
                public void onRewardedVideoAdAgainPlayFailed(AdError errorCode, ATAdInfo entity) {

                }

                @Override
                public void onRewardedVideoAdAgainPlayClicked(ATAdInfo atAdInfo) {

                }

                @Override
                public void onDownloadConfirm(Context context, ATAdInfo atAdInfo, ATNetworkConfirmInfo atNetworkConfirmInfo) {

                }

                @Override
                public void onDeeplinkCallback(ATAdInfo atAdInfo, boolean b) {

                }

            });
        } catch (Exception e) {
            Log.e(TopOnMediaManager.TAG, "RewardVideoLoader init error: ", e);
        }
    }

    /**
     * Calls the static UnityPlayer.UnitySendMessage(object, function, param) by reflection. If the
     * class or method is missing, or the call throws, the stack trace is printed and callers see
     * no error.
     */
    public static void sendMessage(String obj, String f, String id){

        try {

            Log.d(TopOnMediaManager.TAG, "sendMessage to Unity: object=" + obj + ", function=" + f + ", param=" + id);

            // Looking the class up by name at run time lets this compile without the Unity player
            // library.
            Class<?> aClass = Class.forName("com.unity3d.player.UnityPlayer");
            Method sendMessage = aClass.getDeclaredMethod("UnitySendMessage", String.class, String.class, String.class);
            // The receiver is null because the invoked method is static.
            sendMessage.invoke(null, obj, f, id);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * isComplete is reset first. Then the ad plays now if it is ready; otherwise the load started
     * by preLoad plays it when onRewardedVideoAdLoaded fires.
     */
    public void loadVideo() {
        Log.d(TopOnMediaManager.TAG, "RewardVideoLoader -> loadVideo() start");
        isComplete = false;

        boolean isReady = mVideoAdWorker.isAdReady();
        if (isReady){
            Log.d(TopOnMediaManager.TAG, "RewardVideoLoader -> loadVideo() isAdReady show");
            mVideoAdWorker.show(this.hActivity);
        }else{
            Log.d(TopOnMediaManager.TAG, "RewardVideoLoader -> loadVideo() load");

            preLoad();
        }
    }

    /**
     * Starts a load and skips it if init failed to create the ad object. Because the listener
     * shows each loaded ad, this also ends in playback.
     */
    public void preLoad(){
        Log.d(TopOnMediaManager.TAG, "RewardVideoLoader calling preLoad()");
        try {
            if (mVideoAdWorker != null) {
                mVideoAdWorker.load();
            }
        } catch (Exception e) {
            Log.e(TopOnMediaManager.TAG, "RewardVideoLoader loadVideo error: ", e);
        }
    }
}
