/*
 * Connects RedBeanReceiveDetailActivity to its layout. The constructor looks up each required view
 * by id, assigns it to the matching activity field, and routes clicks on the back and action views
 * to the activity's onClick. unbind undoes all of this and can run only once.
 */
package com.garvetro.marriage.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.yunxin.nertc.ui.R;

public class RedBeanReceiveDetailActivity_ViewBinding implements Unbinder {
  public RedBeanReceiveDetailActivity target;

  public View backView;

  public View actionView;

  @UiThread
  public RedBeanReceiveDetailActivity_ViewBinding(final RedBeanReceiveDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or of another type, and the quoted text
    // names the field in that error.
    target.gainRedBeanCount = Utils.findRequiredViewAsType(source, R.id.gainRedBeanCount, "field 'gainRedBeanCount'", TextView.class);
    target.packet_count = Utils.findRequiredViewAsType(source, R.id.packet_count, "field 'packet_count'", TextView.class);
    target.send_avater = Utils.findRequiredViewAsType(source, R.id.send_avater, "field 'send_avater'", ImageView.class);
    target.send_name = Utils.findRequiredViewAsType(source, R.id.send_name, "field 'send_name'", TextView.class);
    target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", TextView.class);
    target.receiverList = Utils.findRequiredViewAsType(source, R.id.receiverList, "field 'receiverList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    // The click views are kept in fields so that unbind can detach their listeners later.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before passing them on to the activity's
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.action, "method 'onClick'");
    actionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RedBeanReceiveDetailActivity target = this.target;
    // target is nulled on the first call, so a second unbind fails here instead of touching views
    // that are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gainRedBeanCount = null;
    target.packet_count = null;
    target.send_avater = null;
    target.send_name = null;
    target.remark = null;
    target.receiverList = null;
    target.refreshLayout = null;

    // Detaching the listeners drops the anonymous classes, which hold a reference to the activity.
    backView.setOnClickListener(null);
    backView = null;
    actionView.setOnClickListener(null);
    actionView = null;
  }
}
