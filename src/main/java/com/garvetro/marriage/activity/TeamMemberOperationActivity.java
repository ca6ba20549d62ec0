/*
 * Shows a paged, searchable list of one team's members for an operation type chosen by the caller,
 * with sticky headers that depend on each member's identity value. initView reads teamId and type
 * from the launching Intent, wires the list, the refresh layout and the search box, then calls
 * loadMembers. loadMembers asks HttpClient for page pageNo (size 10) with the current
 * searchKeyword, and the answer comes back to onSuccess or onFailure on this activity. Pull to
 * refresh, the search button, emptying the search box, the adapter's onChange and a return from
 * request 1000 reset pageNo to 1, and load more increments it. members is shared with the adapter
 * and the decoration, so it must be updated before notifyDataSetChanged.
 */
package com.garvetro.marriage.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.gavin.com.library.PowerfulStickyDecoration;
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

import com.gavin.com.library.listener.PowerGroupListener;

import util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import toast.ToastUtils;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

public class TeamMemberOperationActivity extends BaseActivity implements HttpInterface, OnLoadMoreListener, OnRefreshListener, TeamMemberListAdapter.OnChangeListener {

    @BindView(R.id.title_bar)
    public TitleBar titleBar;      //标题
    @BindView(R.id.member_list)
    public RecyclerView memberList;            //列表

    @BindView(R.id.smartRefreshLayout)
    public SmartRefreshLayout smartRefreshLayout;  //列表刷新

    @BindView(R.id.btn_add)
    public TextView btnAdd;

    @BindView(R.id.search)
    public EditText search;
    @BindView(R.id.delete)
    public ImageView delete;

    public TeamMemberListAdapter adapter;

    /**
     * Kept as the String from the Intent and parsed with Long.parseLong on every request, so a
     * missing or non-numeric ID throws NumberFormatException in loadMembers.
     */
    public String teamId;
    /**
     * Read from the "type" extra, defaulting to 0, and passed both to the request and to the
     * adapter. Type 5 shows btnAdd and leaves ordinary members out of the first page.
     */
    public int operationType;

    /**
     * Backs both the adapter and the sticky decoration, which index it directly by adapter
     * position, so it must hold exactly the rows being shown.
     */
    public final ArrayList<TeamMemberBean> members = new ArrayList<>();
    /**
     * Receives the same entries in the same order as members and is cleared together with it.
     */
    public final ArrayList<TeamMemberBean> mirrorMembers = new ArrayList<>();

    @Override
    public int getLayoutResId() {
        return R.layout.activity_team_member_operation;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }


    /**
     * One-based page index. onLoadMore increments it before the request, and onFailure steps it
     * back for this list's URL.
     */
    public int pageNo = 1;
    /**
     * Set only by the search button and cleared by emptying the box or by the delete icon. It is
     * sent with every page request, including load more.
     */
    public String searchKeyword = "";

    /**
     * Starts for a result with request code 1000. With CLEAR_TOP and SINGLE_TOP, an instance
     * already on top is reused through onNewIntent, so onCreate and initView do not read new
     * extras.
     */
    public static void start(Activity activity, String teamId, int type) {
        Intent intent = new Intent(activity, TeamMemberOperationActivity.class);
        intent.putExtra("teamId", teamId);
        intent.putExtra("type", type);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivityForResult(intent, 1000);
    }

