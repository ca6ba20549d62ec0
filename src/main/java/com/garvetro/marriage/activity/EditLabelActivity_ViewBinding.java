package com.garvetro.marriage.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cy.cyflowlayoutlibrary.FlowLayout;
import com.netease.nim.uikit.support.toolbar.TitleBar;

public class EditLabelActivity_ViewBinding implements Unbinder {
    public EditLabelActivity target;
    public View addLabelView;
    public View confirmView;

    @UiThread
    public EditLabelActivity_ViewBinding(final EditLabelActivity target, View source) {
        this.target = target;
        target.titleBar = Utils.findRequiredViewAsType(source, 2131363312, "field 'titleBar'", TitleBar.class);
        target.myLabel = Utils.findRequiredViewAsType(source, 2131362804, "field 'myLabel'", FlowLayout.class);
        target.systemlabel = Utils.findRequiredViewAsType(source, 2131363202, "field 'systemlabel'", FlowLayout.class);
        View view = Utils.findRequiredView(source, 2131361891, "method 'onClick'");
        this.addLabelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view2 = Utils.findRequiredView(source, 2131363054, "method 'onClick'");
        this.confirmView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        EditLabelActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.titleBar = null;
        target.myLabel = null;
        target.systemlabel = null;
        this.addLabelView.setOnClickListener(null);
        this.addLabelView = null;
        this.confirmView.setOnClickListener(null);
        this.confirmView = null;
    }
}
