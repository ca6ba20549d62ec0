/*
 * Finds the contacts activity's RecyclerView, empty TextView and SwipeRefreshLayout in the root
 * view and assigns them to its fields. unbind sets those fields back to null.
 */
package com.garvetro.marriage.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvetro.marriage.R;

public class LocalContactsActivity_ViewBinding implements Unbinder {
    public LocalContactsActivity target;

    @UiThread
    public LocalContactsActivity_ViewBinding(LocalContactsActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout, so a layout without one of
        // these views fails when binding.
        target.contactList = Utils.findRequiredViewAsType(source, R.id.contact_list, "field 'contactList'", RecyclerView.class);
        target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", TextView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LocalContactsActivity target = this.target;
        // Guards against a second unbind: the first call sets target to null, so any later call
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.contactList = null;
        target.empty = null;
        target.refresh = null;
    }
}
