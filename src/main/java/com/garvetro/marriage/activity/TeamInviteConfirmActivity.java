/*
 * Lists the team application entries returned by applyTeamList for the team named in the teamId
 * extra. initView attaches a TeamInviteListAdapter over invites and requests the list once.
 * onSuccess refills invites in place and switches between the list and the empty view, while
 * onFailure only shows the error. Nothing reloads the list, so it loads once per creation.
 */
package com.garvetro.marriage.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.garvetro.marriage.adapter.TeamInviteListAdapter;
import com.garvetro.marriage.api.BaseResponseData;
import com.garvetro.marriage.api.HttpClient;
import com.garvetro.marriage.api.HttpInterface;
import com.garvetro.marriage.base.BaseActivity;
import com.garvetro.marriage.bean.TeamInviteBean;

import java.util.ArrayList;
import java.util.List;

import toast.ToastUtils;
import com.garvetro.marriage.R;

public class TeamInviteConfirmActivity extends BaseActivity implements HttpInterface {

    @BindView(R.id.inviteList)
    public RecyclerView inviteList;
    @BindView(R.id.empty)
    public TextView empty;

    public TeamInviteListAdapter adapter;
    /**
     * The adapter reads this same list, so it is only cleared and refilled, never reassigned.
     */
    public final ArrayList<TeamInviteBean> invites = new ArrayList<>();

    public static void start(Context context, String teamId) {
        Intent intent = new Intent(context, TeamInviteConfirmActivity.class);
        intent.putExtra("teamId", teamId);
        // Reuses an existing instance in the task and closes the screens above it, rather than
        // stacking a new copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    public final void initView () {
        inviteList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TeamInviteListAdapter(this, invites);
        inviteList.setAdapter(adapter);

        // teamId must be a decimal string. Long.parseLong throws NumberFormatException on anything
        // else, including a missing extra, which arrives as null.
        HttpClient.applyTeamList(Long.parseLong(getIntent().getStringExtra("teamId")), this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();
    }

    /** start for another team reuses this screen: its list is loaded for the new teamId. */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        initView();
    }

    @Override
    public void onFailure(String url, String msg, String code) {
        // Visibility is left as it was, so on failure neither the list nor the empty view changes.
        ToastUtils.error(this, msg).show();
    }

    @Override
    public void onSuccess(String url, BaseResponseData response) {
        switch (url) {
            case "im/app/team/applyTeamList":
                List<TeamInviteBean> data = JSON.parseArray(JSON.toJSONString(response.getData()), TeamInviteBean.class);
                // A null or empty reply shows the empty view and keeps old entries hidden rather
                // than cleared.
                if (data != null && data.size() > 0) {
                    invites.clear();
                    invites.addAll(data);
                    adapter.notifyDataSetChanged();
                    empty.setVisibility(View.GONE);
                    inviteList.setVisibility(View.VISIBLE);
                } else {
                    empty.setVisibility(View.VISIBLE);
                    inviteList.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_team_invite_confirm;
    }

}
