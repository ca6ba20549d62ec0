/*
 * Holds IDs of raw resources, files packaged as they are and opened by ID, for example through
 * openRawResource or a media player. Names include blink, nod, shake, pass, fail and timeout.
 */
package com.torsatra.liveness;

public final class R$raw {
    public static final int htjc_blink = 2131820551;
    public static final int htjc_facein = 2131820552;
    public static final int htjc_fail = 2131820553;
    public static final int htjc_gaze = 2131820554;
    public static final int htjc_left = 2131820555;
    public static final int htjc_nextone = 2131820556;
    public static final int htjc_nod = 2131820557;
    public static final int htjc_openmouth = 2131820558;
    public static final int htjc_pass = 2131820559;
    public static final int htjc_ready = 2131820560;
    public static final int htjc_right = 2131820561;
    public static final int htjc_shake = 2131820562;
    public static final int htjc_timeout = 2131820563;

    private R$raw() {}

}
