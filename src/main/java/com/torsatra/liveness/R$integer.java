/*
 * Holds the ID of one integer resource, read through getInteger.
 */
package com.torsatra.liveness;

public final class R$integer {
    public static final int htjc_round_width = 2131427337;

    private R$integer() {}

}
