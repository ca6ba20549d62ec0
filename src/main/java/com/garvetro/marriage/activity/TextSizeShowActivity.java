/*
 * Previews and saves an app-wide font scale picked on a six-tick slider. initViews reads the saved
 * index from UserSession and divides each preview view's current pixel size by that index's scale
 * to get an unscaled base. The slider listener then multiplies every base by the newly picked
 * scale. The apply button, the back view and the hardware back key all lead to confirmExit. It
 * closes at once when the index is unchanged; otherwise it asks to restart and, on confirm, stores
 * the index and relaunches the app.
 */
package com.garvetro.marriage.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import alert.ConfirmDialog;

import butterknife.R;

import com.blankj.utilcode.util.AppUtils;
import com.netease.yunxin.kit.alog.ALog;
import com.garvetro.marriage.base.BaseActivity;
import com.garvetro.marriage.view.fontsliderbar.FontSliderBar;

import util.ImageLoader;
import util.UserSession;

public class TextSizeShowActivity extends BaseActivity {

    public TextView previewText1, previewText2, previewText3;
    public FontSliderBar fontSliderBar;
    public TextView applyText;
    public TextView title;
    /**
     * Scale of the index that was saved when the screen opened, computed as 1 + index × 0.1. The
     * base sizes below are measured against it.
     */
    public float scale;
    public float baseSize1, baseSize2, baseSize3, baseSizeApply, baseSizeTitle;
    public int currentIndex;
    public ConfirmDialog confirmDialog;

    /**
     * CLEAR_TOP with SINGLE_TOP reuses an instance already on the back stack and removes the
     * screens above it, instead of stacking a second copy.
     */
    public static void start(final Context context) {
        Intent intent = new Intent(context, TextSizeShowActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_text_size_show;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    public final void initViews() {
        previewText1 = findViewById(R.id.previewText1);
        previewText2 = findViewById(R.id.previewText2);
        previewText3 = findViewById(R.id.previewText3);
        fontSliderBar = findViewById(R.id.fontSliderBar);
        applyText = findViewById(R.id.apply);
        title = findViewById(R.id.title);
        currentIndex = UserSession.getFontIndex();
        ALog.d("TextSizeShowActivity currentIndex = " + currentIndex);

        // Example: saved index 2 gives scale 1.2, so a view drawn at 24 px gets a base of 20 px.
        // Moving the slider to 4 then draws it at 20 × 1.4 = 28 px, instead of compounding on the
        // already scaled 24 px.
        scale = 1 + (currentIndex) * 0.1f;
        baseSize1 = previewText1.getTextSize() / scale;
        ALog.d("TextSizeShowActivity textsize11 = " + baseSize1);
        ALog.d("TextSizeShowActivity textsize12 = " + ImageLoader.pxToSp(this, baseSize1 * scale));
        baseSize2 = previewText2.getTextSize() / scale;
        baseSize3 = previewText3.getTextSize() / scale;
        baseSizeApply = applyText.getTextSize() / scale;
        baseSizeTitle = title.getTextSize() / scale;

        fontSliderBar
                .setTickCount(6)
                .setTickSize(ImageLoader.dpToPx(this, 15f))
                .setTickColor(0xFF888888)
                .setTextColor(0xFF000000)
                .setVerticalSpacing(ImageLoader.dpToPx(this, 10f))
                .setFontSize(ImageLoader.dpToPx(this, 14f))
                .setHorizontalPadding(ImageLoader.dpToPx(this, 10f))
                .setThumbColor(0xFF888888)
                .setThumbStrokeColor(0xFF888888)
                .setOnIndexChangeListener((bar, index) -> {
                    ALog.d("onIndexChanged index = " + index);
                    // Indices above 5 are ignored, so the preview scale never goes past 1.5.
                    if (index > 5) return;
                    float scale = 1 + index * 0.1f;
                    applyTextSize(scale);

                })
                .setCurrentIndex(currentIndex)
                .setAnimated(false)
                .rebuild();
        applyText.setOnClickListener(v -> {
            confirmExit();
        });
        findViewById(R.id.back).setOnClickListener(v -> {
            confirmExit();
        });
    }

    public final void confirmExit() {
        ALog.d("onIndexChanged currentIndex = " + currentIndex);
        ALog.d("onIndexChanged fontSliderBar.getCurrentIndex() = " + fontSliderBar.getCurrentIndex());

        // The comparison is against the index read when the screen opened, so sliding away and
        // back again counts as no change and closes without a prompt.
        if (fontSliderBar.getCurrentIndex() != currentIndex) {
            confirmDialog = new ConfirmDialog(this, 3).setTitleText("").setContentText("切换字体大小后需要重启应用").setConfirmText("").setCancelText("")
                    .setConfirmClickListener(new ConfirmDialog.DialogClickListener() {
                        @Override
                        public void onClick(ConfirmDialog dialog) {
                            // The index is written before the relaunch so that the restarted app
                            // reads the new value from UserSession.
                            saveFontIndex();
                            // restart the app so the new font size takes effect
                            AppUtils.relaunchApp(true);
                        }
                    });
            confirmDialog.show();
        } else {
            finish();
        }
    }

    public final void saveFontIndex() {
        fontSliderBar.getCurrentIndex();
        UserSession.setFontIndex(fontSliderBar.getCurrentIndex());
    }

    /**
     * Each base pixel size is multiplied by the scale and converted to sp, because
     * TextView.setTextSize(float) takes scaled-pixel units.
     */
    public final void applyTextSize(float scale) {
        ALog.d("onIndexChanged setTextSize = " + ImageLoader.pxToSp(this, baseSize1 * scale));
        previewText1.setTextSize(ImageLoader.pxToSp(this, baseSize1 * scale));
        previewText2.setTextSize(ImageLoader.pxToSp(this, baseSize2 * scale));
        previewText3.setTextSize(ImageLoader.pxToSp(this, baseSize3 * scale));
        applyText.setTextSize(ImageLoader.pxToSp(this, baseSizeApply * scale));
        title.setTextSize(ImageLoader.pxToSp(this, baseSizeTitle * scale));

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the dialog window from outliving the activity it is attached to.
        if (confirmDialog != null) {
            confirmDialog.dismiss();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true consumes the back key, so the screen cannot close without passing
            // through the restart prompt.
            confirmExit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
