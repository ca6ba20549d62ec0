/*
 * Shows a team's announcements page by page and, when opened as editable, lets the user publish,
 * edit, pin or delete them. Every load goes through loadAnnouncements, which reads the shared
 * pageIndex. Pull-to-refresh resets it to 1 and load-more advances it, and onSuccess uses the same
 * value to decide between replacing and appending. A row action stores its item in
 * selectedAnnouncement before the popup shows, and the popup works on that field; a confirmed
 * delete keeps its own item for the reply.
 */
package com.garvetro.marriage.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import alert.ConfirmDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.netease.nim.uikit.support.ActionItem;
import com.netease.nim.uikit.support.TitlePopup;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.garvetro.marriage.adapter.TeamAnnouncementAdapter;
import com.garvetro.marriage.api.BaseResponseData;
import com.garvetro.marriage.api.HttpClient;
import com.garvetro.marriage.api.HttpInterface;
import com.garvetro.marriage.base.BaseActivity;
import com.garvetro.marriage.bean.TeamAnnouncement;

import java.util.ArrayList;
import java.util.List;

import toast.ToastUtils;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.garvetro.marriage.R;

public class TeamAnnouncementListActivity extends BaseActivity implements HttpInterface, OnRefreshLoadMoreListener, TeamAnnouncementAdapter.OnAnnouncementClickListener {

    @BindView(R.id.announcementList)
    public RecyclerView announcementList;
    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout refresh;
    @BindView(R.id.empty)
    public TextView empty;
    @BindView(R.id.publish)
    public TextView publish;

    /**
     * Shared with the adapter by reference, so it is changed in place and the adapter notified;
     * being final, it is never replaced.
     */
    public final ArrayList<TeamAnnouncement> announcements = new ArrayList<>();
    public TeamAnnouncementAdapter announcementAdapter;
    public long teamId;
    public boolean editable;
    /**
     * One-based page number and the only paging state, so every full reload must set it back to 1
     * before requesting.
     */
    public int pageIndex = 1;
    public TitlePopup actionPopup;
    public TeamAnnouncement selectedAnnouncement;
    private TeamAnnouncement deletingAnnouncement;
    public ConfirmDialog confirmDialog;

    /**
     * Starts this screen in the caller with request code 1000; teamId and editable travel as
     * extras and are read back in initView.
     */
    public static void start(Activity activity, long teamId, boolean editable) {
        Intent intent = new Intent(activity, TeamAnnouncementListActivity.class);
        intent.putExtra("teamId", teamId);
        intent.putExtra("editable", editable);
        activity.startActivityForResult(intent, 1000);
    }

    @Override

    public int getLayoutResId() {
        return R.layout.activity_team_announcement_list;
    }

    @Override

    public void onRefresh(RefreshLayout refresh) {
        pageIndex = 1;
        loadAnnouncements();
    }

    @Override

    public void onLoadMore(RefreshLayout refresh) {
        // Later pages are appended in onSuccess; a page with no items only shows a toast.
        pageIndex++;
        loadAnnouncements();
    }

    public final void loadAnnouncements() {
        // Requests page pageIndex with a fixed 5 as the third argument; the reply comes back in
        // onSuccess under the teamNoticeList path.
        HttpClient.teamAnnouncementList(teamId, pageIndex, 5, this);
    }

    public final void initActionPopup() {
        // Items are matched by position: index 0 edits, 1 pins, 2 deletes, so reordering the
        // addAction calls changes what each item does.
        actionPopup = new TitlePopup(this, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, R.color.white);
        actionPopup.addAction(new ActionItem(this, "      修改      ", -1, R.color.color_333333));
        actionPopup.addAction(new ActionItem(this, "      置顶      ", -1, R.color.color_333333));
        actionPopup.addAction(new ActionItem(this, "      删除      ", -1, R.color.color_333333));
        actionPopup.setItemOnClickListener(new TitlePopup.OnItemOnClickListener() {
            @Override

            public void onItemClick(final int index) {
                // Each branch re-checks selectedAnnouncement, which stays null until onActionClick
                // has run once.
                switch (index) {
                    case 0:
                        if (selectedAnnouncement != null) {
                            AddTeamAnnouncementActivity.startForEdit(TeamAnnouncementListActivity.this, selectedAnnouncement.getId(), selectedAnnouncement.getContent(), false);
                        }
                        break;
                    case 1:
                        if (selectedAnnouncement != null) {
                            HttpClient.setTopTeamAnnouncement(selectedAnnouncement.getId(), TeamAnnouncementListActivity.this);
                        }
                        break;
                    case 2:
                        if (selectedAnnouncement != null) {
                            confirmDialog = new ConfirmDialog(TeamAnnouncementListActivity.this, 3)
                                    .setTitle("提示")
                                    .setMessage(" 确定删除此条公告吗？ ")
                                    .setPositiveText("确定")
                                    .setNegativeText("取消")
                                    .setPositiveListener(new ConfirmDialog.DialogClickListener() {
                                        @Override

                                        public void onClick(ConfirmDialog dialog) {
                                            dialog.dismiss();
                                            // selectedAnnouncement is read when the confirm button
                                            // is pressed and kept, and onSuccess later removes that
                                            // same object from the list.
                                            deletingAnnouncement = selectedAnnouncement;
                                            HttpClient.deleteTeamAnnouncement(deletingAnnouncement.getId(), TeamAnnouncementListActivity.this);
                                        }
                                    });
                            confirmDialog.show();
                        }
                        break;
                }
            }
        });
    }

