/*
 * Keeps one lazily created shared instance whose init starts the YouMeng SDK through its manager;
 * init reads nothing from the context it is given.
 */
package org.cocos2dx.javascript;

import android.content.Context;

import org.cocos2dx.javascript.sdk.YouMengManager;

/**
 * Starts the SDKs that wait for the privacy agreement.
 */
public class SDKWrapper {
    private static SDKWrapper _instance;

    public static SDKWrapper getInstance() {
        if (_instance == null) {
            _instance = new SDKWrapper();
        }
        return _instance;
    }

    public void init(Context context) {
        YouMengManager.getInstance().initSDK();
    }
}
