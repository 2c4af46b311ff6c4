package org.cocos2dx.javascript;

import android.app.Application;

import org.garlebex.topon.media.TopOnMediaManager;

/**
 * Starts the TopOn SDK with the process, before the splash asks for its ad.
 */
public class GameApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        TopOnMediaManager.onApplicationCreate(this);
    }
}