    @Override

    public void onActionClick(View view, TeamAnnouncement announcement) {
        // Must be set before the popup shows, because every popup action uses this field.
        selectedAnnouncement = announcement;
        actionPopup.show(view);
    }

    @Override

    public void onSuccess(String url, BaseResponseData data) {
        switch (url) {
            case "im/app/team/teamNoticeList":
                // Round-trips the response data through a JSON string to turn it into
                // TeamAnnouncement objects.
                List<TeamAnnouncement> teamAnnouncements = JSON.parseArray(JSON.toJSONString(data.getData()),
                        TeamAnnouncement.class);
                if (teamAnnouncements != null && teamAnnouncements.size() > 0) {
                    // Only the first page replaces the list. Example: after pages 1 and 2 of 5
                    // items each the list holds 10, and a refresh that returns 3 leaves 3.
                    if (pageIndex == 1) {
                        announcements.clear();
                    }
                    announcements.addAll(teamAnnouncements);
                    announcementAdapter.notifyDataSetChanged();
                    empty.setVisibility(View.GONE);
                    announcementList.setVisibility(View.VISIBLE);
                } else {
                    // An empty first page means there are no announcements and shows the empty
                    // view; an empty later page only means the end was reached.
                    if (pageIndex == 1) {
                        announcementList.setVisibility(View.GONE);
                        empty.setVisibility(View.VISIBLE);
                    } else {
                        ToastUtils.info(this, "没有更多了").show();
                    }
                }
                refresh.finishRefresh(0);
                refresh.finishLoadMore(0);
                break;
            case "im/app/team/deleteTeamNotice":
                // ArrayList.remove matches by equals against the object kept when the delete was
                // confirmed; nothing is reloaded, so the pages already fetched stay as they are.
                announcements.remove(deletingAnnouncement);
                announcementAdapter.notifyDataSetChanged();
                if (announcements.size() == 0) {
                    announcementList.setVisibility(View.GONE);
                    empty.setVisibility(View.VISIBLE);
                }
                break;
            case "im/app/team/teamNoticeTop":
                // After pinning, the list is reloaded from page 1 instead of being reordered
                // locally.
                pageIndex = 1;
                loadAnnouncements();
                break;
        }
    }

    @Override

    public void onFailure(String url, String msg, String code) {
        // Every failed request shows the server's text, and the refresh layout gets the same two
        // calls as in the list branch of onSuccess.
        ToastUtils.error(this, msg).show();
        if ("im/app/team/teamNoticeList".equals(url) && pageIndex > 1) {
            pageIndex--;
        }
        refresh.finishRefresh(0);
        refresh.finishLoadMore(0);
    }

    public final void initView() {
        Intent intent = getIntent();
        teamId = intent.getLongExtra("teamId", 0L);
        editable = intent.getBooleanExtra("editable", false);
        // Only editable viewers get the publish button, and the same flag goes to the adapter.
        if (editable) {
            publish.setVisibility(View.VISIBLE);
        } else {
            publish.setVisibility(View.GONE);
        }
        announcementList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets the shared announcements list; this activity is its action listener.
        announcementAdapter = new TeamAnnouncementAdapter(this, R.layout.item_team_announcement, announcements, editable);
        announcementAdapter.setListener(this);
        announcementList.setAdapter(announcementAdapter);
        refresh.setEnableLoadMore(true);
        refresh.setEnableAutoLoadMore(true);
        refresh.setOnRefreshLoadMoreListener(this);
        refresh.setRefreshHeader(new MaterialHeader(this));
        refresh.autoRefresh(0);
    }

    @Override

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView reads the extras and builds the list before the popup is created; no load is
        // started directly here.
        initView();
        initActionPopup();
    }

    @Override

    public void onDestroy() {
        super.onDestroy();
        // Dismisses the delete confirmation, if one was ever made, so it does not outlive the
        // activity.
        if (confirmDialog != null) {
            confirmDialog.dismiss();
        }
    }

    @OnClick({R.id.publish})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.publish: {
                AddTeamAnnouncementActivity.startForTeam(this, teamId, true);
                break;
            }
        }
    }

    @Override

    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful return under request code 1000 reloads from page 1 so that new or edited
        // announcements appear.
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            pageIndex = 1;
            loadAnnouncements();
        }
    }
}
