/*
 * Holds the path of the app's local data folder, "live_data" under getFilesDir(). getDataDir
 * returns an empty string until initDataDir has been called.
 */
package app.liveness;

import android.content.Context;

import java.io.File;

/**
 * 本地存储根目录，位于应用私有 {@link Context#getFilesDir()} 下。
 */
public final class StoragePaths {

    public static String dataDir = "";

    /**
     * 初始化数据目录。
     */
    public static void initDataDir(Context context) {
        dataDir = context.getFilesDir().getAbsolutePath() + File.separator + "/" + "live_data";
    }

    public static String getDataDir() {
        return dataDir;
    }
}
