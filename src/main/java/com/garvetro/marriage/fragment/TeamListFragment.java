/*
 * Lists the user's groups in two sections, maker teams followed by friend teams. They are fetched
 * from the HTTP team-list endpoint into teamBeans and shown through TeamListAdapter. setupViews
 * performs the first fetch and subscribes to NIM team changes and EventBus. Any team update, team
 * removal or refresh event triggers a full refetch, and onDestroy removes both subscriptions. An
 * empty result shows the empty background, and the create button opens team type selection.
 */
package com.garvetro.marriage.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.team.TeamDataChangedObserver;
import com.netease.nim.uikit.common.fragment.TFragment;
import com.netease.nimlib.sdk.team.model.Team;
import com.garvetro.marriage.R;
import com.garvetro.marriage.activity.CreateTeamTypeActivity;
import com.garvetro.marriage.adapter.TeamListAdapter;
import com.garvetro.marriage.api.BaseResponseData;
import com.garvetro.marriage.api.HttpClient;
import com.garvetro.marriage.api.HttpInterface;
import com.garvetro.marriage.bean.TeamBean;

import java.util.ArrayList;
import java.util.List;

import event.MessageEvent;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import toast.ToastUtils;

public class TeamListFragment extends TFragment implements HttpInterface {

    @BindView(R.id.teams)
    public RecyclerView teams;
    @BindView(R.id.empty_bg)
    public View emptyBg;
    @BindView(R.id.progress)
    public ProgressBar progress;

    public TeamListAdapter adapter;
    public View rootView;

    /**
     * Flat list given to the adapter; onSuccess refills it in place, with section marker entries
     * mixed in among the teams.
     */
    public final ArrayList<TeamBean> teamBeans = new ArrayList<>();

    /**
     * Requires bound views; onCreateView calls it only on the first inflation, so the fetch and
     * both registrations happen once per fragment instance.
     */
    public final void setupViews(){
        teams.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new TeamListAdapter(getContext(), teamBeans);
        teams.setAdapter(adapter);

        HttpClient.getTeamList(this);
        registerTeamUpdateObserver(true);
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_team_list, container, false);
            ButterKnife.bind(this, rootView);
            setupViews();
        }
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSuccess(String url, BaseResponseData response) {
        switch (url) {
            case "im/app/team/getTeamList":
                progress.setVisibility(View.GONE);

                // Cleared before refilling, so repeated fetches replace the list rather than
                // append to it.
                teamBeans.clear();
                String data = JSON.toJSONString(response.getData());

                JSONObject json = JSON.parseObject(data);
                // Each array is passed back through a JSON string to be mapped onto TeamBean; a
                // missing or empty array adds nothing below.
                List<TeamBean> makerTeams = JSON.parseArray(JSON.toJSONString(json.getJSONArray("makerTeam")), TeamBean.class);
                List<TeamBean> friendTeams = JSON.parseArray(JSON.toJSONString(json.getJSONArray("friendTeam")), TeamBean.class);

                if (makerTeams!=null && makerTeams.size()>0){
                    // A synthetic entry of type "-1" carrying the section size precedes the maker
                    // teams, and "-2" does the same for friend teams. For 2 maker and 3 friend
                    // teams the list becomes [-1 (count 2), m1, m2, -2 (count 3), f1, f2, f3],
                    // seven items.
                    TeamBean temp = new TeamBean();
                    temp.setTeamType("-1");
                    temp.setCount(makerTeams.size());
                    teamBeans.add(temp);
                    teamBeans.addAll(makerTeams);
                }
                if (friendTeams!=null && friendTeams.size()>0){
                    TeamBean temp = new TeamBean();
                    temp.setTeamType("-2");
                    temp.setCount(friendTeams.size());
                    teamBeans.add(temp);
                    teamBeans.addAll(friendTeams);
                }
                adapter.notifyDataSetChanged();
                // The size includes marker entries, but a marker is added only alongside at least
                // one team, so a non-empty list always means teams were found.
                if (teamBeans.size()>0){
                    emptyBg.setVisibility(View.GONE);
                }else{
                    emptyBg.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    public void onFailure(String url, String msg, String code) {
        progress.setVisibility(View.GONE);
        if(getContext()!=null){
            ToastUtils.makeText(getContext(), msg).show();
        }
    }

    @OnClick({R.id.create_team})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.create_team:
                CreateTeamTypeActivity.start(getContext());
                break;
        }
    }

    /**
     * Any team update or removal drops the local data and reloads the whole list from the server.
     */
    public TeamDataChangedObserver teamDataObserver = new TeamDataChangedObserver() {
        @Override
        public void onUpdateTeams(List<Team> teams) {
            HttpClient.getTeamList(TeamListFragment.this);
        }

        @Override
        public void onRemoveTeam(Team team) {
            HttpClient.getTeamList(TeamListFragment.this);
        }
    };

    /**
     * 注册群信息更新观察者
     */
    public final void registerTeamUpdateObserver(boolean register) {
        NimUIKit.getTeamChangedObservable().registerTeamDataChangedObserver(teamDataObserver, register);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
        // Mirrors setupViews, removing the team observer and the EventBus subscription added
        // there.
        registerTeamUpdateObserver(false);
    }

    @Subscribe
    public void teamRefresh(MessageEvent event){
        // Events of any other type delivered to this subscriber are ignored.
        if(event.getType().equals("MESSAGE_REFRESH_TEAM")){
            HttpClient.getTeamList(this);
        }
    }
}
