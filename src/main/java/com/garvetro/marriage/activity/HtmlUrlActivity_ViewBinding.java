/*
 * Binds HtmlUrlActivity's three view fields from a root view and clears them again on unbind.
 */
package com.garvetro.marriage.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvetro.marriage.R;
import com.netease.nim.uikit.support.toolbar.TitleBar;

public class HtmlUrlActivity_ViewBinding implements Unbinder {
  public HtmlUrlActivity target;

  @UiThread
  public HtmlUrlActivity_ViewBinding(HtmlUrlActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HtmlUrlActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.webView = null;
    target.progress = null;
  }
}
