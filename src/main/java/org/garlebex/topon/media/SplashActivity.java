/*
 * Launch screen that shows a splash ad and then opens the activity named in
 * Constants.MAIN_ACTIVITY. onCreate skips the ad when the splash position id is empty or "0".
 * Otherwise fetchAD sizes the container, creates the ATSplashAd, and shows a cached ad or requests
 * one. Dismissal, a no-ad error, or the end of the 5 s countdown that starts when the ad shows all
 * lead to startEntertain, which cancels the countdown, opens the main activity and finishes this
 * one.
 */
package org.garlebex.topon.media;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdExtraInfo;
import com.anythink.splashad.api.ATSplashExListener;

import java.util.HashMap;
import java.util.Map;

import org.garlebex.util.IOUtils;

/**
 * Splash Activity
 */
public class SplashActivity extends Activity {

    private static final int AD_TIMEOUT = 10 * 1000;
    private static final int MSG_AD_TIMEOUT = 1001;

    /**
     * Holder that the splash ad is shown in; it is set in fetchAD.
     */
    FrameLayout container;
    boolean hasHandleJump = false;
    ATSplashAd splashAd;
    Activity mActivity;


    /**
     * Countdown started by skipSetting; startEntertain and onDestroy both cancel it.
     */
    private CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        Log.d(TopOnMediaManager.TAG, "SplashActivity -> onCreate");

        // A "0" id is treated like an empty one, the same rule TopOnMediaManager applies to the
        // other ad types.
        if (IOUtils.isEmpty(Constants.SPLASH_POS_ID) || Constants.SPLASH_POS_ID.equals("0")) {
            // 跳转到现在的主页面开始游戏
            startEntertain();
            return;
        }

        fetchAD();
    }

    /**
     * 获取资源文件Id
     */
    private int getResourceId(String type, String name) {
        // Resolves a resource by name in this app's package; getIdentifier returns 0 when nothing
        // matches.
        return getResources().getIdentifier(name, type, getPackageName());
    }

    private void fetchAD() {
        Log.d(TopOnMediaManager.TAG, "SplashActivity -> fetchAD");

        setContentView(getResourceId("layout", "splash_ad_show"));

        container = findViewById(getResourceId("id", "splash_ad_container"));

        // The container params are edited in place to full width and 85% of screen height. For
        // example, 1080 x 2400 px gives 1080 x 2040.
        ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        layoutParams.height = (int) (getResources().getDisplayMetrics().heightPixels * 0.85);

        // Instantiate
        splashAd = new ATSplashAd(this, Constants.SPLASH_POS_ID, new ATSplashExListener() {
            @Override
            public void onDeeplinkCallback(ATAdInfo adInfo, boolean isSuccess) {

            }

            @Override
            public void onDownloadConfirm(Context context, ATAdInfo adInfo, ATNetworkConfirmInfo atNetworkConfirmInfo) {
                Log.i(TopOnMediaManager.TAG, "onDeeplinkCallback:" + adInfo.toString() + "--status:");

            }

            @Override
            public void onAdShow(ATAdInfo entity) {
                Log.d(TopOnMediaManager.TAG, "SplashActivity -> onAdShow: " + entity.toString());
                // The countdown starts only once the ad is visible, so the ad stays for at most
                // about 5 s unless it is dismissed sooner.
                skipSetting();
            }

            @Override
            public void onAdClick(ATAdInfo entity) {
                Log.d(TopOnMediaManager.TAG, "SplashActivity -> onAdClick: " + entity.toString());
            }

            @Override
            public void onAdDismiss(ATAdInfo entity, ATSplashAdExtraInfo atSplashAdExtraInfo) {
                Log.d(TopOnMediaManager.TAG, "SplashActivity -> onAdDismiss: " + entity.toString());
                startEntertain();
            }

            @Override
            public void onAdLoaded(boolean isTimeout) {
                Log.d(TopOnMediaManager.TAG, "SplashActivity -> onAdLoaded");
                // The isTimeout flag is not checked, so a late load is shown as well.
                splashAd.show(mActivity, container);
            }

            @Override
            public void onNoAdError(AdError adError) {
                Log.d(TopOnMediaManager.TAG, "SplashActivity -> onNoAdError: adError=" + adError.printStackTrace());
                // With no ad available, the main activity starts immediately.
                startEntertain();
            }

            @Override
            public void onAdLoadTimeout() {

            }

        });

        //Set local parameters. ATSplashAd needs to be set
        Map<String, Object> localParams = new HashMap<>();
        // The ad is requested in pixels at the container's computed size.
        localParams.put("key_width", layoutParams.width);
        localParams.put("key_height", layoutParams.height);
        //If you need to set up download confirmation
        localParams.put("ad_click_confirm_status", true);

        // Set before loadAd below so that the request carries these parameters.
        splashAd.setLocalExtra(localParams);

        // A cached ad is shown without making a new request.
        if (splashAd.isAdReady()) {
            Log.i(TopOnMediaManager.TAG, "SplashAd is ready to show.");
            splashAd.show(this, container);
        } else {
            Log.i(TopOnMediaManager.TAG, "SplashAd isn't ready to show, start to request.");
            splashAd.loadAd();
        }

    }

    /**
     * Starts a 5 s countdown that ticks every second and calls startEntertain when it ends. It
     * overwrites timer, so only the latest countdown can be cancelled.
     */
    private void skipSetting() {
        Log.d(TopOnMediaManager.TAG, "SplashActivity -> skipSetting()");

        //用倒计时的形式替代
        timer = new CountDownTimer(5000, 1000) {
            public void onTick(long millisUntilFinished) {
                Log.d(TopOnMediaManager.TAG, "SplashActivity -> skipSetting: onTick" + millisUntilFinished);
            }

            public void onFinish() {
                startEntertain();
            }
        };
        timer.start();
    }

    private void skipViewSetting() {
        Log.d(TopOnMediaManager.TAG, "SplashActivity -> skipViewSetting()");
        TextView skipView = findViewById(TopOnMediaManager.getResourceId("id", "splash_ad_skip"));

        timer = new CountDownTimer(5000, 1000) {
            public void onTick(long millisUntilFinished) {
                skipView.setText(millisUntilFinished / 1000 + " | 跳过");

                Log.d(TopOnMediaManager.TAG, "SplashActivity -> skipViewSetting: onTick" + millisUntilFinished);

            }

            public void onFinish() {
                startEntertain();
            }
        }.start();

        skipView.setVisibility(View.VISIBLE);
        skipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startEntertain();

            }
        });
    }

    /**
     * Cancelling the countdown first stops it from firing later. If the main activity class cannot
     * be found, the error is only printed, but the finally block still runs finish, so the splash
     * closes either way.
     */
    private void startEntertain() {
        Log.d(TopOnMediaManager.TAG, "SplashActivity -> startEntertain");

        if(timer != null){
            timer.cancel();
        }

        try {
            Intent intent = new Intent(SplashActivity.this, Class.forName(Constants.MAIN_ACTIVITY));
            startActivity(intent);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } finally {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (splashAd != null) {
            // Releases the splash ad held by this activity.
            splashAd.onDestory();
        }

        // The countdown must not start the main activity after the user has left the splash.
        if (timer != null) {
            timer.cancel();
        }
    }

}
