/*
 * Holds the TopOn app credentials, the placement ids read by the loaders and two flags. All are
 * non-final static fields, so they can be reassigned at run time before a loader reads them.
 */
package org.garlebex.topon.media;

public class Constants {

    public static String MAIN_ACTIVITY = "org.cocos2dx.javascript.AppActivity";
    public static String APP_ID = "YOUR_TOPON_APP_ID";
    public static String APP_KEY = "YOUR_TOPON_APP_KEY";
    public static String SPLASH_POS_ID = "0";
    public static String BANNER_POS_ID = "0";
    public static String INTER_POS_ID = "0";
    public static String NATIVE_POS_ID = "0";
    public static String VIDEO_POS_ID = "YOUR_TOPON_VIDEO_PLACEMENT_ID";
    public static String VIDEO_POS_SHOW_ID = "0";

    public static boolean IS_BANNER_LOOP = false;
    public static boolean IS_TEST = false;
}
