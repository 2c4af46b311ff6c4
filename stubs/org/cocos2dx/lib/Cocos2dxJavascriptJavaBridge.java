/*
 * Stand-in for the Cocos2d-x JavaScript bridge (test double, not the engine).
 * Instead of running the script it writes it to the log.
 */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    private static final String TAG = "Cocos2dxJavascriptJavaBridge";

    public static void evalString(String script) {
        Log.d(TAG, script);
    }
}
