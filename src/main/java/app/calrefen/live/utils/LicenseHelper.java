/*
 * Computes the SHA-1 fingerprint of the app's first signing certificate as uppercase hex pairs
 * joined by colons. It returns an empty string when there are no signatures or when any step
 * throws, and such failures are logged through LogUtils.
 */
package app.calrefen.live.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;

/**
 * The app's signing certificate, for the log.
 */
public class LicenseHelper {
    /** SHA-1 of the first signing certificate as colon-separated hex, or "" when it can't be read. */
    public static String getPackageSignature(Context context) {
        try {
            Signature[] signatures = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            if (signatures == null || signatures.length == 0) {
                return "";
            }
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(signatures[0].toByteArray());
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // A colon goes before every byte except the first, so the 20 bytes of a SHA-1
                // digest give 20 pairs and 19 colons.
                if (hex.length() > 0) {
                    hex.append(':');
                }
                // %02X keeps a leading zero and prints a negative byte as unsigned, e.g. 10 gives
                // 0A and -1 gives FF.
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (Exception e) {
            LogUtils.e("LicenseHelper", "" + e.getMessage());
            return "";
        }
    }
}
