/*
 * Binds MainActivity's bottom navigation bar and ViewPager from the root view and clears both
 * references when unbound.
 */
package com.garvetro.marriage.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvetro.marriage.R;
import com.garvetro.marriage.view.bottom.BottomNavagationView;

public class MainActivity_ViewBinding implements Unbinder {
    public MainActivity target;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        // The bar is cast to BottomNavagationView; a missing id or a view of another type makes
        // the bind throw.
        target.mBottomBar = Utils.findRequiredViewAsType(source, R.id.bottom_bar, "field 'mBottomBar'", BottomNavagationView.class);
        target.mMainViewPager = Utils.findRequiredViewAsType(source, R.id.main_view_pager, "field 'mMainViewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        // The first unbind sets target to null, so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBottomBar = null;
        target.mMainViewPager = null;
    }
}
