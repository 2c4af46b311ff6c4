/*
 * Stand-in for the TopOn ad SDK (no real ads are fetched).
 * ATAdInfo here describes the ad a callback is about: its placement id and the network "stand-in".
 */
package com.anythink.core.api;

public class ATAdInfo {

    private final String placementId;

    ATAdInfo(String placementId) {
        this.placementId = placementId;
    }

    @Override
    public String toString() {
        return "ATAdInfo{placementId=" + placementId + ", network=" + StandIn.NETWORK_NAME + "}";
    }
}