    /**
     * For example, pageNo 1 becomes 2 and page 2 is requested. If that request fails, onFailure
     * puts pageNo back to 1 so the next pull asks for page 2 again.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        pageNo++;
        loadMembers();
    }

    public final void loadMembers() {
        HttpClient.getTeamMemberList(Long.parseLong(teamId), operationType, 10, pageNo, searchKeyword, this);
    }

    /**
     * The extras are read first because the adapter built below needs teamId and operationType.
     */
    public final void initView() {
        Intent intent = getIntent();
        teamId = intent.getStringExtra("teamId");
        operationType = intent.getIntExtra("type", 0);

        // Each known type sets its title, and only type 5 shows the add button. Any other type
        // leaves the title bar and the button as the layout defines them.
        if (operationType == 0) {
            titleBar.setTitle("");
        } else if (operationType == 1) {
            titleBar.setTitle("");
        } else if (operationType == 2) {
            titleBar.setTitle("");
        } else if (operationType == 3) {
            titleBar.setTitle("");
        } else if (operationType == 4) {
            titleBar.setTitle("");
        } else if (operationType == 5) {
            titleBar.setTitle("");
            btnAdd.setVisibility(View.VISIBLE);
        } else if (operationType == 8) {
            titleBar.setTitle("");
        }

        /**************** 配置头部分割线 ****************/
        PowerfulStickyDecoration decoration = PowerfulStickyDecoration.Builder.init(new PowerGroupListener() {
            @Override
            public String getGroupName(int position) {
                TeamMemberBean memberBean = members.get(position);
                if ("0".equals(memberBean.getIdentity())) {
                    return "";
                } else if ("1".equals(memberBean.getIdentity())) {
                    return "";
                } else {
                    return "";
                }
            }

            @Override
            public View getGroupView(int position) {
                // A new header view is inflated on every call and filled from the row at that
                // position.
                View v = getLayoutInflater().inflate(R.layout.item_member_divider, null, false);
                TextView divider = v.findViewById(R.id.divider);
                TeamMemberBean memberBean = members.get(position);
                if ("0".equals(memberBean.getIdentity())) {
                    divider.setText("");
                } else if ("1".equals(memberBean.getIdentity())) {
                    divider.setText("");
                } else
                    divider.setText("");

                return v;
            }
        }).setGroupHeight(80).build();

        memberList.setLayoutManager(new LinearLayoutManager(this));
        memberList.addItemDecoration(decoration);
        adapter = new TeamMemberListAdapter(this, teamId, members, operationType);
        adapter.setListener(this);
        memberList.setAdapter(adapter);

        // Load more works only when the user pulls up, because auto load more is turned off.
        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setEnableAutoLoadMore(false);
        smartRefreshLayout.setOnLoadMoreListener(this);
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setRefreshHeader(new MaterialHeader(this));

        // Typing alone never searches, since only the search button sets searchKeyword. When the
        // box becomes empty, the filter is dropped, the unfiltered list is reloaded from page 1
        // and the delete icon is hidden.
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() == 0) {
                    searchKeyword = "";
                    pageNo = 1;
                    loadMembers();
                    delete.setVisibility(View.INVISIBLE);
                } else
                    delete.setVisibility(View.VISIBLE);
            }
        });
        loadMembers();
    }

    /**
     * Request 1000 comes from screens started here, such as the add screen. Any result code,
     * including cancel, reloads the list from page 1.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000) {
            pageNo = 1;
            loadMembers();
        }
    }

    /**
     * Called by TeamMemberListAdapter after it changes a member, and rebuilds the list from page
     * 1.
     */
    @Override
    public void onChange() {
        pageNo = 1;
        loadMembers();
    }

    /**
     * Only a failed member-list request with pageNo above 1 is rolled back, so a failed page 3
     * leaves pageNo at 2. Both animations are finished because the failing request may have been
     * started by either gesture.
     */
    @Override
    public void onFailure(String url, String msg, String code) {
        if ("im/app/team/getTeamMemberList".equals(url) && pageNo > 1) {
            pageNo--;
        }
        ToastUtils.error(this, msg).show();
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
    }

    /**
     * The response data is re-serialised and parsed as a JSONObject with owner, managerList and
     * memberList. Page 1 clears both lists and adds the owner, then the managers, then the members
     * (skipped for type 5), which keeps the header groups in order. For example, an owner, 2
     * managers and 10 members give 13 rows, and a later page of 10 brings it to 23.
     */
    @Override
    public void onSuccess(String url, BaseResponseData data) {
        switch (url) {
            case "im/app/team/getTeamMemberList":
                JSONObject listObject = JSON.parseObject(JSON.toJSONString(data.getData()));
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
                if (pageNo == 1) {
                    members.clear();
                    mirrorMembers.clear();
                    TeamMemberBean owner = JSON.parseObject(JSON.toJSONString(listObject.getJSONObject("owner")), TeamMemberBean.class);
                    List<TeamMemberBean> managerList = JSON.parseArray(JSON.toJSONString(listObject.getJSONArray("managerList")), TeamMemberBean.class);
                    List<TeamMemberBean> mlist = JSON.parseArray(JSON.toJSONString(listObject.getJSONArray("memberList")), TeamMemberBean.class);
                    if (owner != null) {
                        members.add(owner);
                        mirrorMembers.add(owner);
                    }
                    if (managerList != null && managerList.size() > 0) {
                        members.addAll(managerList);
                        mirrorMembers.addAll(managerList);
                    }
                    if (operationType != 5) {
                        if (mlist != null && mlist.size() > 0) {
                            members.addAll(mlist);
                            mirrorMembers.addAll(mlist);
                        }
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    List<TeamMemberBean> mlist = JSON.parseArray(JSON.toJSONString(listObject.getJSONArray("memberList")), TeamMemberBean.class);
                    if (mlist != null && mlist.size() > 0) {
                        members.addAll(mlist);
                        mirrorMembers.addAll(mlist);
                        if (members.size() > 0) {
                            adapter.notifyDataSetChanged();
                        }
                    } else
                        ToastUtils.warning(this, "").show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageNo = 1;
        loadMembers();
    }

    /**
     * btn_add opens TeamNormalMemberActivity with type 6 and request 1000, so onActivityResult
     * reloads on return. The search button refuses empty text, hides the keyboard and reloads from
     * page 1.
     */
    @OnClick({R.id.btn_add, R.id.search_button, R.id.delete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_add:
                TeamNormalMemberActivity.start(this, teamId, 6);
                break;
            case R.id.search_button:
                searchKeyword = search.getText().toString();
                if (TextUtils.isEmpty(searchKeyword)) {
                    ToastUtils.warning(this, "搜索内容不可为空").show();
                    return;
                }
                ImageLoader.hideKeyboard(this);
                pageNo = 1;
                loadMembers();
                break;
            case R.id.delete:
                searchKeyword = "";
                // Clearing the text also runs afterTextChanged above, which resets pageNo to 1 and
                // requests the list.
                search.setText("");
                delete.setVisibility(View.INVISIBLE);
                loadMembers();
                break;
            default:
                break;
        }
    }
}
