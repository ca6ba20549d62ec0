/*
 * Handles the join/chat button of one group row: non-members start a team-apply lookup behind a
 * progress dialog, and members open the team chat session directly.
 */
package com.garvetro.marriage.adapter;

import android.view.View;

import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.garvetro.marriage.api.HttpClient;
import com.garvetro.marriage.bean.MatcherMarkerBean;

public class GroupClickListener implements View.OnClickListener {
    public final MatchMarkerGroupsAdapter adapter;
    public final MatcherMarkerBean.GroupListDTO dto;
    public GroupClickListener(MatchMarkerGroupsAdapter adapter, MatcherMarkerBean.GroupListDTO dto) {
        this.adapter = adapter;
        this.dto = dto;
    }
    @Override
    public void onClick(View v) {
        // Zero means not a member; TeamApplyCallback or the adapter later dismisses this progress
        // dialog.
        if (dto.getExistsGroup() == 0) {
            MatchMarkerGroupsAdapter.getProgressDialog(adapter).show();
            HttpClient.teamApplyInfo(dto.getTeamId(), new TeamApplyCallback(this));
        } else {
            NimUIKitImpl.startTeamSession(MatchMarkerGroupsAdapter.getActivity(adapter), String.valueOf(dto.getTeamId()));
        }
    }
}
