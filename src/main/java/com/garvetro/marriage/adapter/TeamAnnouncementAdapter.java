/*
 * Renders team announcements, each with the author's avatar, name, time and text, a pin marker for
 * top notices, a gender badge and an age label. The showOperation flag is fixed at construction
 * and shows or hides the operation view on every row of the list. Taps on that view are passed,
 * together with the row's item, to an optional OnAnnouncementClickListener.
 */
package com.garvetro.marriage.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.netease.yunxin.nertc.ui.R;
import com.garvetro.marriage.bean.TeamAnnouncement;

import util.ImageLoader;

import java.util.ArrayList;

public class TeamAnnouncementAdapter extends BaseQuickAdapter<TeamAnnouncement, BaseViewHolder> {

    public final Activity activity;
    public final boolean showOperation;
    /**
     * May stay null; operation taps are ignored until setListener supplies a listener.
     */
    public OnAnnouncementClickListener listener;

    public TeamAnnouncementAdapter(Activity activity, int layoutResId, ArrayList<TeamAnnouncement> data, boolean showOperation) {
        super(layoutResId, data);
        this.activity = activity;
        this.showOperation = showOperation;
    }

    @Override
    public void convert(BaseViewHolder helper, TeamAnnouncement item) {
        ImageView avatarView = helper.findView(R.id.iv_head);
        ImageLoader.loadImage(activity, item.getAvatar(), avatarView, com.netease.yunxin.nertc.ui.R.drawable.nim_avatar_default);
        helper.setText(com.netease.nim.uikit.R.id.name, item.getNickName());
        helper.setText(com.netease.nim.uikit.R.id.create_time, item.getCreateTime());
        helper.setText(com.netease.nim.uikit.R.id.content, item.getContent());
        // A top notice shows the pin marker; any other announcement removes it from the layout.
        if (item.getTopNotice()) {
            helper.setVisible(R.id.iv_top, true);
        } else {
            helper.setGone(R.id.iv_top, true);
        }

        ImageView genderImage = helper.findView(R.id.iv_sex);
        LinearLayout genderLayout = helper.findView(R.id.layout_sex);
        Integer gender = item.getSex();
        // Gender 0 gets the female icon on a pink background, and any other value gets the male
        // icon on blue; a null gender changes neither view.
        if (gender != null) {
            if (gender == 0) {
                genderImage.setBackgroundResource(R.mipmap.female);
                genderLayout.setBackgroundResource(R.drawable.sq_rond_pink);
            } else {
                genderImage.setBackgroundResource(R.mipmap.male);
                genderLayout.setBackgroundResource(R.drawable.sq_rond_blue);
            }

        }

        // A non-null age is shown with a suffix, so 25 becomes "25岁"; otherwise the text is
        // cleared and the label hidden.
        if (item.getAge() != null) {
            helper.setText(R.id.tv_age, item.getAge() + "岁");
            helper.setVisible(R.id.tv_age, true);
        } else {
            helper.setText(R.id.tv_age, "");
            helper.setGone(R.id.tv_age, true);
        }

        if (showOperation) {
            helper.setVisible(R.id.operation, true);
        } else {
            helper.setGone(R.id.operation, true);
        }

        // The click handler is attached even when the view is hidden. It reads the listener field
        // at click time, so a listener set after binding still receives taps.
        helper.getView(R.id.operation)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (TeamAnnouncementAdapter.this.listener != null) {
                            listener.onActionClick(view, item);
                        }
                    }
                });
    }

    public void setListener(OnAnnouncementClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the tapped operation view and the announcement bound to that row.
     */
    public interface OnAnnouncementClickListener {
        public void onActionClick(View view, TeamAnnouncement data);
    }



    @Override
    public int getItemCount() {
        return getData().size();
    }
}
