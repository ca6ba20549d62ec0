/*
 * Handles the team-apply lookup started by GroupClickListener. The response is stored on the
 * adapter as JSON. A free group is joined at once with the adapter as callback, while a paid one
 * must pass four checks in order (real name, certificate, pay password, balance) before the
 * payment dialog opens. The first failed check shows a prompt whose confirm handler leads to the
 * fixing screen, and the flow stops there.
 */
package com.garvetro.marriage.adapter;

import alert.ConfirmDialog;

import com.alibaba.fastjson.JSON;
import com.garvetro.marriage.api.BaseResponseData;
import com.garvetro.marriage.api.HttpClient;
import com.garvetro.marriage.api.HttpInterface;

import app.core.ApkFileUtils;

import app.dialog.TeamApplyDialog;

import util.UserSession;

import toast.ToastUtils;

public class TeamApplyCallback implements HttpInterface {
    public final GroupClickListener groupListener;

    public TeamApplyCallback(GroupClickListener groupListener) {
        this.groupListener=groupListener;
    }

    @Override
    public void onFailure(String url, String msg, String code) {
        ToastUtils.error(MatchMarkerGroupsAdapter.getActivity(groupListener.adapter), msg).show();
        MatchMarkerGroupsAdapter.getProgressDialog(groupListener.adapter).dismiss();
    }

    @Override
    public void onSuccess(String url, BaseResponseData data) {
        // Round-trips the data through a JSON string to get a JSONObject, and stores it so the
        // adapter's onSuccess can later read inviteSwitch and teamId.
        MatchMarkerGroupsAdapter.setTeamInfo(groupListener.adapter,JSON.parseObject(JSON.toJSONString(data.getData())));
        String teamId= MatchMarkerGroupsAdapter.getTeamInfo(groupListener.adapter).getString("teamId");
        String icon= MatchMarkerGroupsAdapter.getTeamInfo(groupListener.adapter).getString("icon");
        String name= MatchMarkerGroupsAdapter.getTeamInfo(groupListener.adapter).getString("name");
        String intro= MatchMarkerGroupsAdapter.getTeamInfo(groupListener.adapter).getString("intro");
        Double fee= MatchMarkerGroupsAdapter.getTeamInfo(groupListener.adapter).getDouble("fee");
        Boolean feeSwitch= MatchMarkerGroupsAdapter.getTeamInfo(groupListener.adapter).getBoolean("feeSwitch");
        Double balance = MatchMarkerGroupsAdapter.getTeamInfo(groupListener.adapter).getDouble("balance");

        // Payment is needed only when feeSwitch is on and fee is positive; a fee of 0 joins for
        // free.
        if(feeSwitch&&fee>0) {
            // Every paid path ends in a dialog, so the progress dialog closes here; the free path
            // leaves it to the adapter's callbacks.
            MatchMarkerGroupsAdapter.getProgressDialog(groupListener.adapter).dismiss();
            boolean existsPayPwd = MatchMarkerGroupsAdapter.getTeamInfo(groupListener.adapter).getBoolean("existsPayPwd");
            // The checks run in a fixed order and each returns after its prompt, so only one
            // prompt appears per tap.
            if(!UserSession.isRealNameVerified()){
                new ConfirmDialog(MatchMarkerGroupsAdapter.getActivity(groupListener.adapter), 3)
                        .setTitleText("提示")
                        .setContentText(" 没有实名认证 ")
                        .setConfirmText("去实名")
                        .setCancelText("取消")
                        .setConfirmClickListener(new RealNameClickListener(TeamApplyCallback.this))
                        .show();
                return;
            }
            if (!ApkFileUtils.isApkDownloaded(MatchMarkerGroupsAdapter.getActivity(groupListener.adapter))) {
                new ConfirmDialog(MatchMarkerGroupsAdapter.getActivity(groupListener.adapter), 3)
                        .setTitleText("提示")
                        .setContentText(" 没有数字证书 ")
                        .setConfirmText("去下载")
                        .setCancelText("取消")
                        .setConfirmClickListener(new CertificateClickListener(TeamApplyCallback.this))
                        .show();
                return;
            }
            if (!existsPayPwd) {
                new ConfirmDialog(MatchMarkerGroupsAdapter.getPasswordContext(groupListener.adapter), 3)
                        .setTitleText("提示")
                        .setContentText("未设置支付密码")
                        .setConfirmText("去设置")
                        .setCancelText("取消")
                        .setConfirmClickListener(new PayPasswordClickListener(TeamApplyCallback.this))
                        .show();
                return;
            }
            // A missing balance counts as insufficient. For example, fee 10 with balance 5 shows
            // the recharge prompt.
            if (balance==null||balance<fee) {
                new ConfirmDialog(MatchMarkerGroupsAdapter.getBalanceContext(groupListener.adapter), 3)
                        .setTitleText("提示")
                        .setContentText("余额不足")
                        .setConfirmText("去充值")
                        .setCancelText("取消")
                        .setConfirmClickListener(new RechargeClickListener(TeamApplyCallback.this))
                        .show();
                return;
            }

            // All checks passed. The payment listener flips the row to joined once the dialog
            // reports success.
            TeamApplyDialog dialog = new TeamApplyDialog(MatchMarkerGroupsAdapter.getActivity(groupListener.adapter), teamId, null, 1);
            dialog.setTeamInfo(icon,name,intro,fee,balance);
            dialog.setPayListener(new PaymentSuccessListener(TeamApplyCallback.this));
            dialog.show();
        }else{
            // teamId must parse as a long. The adapter is passed as the callback for the join
            // reply, and its handlers dismiss the progress dialog.
            HttpClient.applyTeam(null,Long.parseLong(teamId), 1,groupListener.adapter);
        }
    }
}
