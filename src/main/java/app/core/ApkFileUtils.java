/*
 * Builds the path of a file named after the current account. On Android 11 and later the file sits
 * under the app's external downloads directory; before that it sits under the external storage
 * root. getApkPath always returns that path, findExistingApkPath returns it only when the file
 * exists, and isApkDownloaded turns the latter into a boolean.
 */
package app.core;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

import util.UserSession;

public class ApkFileUtils {

    /**
     * 检查apk文件是否已存在
     * @return 文件绝对路径 或 null
     */
    public static String findExistingApkPath(Context context){
        String apkName=UserSession.getAccount();
        File file = null;
        // The API level only picks the base directory; both branches append the account name as
        // the file name, so one account always maps to the same path on a given device.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){//Android 11
            //Android/data/包名/files/downloads 目录 （应用的下载目录，安装apk，不需要路劲访问权限，不需要读写访问权限）
            String pa = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + File.separator + apkName;
            file = new File(pa);
        }else {
            //外部存储根目录
            String pa = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + apkName;
            file = new File(pa);
        }
        if(file.exists()){
            return file.getAbsolutePath();
        }
        return null;
    }

    /**
     * 版本升级的下载地址
     * @param context 上下文
     */
    public static String getApkPath(Context context) {
        String  fileName = UserSession.getAccount();
        File file = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){//Android 11
            //Android/data/包名/files/downloads 目录 （应用的下载目录，安装apk，不需要路劲访问权限，不需要读写访问权限）
            String pa = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + File.separator + fileName;
            file = new File(pa);
        }else {
            //外部存储根目录
            String pa = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + fileName;
            file = new File(pa);
        }
        return file.getAbsolutePath();
    }

    /**
     * apk文件是否已下载
     *
     * @param context 上下文
     * @return true or false
     */
    public static boolean isApkDownloaded(Context context) {
        String upgradePath = findExistingApkPath(context);
        // A null path from findExistingApkPath means no file was found, which gives false.
        return !TextUtils.isEmpty(upgradePath);
    }
}
