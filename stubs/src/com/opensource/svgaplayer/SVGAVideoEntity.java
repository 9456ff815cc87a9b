// Stand-in for the unserved SVGAPlayer library: only the members this app calls, written from its
// callers (the app uses this class only as a type, in the ParseCompletion callbacks).
package com.opensource.svgaplayer;

/** A downloaded animation: its bytes, kept as they came (this stand-in decodes no frames). */
public class SVGAVideoEntity {

    final byte[] data;

    SVGAVideoEntity(byte[] data) {
        this.data = data;
    }
}
