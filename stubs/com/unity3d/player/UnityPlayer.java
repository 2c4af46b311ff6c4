/*
 * Stand-in for Unity's UnityPlayer (test double, not the Unity runtime).
 * UnitySendMessage writes the message to the log.
 */
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {
    private static final String TAG = "UnityPlayer";

    public static void UnitySendMessage(String obj, String method, String arg) {
        Log.d(TAG, obj + "." + method + "(" + arg + ")");
    }
}
