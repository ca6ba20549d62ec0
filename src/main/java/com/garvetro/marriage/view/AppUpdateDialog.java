/*
 * Shows an app-update dialog with release notes and a version label, and on a button press
 * downloads the new APK through the UpgradeDownloader singleton and then opens the system
 * installer. setupDialog must run before show, because show enables downloadButton, which only
 * setupDialog assigns. The dialog is its own download listener: progress and error callbacks
 * become Messages for progressHandler, which updates the button text or shows a toast, while
 * completion installs the file and dismisses. Every dismiss also cancels the singleton's download,
 * so closing the dialog on any path stops a running transfer.
 */
package com.garvetro.marriage.view;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import butterknife.R;

import com.netease.nim.uikit.common.ToastHelper;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;

import io.reactivex.functions.Consumer;

import app.core.UpgradeDownloader;

public class AppUpdateDialog extends Dialog implements UpgradeDownloader.DownloadListener,View.OnClickListener{
    public TextView contentView;
    public TextView versionView;
    public Button downloadButton;
    public final Context context;
    public String downloadPath;
    /**
     * Built with the no-argument Handler constructor, so messages run on the looper of the thread
     * that created the dialog; what 1 carries an int percent for the button label and what 2
     * carries an error text for a toast.
     */
    public final Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                int percent = (int) msg.obj;
                if (percent == 100) {
                    downloadButton.setText("下载成功");
                } else {
                    downloadButton.setText("正在下载：" + percent + "%");
                }
            } else if (msg.what == 2) {
                ToastHelper.showToast(context, "下载失败：" + msg.obj);
            }
        }
    };

    @Override
    public void onComplete(String path) {
        installApk(context, path);
        dismiss();
    }

    @Override
    public void onProgress(long current, long total) {
        // A total of -1 marks an unknown length, for which no progress is posted.
        if (total != -1) {
            Message msg = new Message();
            msg.what = 1;
            // Float math avoids long division, which would give 0: 512 of 2048 bytes gives 0.25 *
            // 100 = 25.
            msg.obj = (int) ((current * 1.0f / total) * 100);
            progressHandler.sendMessage(msg);
        }
    }

    @Override
    public void onError(String message) {
        Message msg = new Message();
        msg.what = 2;
        msg.obj = message;
        progressHandler.sendMessage(msg);
        dismiss();
    }

    public AppUpdateDialog(@NonNull Context context) {
        super(context, R.style.UpdateDialog);
        this.context = context;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Restores outside-touch cancelling, which onClick turns off while a download runs.
        setCanceledOnTouchOutside(true);
        UpgradeDownloader.getInstance().cancelDownload();
    }

    public void setupDialog(String downloadUrl, String versionNumber,boolean isCancel, String updateMessage) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.dialog_app_update, null, false);
        this.downloadButton = (Button) contentView.findViewById(R.id.downloadButton);
        this.contentView = (TextView) contentView.findViewById(R.id.contentView);
        this.versionView = (TextView) contentView.findViewById(R.id.title);
        addContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        // isCancel drives both outside-touch and general cancelling; false keeps the dialog open
        // until code dismisses it.
        super.setCanceledOnTouchOutside(isCancel);
        super.setCancelable(isCancel);
        this.contentView.setText(updateMessage);
        this.contentView.setMovementMethod(ScrollingMovementMethod.getInstance());
        this.versionView.setText("v" + versionNumber);
        this.downloadPath = downloadUrl;
        // Returning true for the back key consumes it before the dialog's own key handling, so
        // back does not cancel the dialog even when isCancel is true.
        super.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
        downloadButton.setOnClickListener(this);
    }

    public void installApk(Context context, String path) {
        if (context == null || TextUtils.isEmpty(path)) {
            return;
        }
        // From Android N on, plain file URIs may not be handed to another app, so the file is
        // shared as a content URI through a FileProvider whose authority must match the provider
        // the app declares.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            File file = new File(path);
            Uri contentUri = FileProvider.getUriForFile(context, "com.garvetro.marriage.fileprovider", file);
            Intent install = new Intent(Intent.ACTION_VIEW);
            //声明授权码
            install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // These grants must come after setFlags, which replaces all flags; they let the
            // installer read the content URI.
            install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            install.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            install.setDataAndType(contentUri, "application/vnd.android.package-archive");
            context.startActivity(install);
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    @Override
    public void onClick(View v) {
        // context is cast to FragmentActivity for RxPermissions, so the dialog must be built with
        // one.
        if(v.getId() == R.id.downloadButton){
            // return true if the result is positive(granted)
            new RxPermissions((FragmentActivity) context).request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean granted) throws Exception {
                    // On grant, outside-touch cancelling is turned off and the button disabled, so
                    // a second press cannot start another download.
                    if (granted) {
                        setCanceledOnTouchOutside(false);
                        // The dialog passes itself as listener, so downloader callbacks arrive in
                        // onProgress, onError and onComplete; the target file path comes from
                        // ApkFileUtils.
                        UpgradeDownloader.getInstance().download(downloadPath, app.core.ApkFileUtils.getApkPath(context), AppUpdateDialog.this);
                        downloadButton.setEnabled(false);
                    } else {
                        ToastHelper.showToast(context, "没有文件读写权限，无法下载");
                    }
                }
            });
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back dismisses, which also cancels the download, and returns false so the key is
        // reported as not handled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dismiss();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void show() {
        super.show();
        // Re-enables the button that onClick disabled, so a dialog shown again can start a new
        // download.
        downloadButton.setEnabled(true);
    }
}
