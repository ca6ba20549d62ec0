/*
 * Binds CreateTeamTypeActivity to its view. The two type cards are both stored fields and click
 * sources, so each is found once, cast to RelativeLayout for the field and given a debouncing
 * listener. The two selection markers are fields only, and the confirm button is a click source
 * only. All three click sources call the same onClick, which tells them apart by id. unbind clears
 * the four fields and three listeners, and throws on a second call.
 */
package com.garvetro.marriage.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvetro.marriage.R;

public class CreateTeamTypeActivity_ViewBinding implements Unbinder {
    public CreateTeamTypeActivity target;
    public View viewTeamHn;
    public View viewTeamFriend;
    public View viewConfirm;

    @UiThread
    public CreateTeamTypeActivity_ViewBinding(final CreateTeamTypeActivity target, View view) {
        this.target = target;
        // findRequiredView followed by castView lets one lookup serve both the field and the
        // listener; castView throws if team_hn is not a RelativeLayout.
        View hnView = Utils.findRequiredView(view, R.id.team_hn, "field 'teamHn' and method 'onClick'");
        target.teamHn = Utils.castView(hnView, R.id.team_hn, "field 'teamHn'", RelativeLayout.class);
        viewTeamHn = hnView;
        hnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View friendView = Utils.findRequiredView(view, R.id.team_friend, "field 'teamFriend' and method 'onClick'");
        target.teamFriend = Utils.castView(friendView, R.id.team_friend, "field 'teamFriend'", RelativeLayout.class);
        viewTeamFriend = friendView;
        friendView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The markers are looked up directly as LinearLayout because they take no clicks.
        target.teamHnSelected = Utils.findRequiredViewAsType(view, R.id.team_hn_selected, "field 'teamHnSelected'", LinearLayout.class);
        target.teamFriendSelected = Utils.findRequiredViewAsType(view, R.id.team_friend_selected, "field 'teamFriendSelected'", LinearLayout.class);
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
        CreateTeamTypeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes any later unbind hit the IllegalStateException above.
        this.target = null;

        target.teamHn = null;
        target.teamFriend = null;
        target.teamHnSelected = null;
        target.teamFriendSelected = null;

        // Each stored button view has its listener removed so that none keeps a reference to the
        // destroyed activity.
        this.viewTeamHn.setOnClickListener(null);
        this.viewTeamHn = null;
        this.viewTeamFriend.setOnClickListener(null);
        this.viewTeamFriend = null;
        this.viewConfirm.setOnClickListener(null);
        this.viewConfirm = null;
    }
}
