/*
 * Binds a RedBeanExchangeRecordActivity's view fields, including the total_amount label, from the
 * given root view with ButterKnife. It routes clicks on the select view to the activity's onClick
 * through a debounced listener. Only the select view is kept here, since it is the one view whose
 * listener must be removed later. unbind clears the activity's fields and that listener, and may
 * run only once.
 */
package com.garvetro.marriage.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.netease.nim.uikit.support.toolbar.TitleBar;
import com.garvetro.marriage.R;

public class RedBeanExchangeRecordActivity_ViewBinding implements Unbinder {
    public RedBeanExchangeRecordActivity target;

    public View viewSelect;

    @UiThread
    public RedBeanExchangeRecordActivity_ViewBinding(RedBeanExchangeRecordActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup fails with the quoted field description if the id is absent from the layout
        // or has another type, so every one of these views must exist in the inflated layout.
        target.detailList = Utils.findRequiredViewAsType(source, R.id.detail_list, "field 'detailList'", RecyclerView.class);
        target.select_period = Utils.findRequiredViewAsType(source, R.id.select_period, "field 'select_period'", TextView.class);
        target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", TextView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
        target.total_amount = Utils.findRequiredViewAsType(source, R.id.total_amount, "field 'total_amount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.select, "method 'onClick'");
        viewSelect = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RedBeanExchangeRecordActivity target = this.target;
        // Calling unbind a second time throws here, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.detailList = null;
        target.select_period = null;
        target.empty = null;
        target.refreshLayout = null;
        target.titleBar = null;
        target.total_amount = null;

        viewSelect.setOnClickListener(null);
        viewSelect = null;
    }
}
