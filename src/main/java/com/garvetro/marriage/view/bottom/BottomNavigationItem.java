/*
 * A single tab for the bottom bar: its icons, title and starting state come from XML attributes,
 * the inflated layout supplies the icon, title and badge views, and the active flag picks which
 * icon and title color are shown.
 */
package com.garvetro.marriage.view.bottom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.garvetro.marriage.R;

public class BottomNavigationItem extends LinearLayout {

    public TextView titleView;
    public ImageView iconView;
    public TextView badgeView;
    public final int activeIconRes;
    public final int inactiveIconRes;
    public final String title;


    public boolean active;

    public BottomNavigationItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Styleable values are read by index: 0 is the active icon, 1 the starting active flag, 2
        // the title and 3 the inactive icon; a missing icon gives -1.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BottomNavigationItem);
        activeIconRes = typedArray.getResourceId(0, -1);
        inactiveIconRes = typedArray.getResourceId(3, -1);
        active = typedArray.getBoolean(1, false);
        title = typedArray.getString(2);
        // The TypedArray must not be read after recycle, so every value is copied into fields
        // first.
        typedArray.recycle();
        View view = LayoutInflater.from(context).inflate(R.layout.view_bottom_navigation_item, this, false);
        addView(view);
        bindViews(view);
    }

    public final void bindViews(View view) {
        badgeView = (TextView) view.findViewById(R.id.badge);
        iconView = (ImageView) view.findViewById(R.id.icon);
        titleView = (TextView) view.findViewById(R.id.titleView);
        // bindViews relies on the constructor having already set title and active.
        titleView.setText(title);
        applyActiveState(active);
    }

    public void setActiveState(boolean active) {
        this.active = active;
        applyActiveState(active);
    }

    public final void applyActiveState(boolean active) {
        if (active) {
            iconView.setImageResource(activeIconRes);
            titleView.setTextColor(getResources().getColor(R.color.color_aaffa4ac));
        } else {
            iconView.setImageResource(inactiveIconRes);
            titleView.setTextColor(getResources().getColor(R.color.color_ff333333));
        }
    }

    public void setUnreadCount(int count) {
        // Counts from 1 to 99 show as digits and larger ones as 99+ (150 shows 99+); 0 or below
        // hides the badge.
        if (count > 0) {
            badgeView.setVisibility(View.VISIBLE);
            if (count <= 99) {
                badgeView.setText(String.valueOf(count));
            } else {
                badgeView.setText("99+");
            }
        } else {
            badgeView.setVisibility(View.GONE);
        }
    }
}
