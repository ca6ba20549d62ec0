/*
 * Binds the activity's annotated view fields to views in a layout and wires the clear button to
 * the activity's onClick. The constructor looks up each required view by id, casts it to the
 * field's type and stores it on the target, keeping the clear button so that its listener can be
 * removed later. Clicks reach the activity through a debouncing listener. unbind() clears every
 * field and the listener and may be called only once.
 */
package com.garvetro.marriage.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.nim.uikit.support.toolbar.TitleBar;
import com.garvetro.marriage.R;

public class TeamMemberListActivity_ViewBinding implements Unbinder {
  public TeamMemberListActivity target;

  public View deleteView;

  @UiThread
  public TeamMemberListActivity_ViewBinding(final TeamMemberListActivity target, View source) {
    this.target = target;

    // Holds the clear button view, because the binding must both cast it into a field and attach a
    // click listener to it.
    View view;
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
    target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", TitleBar.class);
    target.members = Utils.findRequiredViewAsType(source, R.id.members, "field 'members'", RecyclerView.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", EditText.class);
    view = Utils.findRequiredView(source, R.id.delete, "field 'delete' and method 'onClick'");
    target.delete = Utils.castView(view, R.id.delete, "field 'delete'", ImageView.class);
    deleteView = view;
    // The debouncing listener forwards the click to target.onClick.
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
    TeamMemberListActivity target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refresh = null;
    target.title_bar = null;
    target.members = null;
    target.search = null;
    target.delete = null;

    // The listener is removed before the view reference is dropped, which ends the button's link
    // to the activity.
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
