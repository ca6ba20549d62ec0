/*
 * Binds teamFee and feeSwitch by ID and routes clicks on the next view to the activity's onClick
 * through a DebouncingOnClickListener, which drops a repeat click arriving before the first is
 * handled. The next view has no field on the activity, so it is kept in viewSubmit for unbind to
 * detach. unbind nulls target first, so a second call throws IllegalStateException.
 */
package com.garvetro.marriage.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.Switch;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvetro.marriage.R;

public class TeamRulerActivity_ViewBinding implements Unbinder {
    public TeamRulerActivity target;

    public View viewSubmit;

    @UiThread
    public TeamRulerActivity_ViewBinding(final TeamRulerActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the ID is missing from the inflated layout or the view is not of
        // the named class.
        target.teamFee = Utils.findRequiredViewAsType(source, R.id.teamFee, "field 'teamFee'", EditText.class);
        target.feeSwitch = Utils.findRequiredViewAsType(source, R.id.fee_switch, "field 'feeSwitch'", Switch.class);
        view = Utils.findRequiredView(source, R.id.next, "method 'onClick'");
        viewSubmit = view;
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
        TeamRulerActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.teamFee = null;
        target.feeSwitch = null;

        // Removing the listener releases the anonymous class's reference to the activity.
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
    }
}
