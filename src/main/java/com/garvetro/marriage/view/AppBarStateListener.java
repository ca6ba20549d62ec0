package com.garvetro.marriage.view;

import com.google.android.material.appbar.AppBarLayout;

/** Tells when an AppBarLayout becomes expanded, collapsed or in between; offsets within a state are not reported. */
public abstract class AppBarStateListener implements AppBarLayout.OnOffsetChangedListener {

    public enum State { EXPANDED, COLLAPSED, IDLE }

    private State current = State.IDLE;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        State state = verticalOffset == 0 ? State.EXPANDED
                : Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange() ? State.COLLAPSED : State.IDLE;
        if (state != current) {
            current = state;
            onStateChanged(appBarLayout, state);
        }
    }

    public abstract void onStateChanged(AppBarLayout appBarLayout, State state);
}
