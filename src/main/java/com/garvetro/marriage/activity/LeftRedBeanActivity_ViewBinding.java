/*
 * Binds the red-bean activity's refresh layout, list and empty view from the root view and sends
 * clicks on the close view to its onClick. The close view is kept so that unbind can remove that
 * listener.
 */
package com.garvetro.marriage.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvetro.marriage.R;

public class LeftRedBeanActivity_ViewBinding implements Unbinder {
    public LeftRedBeanActivity target;

    /**
     * Held only so unbind can detach the click listener and drop the reference.
     */
    public View closeView;

    @UiThread
    public LeftRedBeanActivity_ViewBinding(final LeftRedBeanActivity target, View source) {
        this.target = target;

        View view;
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
        target.list = Utils.findRequiredViewAsType(source, com.netease.nim.uikit.R.id.list, "field 'list'", RecyclerView.class);
        target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", TextView.class);
        view = Utils.findRequiredView(source, R.id.close, "method 'onClick'");
        closeView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not send two
        // receive requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LeftRedBeanActivity target = this.target;
        // Calling unbind twice reaches this throw, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refresh = null;
        target.list = null;
        target.empty = null;

        closeView.setOnClickListener(null);
        closeView = null;
    }
}
