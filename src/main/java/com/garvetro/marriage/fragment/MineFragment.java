/*
 * Shows the signed-in user's profile card (nickname, avatar, city, age, sex, real-name state and
 * up to two tags) and sends taps to account-related screens. loadUserInfo fetches the profile over
 * one of two channels chosen by UserSession. One is a NetEase IM message, answered through
 * onSuccess(uuid, type, data); the other is an HTTP call, answered through onSuccess(url,
 * response). Both feed showUserInfo. A load starts on first view creation, on pull-to-refresh,
 * when the session account changes, and when the detail editor returns RESULT_OK. Failures on
 * either channel stop the spinner, and a "401" code clears the session and opens the login screen.
 */
package com.garvetro.marriage.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.util.NetEasyInterfaceManager;
import com.netease.nim.uikit.common.util.NetEasyParamUtil;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.garvetro.marriage.R;
import com.garvetro.marriage.activity.AccountSafeActivity;
import com.garvetro.marriage.activity.BindShareCodeActivity;
import com.garvetro.marriage.activity.EditDetailInfoActivity;
import com.garvetro.marriage.activity.InviteFriendActivity;
import com.garvetro.marriage.activity.MyCollectionActivity;
import com.garvetro.marriage.activity.MyGiftActivity;
import com.garvetro.marriage.activity.MyShareBenefitActivity;
import com.garvetro.marriage.activity.MySweetBudsActivity;
import com.garvetro.marriage.activity.PwdLoginActivity;
import com.garvetro.marriage.activity.SettingActivity;
import com.garvetro.marriage.api.BaseResponseData;
import com.garvetro.marriage.api.HttpClient;
import com.garvetro.marriage.api.HttpInterface;

import app.core.ActivityCollector;
import util.ImageLoader;
import util.UserSession;
import toast.ToastUtils;

public class MineFragment extends Fragment implements HttpInterface, SwipeRefreshLayout.OnRefreshListener, NetEasyInterfaceManager.OnNetEasyResultCompleteListsner {
    @BindView(R.id.userAvater)
    public ImageView userAvater;
    @BindView(R.id.userName)
    public TextView userName;
    @BindView(R.id.city)
    public TextView city;
    @BindView(R.id.age)
    public TextView age;
    @BindView(R.id.info1)
    public LinearLayout info1;
    @BindView(R.id.sex)
    public ImageView sex;
    @BindView(R.id.real_name)
    public TextView real_name;

    @BindView(R.id.layout_label)
    public LinearLayout layout_label;
    @BindView(R.id.layout_label1)
    public TextView layout_label1;
    @BindView(R.id.layout_label2)
    public TextView layout_label2;

    @BindView(R.id.refresh)
    public SwipeRefreshLayout refresh;
    @BindView(R.id.sex_layout)
    public LinearLayout sex_layout;

    /**
     * Inflated once and reused, so recreating the fragment's view returns the same hierarchy and
     * skips binding and the initial load.
     */
    public View rootView;
    /**
     * Account whose profile is currently shown; onResume compares it with UserSession to decide
     * whether a reload is needed.
     */
    public String userId;

    public static MineFragment newInstance() {
        return new MineFragment();
    }

    /**
     * Returns nothing: the chosen channel answers later through its own success or failure
     * callback on this fragment.
     */
    public final void loadUserInfo() {
        if (UserSession.isNetEaseEnabled()) {
            JSONObject jsonObject = new JSONObject();
            // The request carries an empty JSON object together with the fixed code string.
            IMMessage im = NetEasyParamUtil.generateUserInfoParam(getContext(), "800749", jsonObject);
            NetEasyInterfaceManager.getInstance().sendmsg(im);
        } else {
            HttpClient.getUserInfo(this);
        }
    }

    public final void initView(){
        refresh.setColorSchemeResources(R.color.refresh_progress_1, R.color.refresh_progress_2, R.color.refresh_progress_3, R.color.refresh_progress_4, R.color.refresh_progress_2);
        refresh.setOnRefreshListener(this);

        // Runs only after ButterKnife binding, since showUserInfo and the refresh callbacks use
        // the bound views.
        loadUserInfo();
    }

