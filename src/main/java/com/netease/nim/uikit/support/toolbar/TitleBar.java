/*
 * Custom header view. It reads the titleStr attribute from XML, inflates layout_titlebar as its
 * single child and shows the text there. Tapping the back icon finishes the hosting Activity.
 * setTitle replaces the text afterwards.
 */
package com.netease.nim.uikit.support.toolbar;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.netease.nim.uikit.R;

public class TitleBar extends RelativeLayout {
    private final TextView title;

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TitlebarStyle);
        String title = typedArray.getString(R.styleable.TitlebarStyle_titleStr);
        // The attribute value is copied out before the TypedArray is recycled, as recycle
        // requires.
        typedArray.recycle();

        // Inflated with attachToRoot false and added by addView below, so the layout root becomes
        // one child of this RelativeLayout.
        final View view = LayoutInflater.from(context).inflate(R.layout.layout_titlebar, this, false);
        ImageView backIcon = view.findViewById(R.id.backIcon);
        this.title = view.findViewById(R.id.title);

        this.title.setText(title);
        // The click handler casts the view's context to Activity. Tapping back in any other
        // context throws ClassCastException.
        backIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) context).finish();
            }
        });

        addView(view);
    }

    public void setTitle(String s) {
        this.title.setText(s);
    }
}
