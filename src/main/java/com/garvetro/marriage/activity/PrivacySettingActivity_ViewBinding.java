/*
 * Connects PrivacySettingActivity's Switch fields and its black_list click handler to views found
 * under a root view, and undoes both in unbind. The Utils lookups throw at bind time if a required
 * id is missing from the layout.
 */
package com.garvetro.marriage.activity;

import android.view.View;
import android.widget.Switch;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvetro.marriage.R;

public class PrivacySettingActivity_ViewBinding implements Unbinder {
    public PrivacySettingActivity target;

    /**
     * Kept only so unbind can detach the click listener installed in the constructor.
     */
    public View viewBlackList;

    @UiThread
    public PrivacySettingActivity_ViewBinding(final PrivacySettingActivity target, View source) {
        this.target = target;

        View view;
        target.disableContact = Utils.findRequiredViewAsType(source, R.id.disable_contact, "field 'disableContact'", Switch.class);
        target.dismiss = Utils.findRequiredViewAsType(source, R.id.dismiss, "field 'dismiss'", Switch.class);
        target.setTop = Utils.findRequiredViewAsType(source, R.id.set_top, "field 'setTop'", Switch.class);
        target.addFriendCheck = Utils.findRequiredViewAsType(source, R.id.add_friend_check, "field 'addFriendCheck'", Switch.class);

        target.teamInvitedConfirm = Utils.findRequiredViewAsType(source, R.id.team_invited_confirm, "field 'teamInvitedConfirm'", Switch.class);

        view = Utils.findRequiredView(source, R.id.black_list, "method 'onClick'");
        viewBlackList = view;
        // DebouncingOnClickListener drops a repeated tap arriving right after the first, so a fast
        // double tap opens the blacklist screen once.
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
        PrivacySettingActivity target = this.target;
        // target is nulled before the fields, so a second unbind call hits this check and throws
        // instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.disableContact = null;
        target.dismiss = null;
        target.setTop = null;
        target.addFriendCheck = null;
        target.teamInvitedConfirm = null;

        viewBlackList.setOnClickListener(null);
        viewBlackList = null;
    }
}
