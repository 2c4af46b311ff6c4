/*
 * Turns the app's signing certificate into a short text fingerprint.
 */
package org.cocos2dx.javascript;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import java.security.MessageDigest;

public class SignTool {

    /**
     * MD5 of the app's first signing certificate as lower-case hex; "" when it can't be read.
     */
    public static String getSignature(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            // Only the first signature is hashed; a missing or empty signatures array throws and
            // ends in the catch below.
            byte[] digest = MessageDigest.getInstance("MD5").digest(info.signatures[0].toByteArray());
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // %02x keeps leading zeros, so each byte gives two characters and a full result is
                // 32 characters long.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            Log.e("SignTool", "getSignature error", e);
            return "";
        }
    }
}
