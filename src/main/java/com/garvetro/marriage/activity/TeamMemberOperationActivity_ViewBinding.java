/*
 * Binds the activity's views by ID into its public fields. Clicks on btn_add, delete and
 * search_button go to the activity's single onClick, each through a DebouncingOnClickListener that
 * drops a repeat click arriving before the first is handled. The constructor needs the inflated
 * layout, because findRequiredView throws when an ID is missing or the view has the wrong type.
 * unbind clears fields and listeners, and it may run only once.
 */
package com.garvetro.marriage.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.garvetro.marriage.R;
import com.netease.nim.uikit.support.toolbar.TitleBar;

public class TeamMemberOperationActivity_ViewBinding implements Unbinder {
    public TeamMemberOperationActivity target;

    /**
     * Clicked views are kept here so unbind can detach their listeners; search_button has no field
     * on the activity.
     */
    public View viewBtnAdd;
    public View viewDelete;
    public View viewSearchButton;

    @UiThread
    public TeamMemberOperationActivity_ViewBinding(final TeamMemberOperationActivity target, View source) {
        this.target = target;

        View view;
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
        target.memberList = Utils.findRequiredViewAsType(source, R.id.member_list, "field 'memberList'", RecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        // The view is found once, cast for the btnAdd field, and reused for the listener.
        view = Utils.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'onClick'");
        target.btnAdd = Utils.castView(view, R.id.btn_add, "field 'btnAdd'", TextView.class);
        viewBtnAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", EditText.class);
        view = Utils.findRequiredView(source, R.id.delete, "field 'delete' and method 'onClick'");
        target.delete = Utils.castView(view, R.id.delete, "field 'delete'", ImageView.class);
        viewDelete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Only a listener is bound here, because the activity holds no field for the search
        // button.
        view = Utils.findRequiredView(source, R.id.search_button, "method 'onClick'");
        viewSearchButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * target is nulled before anything else, so a second unbind throws IllegalStateException
     * instead of clearing twice.
     */
    @Override
    @CallSuper
    public void unbind() {
        TeamMemberOperationActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.memberList = null;
        target.smartRefreshLayout = null;
        target.btnAdd = null;
        target.search = null;
        target.delete = null;

        // Detaching the listeners drops the anonymous classes' references to the activity.
        viewBtnAdd.setOnClickListener(null);
        viewBtnAdd = null;
        viewDelete.setOnClickListener(null);
        viewDelete = null;
        viewSearchButton.setOnClickListener(null);
        viewSearchButton = null;
    }
}
