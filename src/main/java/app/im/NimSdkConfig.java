package app.im;

import android.content.Context;

import com.netease.nimlib.sdk.SDKOptions;

import java.io.File;

import app.core.NimSessionHelper;

/**
 * 云信 SDK 配置
 */
public class NimSdkConfig {

    public static SDKOptions buildSdkOptions(Context context) {
        SDKOptions options = new SDKOptions();
        options.appKey = NimSessionHelper.getAppKey(context);
        options.sdkStorageRootPath = getCacheDirPath(context);
        return options;
    }

    public static String getCacheDirPath(Context context) {
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        return dir.getPath() + "/nim";
    }
}
