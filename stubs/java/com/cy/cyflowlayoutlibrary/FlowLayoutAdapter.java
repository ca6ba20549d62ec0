// Stand-in for the cyflowlayout library (JitPack only, not served): fills a FlowLayout with one view per item
// of the list it was given (the same list, not a copy) and reports clicks on them.
package com.cy.cyflowlayoutlibrary;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import java.util.List;

public abstract class FlowLayoutAdapter<T> {
    private final List<T> list;
    private FlowLayout flowLayout;

    public FlowLayoutAdapter(List<T> list) {
        this.list = list;
    }

    public abstract void bindDataToView(ViewHolder holder, int position, T bean);

    public abstract int getItemLayoutID(int position, T bean);

    public abstract void onItemClick(int position, T bean);

    void attach(FlowLayout flowLayout) {
        this.flowLayout = flowLayout;
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        if (flowLayout == null) return;
        flowLayout.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(flowLayout.getContext());
        for (int i = 0; i < list.size(); i++) {
            final int position = i;
            final T bean = list.get(i);
            View view = inflater.inflate(getItemLayoutID(position, bean), flowLayout, false);
            bindDataToView(new ViewHolder(view), position, bean);
            view.setOnClickListener(v -> onItemClick(position, bean));
            flowLayout.addView(view);
        }
    }

    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    public void addAll(List<T> items) {
        list.addAll(items);
        notifyDataSetChanged();
    }

    public static class ViewHolder {
        private final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public View getView(int id) {
            return itemView.findViewById(id);
        }

        public void setText(int id, String text) {
            ((TextView) getView(id)).setText(text);
        }
    }
}
