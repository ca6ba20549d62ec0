/*
 * Shows chat message search results in a RecyclerView using two row types. getItemViewType returns
 * 1 for messages carrying a RedBeanAttachment and 2 for everything else. onCreateViewHolder
 * inflates a red bean row or a plain row to match, and onBindViewHolder picks the bind by holder
 * class, so these methods must keep the same mapping. Plain rows show the sender, the text or an
 * attachment label from getAttachmentLabel, and the time; red bean rows show the sender avatar,
 * remark, a name and the amount. Tapping either kind opens the message in DisplayMessageActivity.
 */
package com.garvetro.marriage.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.netease.nim.uikit.extention.RedBeanAttachment;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.LocationAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.garvetro.marriage.activity.DisplayMessageActivity;

import java.util.List;

public class SearchResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    public final List<IMMessage> messages;
    /**
     * Only the message list is kept, by reference, and positions index straight into it.
     */
    public SearchResultAdapter(Context context, String query, List<IMMessage> messages) {
        this.context = context;
        this.messages = messages;
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public int getItemViewType(int position) {
        IMMessage message = messages.get(position);
        MsgAttachment attachment = message.getAttachment();
        // Type 1 marks red bean messages. Every other message, with or without an attachment, is
        // type 2.
        if (attachment!=null&&attachment instanceof RedBeanAttachment) {
            return 1;
        }
        return 2;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Any holder that is not a plain ViewHolder is treated as a RedBeanViewHolder. This holds
        // as long as onCreateViewHolder builds only these two classes.
        if (holder instanceof ViewHolder) {
            ((ViewHolder) holder).bind(messages.get(position));
        }else {
            ((RedBeanViewHolder) holder).bind(messages.get(position));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only type 2 builds a plain row; every other view type, so type 1, gets the red bean
        // layout.
        if (viewType==2) {
            View view = LayoutInflater.from(context).inflate(R.layout.lai_item_search_result, parent, false);
            return new ViewHolder(view);
        }else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_red_bean_search, parent, false);
            return new RedBeanViewHolder(view);
        }
    }
    public class RedBeanViewHolder extends RecyclerView.ViewHolder {
        public final HeadImageView avatarView;
        public final TextView messageView;
        public final TextView nameView;
        public final TextView countView;
        public final TextView timeView;

        public final View clickableView;
        public RedBeanViewHolder(@NonNull View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.avatar);
            messageView = itemView.findViewById(R.id.message);
            countView = itemView.findViewById(R.id.count);
            timeView = itemView.findViewById(R.id.time);
            clickableView = itemView.findViewById(R.id.main);
            nameView = itemView.findViewById(R.id.name);
            clickableView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Ignores taps that arrive while the row has no adapter position.
                    if (getBindingAdapterPosition() == RecyclerView.NO_POSITION) return;
                    DisplayMessageActivity.start(context, messages.get(getBindingAdapterPosition()), true);
                }
            });
        }
        public void bind(IMMessage message) {
            // The cast holds because this holder is only created for type 1 rows, whose attachment
            // is a RedBeanAttachment.
            RedBeanAttachment attachment = (RedBeanAttachment) message.getAttachment();
            avatarView.loadBuddyAvatar(message.getFromAccount());
            // Empty text is set explicitly so a recycled row does not keep the previous remark.
            if (!TextUtils.isEmpty(attachment.getRemark())) {
                messageView.setText(attachment.getRemark());
            } else {
                messageView.setText("");
            }
            // The name comes from the user info for the attachment's bean id, not from the message
            // sender whose avatar is shown above. An unknown user gives an empty name.
            UserInfo userInfo = NimUIKitImpl.getUserInfoProvider().getUserInfo(attachment.getBeanId());
            if (userInfo != null) {
                nameView.setText(userInfo.getName());
            } else {
                nameView.setText("");
            }
            // Shows the attachment amount with a fixed unit label appended.
            countView.setText(attachment.getAmount() + "红豆");
            timeView.setText(attachment.getCreateTime());
        }
    }
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final HeadImageView avatarView;
        public final TextView nameView;
        public final TextView contentView;
        public final TextView timeView;

        public final View clickableView;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.head_image_view);
            nameView = itemView.findViewById(R.id.query_result_title_view);
            contentView = itemView.findViewById(R.id.query_result_detail_view);
            timeView = itemView.findViewById(R.id.query_result_time_view);
            clickableView = itemView.findViewById(R.id.main);
            clickableView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DisplayMessageActivity.start(context, messages.get(getBindingAdapterPosition()), true);
                }
            });
        }
        public void bind(IMMessage message) {
            avatarView.loadBuddyAvatar(message.getFromAccount());
            nameView.setText(message.getFromNick());
            // When the message has no text, a bracketed label for its attachment type is shown
            // instead.
            contentView.setText(TextUtils.isEmpty(message.getContent())?getAttachmentLabel(message.getAttachment()):message.getContent());
            timeView.setText(TimeUtil.getTimeShowString(message.getTime(), false));
            // Replaces the constructor's listener on every bind, so a tap opens the message
            // captured here rather than one looked up by position.
            clickableView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DisplayMessageActivity.start(context, message, true);
                }
            });
        }
    }
    /**
     * Checks attachment classes in order and returns a short bracketed label for each. Null, or
     * any type not listed, gets the generic message label.
     */
    public final String getAttachmentLabel(MsgAttachment attachment) {
        if (attachment instanceof ImageAttachment) {
            return "[图片]";
        } else if (attachment instanceof LocationAttachment) {
            return "[位置]";
        } else if (attachment instanceof AudioAttachment) {
            return "[语音]";
        } else if (attachment instanceof RedBeanAttachment){
            return "[豆荚]";
        }
        return "[消息]";
    }
}
