/*
 * Connects TeamBriefInfoActivity to its layout. Nine views are found by id and written into the
 * activity's fields. The join and chat buttons also send clicks to its single onClick, which
 * switches on the view id. Those two views are kept in addBuddyView and startChatView so unbind
 * can remove their listeners. unbind clears fields and listeners in one pass and throws if called
 * again.
 */
package com.garvetro.marriage.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.garvetro.marriage.R;

public class TeamBriefInfoActivity_ViewBinding implements Unbinder {
  public TeamBriefInfoActivity target;

  public View addBuddyView;

  public View startChatView;

  @UiThread
  public TeamBriefInfoActivity_ViewBinding(final TeamBriefInfoActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or wrong view type throws during binding, so the layout must contain every one
    // of these views.
    target.team_photo = Utils.findRequiredViewAsType(source, R.id.team_photo, "field 'team_photo'", HeadImageView.class);
    target.team_name = Utils.findRequiredViewAsType(source, R.id.team_name, "field 'team_name'", TextView.class);
    target.team_id = Utils.findRequiredViewAsType(source, R.id.team_id, "field 'team_id'", TextView.class);
    target.team_intro = Utils.findRequiredViewAsType(source, R.id.team_intro, "field 'team_intro'", TextView.class);
    target.team_type = Utils.findRequiredViewAsType(source, R.id.team_type, "field 'team_type'", TextView.class);
    target.layout_team_fee = Utils.findRequiredViewAsType(source, R.id.layout_team_fee, "field 'layout_team_fee'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.add_buddy, "field 'add_buddy' and method 'onClick'");
    // One lookup serves both the field and the click target; castView checks the type under the
    // same id.
    target.add_buddy = Utils.castView(view, R.id.add_buddy, "field 'add_buddy'", TextView.class);
    addBuddyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.start_chat, "field 'start_chat' and method 'onClick'");
    target.start_chat = Utils.castView(view, R.id.start_chat, "field 'start_chat'", TextView.class);
    startChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.team_fee = Utils.findRequiredViewAsType(source, R.id.team_fee, "field 'team_fee'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamBriefInfoActivity target = this.target;
    // Clearing target first makes a repeated unbind throw instead of touching already-cleared
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.team_photo = null;
    target.team_name = null;
    target.team_id = null;
    target.team_intro = null;
    target.team_type = null;
    target.layout_team_fee = null;
    target.add_buddy = null;
    target.start_chat = null;
    target.team_fee = null;

    // The listeners removed here must match the ones set in the constructor, or a view keeps a
    // reference back to the activity.
    addBuddyView.setOnClickListener(null);
    addBuddyView = null;
    startChatView.setOnClickListener(null);
    startChatView = null;
  }
}
