/*
 * Binds group rows for the matchmaker screen and also serves as the HTTP callback for the final
 * join request. Each row's button gets a GroupClickListener. The apply lookup in TeamApplyCallback
 * stores the team's JSON on this adapter through the static setters, and onSuccess later reads it
 * to either toast that the request awaits review or open the chat. The shared progress dialog is
 * created once here and dismissed by whichever callback finishes the flow.
 */
package com.garvetro.marriage.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.netease.nim.uikit.common.ui.dialog.EasyProgressDialog;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.yunxin.nertc.ui.R;
import com.garvetro.marriage.activity.MatchMarkerActivity;
import com.garvetro.marriage.api.BaseResponseData;
import com.garvetro.marriage.api.HttpInterface;
import com.garvetro.marriage.bean.MatcherMarkerBean;

import util.ImageLoader;

import java.util.List;

import toast.ToastUtils;

public class MatchMarkerGroupsAdapter extends BaseQuickAdapter<MatcherMarkerBean.GroupListDTO, BaseViewHolder> implements HttpInterface {

    public final MatchMarkerActivity activity;
    public final EasyProgressDialog progressDialog;
    /**
     * Holds the response of the last successful team-apply lookup; each new lookup overwrites it,
     * so it reflects the last group the user tapped.
     */
    public JSONObject teamInfo;

    public MatchMarkerGroupsAdapter(MatchMarkerActivity activity, int layoutResId, List<MatcherMarkerBean.GroupListDTO> data) {
        super(layoutResId, data);
        this.activity = activity;
        progressDialog = new EasyProgressDialog(activity, "请稍等");
    }

    /**
     * These static accessors let the listener and callback classes reach this adapter's state; the
     * four context getters below all return the same getContext().
     */
    public static EasyProgressDialog getProgressDialog(MatchMarkerGroupsAdapter adapter) {
        return adapter.progressDialog;
    }

    public static JSONObject getTeamInfo(MatchMarkerGroupsAdapter adapter) {
        return adapter.teamInfo;
    }

    public static JSONObject setTeamInfo(MatchMarkerGroupsAdapter adapter, JSONObject teamInfo) {
        adapter.teamInfo = teamInfo;
        return teamInfo;
    }

    public static MatchMarkerActivity getActivity(MatchMarkerGroupsAdapter adapter) {
        return adapter.activity;
    }

    public static Context getPayContext(MatchMarkerGroupsAdapter adapter) {
        return adapter.getContext();
    }

    public static Context getPasswordContext(MatchMarkerGroupsAdapter adapter) {
        return adapter.getContext();
    }

    public static Context getRechargeContext(MatchMarkerGroupsAdapter adapter) {
        return adapter.getContext();
    }

    public static Context getBalanceContext(MatchMarkerGroupsAdapter adapter) {
        return adapter.getContext();
    }

    @Override
    public int getItemCount() {
        return getData().size();
    }
    @Override
    public void convert(BaseViewHolder helper, MatcherMarkerBean.GroupListDTO item) {
        ImageView icon=helper.getView(com.garvetro.marriage.R.id.icon);
        TextView nameTv=helper.getView(com.garvetro.marriage.R.id.name);
        TextView numberTv=helper.getView(com.garvetro.marriage.R.id.number);
        TextView introTv=helper.getView(com.garvetro.marriage.R.id.intro);
        TextView joinTv=helper.getView(com.garvetro.marriage.R.id.join);
        ImageLoader.loadImage(getContext(),item.getIcon(),icon, R.drawable.nim_avatar_group);
        nameTv.setText(item.getName());
        introTv.setText(item.getIntro());
        numberTv.setText(item.getUsersNumber()+"人");
        // The label follows the click behavior: existsGroup 0 shows join, and any other value
        // shows chat.
        if(item.getExistsGroup()==0){
            joinTv.setText("加入");
        }else{
            joinTv.setText("聊天");
        }
        // A new listener per bind ties the button to this item, so a recycled row never acts on a
        // previous item.
        joinTv.setOnClickListener(new GroupClickListener(this, item));
    }

    @Override
    public void onFailure(String url, String msg, String code) {
        // On failure of the join request, show the server message and release the progress dialog.
        ToastUtils.error(activity,msg).show();
        progressDialog.dismiss();
    }

    @Override
    public void onSuccess(String url, BaseResponseData data) {
        switch (url){
            case "im/app/team/applyTeamMember"://入群
                // teamInfo comes from the preceding lookup in TeamApplyCallback; if it is null,
                // nothing here runs, including the dismiss.
                if(teamInfo!=null) {
                    progressDialog.dismiss();
                    boolean inviteSwitch = teamInfo.getBoolean("inviteSwitch");
                    // With inviteSwitch true, the join waits for owner or admin approval, so only
                    // a toast is shown; otherwise the user is in, and the chat opens with the
                    // stored teamId.
                    if (inviteSwitch) {
                        ToastUtils.success(activity, "入群请求已发送，等待群主或管理员审核").show();
                    } else {
                        String teamId=teamInfo.getString("teamId");
                        NimUIKitImpl.startTeamSession(activity, teamId);
                    }
                }
                break;
        }
    }
}
