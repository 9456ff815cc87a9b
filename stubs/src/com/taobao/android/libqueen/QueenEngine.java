// Stand-in for the unserved beauty-engine SDK (com.taobao.android.libqueen): only the members this
// app calls, written from its callers (license/LicenseHelper.java, the live screen's filters).
package com.taobao.android.libqueen;

import android.content.Context;

import com.taobao.android.libqueen.license.LicenseHelper;
import com.taobao.android.libqueen.util.DefaultEngineObserver;

import java.util.concurrent.atomic.AtomicLong;

/**
 * A beauty engine. This stand-in has no native engine; each instance gets its own handle number.
 * Starting one asks the licence server, through LicenseHelper, whether this app (its package name
 * and signing certificate) may use the engine, as the native engine does. The answer would go to
 * the native engine (LicenseHelper's nNotifyResponse, for the engine given to setsQueenEngine),
 * which isn't here: this stand-in gives none, so the answer, always a refusal here, is dropped, no
 * licence is ever confirmed, and effects set on the engine are kept but not rendered. The observer
 * of EngineObserverManager hears each call.
 */
public class QueenEngine {

    /** Where the native engine checks its licence; the stand-in RequestHelper sends nothing there. */
    private static final String LICENSE_URL = "https://license.queen.example/check";
    private static final AtomicLong NEXT_HANDLE = new AtomicLong(1);

    private final long engineHandler = NEXT_HANDLE.getAndIncrement();

    public QueenEngine(Context context, QueenConfig config) {
        DefaultEngineObserver observer = DefaultEngineObserver.EngineObserverManager.getInstance().getEngineObserver();
        observer.beforeInit(context, config);
        LicenseHelper.sendPostRequest(LICENSE_URL, "application/json", "{\"package\":\"" + LicenseHelper.getSystemValue(0)
                + "\",\"signature\":\"" + LicenseHelper.getSystemValue(1) + "\"}", false);
        observer.afterInit(context, config, this);
    }

    /** The number that names this engine in calls to native code. */
    public long getEngineHandler() {
        return engineHandler;
    }

    /** Sets the colour filter (a lookup image at path). */
    public void setFilter(String path) {
        DefaultEngineObserver.EngineObserverManager.getInstance().getEngineObserver().afterSetFilter(path, false);
    }

    public void release() {
        DefaultEngineObserver.EngineObserverManager.getInstance().getEngineObserver().afterRelease();
    }
}
