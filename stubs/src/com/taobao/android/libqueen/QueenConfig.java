// Stand-in for the unserved beauty-engine SDK (com.taobao.android.libqueen): only the members this
// app calls, written from its callers (util/DefaultEngineObserver.java uses it as a type only).
package com.taobao.android.libqueen;

/** An engine's settings. No caller reads or sets any, so it has none. */
public class QueenConfig {
}
