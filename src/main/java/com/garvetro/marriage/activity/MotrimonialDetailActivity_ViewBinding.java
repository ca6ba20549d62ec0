/*
 * Binds the profile detail screen's views from a source view into the activity's fields and
 * attaches debounced click listeners to seven views, each of which calls the activity's single
 * onClick. Two clickable views, layout_relation and other_gift, are also stored as activity
 * fields. The other five clickable views are held only by this binding, in the view fields
 * declared below. The constructor must run on the UI thread before the activity reads any bound
 * field. unbind clears every field and detaches every listener, and it may be called only once.
 */
package com.garvetro.marriage.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cy.cyflowlayoutlibrary.FlowLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.netease.nim.uikit.R;

public class MotrimonialDetailActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity, non-null from construction until unbind; unbind treats a null value here
   * as proof that the bindings were already cleared.
   */
  public MotrimonialDetailActivity target;

  /**
   * This and the view fields below it keep each clickable view so that unbind can remove its
   * listener, including the views the activity never stores, such as gift_layout or report.
   */
  public View viewLayoutRelation;

  public View viewOtherGift;

  public View viewGiftLayout;

  public View viewChatBtn;

  public View viewCallBtn;

  public View viewReport;

  public View viewOtherBackIcon;

  @UiThread
  public MotrimonialDetailActivity_ViewBinding(MotrimonialDetailActivity target, View source) {
    // Set first, so that unbind always has a target to check even if a later lookup throws part
    // way through.
    this.target = target;

    View view;
    // Each required lookup throws if the id is not found under source or, for the typed form, if
    // the view is not of the given class; the quoted text names the field in that error.
    target.userImageThub = Utils.findRequiredViewAsType(source, R.id.user_image_thub, "field 'userImageThub'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbar2 = Utils.findRequiredViewAsType(source, R.id.toolbar_2, "field 'toolbar2'", Toolbar.class);
    target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.user_name = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'user_name'", TextView.class);
    target.distance = Utils.findRequiredViewAsType(source, R.id.distance, "field 'distance'", TextView.class);
    target.labelContainer = Utils.findRequiredViewAsType(source, R.id.label_container, "field 'labelContainer'", LinearLayout.class);
    // The view is found as a plain View and cast afterwards, so the same object can be stored in
    // the activity field and also kept here as the click source; the description names both uses
    // for the error message.
    view = Utils.findRequiredView(source, R.id.layout_relation, "field 'layout_relation' and method 'onClick'");
    target.layout_relation = Utils.castView(view, R.id.layout_relation, "field 'layout_relation'", LinearLayout.class);
    viewLayoutRelation = view;
    // The listener passes the clicked view to target.onClick, so onClick must branch on the view's
    // id to tell the seven clickable views apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_relation = Utils.findRequiredViewAsType(source, R.id.tv_relation, "field 'tv_relation'", TextView.class);
    target.intro = Utils.findRequiredViewAsType(source, R.id.intro, "field 'intro'", TextView.class);
    target.real_name = Utils.findRequiredViewAsType(source, R.id.real_name, "field 'real_name'", TextView.class);
    target.empty_txt = Utils.findRequiredViewAsType(source, R.id.empty_txt, "field 'empty_txt'", TextView.class);
    target.personal_info = Utils.findRequiredViewAsType(source, R.id.personal_info, "field 'personal_info'", FlowLayout.class);
    target.demand_list = Utils.findRequiredViewAsType(source, R.id.demand_list, "field 'demand_list'", FlowLayout.class);
    target.online_status = Utils.findRequiredViewAsType(source, R.id.online_status, "field 'online_status'", LinearLayout.class);
    // Bound without a type check, so the activity receives it only as a View.
    target.online_status_view = Utils.findRequiredView(source, R.id.online_status_view, "field 'online_status_view'");
    target.online_status_txt = Utils.findRequiredViewAsType(source, R.id.online_status_txt, "field 'online_status_txt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.other_gift, "field 'otherGift' and method 'onClick'");
    target.otherGift = Utils.castView(view, R.id.other_gift, "field 'otherGift'", LinearLayout.class);
    viewOtherGift = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // gift_layout gets a click handler but no activity field, so the only reference to it is
    // viewGiftLayout.
    view = Utils.findRequiredView(source, R.id.gift_layout, "method 'onClick'");
    viewGiftLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.receive_count = Utils.findRequiredViewAsType(source, R.id.receive_count, "field 'receive_count'", TextView.class);
    target.send_count = Utils.findRequiredViewAsType(source, R.id.send_count, "field 'send_count'", TextView.class);
    target.share_count = Utils.findRequiredViewAsType(source, R.id.share_count, "field 'share_count'", TextView.class);
    target.bottom_action = Utils.findRequiredViewAsType(source, R.id.bottom_action, "field 'bottom_action'", LinearLayout.class);
    target.user_image = Utils.findRequiredViewAsType(source, R.id.user_image, "field 'user_image'", ImageView.class);
    target.otherInfo = Utils.findRequiredViewAsType(source, R.id.other_info, "field 'otherInfo'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", LinearLayout.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", LinearLayout.class);
    // say_hello, video_chat, report and other_back_icon follow the same pattern as gift_layout: a
    // listener only, with the view kept here for unbind.
    view = Utils.findRequiredView(source, R.id.say_hello, "method 'onClick'");
    viewChatBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_chat, "method 'onClick'");
    viewCallBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.report, "method 'onClick'");
    viewReport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.other_back_icon, "method 'onClick'");
    viewOtherBackIcon = view;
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
    // The target is copied to a local before the field is nulled, so the rest of the method can
    // still clear the activity's fields.
    MotrimonialDetailActivity target = this.target;
    // A second call finds target null and throws instead of clearing the bindings again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once unbind has run, the activity's bound fields read null, so the activity must not touch
    // them afterwards.
    target.userImageThub = null;
    target.toolbar = null;
    target.toolbar2 = null;
    target.collapsingToolbar = null;
    target.appBar = null;
    target.user_name = null;
    target.distance = null;
    target.labelContainer = null;
    target.layout_relation = null;
    target.tv_relation = null;
    target.intro = null;
    target.real_name = null;
    target.empty_txt = null;
    target.personal_info = null;
    target.demand_list = null;
    target.online_status = null;
    target.online_status_view = null;
    target.online_status_txt = null;
    target.otherGift = null;
    target.receive_count = null;
    target.send_count = null;
    target.share_count = null;
    target.bottom_action = null;
    target.user_image = null;
    target.otherInfo = null;
    target.content = null;
    target.empty = null;

    // Each anonymous listener holds the target, so removing it stops a late click from reaching an
    // unbound activity; the view reference is dropped after that.
    viewLayoutRelation.setOnClickListener(null);
    viewLayoutRelation = null;
    viewOtherGift.setOnClickListener(null);
    viewOtherGift = null;
    viewGiftLayout.setOnClickListener(null);
    viewGiftLayout = null;
    viewChatBtn.setOnClickListener(null);
    viewChatBtn = null;
    viewCallBtn.setOnClickListener(null);
    viewCallBtn = null;
    viewReport.setOnClickListener(null);
    viewReport = null;
    viewOtherBackIcon.setOnClickListener(null);
    viewOtherBackIcon = null;
  }
}
