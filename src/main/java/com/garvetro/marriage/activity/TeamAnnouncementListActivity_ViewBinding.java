/*
 * Binds TeamAnnouncementListActivity's list, refresh layout, empty label and publish button from
 * the inflated layout. Clicks on publish go to the activity's onClick. The publish view is both a
 * field and a click target, so it is looked up once and cast for the field. It is also kept in
 * publishView so unbind can remove its listener. Missing ids or wrong view types throw while
 * binding.
 */
package com.garvetro.marriage.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.garvetro.marriage.R;

public class TeamAnnouncementListActivity_ViewBinding implements Unbinder {
  public TeamAnnouncementListActivity target;

  public View publishView;

  @UiThread
  public TeamAnnouncementListActivity_ViewBinding(final TeamAnnouncementListActivity target,
      View source) {
    this.target = target;

    View view;
    target.announcementList = Utils.findRequiredViewAsType(source, R.id.announcementList, "field 'announcementList'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh'", SmartRefreshLayout.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.publish, "field 'publish' and method 'onClick'");
    target.publish = Utils.castView(view, R.id.publish, "field 'publish'", TextView.class);
    publishView = view;
    // The debouncing listener ignores rapid repeat taps, so a double tap does not start the add
    // screen twice.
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
    TeamAnnouncementListActivity target = this.target;
    // unbind may run only once: target is set to null first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.announcementList = null;
    target.refresh = null;
    target.empty = null;
    target.publish = null;

    publishView.setOnClickListener(null);
    publishView = null;
  }
}
