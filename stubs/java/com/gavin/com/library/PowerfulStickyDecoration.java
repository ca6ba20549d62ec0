// Stand-in for the PowerfulStickyDecoration library (not served): leaves groupHeight above the first item of each
// group (a new group starts where getGroupName changes) and draws that group's view there, and keeps the header
// of the topmost visible item's group drawn at the top of the list.
package com.gavin.com.library;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.gavin.com.library.listener.PowerGroupListener;

import java.util.Objects;

public class PowerfulStickyDecoration extends RecyclerView.ItemDecoration {
    private final PowerGroupListener listener;
    private final int groupHeight;

    private PowerfulStickyDecoration(PowerGroupListener listener, int groupHeight) {
        this.listener = listener;
        this.groupHeight = groupHeight;
    }

    private boolean startsGroup(int position) {
        return position == 0 || !Objects.equals(listener.getGroupName(position - 1), listener.getGroupName(position));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position != RecyclerView.NO_POSITION && startsGroup(position)) outRect.top = groupHeight;
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) continue;
            int top = startsGroup(position) ? child.getTop() - groupHeight : Integer.MIN_VALUE;
            if (i == 0) top = Math.max(top, 0); // the topmost group's header sticks to the top
            if (top != Integer.MIN_VALUE) drawHeader(c, parent, position, top);
        }
    }

    private void drawHeader(Canvas c, RecyclerView parent, int position, int top) {
        View header = listener.getGroupView(position);
        if (header == null) return;
        int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
        header.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(groupHeight, View.MeasureSpec.EXACTLY));
        header.layout(0, 0, width, groupHeight);
        c.save();
        c.translate(parent.getPaddingLeft(), top);
        header.draw(c);
        c.restore();
    }

    public static class Builder {
        private final PowerGroupListener listener;
        private int groupHeight = 120;

        private Builder(PowerGroupListener listener) {
            this.listener = listener;
        }

        public static Builder init(PowerGroupListener listener) {
            return new Builder(listener);
        }

        public Builder setGroupHeight(int groupHeight) {
            this.groupHeight = groupHeight;
            return this;
        }

        public PowerfulStickyDecoration build() {
            return new PowerfulStickyDecoration(listener, groupHeight);
        }
    }
}
