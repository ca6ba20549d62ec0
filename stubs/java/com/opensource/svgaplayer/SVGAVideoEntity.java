// Stand-in for the SVGA player (not served by any registry): parses nothing, shows nothing, just calls back.
package com.opensource.svgaplayer;

/** A decoded animation: here one without frames. */
public class SVGAVideoEntity {
}
