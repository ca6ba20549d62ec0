/*
 * Shows a paged list of a team's members of one kind chosen by type. Type 6 asks
 * HttpClient.getTeamNormalMemberList, and any other type asks getTeamLeaveList, both with page
 * size 10. onCreate reads teamId and type, sets the title, then initView wires the refresh layout
 * and adapter and loads page 1. Pull to refresh resets pageNo to 1, and load more increments it.
 * onSuccess replaces members on page 1 or appends later pages, while failures and empty later
 * pages move pageNo back by one.
 */
package com.garvetro.marriage.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.garvetro.marriage.R;
import com.garvetro.marriage.adapter.TeamMemberListAdapter;
import com.garvetro.marriage.api.BaseResponseData;
import com.garvetro.marriage.api.HttpClient;
import com.garvetro.marriage.api.HttpInterface;
import com.garvetro.marriage.base.BaseActivity;
import com.garvetro.marriage.bean.TeamMemberBean;
import com.netease.nim.uikit.support.toolbar.TitleBar;

import java.util.ArrayList;
import java.util.List;

import toast.ToastUtils;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

public class TeamNormalMemberActivity extends BaseActivity implements HttpInterface, OnRefreshLoadMoreListener {

    @BindView(R.id.app_title_bar)
    public TitleBar titleBar;      //标题

    @BindView(R.id.add_manager_list)
    public RecyclerView addManagerList;

    public TeamMemberListAdapter adapter;

    @BindView(R.id.smartRefresh)
    public SmartRefreshLayout refreshLayout;

    /**
     * One-based page index shared by onRefresh, onLoadMore and the rollbacks in onFailure and
     * onSuccess.
     */
    public int pageNo = 1;
    /**
     * Backs TeamMemberListAdapter, so changes are followed by notifyDataSetChanged.
     */
    public final ArrayList<TeamMemberBean> members = new ArrayList<>();

    /**
     * Parsed with Long.parseLong on every request, so a missing or non-numeric ID throws
     * NumberFormatException.
     */
    public String teamId;
    /**
     * Chooses both the endpoint and the title, and is passed to the adapter. It defaults to 0,
     * which selects the leave list.
     */
    public int memberType;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_team_normal_member;
    }

    /**
     * Uses request code 1000, which the launching TeamMemberOperationActivity answers by reloading
     * its own list.
     */
    public static void start(Activity activity, String teamId, int type) {
        Intent intent = new Intent(activity, TeamNormalMemberActivity.class);
        intent.putExtra("teamId", teamId);
        intent.putExtra("type", type);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivityForResult(intent, 1000);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        teamId = intent.getStringExtra("teamId");
        memberType = intent.getIntExtra("type", 0);

        if (memberType == 6) {
            titleBar.setTitle("");
        } else {
            titleBar.setTitle("退群成员列表");
        }

        initView();
    }

    /**
     * Both endpoints take the same team ID, page size 10 and pageNo. Their URLs are the two cases
     * handled in onSuccess.
     */
    public final void loadMembers() {
        if (memberType == 6) {
            HttpClient.getTeamNormalMemberList(Long.parseLong(teamId), 10, pageNo, this);
        } else {
            HttpClient.getTeamLeaveList(Long.parseLong(teamId), 10, pageNo, this);
        }
    }

    /**
     * Auto load more is off, so later pages load only when the user pulls up. Unlike the operation
     * screen, no adapter listener is set here.
     */
    public final void initView() {
        refreshLayout.setRefreshHeader(new MaterialHeader(this));
        refreshLayout.setOnRefreshLoadMoreListener(this);
        refreshLayout.setEnableAutoLoadMore(false);

        addManagerList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TeamMemberListAdapter(this, teamId, members, memberType);
        addManagerList.setAdapter(adapter);
        loadMembers();
    }

    /**
     * Rolls back pageNo for any failed URL when it is above 1, so a failed page 2 returns to 1.
     */
    @Override
    public void onFailure(String url, String msg, String code) {
        if (pageNo > 1) {
            pageNo--;
        }
        ToastUtils.error(this, msg).show();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    /**
     * Here the response data is the member array itself. A non-empty page 1 replaces the list, and
     * a non-empty later page is appended.
     */
    @Override
    public void onSuccess(String url, BaseResponseData data) {
        switch (url) {
            case "im/app/team/getTeamLeaveList":
            case "im/app/team/memberList":
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                List<TeamMemberBean> mlist = JSON.parseArray(JSON.toJSONString(data.getData()), TeamMemberBean.class);
                if (mlist != null && mlist.size() > 0) {
                    if (pageNo == 1) {
                        members.clear();
                    }
                    members.addAll(mlist);
                    adapter.notifyDataSetChanged();
                }
                // For example, an empty page 2 sets pageNo back to 1 and shows an error while
                // keeping the rows. An empty page 1 changes nothing, so any previous rows stay.
                if (mlist != null && mlist.size() == 0) {
                    if (pageNo != 1) {
                        pageNo--;
                        ToastUtils.error(this, "").show();
                    }
                }
                break;
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        pageNo++;
        loadMembers();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageNo = 1;
        loadMembers();
    }
}
