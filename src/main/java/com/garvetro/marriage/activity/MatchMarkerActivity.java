/*
 * Shows one matchmaker's profile. The aesId given to start is sent to HttpClient.getMatchmakerInfo
 * on every onResume. onSuccess turns the response into a MatcherMarkerBean kept in marker, and
 * bindData copies it into the bound views and the group list. The RecyclerView adapter is built
 * once in initView over groupItems, which bindData later refills in place. initView touches the
 * bound chatGroups, so onCreate calls it only after super.onCreate has returned.
 */
package com.garvetro.marriage.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.garvetro.marriage.R;
import com.garvetro.marriage.adapter.MatchMarkerGroupsAdapter;
import com.garvetro.marriage.api.BaseResponseData;
import com.garvetro.marriage.api.HttpClient;
import com.garvetro.marriage.api.HttpInterface;
import com.garvetro.marriage.base.BaseActivity;
import com.garvetro.marriage.bean.MatcherMarkerBean;
import com.garvetro.marriage.nim_activity.UserProfileActivity;

import util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import toast.ToastUtils;

public class MatchMarkerActivity extends BaseActivity implements HttpInterface {

    @BindView(R.id.matchMarker)
    public ImageView matchMarker;
    @BindView(R.id.chatGroups)
    public RecyclerView chatGroups;
    @BindView(R.id.user_name)
    public TextView user_name;
    @BindView(R.id.city)
    public TextView city;
    @BindView(R.id.age)
    public TextView age;
    @BindView(R.id.layout_label)
    public LinearLayout layout_label;
    @BindView(R.id.group_count)
    public TextView group_count;
    @BindView(R.id.gift_count)
    public TextView gift_count;
    @BindView(R.id.benefit_count)
    public TextView benefit_count;
    @BindView(R.id.matchmakerInfo)
    public TextView matchmakerInfo;

    public MatchMarkerGroupsAdapter groupsAdapter;
    public MatcherMarkerBean marker;
    /**
     * Owned by this activity and shared with the adapter. bindData clears and refills this same
     * list rather than replacing it, so the adapter's reference stays valid.
     */
    public final ArrayList<MatcherMarkerBean.GroupListDTO> groupItems = new ArrayList<>();

    /**
     * Clear-top plus single-top reuses an instance already on top of the stack instead of stacking
     * a second one. The id travels as the aesId extra that onResume reads on each resume.
     */
    public static void start(Context context, String aesId) {
        Intent intent = new Intent(context, MatchMarkerActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("aesId", aesId);
        context.startActivity(intent);
    }

    public final void initView() {
        chatGroups.setLayoutManager(new LinearLayoutManager(this));
        groupsAdapter = new MatchMarkerGroupsAdapter(this, R.layout.item_group_invite, groupItems);
        chatGroups.setAdapter(groupsAdapter);
    }

    /**
     * Does nothing until onSuccess has set marker. Views are only ever switched on here: a label
     * hidden in the layout becomes visible once its value is present, but nothing hides it again
     * if a later response lacks that value.
     */
    public final void bindData() {
       if(marker!=null){
           ImageLoader.loadImage(this, marker.getAvatar(), matchMarker,
                   com.netease.yunxin.nertc.ui.R.drawable.nim_avatar_default);
           user_name.setText(marker.getNickName());
           Integer age = marker.getAge();
           String city = marker.getCity();
           // The label row appears if either value exists. For example, an empty city with age 28
           // still shows the row, with only the age text made visible.
           if (!TextUtils.isEmpty(city) || age != null) {
               layout_label.setVisibility(View.VISIBLE);
           }
           if (!TextUtils.isEmpty(city)) {
               this.city.setText(city);
               this.city.setVisibility(View.VISIBLE);
           }
           if (age != null) {
               this.age.setVisibility(View.VISIBLE);
               // An age of 28 is shown as "28" followed by the 岁 suffix.
               this.age.setText(age + "岁");
           }

           group_count.setText("拥有群组：" + marker.getGroupCount());
           gift_count.setText(String.valueOf(marker.getGiftCount()));
           benefit_count.setText(String.valueOf(marker.getProfitAmount()));

           if (!TextUtils.isEmpty(marker.getMatchmakerInfo())) {
               matchmakerInfo.setText(marker.getMatchmakerInfo());
           }

           List<MatcherMarkerBean.GroupListDTO> groupList = marker.getGroupList();
           // A null or empty list leaves the rows from an earlier response on screen, because the
           // list is only cleared when new items arrive.
           if (groupList != null && groupList.size() > 0) {
               groupItems.clear();
               groupItems.addAll(groupList);
               groupsAdapter.notifyDataSetChanged();
           }
       }

    }

    @OnClick({R.id.iv_close})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                // The iv_close view opens the profile of the loaded matchmaker. Before the first
                // response arrives, marker is null and the click does nothing.
                if (marker != null) {
                    UserProfileActivity.startWithAccount(this, (long) marker.getBeanId(), marker.getAesId());
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_match_maker;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not just on creation, so returning to this screen fetches and
        // binds the profile again.
        HttpClient.getMatchmakerInfo(getIntent().getStringExtra("aesId"), this);
    }

    @Override
    public void onSuccess(String url, BaseResponseData data) {
        switch (url) {
            // Only this tag is handled; responses with any other tag are ignored.
            case "im/app/getMatchmakerInfo":
                // The payload is serialized back to JSON text and parsed again as
                // MatcherMarkerBean. This converts whatever generic object data.getData() holds
                // into the typed bean.
                marker = JSON.parseObject(com.alibaba.fastjson.JSON.toJSONString(data.getData()),MatcherMarkerBean.class);
                bindData();
                break;
        }
    }

    @Override
    public void onFailure(String url, String msg, String code) {
        // A failure for any tag only shows the error message; marker and the views keep their
        // previous state.
        ToastUtils.error(this, msg).show();
    }
}
