/*
 * Static hooks for role creation, role upgrade and in-app purchase that only write one debug line
 * under a single tag. Only the purchase hook puts its arguments in the message; the other two
 * ignore theirs.
 */
package org.garlebex.kuaishou.log;

import android.util.Log;

/**
 * 快手买量数据日志
 */
public class KuaishouLogManager {
    public static final String TAG = "KuaishouLog";

    /**
     * 记录创建角色日志
     */
    public static void onCreateRole(String clientUserId) {
        Log.d(TAG, "Log onCreateRole");
    }

    /**
     * 记录升级角色日志
     */
    public static void onUpgradeRole(int roleLevel) {
        Log.d(TAG, "Log onUpgradeRole");
    }

    /**
     * 记录内购日志
     */
    public static void onGamePurchase(String goodId, String goodName, boolean isSuccess, String amount) {
        Log.d(TAG, "Log onGamePurchase, productId=" + goodId + ", productName=" + goodName + ", isSuccess=" + isSuccess + ", price=" + amount);
    }
}
