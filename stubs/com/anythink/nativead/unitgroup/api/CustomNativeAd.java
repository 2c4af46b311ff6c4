/*
 * Stand-in for the TopOn ad SDK (no real ads are fetched).
 * CustomNativeAd here is the content of a native ad handed to the renderer: just a title.
 */
package com.anythink.nativead.unitgroup.api;

public class CustomNativeAd {

    private final String title;

    public CustomNativeAd(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
