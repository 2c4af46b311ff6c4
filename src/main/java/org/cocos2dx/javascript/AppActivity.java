/*
 * Hosts the game engine's activity and, on creation, hands this activity to the platform, YouMeng,
 * resource-lookup and TopOn managers, then runs the play-time check. Its resume, pause and destroy
 * steps are passed on to the TopOn and TourTip log managers, each after the engine's own handling.
 * getInstance returns the last created activity, so it is null until onCreate has run. getQuanXian
 * asks only for the permissions that are still missing.
 */
package org.cocos2dx.javascript;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.javascript.platform.PlatformManager;
import org.cocos2dx.javascript.sdk.YouMengManager;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.garlebex.resfix.ResFix;
import org.garlebex.topon.media.TopOnMediaManager;
import org.garlebex.tourtip.log.TourTipLogManager;
import org.garlebex.util.TimeLimitUtils;

/**
 * The game's main activity: joins the platform, analytics, ad and play-time parts to the engine.
 */
public class AppActivity extends Cocos2dxActivity {
    /**
     * Set in onCreate and never cleared, so after onDestroy it still points at the destroyed
     * activity.
     */
    private static AppActivity _instance;

    public static AppActivity getInstance() {
        return _instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the managers start, so anything they reach that calls getInstance already
        // gets this activity.
        _instance = this;
        PlatformManager.getInstance().initPlatformManager(this);
        YouMengManager.getInstance().initYouMengManager(this);
        ResFix.setContext(this);
        // The content frame becomes the container that the ad manager adds its banner and native
        // views to.
        TopOnMediaManager.onActivityCreate(this, findViewById(android.R.id.content));
        TimeLimitUtils.isTimeLimit(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        TopOnMediaManager.onActivityResume(this);
        TourTipLogManager.onActivityResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        TopOnMediaManager.onActivityPause(this);
        TourTipLogManager.onActivityPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        TopOnMediaManager.onActivityDestroy(this);
        TourTipLogManager.onActivityDestroy();
    }

    /**
     * Requests the phone-state and storage permissions that are not granted yet.
     */
    public void getQuanXian() {
        // Runtime permissions exist from API 23; below that they are granted at install, so
        // nothing is asked.
        if (Build.VERSION.SDK_INT < 23) {
            return;
        }
        // Only ungranted permissions are collected. For example, with phone state already granted,
        // the request holds just the storage permission, as PlatformManagerTest checks.
        List<String> missing = new ArrayList<>();
        for (String permission : new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE}) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // When both permissions are already granted, no request is made and no dialog appears.
        if (!missing.isEmpty()) {
            requestPermissions(missing.toArray(new String[0]), 1);
        }
    }
}
