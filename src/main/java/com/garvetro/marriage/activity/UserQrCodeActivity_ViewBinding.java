/*
 * Connects UserQrCodeActivity's annotated view fields and its save button click to the views under
 * a given root, and undoes that in unbind. Each required lookup throws if the id is missing or has
 * another type, so the activity's view fields are all set once construction completes.
 */
package com.garvetro.marriage.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.yunxin.nertc.ui.R;
import com.netease.nim.uikit.support.toolbar.TitleBar;

public class UserQrCodeActivity_ViewBinding implements Unbinder {
  public UserQrCodeActivity target;

  /**
   * Kept so that unbind can detach the click listener set on it.
   */
  public View saveView;

  @UiThread
  public UserQrCodeActivity_ViewBinding(final UserQrCodeActivity target, View source) {
    this.target = target;

    View view;
    target.myCode = Utils.findRequiredViewAsType(source, R.id.myCode, "field 'myCode'", ImageView.class);
    target.userPhoto = Utils.findRequiredViewAsType(source, R.id.userPhoto, "field 'userPhoto'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_teamId = Utils.findRequiredViewAsType(source, R.id.tv_teamId, "field 'tv_teamId'", TextView.class);
    target.intro = Utils.findRequiredViewAsType(source, R.id.intro, "field 'intro'", TextView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.icon_qrcode_user = Utils.findRequiredViewAsType(source, R.id.icon_qrcode_user, "field 'icon_qrcode_user'", ImageView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.save_qrcode = Utils.findRequiredViewAsType(source, R.id.save_qrcode, "field 'save_qrcode'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.save, "method 'onClick'");
    saveView = view;
    // The debouncing listener drops a repeat click that arrives before the first has been handled,
    // so one quick double tap triggers one save.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserQrCodeActivity target = this.target;
    // A second unbind is an error rather than a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as released before the fields are nulled.
    this.target = null;

    target.myCode = null;
    target.userPhoto = null;
    target.tv_name = null;
    target.tv_teamId = null;
    target.intro = null;
    target.titleBar = null;
    target.icon_qrcode_user = null;
    target.refreshLayout = null;
    target.save_qrcode = null;

    // Removing the listener drops the button's reference back to the activity.
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
