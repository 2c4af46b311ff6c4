/*
 * Stand-in for the TopOn ad SDK (no real ads are fetched).
 * AdError here carries the code and description of a failed load.
 */
package com.anythink.core.api;

public class AdError {

    private final String code;
    private final String desc;
    private final String placementId;

    AdError(String code, String desc, String placementId) {
        this.code = code;
        this.desc = desc;
        this.placementId = placementId;
    }

    public String getDesc() {
        return desc;
    }

    /** Returns the error as text; nothing is printed. */
    public String printStackTrace() {
        return "code:[ " + code + " ] desc:[ " + desc + " ]";
    }

    public String getFullErrorInfo() {
        return "code:[ " + code + " ] desc:[ " + desc + " ] placementId:[ " + placementId
                + " ] network:[ " + StandIn.NETWORK_NAME + " ]";
    }
}
