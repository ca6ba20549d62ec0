/*
 * Wires GreetListActivity's @BindView fields to views looked up in the given root, and clears them
 * again on unbind.
 */
package com.garvetro.marriage.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvetro.marriage.R;
import com.netease.nim.uikit.support.toolbar.TitleBar;

public class GlobalSearchActivity_ViewBinding implements Unbinder {
  public GlobalSearchActivity target;

  @UiThread
  public GlobalSearchActivity_ViewBinding(GlobalSearchActivity target, View source) {
    this.target = target;

    // Each lookup finds the id under source and casts it to the field's type. The quoted text
    // names the field in the error raised when the view is missing.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.search_txt = Utils.findRequiredViewAsType(source, R.id.search_txt, "field 'search_txt'", EditText.class);
    target.searchBtn = Utils.findRequiredViewAsType(source, R.id.searchBtn, "field 'searchBtn'", AppCompatButton.class);
    target.clear_input = Utils.findRequiredViewAsType(source, R.id.clear_input, "field 'clear_input'", ImageView.class);
    target.resultList = Utils.findRequiredViewAsType(source, R.id.resultList, "field 'resultList'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GlobalSearchActivity target = this.target;
    // Clearing target first makes a second unbind throw rather than silently null the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.search_txt = null;
    target.searchBtn = null;
    target.clear_input = null;
    target.resultList = null;
  }
}