    /**
     * Missing keys read as null, so each field is checked before it is shown.
     */
    public final void showUserInfo(JSONObject data){
        String nickName = data.getString("nickName");
        String headUrl = data.getString("avatar");
        String sex_str = data.getString("sex");
        String city_str = data.getString("city");
        Integer age_str = data.getInteger("age");

        // Boolean.TRUE.equals treats a missing or null isAccount as false, and the flag is also
        // stored in UserSession.
        boolean isAccount = Boolean.TRUE.equals(data.getBoolean("isAccount"));
        UserSession.setRealNameVerified(isAccount);

        userName.setText(nickName);
        ImageLoader.loadImage(getContext(), headUrl, userAvater, com.netease.yunxin.nertc.ui.R.drawable.nim_avatar_default);

        // info1 is only ever made visible in this method, never hidden, so once a city, age or sex
        // has been shown the row stays visible on later loads even if those fields disappear.
        if (!TextUtils.isEmpty(city_str)){
            city.setVisibility(View.VISIBLE);
            city.setText(city_str);
            info1.setVisibility(View.VISIBLE);
        }else{
            city.setVisibility(View.GONE);
        }

        // A null age leaves the age view unchanged; an age of 28 shows as "28岁".
        if (age_str != null){
            age.setText(age_str + "岁");
            age.setVisibility(View.VISIBLE);
            info1.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(sex_str)){
            info1.setVisibility(View.VISIBLE);
            // "0" selects the female icon and background; any other non-empty value, such as "1",
            // selects the male ones.
            if ("0".equals(sex_str)){
                sex.setBackgroundResource(R.drawable.user_sex_icon_famal);
                sex_layout.setBackgroundResource(R.drawable.user_sex_item_background_famale);
            }else{
                sex.setBackgroundResource(R.drawable.user_sex_icon_male);
                sex_layout.setBackgroundResource(R.drawable.user_sex_item_background_male);
            }
        }

        if (isAccount){
            real_name.setText("已实名");
        }else{
            real_name.setText("未实名");
        }

        String tag1 = data.getString("tag1");
        String tag2 = data.getString("tag2");

        // Each tag hides its own view when empty, but layout_label is only ever switched on, so
        // with both tags empty the container keeps its earlier visibility.
        if (!TextUtils.isEmpty(tag1)) {
            layout_label.setVisibility(View.VISIBLE);

            layout_label1.setVisibility(View.VISIBLE);
            layout_label1.setText(tag1);
        }else{
            layout_label1.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(tag2)) {
            layout_label.setVisibility(View.VISIBLE);
            layout_label2.setVisibility(View.VISIBLE);
            layout_label2.setText(tag2);
        }else{
            layout_label2.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            // Captured before initView starts the first load, so the following onResume sees the
            // same account and does not load a second time.
            userId = UserSession.getAccount();
            rootView = inflater.inflate(R.layout.fragment_mine, container, false);
            ButterKnife.bind(this, rootView);
            initView();
        }

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Points the manager's result callback at this fragment on every resume, so IM replies
        // reach onSuccess(uuid, type, data) and onFail.
        NetEasyInterfaceManager.getInstance().setOnNetEasyResultCompleteListsner(this);

        // Reloads only when the session account differs from the one last loaded, for example
        // after logging in as another user.
        if (!UserSession.getAccount().equals(userId)) {
            userId = UserSession.getAccount();
            loadUserInfo();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the addActivity call made before opening settings, removing the host activity
        // from ActivityCollector when this fragment is destroyed.
        ActivityCollector.removeActivity(getActivity());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 1000 is the request code used when opening EditDetailInfoActivity, so a saved edit
        // refreshes the card.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            loadUserInfo();
        }
    }

    @Override
    public void onRefresh() {
        loadUserInfo();
    }

    @Override
    public void onSuccess(String url, BaseResponseData response) {
        switch (url) {
            case "im/app/getUserInfo":

                refresh.setRefreshing(false);
                // Serialising getData() and parsing it back yields a JSONObject whatever concrete
                // type the response data has.
                String data = JSON.toJSONString(response.getData());

                JSONObject json = JSON.parseObject(data);
                showUserInfo(json);
                break;
        }
    }

    @Override
    public void onFailure(String url, String msg, String code) {

        refresh.setRefreshing(false);

        // "401" is treated as an expired session: the token, account, IM token and UIKit account
        // are cleared, then the login screen opens and the host activity finishes.
        if ("401".equals(code)){
            UserSession.setToken("");
            UserSession.setAccount("");
            UserSession.setImToken("");
            NimUIKit.setAccount("");

            if(getContext()!=null) {
                ToastUtils.makeText(getContext(), "登录已过期，请重新登录").show();
            }
            PwdLoginActivity.start(getContext());
            getActivity().finish();
        }else {
            if (getContext() != null) {
                ToastUtils.makeText(getContext(), msg).show();
            }
        }
    }

    @Override
    public void onFail(String uuid,int type, String code, String msg) {
        refresh.setRefreshing(false);

        // Same 401 handling as onFailure, applied to errors returned on the IM channel.
        if ("401".equals(code)){
            UserSession.setToken("");
            UserSession.setAccount("");
            UserSession.setImToken("");
            NimUIKit.setAccount("");

            if(getContext()!=null){
                ToastUtils.makeText(getContext(), "登录已过期，请重新登录").show();
            }
            PwdLoginActivity.start(getContext());
            getActivity().finish();
        }else {
            if (getContext() != null) {
                ToastUtils.makeText(getContext(), msg).show();
            }
        }
    }

    @Override
    public void onSuccess(String uuid, int type, Object data) {
        // Only result type 18 is handled, and its payload is cast straight to a JSONObject for
        // showUserInfo.
        switch (type){
            case 18:
                refresh.setRefreshing(false);
                showUserInfo((JSONObject) data);
                break;
        }
    }

    @OnClick({R.id.myGift, R.id.mySweetBuds, R.id.shareBenefit, R.id.bindShareCode, R.id.inviteFriend, R.id.setting,
            R.id.myCollection, R.id.accountSafe, R.id.userAvater, R.id.editDetail})
    public void onClick(View view) {
        switch (view.getId()) {
            // The avatar and the edit entry share one case and open the editor for a result, with
            // code 1000 checked in onActivityResult.
            case R.id.userAvater:
            case R.id.editDetail:
                Intent intent = new Intent(getContext(), EditDetailInfoActivity.class);
                startActivityForResult(intent, 1000);
                break;
            case R.id.accountSafe:
                AccountSafeActivity.start(getContext());
                break;
            case R.id.myCollection:
                MyCollectionActivity.startCollection(getContext());
                break;
            case R.id.setting:
                // The host activity is recorded in ActivityCollector before settings opens;
                // onDestroy removes it again.
                ActivityCollector.addActivity(getActivity());
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            case R.id.inviteFriend:
                InviteFriendActivity.start(getContext());
                break;
            case R.id.bindShareCode:
                BindShareCodeActivity.start(getContext());
                break;
            case R.id.shareBenefit:
                MyShareBenefitActivity.start(getContext());
                break;
            case R.id.mySweetBuds:
                startActivity(new Intent(getActivity(), MySweetBudsActivity.class));
                break;
            case R.id.myGift:
                startActivity(new Intent(getActivity(), MyGiftActivity.class));
                break;
        }
    }
}
