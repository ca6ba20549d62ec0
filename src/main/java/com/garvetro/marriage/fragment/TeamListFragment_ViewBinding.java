/*
 * Binds TeamListFragment's list, empty background and progress bar from its layout, and forwards
 * create-button taps to its onClick with debouncing. unbind clears those fields and the button's
 * listener, and it throws if called a second time.
 */
package com.garvetro.marriage.fragment;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvetro.marriage.R;

public class TeamListFragment_ViewBinding implements Unbinder {
  public TeamListFragment target;

  public View viewCreateTeam;

  @UiThread
  public TeamListFragment_ViewBinding(final TeamListFragment target, View source) {
    this.target = target;

    View view;
    target.teams = Utils.findRequiredViewAsType(source, R.id.teams, "field 'teams'", RecyclerView.class);
    // emptyBg is declared as a plain View, so no type cast is needed.
    target.emptyBg = Utils.findRequiredView(source, R.id.empty_bg, "field 'emptyBg'");
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    // The create button is kept only so unbind can remove its listener; the fragment has no field
    // for it.
    view = Utils.findRequiredView(source, R.id.create_team, "method 'onClick'");
    viewCreateTeam = view;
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
    TeamListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.teams = null;
    target.emptyBg = null;
    target.progress = null;

    viewCreateTeam.setOnClickListener(null);
    viewCreateTeam = null;
  }
}
