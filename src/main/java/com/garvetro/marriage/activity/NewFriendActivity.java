/*
 * Shows pending friend applications in a pull-to-refresh list. On creation it clears the unread
 * count of one fixed P2P session, and when the IM service answers with code 200 it hands a
 * MESSAGE_NEW_FRIEND event to the default EventBus. Every resume and every pull-down calls
 * HttpClient.newFriendList with this activity as the callback. onSuccess or onFailure then fills
 * newFriendList, switches between the list and the empty view, and stops the spinner.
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
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.garvetro.marriage.R;
import com.garvetro.marriage.adapter.NewFriendsListAdapter;
import com.garvetro.marriage.api.BaseResponseData;
import com.garvetro.marriage.api.HttpClient;
import com.garvetro.marriage.api.HttpInterface;
import com.garvetro.marriage.base.BaseActivity;
import com.garvetro.marriage.bean.NewFriend;

import event.MessageEvent;

import org.greenrobot.eventbus.EventBus;

import toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class NewFriendActivity extends BaseActivity implements HttpInterface, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.empty)
    public TextView empty;
    @BindView(R.id.refresh)
    public SwipeRefreshLayout refresh;
    @BindView(R.id.newFriends)
    public RecyclerView newFriends;
    /**
     * Shared by reference with the adapter built in initView. onSuccess changes it in place and
     * then notifies the adapter, and final keeps the two from ever pointing at different lists.
     */
    public final ArrayList<NewFriend> newFriendList = new ArrayList<>();
    public NewFriendsListAdapter adapter;

    public static void start(Context context) {
        Intent intent = new Intent(context, NewFriendActivity.class);
        // CLEAR_TOP together with SINGLE_TOP reuses an instance already in the task and drops the
        // activities above it, instead of stacking a second copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //清除待处理加好友未读
        clearNewFriendUnread();
        initView();
    }

    /*清除加好友未读*/
    public final void clearNewFriendUnread() {
        NIMClient.getService(MsgService.class).clearUnreadCount("605467", SessionTypeEnum.P2P)
                .setCallback(new RequestCallbackWrapper<Void>() {
                    @Override
                    public void onResult(int code, Void result, Throwable exception) {
                        //清除成功
                        if (code == 200) {
                            EventBus.getDefault().post(new MessageEvent("MESSAGE_NEW_FRIEND"));
                        }
                    }
                });
    }

    public final void initView() {
        refresh.setColorSchemeResources(R.color.colorAccent, R.color.teal_200, R.color.color_aaffa4ac, R.color.colorPrimaryDark, R.color.teal_200);
        refresh.setOnRefreshListener(this);
        // The spinner starts on because the first load begins in onResume, which follows onCreate.
        // Only onSuccess for the list URL or onFailure turns it off again.
        refresh.setRefreshing(true);
        newFriends.setLayoutManager(new LinearLayoutManager(this));
        adapter = new NewFriendsListAdapter(this, newFriendList);
        newFriends.setAdapter(adapter);
    }

    @Override
    public void onFailure(String url, String msg, String code) {
        ToastUtils.error(this, msg).show();
        // Stops the spinner on any failure so the user can pull down again to retry.
        refresh.setRefreshing(false);
    }

    @Override
    public void onSuccess(String url, BaseResponseData data) {
        // Only a response for the apply-friend-list URL is handled; other URLs fall through with
        // no change.
        switch (url) {
            case "im/app/applyFriendList":
                // getData() is written back to JSON and parsed as a NewFriend array, turning the
                // untyped payload into beans. A null or empty result takes the else branch.
                List<NewFriend> list = JSON.parseArray(JSON.toJSONString(data.getData()), NewFriend.class);
                if (list != null && list.size() > 0) {
                    newFriendList.clear();
                    newFriendList.addAll(list);
                    adapter.notifyDataSetChanged();
                    empty.setVisibility(View.GONE);
                    newFriends.setVisibility(View.VISIBLE);
                } else {
                    // This branch only swaps visibility. Entries from an earlier load stay in
                    // newFriendList behind the hidden RecyclerView.
                    newFriends.setVisibility(View.GONE);
                    empty.setVisibility(View.VISIBLE);
                }
                refresh.setRefreshing(false);

                break;
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_new_friend;
    }

    @Override
    public void onRefresh() {
        // A pull-down and onResume send the same request, so both end in onSuccess or onFailure.
        HttpClient.newFriendList(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every return to the screen, so applications handled elsewhere are reflected
        // without a manual pull.
        HttpClient.newFriendList(this);
    }
}
