/*
 * Shows the receivers of one opened red bean packet in a RecyclerView, with one row per entry of
 * the list passed in. onCreateViewHolder inflates a row, and the holder's constructor wires the
 * avatar click once. onBindViewHolder hands each entry to bind, which fills in the avatar, amount,
 * name, time, sex styling, the luck badge and a delayed-credit status. Each amount is the entry's
 * amount followed by the unit string, and setStyledAmount styles only the part before the unit.
 * Tapping an avatar opens the receiver's profile in the context of teamId, but only when the
 * signed-in user is an owner or manager of that team.
 */
package com.garvetro.marriage.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.R;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamMemberType;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.garvetro.marriage.bean.RedBeanOpended;
import com.garvetro.marriage.nim_activity.UserProfileActivity;

import util.ImageLoader;
import util.UserSession;

import java.util.List;

public class ReceiverListAdapter extends RecyclerView.Adapter<ReceiverListAdapter.ReceiverViewHolder> {
    /**
     * Held by reference and never copied, so positions index straight into the caller's list. Any
     * change to it must be followed by a notify call from its owner.
     */
    public final List<RedBeanOpended.ReceiveListDTO> receiveList;
    public final Activity activity;
    /**
     * Suffix appended to every amount. setStyledAmount searches for it to decide where the
     * emphasised number ends.
     */
    public final String unit;
    public final String teamId;
    public ReceiverListAdapter(Activity activity,List<RedBeanOpended.ReceiveListDTO> receiveList,String unit,String teamId){
        this.activity = activity;
        this.receiveList = receiveList;
        this.unit =unit;
        this.teamId = teamId;
    }
    @Override
    public void onBindViewHolder(@NonNull ReceiverViewHolder holder, int position) {
        holder.bind(receiveList.get(position));
    }

    @NonNull
    @Override
    public ReceiverViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.lai_item_receiver,parent,false);
        return new ReceiverViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return receiveList.size();
    }
    public class ReceiverViewHolder extends RecyclerView.ViewHolder {
        public final ImageView avatarView;
        public final TextView amountView;
        public final TextView nameView;
        public final TextView timeView;
        public final TextView statusView;
        public final LinearLayout backgroundLayout;
        public final ImageView sexIcon;
        public final LinearLayout luckLayout;
        public ReceiverViewHolder(@NonNull View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.receiver_avater);
            amountView = itemView.findViewById(R.id.item_amount_view);
            nameView = itemView.findViewById(R.id.receiver_name);
            timeView = itemView.findViewById(R.id.time_view);
            statusView = itemView.findViewById(R.id.tv_status);
            backgroundLayout = itemView.findViewById(R.id.ll_content);
            sexIcon = itemView.findViewById(R.id.iv_sex_icon);
            luckLayout = itemView.findViewById(R.id.receiver_luck_layout);
            avatarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String accid = UserSession.getAccount();
                    // A blocking membership lookup for the signed-in account in this team. A null
                    // result is handled the same way as an ordinary member and ends the click.
                    TeamMember logonTM = NIMClient.getService(TeamService.class).queryTeamMemberBlock(teamId,accid);
                    // only team owners and managers may open a receiver's profile
                    if (logonTM==null||(logonTM.getType() != TeamMemberType.Owner && logonTM.getType() != TeamMemberType.Manager)) {
                        return;
                    }
                    // The position is read at click time rather than at construction, because the
                    // holder is reused for other rows. NO_POSITION appears while the row is being
                    // removed or the data is changing.
                    int pos = getAdapterPosition();
                    if (pos == RecyclerView.NO_POSITION) {
                        return;
                    }
                    RedBeanOpended.ReceiveListDTO receiverDTO = receiveList.get(pos);
                    UserProfileActivity.startWithTeam(activity,(long) receiverDTO.getBeanId(),"",teamId);
                }
            });
        }

        public void bind(RedBeanOpended.ReceiveListDTO receiverDTO) {
            ImageLoader.loadImage(activity,receiverDTO.getAvatar(), avatarView, com.netease.yunxin.nertc.ui.R.drawable.nim_avatar_default);
            setStyledAmount(receiverDTO.getAmount() + unit, amountView);
            timeView.setText(receiverDTO.getCreateTime());
            nameView.setText(receiverDTO.getNickName());
            // Only the exact string "0" selects the female styling. Any other value, including
            // null, falls through to the male background and icon.
            if ("0".equals(receiverDTO.getSex())) {
                backgroundLayout.setBackgroundResource(R.drawable.red_bean_shape_female);
                sexIcon.setBackgroundResource(R.mipmap.icon_female);
            }else {
                backgroundLayout.setBackgroundResource(R.drawable.red_bean_shape_male);
                sexIcon.setBackgroundResource(R.mipmap.icon_male);
            }
            // A null flag leaves luckLayout's visibility untouched, so a recycled holder keeps
            // whatever the previous row set.
            Boolean isLuck = receiverDTO.isLuck();
            if (isLuck != null){
                luckLayout.setVisibility(isLuck ? View.VISIBLE : View.GONE);
            }
            int delayType = receiverDTO.getDelayType();
            // Type 0 hides the status. Types 1 and 2 each pick their own label, and every other
            // non-zero value shows the third label.
            if (delayType == 0){
                statusView.setVisibility(View.GONE);
            }else{
                //延迟到帐
                statusView.setVisibility(View.VISIBLE);
                statusView.setText((1 == delayType) ? "待入帐" : ((2 == delayType) ? "已入账" : "已退回"));
            }

        }

        public final void setStyledAmount(String amountText,TextView amountTextView) {
            SpannableStringBuilder spannable = new SpannableStringBuilder(amountText);
            // All three spans run from 0 up to the first occurrence of unit, which covers just the
            // number. For example, amount 12 and unit "beans" give "12beans"; indexOf returns 2,
            // so characters 0 and 1 become 50px, bold and coloured.
            spannable.setSpan(new AbsoluteSizeSpan(50), 0,  amountText.indexOf(unit), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new StyleSpan(Typeface.BOLD), 0,  amountText.indexOf(unit), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.play_seekbar_progress_color)), 0,  amountText.indexOf(unit), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            amountTextView.setText(spannable);
        }

    }
}
