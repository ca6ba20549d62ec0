/*
 * Binds greeting messages through BaseQuickAdapter, where convert fills in the nickname, formatted
 * time, content and avatar for each GreetMsgBean. The reply button opens a chat with the sender
 * through ChatNavigator, passing the bean ID as a string, true and the bean's AES ID.
 */
package com.garvetro.marriage.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.netease.yunxin.nertc.ui.R;
import com.garvetro.marriage.bean.GreetMsgBean;

import chat.ChatNavigator;

import util.ImageLoader;

import java.util.List;

public class GreetListAdapter extends BaseQuickAdapter<GreetMsgBean, BaseViewHolder> {
    private final Activity activity;

    public GreetListAdapter(Activity activity,int layoutRes, List<GreetMsgBean> datas) {
        super(layoutRes, datas);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder holder, GreetMsgBean greet) {
        holder.setText(R.id.greet_user_name,greet.getNickName());
        holder.setText(R.id.greet_time,greet.getDateFormat());
        holder.setText(R.id.greet_content,greet.getContent());
        ImageView iv_avatar = holder.findView(R.id.greet_portrait);
        ImageLoader.loadImage(this.activity, greet.getAvatar(), iv_avatar, R.drawable.nim_avatar_default);
        // The listener is set again on every convert because holders are reused, so each tap uses
        // the greeting bound last.
        holder.findView(R.id.tv_reply).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChatNavigator.startChat(activity,String.valueOf(greet.getBeanId()), true, greet.getAesId());
            }
        });

    }

    @Override
    public int getItemCount() {
        // Returns just the size of the data list.
        return getData().size();
    }
}
