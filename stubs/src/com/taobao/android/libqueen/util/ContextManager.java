// Stand-in for the unserved beauty-engine SDK (com.taobao.android.libqueen): only the members this
// app calls, written from its callers (license/LicenseHelper.java).
package com.taobao.android.libqueen.util;

import android.content.Context;

/** The application context for the engine's helpers. */
public class ContextManager {

    private ContextManager() {
    }

    /**
     * The running application, found through the framework's ActivityThread (no caller sets a
     * context), or null when there is none.
     */
    public static Context getContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }
}
