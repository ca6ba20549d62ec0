package com.garvetro.marriage.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvetro.marriage.R;

import util.ImageLoader;

/**
 * One settings row: a title on the left (XML attribute {@code settingTitle}), a value on the right,
 * and a bottom divider that a row above a joined row turns on.
 */
public class SettingItem extends LinearLayout {

    private final TextView rightText;
    private final Paint dividerPaint = new Paint();
    private boolean dividerShown;

    public SettingItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = ImageLoader.dpToPx(context, 15);
        setPadding(padding, padding, padding, padding);
        TextView title = new TextView(context);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SettingItem);
        title.setText(array.getString(R.styleable.SettingItem_settingTitle));
        array.recycle();
        title.setTextColor(0xFF333333);
        title.setTextSize(15);
        addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        rightText = new TextView(context);
        rightText.setTextColor(0xFF999999);
        rightText.setTextSize(14);
        addView(rightText);
        dividerPaint.setColor(0xFFEEEEEE);
    }

    public void setRightText(String text) {
        rightText.setText(text);
    }

    public String getRightText() {
        return rightText.getText().toString();
    }

    public void showDivider(boolean shown) {
        dividerShown = shown;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (dividerShown) {
            canvas.drawRect(getPaddingLeft(), getHeight() - 1, getWidth(), getHeight(), dividerPaint);
        }
    }
}
