/*
 * Download callback with a success flag for hiding, a failure message and a completion hook.
 */
package com.garvetro.marriage.api;

public interface DownloadInterface {
    void onSuccess(boolean hide);

    void onFailure(String msg);

    void onComplete();
}
