/*
 * Connects TeamManageActivity to its inflated layout. The constructor looks up each required view
 * under source, casts it and stores it in the activity's public fields. For every id listed in the
 * activity's @OnClick, it installs a debouncing listener that forwards to target.onClick. Views
 * given a listener are also kept in this object's own fields so that unbind can detach them.
 * unbind nulls the activity's view fields and these references, and it may run only once per
 * binding.
 */
package com.garvetro.marriage.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvetro.marriage.R;
import com.garvetro.marriage.view.SettingItem;

public class TeamManageActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. unbind sets it to null, and that null is how a second unbind is
     * detected.
     */
    public TeamManageActivity target;

    /**
     * Views holding a forwarding click listener, kept only so unbind can remove it.
     * member_container, member_more, team_ruler, member_operation and left_red_bean have no
     * matching activity field and are reachable only here.
     */
    public View disableRedBeanView;
    public View teamInviteCheckView;
    public View teamDismissView;
    public View addManagerView;
    public View groupAssistantView;
    public View memberContainerView;
    public View memberMoreView;
    public View teamRulerView;
    public View memberOperationView;
    public View leftRedBeanView;

    @UiThread
    public TeamManageActivity_ViewBinding(final TeamManageActivity target, View source) {
        this.target = target;

        View view;
        target.teamTransfer = Utils.findRequiredViewAsType(source, R.id.team_transfer, "field 'teamTransfer'", SettingItem.class);
        // An id that is both a field and a click target is looked up once, cast into the field,
        // and then given its listener.
        view = Utils.findRequiredView(source, R.id.disable_red_bean, "field 'disable_red_bean' and method 'onClick'");
        target.disable_red_bean = Utils.castView(view, R.id.disable_red_bean, "field 'disable_red_bean'", SettingItem.class);
        disableRedBeanView = view;
        // DebouncingOnClickListener drops a click that follows another too quickly, so a double
        // tap opens one screen, not two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.team_leaver_list = Utils.findRequiredViewAsType(source, R.id.team_leaver_list, "field 'team_leaver_list'", SettingItem.class);
        target.disbale_rose = Utils.findRequiredViewAsType(source, R.id.disbale_rose, "field 'disbale_rose'", SettingItem.class);
        target.team_contribute = Utils.findRequiredViewAsType(source, R.id.team_contribute, "field 'team_contribute'", SettingItem.class);
        view = Utils.findRequiredView(source, R.id.team_invite_check, "field 'team_invite_check' and method 'onClick'");
        target.team_invite_check = Utils.castView(view, R.id.team_invite_check, "field 'team_invite_check'", SettingItem.class);
        teamInviteCheckView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.team_dismiss, "field 'team_dismiss' and method 'onClick'");
        target.team_dismiss = Utils.castView(view, R.id.team_dismiss, "field 'team_dismiss'", SettingItem.class);
        teamDismissView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.add_manager, "field 'add_manager' and method 'onClick'");
        target.add_manager = Utils.castView(view, R.id.add_manager, "field 'add_manager'", SettingItem.class);
        addManagerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // Switches only get their fields here; their change listeners are attached by the activity
        // after it loads the team info.
        target.team_invite = Utils.findRequiredViewAsType(source, R.id.team_invite, "field 'team_invite'", Switch.class);
        target.team_hy = Utils.findRequiredViewAsType(source, R.id.team_hy, "field 'team_hy'", Switch.class);
        target.team_add_friend = Utils.findRequiredViewAsType(source, R.id.team_add_friend, "field 'team_add_friend'", Switch.class);
        target.scan = Utils.findRequiredViewAsType(source, R.id.scan, "field 'scan'", Switch.class);
        target.show_red_bean_count = Utils.findRequiredViewAsType(source, R.id.show_red_bean_count, "field 'show_red_bean_count'", Switch.class);
        target.all_prohibit_red_bean = Utils.findRequiredViewAsType(source, R.id.all_prohibit_red_bean, "field 'all_prohibit_red_bean'", Switch.class);
        target.team_assistant = Utils.findRequiredViewAsType(source, R.id.team_assistant, "field 'team_assistant'", Switch.class);
        target.team_mute_switch = Utils.findRequiredViewAsType(source, R.id.team_mute_switch, "field 'team_mute_switch'", Switch.class);
        target.red_bean_delay_switch = Utils.findRequiredViewAsType(source, R.id.red_bean_delay_switch, "field 'red_bean_delay_switch'", Switch.class);
        target.team_manager_container = Utils.findRequiredViewAsType(source, R.id.team_manager_container, "field 'team_manager_container'", GridView.class);
        target.layout_team_hy = Utils.findRequiredViewAsType(source, R.id.layout_team_hy, "field 'layout_team_hy'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.group_assistant, "field 'group_assistant' and method 'onClick'");
        target.group_assistant = Utils.castView(view, R.id.group_assistant, "field 'group_assistant'", RelativeLayout.class);
        groupAssistantView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.delay_count = Utils.findRequiredViewAsType(source, R.id.delay_count, "field 'delay_count'", SettingItem.class);
        target.delay_time = Utils.findRequiredViewAsType(source, R.id.delay_time, "field 'delay_time'", SettingItem.class);
        target.red_bean_left_container = Utils.findRequiredViewAsType(source, R.id.red_bean_left_container, "field 'red_bean_left_container'", LinearLayout.class);
        target.red_bean_delay_list = Utils.findRequiredViewAsType(source, R.id.red_bean_delay_list, "field 'red_bean_delay_list'", SettingItem.class);
        // This id is bound only for its click; no activity field receives it.
        view = Utils.findRequiredView(source, R.id.member_container, "method 'onClick'");
        memberContainerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.member_more, "method 'onClick'");
        memberMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // Taps on team_ruler reach onClick, which ignores them until the fee data has loaded.
        view = Utils.findRequiredView(source, R.id.team_ruler, "method 'onClick'");
        teamRulerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.member_operation, "method 'onClick'");
        memberOperationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.left_red_bean, "method 'onClick'");
        leftRedBeanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TeamManageActivity target = this.target;
        // A second call throws IllegalStateException instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The field is cleared first, and the local copy is used for the resets below.
        this.target = null;

        // Nulling these fields drops the activity's references to its views. Any later use of them
        // in the activity throws NullPointerException.
        target.teamTransfer = null;
        target.disable_red_bean = null;
        target.team_leaver_list = null;
        target.disbale_rose = null;
        target.team_contribute = null;
        target.team_invite_check = null;
        target.team_dismiss = null;
        target.add_manager = null;
        target.team_invite = null;
        target.team_hy = null;
        target.team_add_friend = null;
        target.scan = null;
        target.show_red_bean_count = null;
        target.all_prohibit_red_bean = null;
        target.team_assistant = null;
        target.team_mute_switch = null;
        target.red_bean_delay_switch = null;
        target.team_manager_container = null;
        target.layout_team_hy = null;
        target.group_assistant = null;
        target.delay_count = null;
        target.delay_time = null;
        target.red_bean_left_container = null;
        target.red_bean_delay_list = null;

        // Each listener is removed before its reference is dropped, so a view that is still alive
        // elsewhere no longer calls into the activity.
        disableRedBeanView.setOnClickListener(null);
        disableRedBeanView = null;
        teamInviteCheckView.setOnClickListener(null);
        teamInviteCheckView = null;
        teamDismissView.setOnClickListener(null);
        teamDismissView = null;
        addManagerView.setOnClickListener(null);
        addManagerView = null;
        groupAssistantView.setOnClickListener(null);
        groupAssistantView = null;
        memberContainerView.setOnClickListener(null);
        memberContainerView = null;
        memberMoreView.setOnClickListener(null);
        memberMoreView = null;
        teamRulerView.setOnClickListener(null);
        teamRulerView = null;
        memberOperationView.setOnClickListener(null);
        memberOperationView = null;
        leftRedBeanView.setOnClickListener(null);
        leftRedBeanView = null;
    }
}
