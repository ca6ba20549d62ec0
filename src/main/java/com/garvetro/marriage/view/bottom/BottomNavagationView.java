/*
 * Inflates a bottom bar whose item_container children act as tabs, gives each a click handler that
 * knows its position, and on a click marks that child active and the rest inactive before telling
 * the listener. Every child must be a BottomNavigationItem, since updateActiveState casts each
 * one.
 */
package com.garvetro.marriage.view.bottom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.garvetro.marriage.R;

public class BottomNavagationView extends LinearLayout {

    public OnBottomItemClickListener itemClickListener;

    public BottomNavagationView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        addView(LayoutInflater.from(context).inflate(R.layout.view_bottom_navigation, this, false));
        initItemViews();
    }

    public LinearLayout itemContainer;

    public final void initItemViews() {
        itemContainer = (LinearLayout) findViewById(R.id.item_container);
        final int count = itemContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            // The loop variable changes, so it is copied into a final local that each lambda can
            // keep as its own index.
            final int position = i;
            LinearLayout item = (LinearLayout) itemContainer.getChildAt(i);
            item.setOnClickListener(v -> dispatchItemClick(position, v));
        }
    }

    private void dispatchItemClick(int position, View v) {
        updateActiveState(position);
        if (itemClickListener != null) {
            itemClickListener.onItemClick(position);
        }
    }

    /**
     * An out-of-range position leaves every item inactive.
     */
    public final void updateActiveState(int position) {
        final int count = itemContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            BottomNavigationItem item = (BottomNavigationItem) itemContainer.getChildAt(i);
            item.setActiveState(i == position);
        }
    }

    /**
     * Changes the highlight only; unlike a tap, the listener is not called.
     */
    public void setItemSelected(int position) {
        updateActiveState(position);
    }

    public void setOnBottomItemClickListener(OnBottomItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setUnreadCount(int count) {
        // The badge always goes on the second child, at index 1.
        BottomNavigationItem item = (BottomNavigationItem) itemContainer.getChildAt(1);
        item.setUnreadCount(count);
    }

    public interface OnBottomItemClickListener {
        void onItemClick(int position);
    }
}
