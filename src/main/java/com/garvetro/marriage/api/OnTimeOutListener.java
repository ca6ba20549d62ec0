/*
 * Callback with no arguments, used to report that a timeout has happened.
 */
package com.garvetro.marriage.api;

public interface OnTimeOutListener {
    void onTimeout();
}
