package com.netease.nim.uikit.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 滚动公告：单行文字，startScroll 开始横向滚动，stopScroll 停止
 */
public class AutoScrollTextView extends AppCompatTextView {

    public AutoScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setMarqueeRepeatLimit(-1);
    }

    public void init(WindowManager windowManager) {
        setMaxWidth(windowManager.getDefaultDisplay().getWidth());
    }

    public void startScroll() {
        setSelected(true);
    }

    public void stopScroll() {
        setSelected(false);
    }
}
