// Stand-in for the unserved beauty-engine SDK (com.taobao.android.libqueen): only the members this
// app calls, written from its callers (license/LicenseHelper.sendPostRequest).
package com.taobao.android.libqueen.helper;

import java.util.Map;

/**
 * The engine's licence-server round trip. This stand-in has no licence: it sends nothing and
 * always refuses, calling onFail(403) on a background thread.
 */
public class RequestHelper {

    public interface IRequestListener {
        void onSuccess(int httpCode, String data);

        void onFail(int httpCode);
    }

    private static final RequestHelper INSTANCE = new RequestHelper();

    private RequestHelper() {
    }

    public static RequestHelper getInstance() {
        return INSTANCE;
    }

    public void post(String url, Map<String, String> header, String body, final IRequestListener listener) {
        Thread refusal = new Thread(() -> listener.onFail(403), "queen-licence");
        refusal.setDaemon(true);
        refusal.start();
    }
}
