/*
 * Connects a RedBeanDetailActivity to its layout with ButterKnife. The constructor looks up each
 * required view under the given root, stores it in the activity's fields, and routes clicks on the
 * delete_all_order and select views to the activity's onClick through debounced listeners. It also
 * keeps those two clickable views so that unbind can detach their listeners later. unbind may run
 * only once, and it clears both the activity's fields and this object's own references.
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

public class RedBeanDetailActivity_ViewBinding implements Unbinder {
    public RedBeanDetailActivity target;

    public View viewDeleteAllOrder;

    public View viewSelect;

    @UiThread
    public RedBeanDetailActivity_ViewBinding(RedBeanDetailActivity target, View source) {
        this.target = target;

        View view;
        target.detailList = Utils.findRequiredViewAsType(source, R.id.detail_list, "field 'detailList'", RecyclerView.class);
        target.select_period = Utils.findRequiredViewAsType(source, R.id.select_period, "field 'select_period'", TextView.class);
        target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", TextView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
        // delete_all_order is both stored in a field and given a click handler, so it is looked up
        // once and then cast. Either step fails with the quoted description if the id is missing
        // or the view has another type.
        view = Utils.findRequiredView(source, R.id.delete_all_order, "field 'delete_all_order' and method 'onClick'");
        target.delete_all_order = Utils.castView(view, R.id.delete_all_order, "field 'delete_all_order'", TextView.class);
        viewDeleteAllOrder = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The select view only gets a click handler; no field of the activity holds it.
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
        RedBeanDetailActivity target = this.target;
        // A second unbind finds target already null and throws here, instead of working on fields
        // that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.detailList = null;
        target.select_period = null;
        target.empty = null;
        target.refreshLayout = null;
        target.titleBar = null;
        target.delete_all_order = null;

        // Removing the listeners drops the anonymous listeners' hold on the activity through
        // target.
        viewDeleteAllOrder.setOnClickListener(null);
        viewDeleteAllOrder = null;
        viewSelect.setOnClickListener(null);
        viewSelect = null;
    }
}
