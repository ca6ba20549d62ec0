/*
 * Lets the user pick one of two team kinds and then create a group chat from chosen contacts.
 * Tapping either card swaps the selected background and marker, and records the choice in
 * teamType: "1" for the team_friend card and "2" for the team_hn card. The confirm button opens
 * contact selection, and onActivityResult sends the chosen ids with teamType and no fee to
 * HttpClient.createTeam. On success the ActivityCollector screens are finished and the returned id
 * opens the team session.
 */
package com.garvetro.marriage.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.garvetro.marriage.R;
import com.garvetro.marriage.api.BaseResponseData;
import com.garvetro.marriage.api.HttpClient;
import com.garvetro.marriage.api.HttpInterface;
import com.garvetro.marriage.base.BaseActivity;

import chat.ChatNavigator;

import util.JsonUtil;

import java.util.ArrayList;

import app.core.ActivityCollector;

import app.dialog.LoadingDialog;

import toast.ToastUtils;

public class CreateTeamTypeActivity extends BaseActivity {

    @BindView(R.id.team_friend)
    public RelativeLayout teamFriend;
    @BindView(R.id.team_hn)
    public RelativeLayout teamHn;
    @BindView(R.id.team_friend_selected)
    public LinearLayout teamFriendSelected;
    @BindView(R.id.team_hn_selected)
    public LinearLayout teamHnSelected;

    public LoadingDialog progressDialog;
    /**
     * Starts at "1", the value the team_friend card sets, so confirming without tapping a card
     * sends that kind.
     */
    public String teamType="1";

    /**
     * Launches without any intent flags.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, CreateTeamTypeActivity.class);
        context.startActivity(intent);
    }

    @OnClick({R.id.team_hn, R.id.team_friend, R.id.confirm_button})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.team_hn:
                // Each branch sets both cards and both markers, so exactly one appears selected
                // whatever the prior state was.
                teamHn.setBackgroundResource(R.drawable.team_type_selected);
                teamFriend.setBackgroundResource(R.drawable.team_type_unselected);
                teamHnSelected.setVisibility(View.VISIBLE);
                teamFriendSelected.setVisibility(View.GONE);
                teamType="2";
                break;
            case R.id.team_friend:
                teamHn.setBackgroundResource(R.drawable.team_type_unselected);
                teamFriend.setBackgroundResource(R.drawable.team_type_selected);
                teamHnSelected.setVisibility(View.GONE);
                teamFriendSelected.setVisibility(View.VISIBLE);
                teamType="1";
                break;
            case R.id.confirm_button:
                // The selected type is not passed along here; it is read from teamType when the
                // result returns.
                ChatNavigator.startContactSelect(this,null);
                break;
            default:
                break;
        }
    }


    @Override
    public int getLayoutResId() {
        return R.layout.activity_create_team;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered so the finishAll call after a successful creation closes this screen too.
        ActivityCollector.addActivity(this);
        progressDialog = new LoadingDialog(this, "请稍等");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        // result of the contact selection
        if (requestCode == 2) {
            ArrayList<String> selected = data.getStringArrayListExtra("RESULT_DATA");
            // An empty selection is refused before any request is made.
            if (selected.size() == 0) {
                ToastUtils.warning(CreateTeamTypeActivity.this, "至少选择一个联系人").show();
                return;
            }
            progressDialog.show();
            // This flow never charges a fee: isChecked is passed as false and fee stays 0.
            double fee=0f;
            // teamType is read at this moment, so the card selected when the contacts return
            // decides the kind.
            HttpClient.createTeam(JsonUtil.toJson(selected),false,fee,teamType, new HttpInterface() {
                @Override
                public void onFailure(String url, String msg, String code) {
                    // On failure a warning toast is shown and the activity stays open, so the user
                    // can confirm again.
                    ToastUtils.warning(CreateTeamTypeActivity.this, msg).show();
                    progressDialog.dismiss();
                }

                @Override
                public void onSuccess(String url, BaseResponseData data) {
                    String tid= String.valueOf(data.getData());
                    ActivityCollector.finishAll();
                    NimUIKitImpl.startTeamSession(CreateTeamTypeActivity.this, tid);
                    progressDialog.dismiss();
                }
            });
        }
    }
}
