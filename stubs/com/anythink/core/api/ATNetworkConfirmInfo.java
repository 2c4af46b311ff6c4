/*
 * Stand-in for the TopOn ad SDK (no real ads are fetched).
 * ATNetworkConfirmInfo here is only a parameter type of onDownloadConfirm, which is never called.
 */
package com.anythink.core.api;

public class ATNetworkConfirmInfo {

    ATNetworkConfirmInfo() {
    }
}
