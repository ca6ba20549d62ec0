/*
 * Downloads an image by URL with Glide and saves it to shared storage, choosing the route by
 * platform level in save. At level 30 and above, it first inserts a pending MediaStore row, then
 * writes a PNG into that row and publishes it. Below 30, it writes a file into the external
 * storage root and asks the media scanner to index it. Saving runs in Glide's callback after the
 * load finishes, so save returns before anything is written.
 */
package com.netease.nim.uikit.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.format.DateUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.bumptech.glide.Glide;

import com.bumptech.glide.request.target.SimpleTarget;

import com.bumptech.glide.request.transition.Transition;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Date;

import toast.ToastUtils;

public class PicSaveUtils {


    private static void normalSave(Context context, String url) {
        // The target folder is the external storage root itself, not a subfolder.
        String dir = Environment.getExternalStorageDirectory().getAbsolutePath();
        File appDir = new File(dir);
        if (!appDir.exists()) {
            appDir.mkdir();
        }


        // The name comes from the locale-formatted current date and time, so its characters depend
        // on the device locale.
        String fileName = "" + new Date().toLocaleString() + ".png";
        File file = new File(appDir, fileName);

        Glide.with(context)
                .asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                try {
                    FileOutputStream fos = new FileOutputStream(file);
                    // isSuccess gates only the success toast. The scan broadcast below is sent
                    // even if compress returned false.
                    boolean isSuccess = resource.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    fos.flush();
                    fos.close();
                    Uri uri = Uri.fromFile(file);
                    // Asks the media scanner to index the new file so gallery apps can list it.
                    context.getApplicationContext().
                            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                    if (isSuccess) {

                        ToastUtils.makeText(context, "").show();
                    }
                } catch (Exception e) {
                    // Failures are only printed, and the user sees no message.
                    e.printStackTrace();
                }
            }
        });
    }

    public static void save(Context context, String url) {
        int sdkVersion = Build.VERSION.SDK_INT;
        // 30 is Build.VERSION_CODES.R, the level save4Android11 is annotated to require.
        if (sdkVersion >= 30) {
            save4Android11(context, url);
        } else {
            normalSave(context, url);
        }
    }


    @RequiresApi(api = Build.VERSION_CODES.R)
    private static void save4Android11(final Context context, String url) {


        // Milliseconds since the epoch. The MediaStore date columns below take seconds, hence the
        // divisions by 1000.
        Long createTime = System.currentTimeMillis();
        String displayName = "" + new Date().toLocaleString() + ".png";
        // Places the image under the shared Pictures directory.
        String relativePath = Environment.DIRECTORY_PICTURES + File.separator + "";

        // 创建图片插入参数的ContentValues对象
        ContentValues values = new ContentValues();

        //设置插入图片到媒体库中的相对路径(相对于存储器的根目录)
        values.put(MediaStore.Images.Media.RELATIVE_PATH, relativePath);

        //设置要插入媒体库的图片的名字
        values.put(MediaStore.Images.Media.DISPLAY_NAME, displayName);

        // 设置图片的mimetype
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");

        // 设置当前时间作为添加时间
        values.put(MediaStore.Images.Media.DATE_ADDED, createTime / 1000L);

        //作用同 DATE_ADDED
        values.put(MediaStore.Images.Media.DATE_MODIFIED, createTime / 1000L);

        //一天之后过期
        values.put(MediaStore.Images.Media.DATE_EXPIRES, (createTime + DateUtils.DAY_IN_MILLIS) / 1000L);


        //给定值为1的时候，代表其他程序不可用
        values.put(MediaStore.Images.Media.IS_PENDING, 1);

        //插入图片信息
        ContentResolver resolver = context.getContentResolver();
        // The row is created before the download starts. Its Uri is the one the callback later
        // writes to, updates or deletes.
        Uri insertUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

        // If the load fails, onResourceReady is never called and the row stays pending with its
        // expiry time set.
        Glide.with(context)
                .asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                try {
                    OutputStream outputStream = resolver.openOutputStream(insertUri);
                    // PNG matches the MIME type inserted above. A false result is turned into an
                    // IOException so the catch block removes the row.
                    boolean isSuccess = resource.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                    outputStream.close();
                    if (!isSuccess) {
                        throw new IOException("Failed to compress");
                    }

                    //保存完注意解除pending标记
                    values.clear();
                    // After values.clear only these two columns are updated. IS_PENDING 0 makes
                    // the image visible to other apps, and a null DATE_EXPIRES keeps it from
                    // expiring.
                    values.put(MediaStore.Images.Media.IS_PENDING, 0);
                    values.putNull(MediaStore.Images.Media.DATE_EXPIRES);
                    resolver.update(insertUri, values, null, null);
                    ToastUtils.makeText(context, "").show();

                } catch (IOException e) {
                    ToastUtils.error(context, "").show();
                    // Deleting the pending row on failure leaves no empty entry in the media
                    // library.
                    resolver.delete(insertUri, null);
                }
            }
        });
    }

}
