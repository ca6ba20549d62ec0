/*
 * Displays the image named by "passImgPath" in the "result" bundle of its launching intent and
 * wires two buttons: btn_return to ReturnClickListener and btn_again to AgainClickListener, each
 * given this activity. View references are fetched in onCreate and dropped in both onStop and
 * onDestroy through clearViews.
 */
package com.torsatra.liveness;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import app.liveness.LogUtil;
import app.liveness.StoragePaths;

public class SuccessActivity extends Activity {

    private static final String LOG_TAG = "SuccessActivity";

    public ImageView successImage;    // 已通过的图片
    public ImageView returnButton;    // 返回首页
    public ImageView returnImage;    // 隐藏的返回图标
    public ImageView againButton;    // 再做一次

    public SuccessActivity() {
        // 拼接的 DCIM 路径未被使用
        new StringBuilder().append(StoragePaths.getDataDir()).append("/DCIM/");
    }

    /**
     * onCreate does not run again when a stopped activity restarts, so the view fields stay null
     * from onStop on; later code must check for null or look the views up again.
     */
    public final void clearViews() {
        this.successImage = null;
        this.returnButton = null;
        this.returnImage = null;
        this.againButton = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.htjc_activity_success);
        successImage = (ImageView) findViewById(R.id.success_img);
        returnButton = (ImageView) findViewById(R.id.btn_return);
        returnButton.setOnClickListener(new ReturnClickListener(this));
        LogUtil.logError("mAgainImg0");
        againButton = (ImageView) findViewById(R.id.btn_again);
        LogUtil.logError("mAgainImg1");
        againButton.setOnClickListener(new AgainClickListener(this));
        returnImage = (ImageView) findViewById(R.id.iv_return);
        // INVISIBLE keeps the icon's layout space, unlike GONE, so the surrounding views do not
        // shift.
        returnImage.setVisibility(View.INVISIBLE);

        // The intent must carry a "result" bundle; it is read without a null check, so a missing
        // one throws before the image loads.
        Bundle resultBundle = getIntent().getBundleExtra("result");
        String retCode = resultBundle.getString("code");
        String retMsg = resultBundle.getString("msg");
        String passImgPath = resultBundle.getString("passImgPath");
        FileInputStream passImgStream = null;
        try {
            // A null path throws NullPointerException, which is not caught here; a missing file is
            // caught and leaves the image unset, and an undecodable file makes decodeStream return
            // null, which clears the image.
            passImgStream = new FileInputStream(passImgPath);
            this.successImage.
                    setImageBitmap(BitmapFactory.decodeStream(passImgStream));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (passImgStream != null) {
                try {
                    passImgStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        LogUtil.logError(LOG_TAG);
        // 结果码的比较结果未被使用
        "0".equals(retCode);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        this.clearViews();
    }


    @Override
    public void onStop() {
        super.onStop();
        this.clearViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.logError("onResume");
    }

}
