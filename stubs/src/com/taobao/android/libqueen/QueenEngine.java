// Stand-in for the unserved beauty-engine SDK (com.taobao.android.libqueen): only the members this
// app calls, written from its callers (license/LicenseHelper.java).
package com.taobao.android.libqueen;

import java.util.concurrent.atomic.AtomicLong;

/** A beauty engine. This stand-in has no native engine; each instance gets its own handle number. */
public class QueenEngine {

    private static final AtomicLong NEXT_HANDLE = new AtomicLong(1);

    private final long engineHandler = NEXT_HANDLE.getAndIncrement();

    /** The number that names this engine in calls to native code. */
    public long getEngineHandler() {
        return engineHandler;
    }
}
