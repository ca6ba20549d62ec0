/*
 * Receives a screenshot event: media name plus a path that may be null.
 */
package com.netease.nim.uikit.utils.screenshot;

import androidx.annotation.Nullable;

public interface IListenerManagerCallback {

    void notifyScreenshotEvent(String mediaName, @Nullable String path);

}
