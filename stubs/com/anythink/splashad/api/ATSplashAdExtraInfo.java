/*
 * Stand-in for the TopOn ad SDK (no real ads are fetched).
 * ATSplashAdExtraInfo here is the (empty) second argument of onAdDismiss.
 */
package com.anythink.splashad.api;

public class ATSplashAdExtraInfo {

    ATSplashAdExtraInfo() {
    }
}
