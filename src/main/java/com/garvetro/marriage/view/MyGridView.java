package com.garvetro.marriage.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/** A GridView that takes the height of all its rows and does not scroll, for use inside a ScrollView. */
public class MyGridView extends GridView {

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
