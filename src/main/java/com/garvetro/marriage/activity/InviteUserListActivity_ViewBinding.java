/*
 * Looks up the invite list activity's RecyclerView, empty-state TextView and SmartRefreshLayout in
 * the given root view and stores them on the activity. unbind later sets those same fields back to
 * null.
 */
package com.garvetro.marriage.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.garvetro.marriage.R;

public class InviteUserListActivity_ViewBinding implements Unbinder {
    public InviteUserListActivity target;

    @UiThread
    public InviteUserListActivity_ViewBinding(InviteUserListActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from the layout or the view has another type, and
        // the message names the field.
        target.detailList = Utils.findRequiredViewAsType(source, R.id.detail_list, "field 'detailList'", RecyclerView.class);
        target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", TextView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InviteUserListActivity target = this.target;
        // The first unbind sets target to null, so a second call fails here; unbind must run at
        // most once per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.detailList = null;
        target.empty = null;
        target.refreshLayout = null;
    }
}
