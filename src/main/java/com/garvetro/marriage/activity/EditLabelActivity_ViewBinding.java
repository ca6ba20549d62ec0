/*
 * Binds EditLabelActivity's title bar and two flow layouts to required views in source. Clicks on
 * add_label and save go through debounced listeners to the activity's onClick. unbind, allowed
 * only once, clears those fields and detaches both listeners.
 */
package com.garvetro.marriage.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cy.cyflowlayoutlibrary.FlowLayout;
import com.netease.nim.uikit.support.toolbar.TitleBar;
import com.garvetro.marriage.R;

public class EditLabelActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; a second unbind sees this and throws.
     */
    public EditLabelActivity target;
    public View addLabelView;
    public View confirmView;

    @UiThread
    public EditLabelActivity_ViewBinding(final EditLabelActivity target, View source) {
        this.target = target;
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
        target.myLabel = Utils.findRequiredViewAsType(source, R.id.myLabel, "field 'myLabel'", FlowLayout.class);
        target.systemlabel = Utils.findRequiredViewAsType(source, R.id.systemlabel, "field 'systemlabel'", FlowLayout.class);
        View view = Utils.findRequiredView(source, R.id.add_label, "method 'onClick'");
        this.addLabelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.save, "method 'onClick'");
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
        // The listeners capture the activity, so detaching them before dropping the views means
        // nothing here still holds it after unbind.
        this.addLabelView.setOnClickListener(null);
        this.addLabelView = null;
        this.confirmView.setOnClickListener(null);
        this.confirmView = null;
    }
}
