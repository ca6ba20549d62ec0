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

public class EditDetailInfoActivity_ViewBinding implements Unbinder {
    public EditDetailInfoActivity target;
    public View firstClickView;
    public View secondClickView;
    public View thirdClickView;

    @UiThread
    public EditDetailInfoActivity_ViewBinding(final EditDetailInfoActivity target, View source) {
        this.target = target;
        target.userImage = Utils.findRequiredViewAsType(source, 2131363457, "field 'userImage'", MyGridView.class);
        target.moreInfo = Utils.findRequiredViewAsType(source, 2131362771, "field 'moreInfo'", SettingItem.class);
        target.nickname = Utils.findRequiredViewAsType(source, 2131362826, "field 'nickname'", SettingItem.class);
        target.manifesto = Utils.findRequiredViewAsType(source, 2131362672, "field 'manifesto'", SettingItem.class);
        target.birthday = Utils.findRequiredViewAsType(source, 2131361977, "field 'birthday'", SettingItem.class);
        target.age = Utils.findRequiredViewAsType(source, 2131361895, "field 'age'", SettingItem.class);
        target.self_id = Utils.findRequiredViewAsType(source, 2131363101, "field 'self_id'", SettingItem.class);
        target.hn_intro = Utils.findRequiredViewAsType(source, 2131362396, "field 'hn_intro'", SettingItem.class);
        target.real_name = Utils.findRequiredViewAsType(source, 2131362975, "field 'real_name'", SettingItem.class);
        target.requirement = Utils.findRequiredViewAsType(source, 2131363009, "field 'requirement'", LinearLayout.class);
        target.labelContainer = Utils.findRequiredViewAsType(source, 2131362532, "field 'labelContainer'", LinearLayout.class);
        View view = Utils.findRequiredView(source, 2131362945, "method 'onClick'");
        this.firstClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view2 = Utils.findRequiredView(source, 2131362931, "method 'onClick'");
        this.secondClickView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view3 = Utils.findRequiredView(source, 2131362963, "method 'onClick'");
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
        this.firstClickView.setOnClickListener(null);
        this.firstClickView = null;
        this.secondClickView.setOnClickListener(null);
        this.secondClickView = null;
        this.thirdClickView.setOnClickListener(null);
        this.thirdClickView = null;
    }
}
