/*
 * Lists received red-bean attachments and lets the user claim one by tapping its row. A tap first
 * calls checkRedBean with the order id, and only when the server returns true does it call
 * grapRedBean with the same id. One progress dialog, owned by the adapter, is shown before the
 * first request and dismissed on every path that ends the flow. A successful claim removes the
 * item from the shared list and redraws every row. Each row shows the sender's avatar and name,
 * both looked up by beanId, plus the remark, amount and creation time.
 */
package com.garvetro.marriage.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import alert.ConfirmDialog;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.ui.dialog.EasyProgressDialog;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.extention.RedBeanAttachment;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.garvetro.marriage.activity.RealNameActivity;
import com.garvetro.marriage.api.BaseResponseData;
import com.garvetro.marriage.api.HttpClient;
import com.garvetro.marriage.api.HttpInterface;

import toast.ToastUtils;

import java.util.List;

public class LeftRedBeanAdapter extends RecyclerView.Adapter<LeftRedBeanAdapter.RedBeanViewHolder> {

    public final Context context;
    public final List<RedBeanAttachment> beans;
    /**
     * Built once in the constructor with the text "领取中" and shared by every row, so only one claim
     * should be in progress at a time.
     */
    public final EasyProgressDialog progressDialog;

    /**
     * Needs an Activity because the progress dialog is created from it, although the field keeps
     * it only as a Context.
     */
    public LeftRedBeanAdapter(Activity context, List<RedBeanAttachment> beans) {
        this.context = context;
        this.beans = beans;
        progressDialog = new EasyProgressDialog(context, "领取中");
    }

    @NonNull
    @Override
    public RedBeanViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_left_red_bean, parent, false);
        return new RedBeanViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RedBeanViewHolder holder, int position) {
        holder.bind(beans.get(position));
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    public class RedBeanViewHolder extends RecyclerView.ViewHolder {

        public final HeadImageView avatar;
        public final TextView remark;
        public final TextView amount;
        public final TextView createTime;
        public final TextView userName;

        public RedBeanViewHolder(@NonNull View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.avatar);
            remark = itemView.findViewById(R.id.message);
            amount = itemView.findViewById(R.id.count);
            createTime = itemView.findViewById(R.id.time);
            userName = itemView.findViewById(R.id.send_user_name);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read at click time, so the tap acts on whatever item is bound now;
                    // NO_POSITION means the row is being removed.
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    progressDialog.show();
                    // Kept before the requests start, so the later callbacks act on this same
                    // object even if the list moves meanwhile; the removal below works by object,
                    // not by index.
                    RedBeanAttachment attachment = beans.get(position);
                    // Step one only asks whether the order can still be claimed; nothing is
                    // claimed yet.
                    HttpClient.checkRedBean(attachment.getOrderId(), new HttpInterface() {
                        @Override
                        public void onFailure(String url, String msg, String code) {
                            progressDialog.dismiss();
                            ToastUtils.error(context, msg).show();
                        }

                        @Override
                        public void onSuccess(String url, BaseResponseData data) {
                            // The response data is cast to boolean. True moves on to the real
                            // claim; false means someone else already took it.
                            if((boolean)data.getData()){
                                HttpClient.grapRedBean(attachment.getOrderId(), new HttpInterface() {
                                    @Override
                                    public void onFailure(String url, String msg, String code) {
                                        progressDialog.dismiss();
                                        // Putting the constant first means a null code simply
                                        // falls through to the error toast. For code "562", a
                                        // dialog explains the claim needs real-name verification
                                        // and offers a way to start it.
                                        if("562".equals(code)){
                                            new ConfirmDialog(context, 3)
                                                    .setTitleText("提示")
                                                    .setContentText(" 没有实名认证, 无法领取 ")
                                                    .setConfirmText("去实名")
                                                    .setCancelText("取消")
                                                    .setConfirmClickListener(new ConfirmDialog.DialogClickListener() {
                                                        @Override
                                                        public void onClick(ConfirmDialog dialog) {
                                                            // Opens real-name verification before closing the
                                                            // dialog. The claim is not retried; the user taps
                                                            // the row again afterwards.
                                                            RealNameActivity.start(context);
                                                            dialog.dismiss();
                                                        }
                                                    }).show();
                                        }else{
                                            ToastUtils.error(context, msg).show();
                                        }
                                    }

                                    @Override
                                    public void onSuccess(String url, BaseResponseData data) {
                                        progressDialog.dismiss();
                                        ToastUtils.makeText(context, "领取成功").show();
                                        // Removes by equals on the attachment, then redraws the
                                        // whole list because positions after it have shifted.
                                        beans.remove(attachment);
                                        notifyDataSetChanged();
                                    }
                                });
                            }else{
                                progressDialog.dismiss();
                                ToastUtils.makeText(context, "该豆包已被领取").show();
                            }
                        }
                    });
                }
            });
        }

        public void bind(RedBeanAttachment attachment){
            // The avatar and the name below both key on beanId, which this row treats as the
            // sender's account.
            avatar.loadBuddyAvatar(attachment.getBeanId());
            // Set to "" rather than left alone, so a recycled row does not keep the previous
            // item's remark.
            if(!TextUtils.isEmpty(attachment.getRemark())){
                remark.setText(attachment.getRemark());
            }else{
                remark.setText("");
            }
            // The provider can return null for this account; the name is then cleared for the same
            // recycling reason.
            UserInfo userInfo = NimUIKitImpl.getUserInfoProvider().getUserInfo(attachment.getBeanId());
            if(userInfo != null){
                userName.setText(userInfo.getName());
            }else{
                userName.setText("");
            }
            // An amount of 10 shows as "10红豆".
            amount.setText(attachment.getAmount() + "红豆");
            createTime.setText(attachment.getCreateTime());
        }

    }

}
