/*
 * Listener notified of screenshots with only the image path, possibly null.
 */
package com.netease.nim.uikit.utils.screenshot;

import androidx.annotation.Nullable;

public interface OnScreenshotListener {

    /**
     * 截屏事件
     *
     * @param path 截屏图片文件路径，可能为空
     */
    void onScreenshot(@Nullable String path);

}
