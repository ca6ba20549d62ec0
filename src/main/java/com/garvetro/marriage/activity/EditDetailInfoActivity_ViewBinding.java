/*
 * Wires EditDetailInfoActivity to its layout. The constructor looks up eleven required child views
 * of source and assigns them to the activity's fields. It then attaches debounced click listeners
 * to the publish, preview and qrcode views, and all three forward to the activity's single
 * onClick. Those three views are kept in fields so unbind can later detach their listeners and
 * clear every reference to the activity.
 */
package com.garvetro.marriage.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvetro.marriage.view.MyGridView;
import com.garvetro.marriage.view.SettingItem;
import com.garvetro.marriage.R;

public class EditDetailInfoActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; a null value marks the binding as already
     * released.
     */
    public EditDetailInfoActivity target;
    public View firstClickView;
    public View secondClickView;
    public View thirdClickView;

    /**
     * Must run on the UI thread. Each lookup throws if its id is missing from source or the view
     * has another type, naming the field or method in the quoted text, so a layout change fails
     * here rather than later with a null field.
     */
    @UiThread
    public EditDetailInfoActivity_ViewBinding(final EditDetailInfoActivity target, View source) {
        this.target = target;
        target.userImage = Utils.findRequiredViewAsType(source, R.id.userImage, "field 'userImage'", MyGridView.class);
        target.moreInfo = Utils.findRequiredViewAsType(source, R.id.moreInfo, "field 'moreInfo'", SettingItem.class);
        target.nickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", SettingItem.class);
        target.manifesto = Utils.findRequiredViewAsType(source, R.id.manifesto, "field 'manifesto'", SettingItem.class);
        target.birthday = Utils.findRequiredViewAsType(source, R.id.birthday, "field 'birthday'", SettingItem.class);
        target.age = Utils.findRequiredViewAsType(source, R.id.age, "field 'age'", SettingItem.class);
        target.self_id = Utils.findRequiredViewAsType(source, R.id.self_id, "field 'self_id'", SettingItem.class);
        target.hn_intro = Utils.findRequiredViewAsType(source, R.id.hn_intro, "field 'hn_intro'", SettingItem.class);
        target.real_name = Utils.findRequiredViewAsType(source, R.id.real_name, "field 'real_name'", SettingItem.class);
        target.requirement = Utils.findRequiredViewAsType(source, R.id.requirement, "field 'requirement'", LinearLayout.class);
        target.labelContainer = Utils.findRequiredViewAsType(source, R.id.labelContainer, "field 'labelContainer'", LinearLayout.class);
        // Publish, preview and qrcode share one handler, so the activity's onClick must tell them
        // apart by view id.
        View view = Utils.findRequiredView(source, R.id.publish, "method 'onClick'");
        this.firstClickView = view;
        // The debouncing listener drops a click that comes right after one it has already passed
        // on, so a double tap does not run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.preview, "method 'onClick'");
        this.secondClickView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.qrcode, "method 'onClick'");
        this.thirdClickView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        EditDetailInfoActivity target = this.target;
        // A second unbind finds target already null and throws, so this may run only once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.userImage = null;
        target.moreInfo = null;
        target.nickname = null;
        target.manifesto = null;
        target.birthday = null;
        target.age = null;
        target.self_id = null;
        target.hn_intro = null;
        target.real_name = null;
        target.requirement = null;
        target.labelContainer = null;
        // Each listener is detached before its view reference is dropped, otherwise the view would
        // keep the listener and, through it, the activity reachable.
        this.firstClickView.setOnClickListener(null);
        this.firstClickView = null;
        this.secondClickView.setOnClickListener(null);
        this.secondClickView = null;
        this.thirdClickView.setOnClickListener(null);
        this.thirdClickView = null;
    }
}
