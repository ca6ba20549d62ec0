/*
 * Shows a team's contribution records with pull-to-refresh. The team id arrives as an intent
 * extra. initView wires the RecyclerView to a ContributeAdapter over contributeList, turns on the
 * spinner and calls loadContributions, which pull-to-refresh also calls. The reply comes back
 * through onSuccess or onFailure. onSuccess fills the shared list or shows the empty view,
 * onFailure shows an error, and both stop the spinner.
 */
package com.garvetro.marriage.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.netease.nim.uikit.R;
import com.garvetro.marriage.adapter.ContributeAdapter;
import com.garvetro.marriage.api.BaseResponseData;
import com.garvetro.marriage.api.HttpClient;
import com.garvetro.marriage.api.HttpInterface;
import com.garvetro.marriage.base.BaseActivity;
import com.garvetro.marriage.bean.ContributeBean;

import java.util.ArrayList;
import java.util.List;

import toast.ToastUtils;

public class TeamContributeActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, HttpInterface {

    @BindView(R.id.list)
    public RecyclerView list;
    @BindView(R.id.empty)
    public TextView empty;
    @BindView(R.id.refresh_layout)
    public SwipeRefreshLayout refresh;

    public ContributeAdapter adapter;
    public String teamId;
    /**
     * The adapter is built over this same list instance, so replies must change it in place with
     * clear and addAll rather than assign a new list.
     */
    public final List<ContributeBean> contributeList = new ArrayList<>();

    /**
     * teamId travels as a string and is later parsed with Long.parseLong, so it must hold a
     * decimal number or loading throws NumberFormatException.
     */
    public static void start(Context context, String teamId) {
        Intent intent = new Intent();
        intent.setClass(context, TeamContributeActivity.class);
        intent.putExtra("teamId", teamId);
        context.startActivity(intent);
    }

    /**
     * Serves both the first load and every pull-to-refresh; the result is delivered to this
     * activity's onSuccess or onFailure.
     */
    public final void loadContributions(){
        HttpClient.teamContribution(Long.parseLong(teamId), this);
    }

    public final void initView() {
        teamId = getIntent().getStringExtra("teamId");
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ContributeAdapter(this, teamId, contributeList);
        list.setAdapter(adapter);

        // Five color resources for the spinner arrow, cycled while it spins.
        refresh.setColorSchemeResources(R.color.colorAccent, R.color.teal_200, R.color.color_aaffa4ac, R.color.colorPrimaryDark, R.color.teal_200);
        refresh.setOnRefreshListener(this);
        // The spinner is switched on by hand because a load started in code does not fire
        // onRefresh, so nothing would show during the first request.
        refresh.setRefreshing(true);

        loadContributions();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();
    }

    @Override
    public void onFailure(String url, String msg, String code) {
        refresh.setRefreshing(false);
        ToastUtils.error(this, msg).show();
    }

    @Override
    public void onRefresh() {
        loadContributions();
    }

    @Override
    public void onSuccess(String url, BaseResponseData response) {
        switch (url) {
            case "im/app/team/queryGroupDevote":
                List<ContributeBean> data = JSON.parseArray(JSON.toJSONString(response.getData()), ContributeBean.class);
                // A null or empty reply switches to the empty view but leaves contributeList
                // untouched, so earlier rows stay in the adapter, only hidden.
                if (data != null && data.size() > 0) {
                    contributeList.clear();
                    contributeList.addAll(data);
                    adapter.notifyDataSetChanged();
                    empty.setVisibility(View.GONE);
                    list.setVisibility(View.VISIBLE);
                } else {
                    list.setVisibility(View.GONE);
                    empty.setVisibility(View.VISIBLE);
                }
                // Stopped on both branches, and onFailure does the same, so every request ends the
                // spinner.
                refresh.setRefreshing(false);
                break;
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_team_contribute;
    }
}
