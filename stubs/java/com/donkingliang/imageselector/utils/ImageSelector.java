// Stand-in for donkingliang's ImageSelector (JitPack only, not served): builder().start(activity, code) opens
// ImageSelectorActivity, which returns the picked paths under SELECT_RESULT. There is no camera, cropping or
// preview here: useCamera, setCrop and canPreview change nothing.
package com.donkingliang.imageselector.utils;

import android.app.Activity;
import android.content.Intent;

import com.donkingliang.imageselector.ImageSelectorActivity;

public class ImageSelector {
    public static final String SELECT_RESULT = "select_result";

    public static ImageSelectorBuilder builder() {
        return new ImageSelectorBuilder();
    }

    public static class ImageSelectorBuilder {
        private boolean single;
        private int maxSelectCount;

        public ImageSelectorBuilder useCamera(boolean useCamera) { return this; }
        public ImageSelectorBuilder setCrop(boolean crop) { return this; }
        public ImageSelectorBuilder canPreview(boolean preview) { return this; }
        public ImageSelectorBuilder setSingle(boolean single) { this.single = single; return this; }
        public ImageSelectorBuilder setMaxSelectCount(int count) { this.maxSelectCount = count; return this; }

        public void start(Activity activity, int requestCode) {
            Intent intent = new Intent(activity, ImageSelectorActivity.class)
                    .putExtra(ImageSelectorActivity.SINGLE, single)
                    .putExtra(ImageSelectorActivity.MAX_SELECT_COUNT, maxSelectCount);
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
