// Stand-in for the unserved beauty-engine SDK (com.taobao.android.libqueen): only the members this
// app calls, written from its callers (util/DefaultEngineObserver.java uses it as a type only).
package com.taobao.android.libqueen;

/** A GL texture made by the engine. No caller reads any member, so it has none. */
public class Texture2D {
}
