/*
 * Supplies identity values of the host app and carries HTTP POST round trips for a native engine.
 * getSystemValue returns either the package name or an MD5 hex digest of the first signing
 * certificate, which it gets through getPackageSignature and hexdigest. sendPostRequest hands the
 * body to RequestHelper and passes the status and body back to native code through
 * nNotifyResponse. It uses the handle of the engine stored by setsQueenEngine, so that setter must
 * run before a response arrives.
 */
package com.taobao.android.libqueen.license;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import androidx.annotation.Keep;
import androidx.annotation.RestrictTo;

import com.taobao.android.libqueen.QueenEngine;
import com.taobao.android.libqueen.helper.RequestHelper;
import com.taobao.android.libqueen.util.ContextManager;

import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class LicenseHelper {

    /**
     * Shared by every request callback; while it is null, responses are dropped without reaching
     * native code.
     */
    private static QueenEngine sQueenEngine;

    private static final char[] HEX_DIGIT = {'0', '1', '2', '3', '4', '5', '6',
            '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    /**
     * Returns an empty string when no Context is available, when the package has no signatures, or
     * when any lookup throws. Only the first signature is digested, and the result can be null if
     * hexdigest fails.
     */
    private static String getPackageSignature() {

        String result = "";
        Context mContext = ContextManager.getContext();
        if (mContext != null) {
            try {
                PackageInfo packageInfo = mContext.getPackageManager().getPackageInfo(
                        mContext.getPackageName(), PackageManager.GET_SIGNATURES);
                Signature[] signatures = packageInfo.signatures;
                if (signatures != null && signatures.length > 0) {
                    result = hexdigest(signatures[0].toByteArray());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }


    /**
     * Kept from shrinking so it can be found by name. Type 0 gives the package name (null without
     * a Context), 1 gives the signature digest, and any other value gives null.
     */
    @Keep
    public static String getSystemValue(int type) {

        String systemValue = null;

        switch (type) {
            case 0:
                //包名
                if (ContextManager.getContext() != null) {
                    systemValue = ContextManager.getContext().getPackageName();
                }
                break;
            case 1:
                //签名
                systemValue = getPackageSignature();
                break;
        }

        return systemValue;
    }

    /**
     * Returns 32 lowercase hex characters, high nibble first, or null if MD5 cannot be obtained.
     */
    private static String hexdigest(byte[] bytes) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(bytes);
            byte[] digest = messageDigest.digest();
            char[] hexChars = new char[32];
            int i = 0;
            int j = 0;
            while (true) {
                if (i >= 16) {
                    return new String(hexChars);
                }
                int value = digest[i];
                int next = j + 1;
                // The shift binds tighter than the mask, and the mask drops the sign-extended
                // bits. For example, byte 0xAB becomes int -85, and -85 >>> 4 ends in nibble 0xA,
                // giving 'a'; then -85 & 0xF gives 'b'.
                hexChars[j] = HEX_DIGIT[(0xF & value >>> 4)];
                j = next + 1;
                hexChars[next] = HEX_DIGIT[(value & 0xF)];
                i += 1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Keep
    public static void sendGetRequest(String url) {
        throw new RuntimeException("I am not implemented!");
    }

    @Keep
    public static void sendPostRequest(String url, String contentType, String postdata, boolean enableSkipCer) {
        Map<String, String> header = new HashMap<>();
        header.put("Content-Type", contentType);
        RequestHelper.getInstance().post(url, header, postdata, new RequestHelper.IRequestListener() {
            @Override
            public void onSuccess(int httpCode, String data) {
                if (sQueenEngine != null) {
                    nNotifyResponse(sQueenEngine.getEngineHandler(), httpCode, data);
                }
            }

            @Override
            public void onFail(int httpCode) {
                if (sQueenEngine != null) {
                    // Failure passes an empty body so native code still receives the status code.
                    nNotifyResponse(sQueenEngine.getEngineHandler(), httpCode, "");
                }
            }
        });

    }

    public static void setsQueenEngine(QueenEngine queenEngine) {
        sQueenEngine = queenEngine;
    }

    private static native long nNotifyResponse(long handler,int httpCode,String data);
}
