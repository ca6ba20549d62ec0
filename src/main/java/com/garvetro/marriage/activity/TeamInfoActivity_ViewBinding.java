/*
 * Fills TeamInfoActivity's view fields from its inflated layout and attaches click handling to
 * five views. All five clicks are delivered to the activity's single onClick, which tells them
 * apart by the view passed in. The five click views are stored in this binding, so unbind can
 * detach their listeners after clearing the activity's fields. unbind may run only once.
 */
package com.garvetro.marriage.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvetro.marriage.view.SettingItem;
import com.garvetro.marriage.R;

public class TeamInfoActivity_ViewBinding implements Unbinder {
  /**
   * Nulled in unbind; a null value marks the binding as already released.
   */
  public TeamInfoActivity target;

  /**
   * Views carrying listeners are kept here rather than in the activity; only the announcement
   * layout is also an activity field.
   */
  public View layoutTeamAnnouncementView;

  public View clearHistoryMessageView;

  public View teamNameContainerView;

  public View teamIcoContainerView;

  public View deleteAndExitView;

  @UiThread
  public TeamInfoActivity_ViewBinding(TeamInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from source or the view has another class, so the
    // layout must contain every one of these views with the stated type.
    target.teamMember = Utils.findRequiredViewAsType(source, R.id.team_member, "field 'teamMember'", GridView.class);
    target.team_count = Utils.findRequiredViewAsType(source, R.id.team_count, "field 'team_count'", TextView.class);
    target.team_icon = Utils.findRequiredViewAsType(source, R.id.team_icon, "field 'team_icon'", ImageView.class);
    target.team_name = Utils.findRequiredViewAsType(source, R.id.team_name, "field 'team_name'", SettingItem.class);
    target.team_intro = Utils.findRequiredViewAsType(source, R.id.team_intro, "field 'team_intro'", SettingItem.class);
    target.team_manage = Utils.findRequiredViewAsType(source, R.id.team_manage, "field 'team_manage'", SettingItem.class);
    target.history_message = Utils.findRequiredViewAsType(source, R.id.history_message, "field 'history_message'", SettingItem.class);
    target.team_alias = Utils.findRequiredViewAsType(source, R.id.layout_team_alias, "field 'team_alias'", SettingItem.class);
    target.team_announcement = Utils.findRequiredViewAsType(source, R.id.team_announcement, "field 'team_announcement'", TextView.class);
    target.team_id = Utils.findRequiredViewAsType(source, R.id.team_id, "field 'team_id'", SettingItem.class);
    target.team_hy = Utils.findRequiredViewAsType(source, R.id.team_hy, "field 'team_hy'", SettingItem.class);
    target.clear_message = Utils.findRequiredViewAsType(source, R.id.clear_message, "field 'clear_message'", SettingItem.class);
    target.feedback = Utils.findRequiredViewAsType(source, R.id.feedback, "field 'feedback'", SettingItem.class);
    target.message_notify = Utils.findRequiredViewAsType(source, R.id.set_message_notify, "field 'message_notify'", Switch.class);
    target.set_top = Utils.findRequiredViewAsType(source, R.id.set_top, "field 'set_top'", Switch.class);
    target.team_member_op = Utils.findRequiredViewAsType(source, R.id.team_member_operation, "field 'team_member_op'", LinearLayout.class);
    // The announcement layout is both a field and a click target, so it is found once and then
    // cast, letting one lookup serve both purposes.
    view = Utils.findRequiredView(source, R.id.team_announcement_layout, "field 'layout_team_announcement' and method 'onClick'");
    target.layout_team_announcement = Utils.castView(view, R.id.team_announcement_layout, "field 'layout_team_announcement'", LinearLayout.class);
    layoutTeamAnnouncementView = view;
    // All five listeners debounce, which suppresses rapid repeat taps, and each forwards the
    // tapped view so onClick can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining four click views have no activity field; only this binding holds them.
    view = Utils.findRequiredView(source, R.id.clear_team_code, "method 'onClick'");
    clearHistoryMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_team_member, "method 'onClick'");
    teamNameContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.team_quit, "method 'onClick'");
    teamIcoContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_team_icon, "method 'onClick'");
    deleteAndExitView = view;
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
    TeamInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Activity fields are cleared before listeners are detached. The listener views stay reachable
    // here because the binding holds its own references.
    target.teamMember = null;
    target.team_count = null;
    target.team_icon = null;
    target.team_name = null;
    target.team_intro = null;
    target.team_manage = null;
    target.history_message = null;
    target.team_alias = null;
    target.team_announcement = null;
    target.team_id = null;
    target.team_hy = null;
    target.clear_message = null;
    target.feedback = null;
    target.message_notify = null;
    target.set_top = null;
    target.team_member_op = null;
    target.layout_team_announcement = null;

    // Removing each listener drops that listener's captured reference to target, so these views no
    // longer keep the activity reachable.
    layoutTeamAnnouncementView.setOnClickListener(null);
    layoutTeamAnnouncementView = null;
    clearHistoryMessageView.setOnClickListener(null);
    clearHistoryMessageView = null;
    teamNameContainerView.setOnClickListener(null);
    teamNameContainerView = null;
    teamIcoContainerView.setOnClickListener(null);
    teamIcoContainerView = null;
    deleteAndExitView.setOnClickListener(null);
    deleteAndExitView = null;
  }
}
