/*
 * Stand-in for the redeem-code SDK's ZrcCallback (test double, not the SDK).
 */
package com.zhexinit.rc;

public interface ZrcCallback {
    void onSuccess(String jsonString);

    void onFailed(int errCode, String errMsg);
}
