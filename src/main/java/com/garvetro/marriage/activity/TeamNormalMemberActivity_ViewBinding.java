/*
 * Binds the title bar, refresh layout and list into the activity's public fields by ID.
 * findRequiredViewAsType throws if an ID is missing from the layout or the view has another type.
 * No click listeners are bound here, so unbind only nulls the three fields.
 */
package com.garvetro.marriage.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.garvetro.marriage.R;
import com.netease.nim.uikit.support.toolbar.TitleBar;

public class TeamNormalMemberActivity_ViewBinding implements Unbinder {
    public TeamNormalMemberActivity target;

    @UiThread
    public TeamNormalMemberActivity_ViewBinding(TeamNormalMemberActivity target, View source) {
        this.target = target;

        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.app_title_bar, "field 'titleBar'", TitleBar.class);
        target.addManagerList = Utils.findRequiredViewAsType(source, R.id.add_manager_list, "field 'addManagerList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TeamNormalMemberActivity target = this.target;
        // Nulling target first makes a second unbind throw instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.titleBar = null;
        target.addManagerList = null;
    }
}
