/*
 * Binds CreateTeamRulerActivity to its view. It stores the fee field and the fee switch into the
 * activity and routes confirm-button clicks through a debouncing listener to onClick. unbind
 * clears those fields and the listener, and throws if called a second time.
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

public class CreateTeamRulerActivity_ViewBinding implements Unbinder {
    public CreateTeamRulerActivity target;
    public View viewConfirm;

    @UiThread
    public CreateTeamRulerActivity_ViewBinding(final CreateTeamRulerActivity target, View view) {
        this.target = target;

        // Both lookups throw if the id is missing or the view is of another type, so the layout
        // must contain an EditText team_fee and a Switch fee_switch.
        target.teamFee = Utils.findRequiredViewAsType(view, R.id.team_fee, "field 'teamFee'", EditText.class);
        target.feeSwitch = Utils.findRequiredViewAsType(view, R.id.fee_switch, "field 'feeSwitch'", Switch.class);

        // The confirm button is found as a plain View because only its click is needed; it is kept
        // in viewConfirm so unbind can remove the listener.
        View view2 = Utils.findRequiredView(view, R.id.confirm_button, "method 'onClick'");
        viewConfirm = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CreateTeamRulerActivity target = this.target;
        // Nulling target first sends any repeated unbind into this exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.teamFee =null;
        target.feeSwitch = null;

        this.viewConfirm.setOnClickListener(null);
        this.viewConfirm = null;
    }
}
