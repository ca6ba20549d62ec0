/*
 * Shows a list of instant messages in a RecyclerView, one row per message with avatar, sender
 * name, time, an optional day header and a body. For each bind, the adapter builds the UI kit's
 * view holder for that message type by reflection and passes it to the row's bind. The row then
 * looks up its views, fills the header and lets that holder inflate and fill its own content
 * layout inside the row. If no holder could be built, or filling it fails, the row renders text,
 * image or video thumbnail itself. A click opens the picture viewer for picture holders and
 * otherwise defers to the body holder.
 */
package com.garvetro.marriage.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.netease.nim.uikit.DemoCache;
import com.netease.nim.uikit.business.session.activity.WatchMultiRetweetPictureActivity;
import com.netease.nim.uikit.business.session.emoji.MoonUtil;
import com.netease.nim.uikit.business.session.helper.MessageHelper;
import com.netease.nim.uikit.business.session.module.Container;
import com.netease.nim.uikit.business.session.module.list.MsgAdapter;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderAudio;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderFactory;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderPicture;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.VideoAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.garvetro.marriage.R;

import java.lang.reflect.Constructor;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MultiRetweetAdapter extends RecyclerView.Adapter<MultiRetweetAdapter.RetweetViewHolder> {
    /**
     * Shared by reference with every MsgAdapter built in onBindViewHolder; positions index it
     * directly, and shouldShowDate also reads the entry at position - 1.
     */
    public final List<IMMessage> messages;
    public final Activity activity;
    public final RecyclerView recyclerView;

    public MultiRetweetAdapter(RecyclerView recyclerView, List<IMMessage> messages, Activity activity) {
        this.messages = messages;
        this.activity = activity;
        this.recyclerView = recyclerView;
    }

    @NonNull
    @Override
    public MultiRetweetAdapter.RetweetViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_multi_retweet, parent, false);
        return new MultiRetweetAdapter.RetweetViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final @NonNull MultiRetweetAdapter.RetweetViewHolder holder, final int position) {
        final IMMessage message = messages.get(position);
        MsgViewHolderBase bodyHolder = null;

        try {
            // Instantiate the message type's view holder through its first declared constructor
            Class<? extends MsgViewHolderBase> clazz = MsgViewHolderFactory.getViewHolderByType(message);
            // Only the first declared constructor is used, and it gets exactly one argument. If
            // that constructor needs something else, newInstance throws, the catch below swallows
            // it, and bodyHolder stays null.
            Constructor<?> constructor = clazz.getDeclaredConstructors()[0];
            // Allows a non-public constructor of the holder class to be invoked.
            constructor.setAccessible(true);

            // A fresh MsgAdapter and Container are created on every bind; the Container gets the
            // activity and null for its other three arguments.
            Object[] params = {new MsgAdapter(recyclerView, messages, new Container(activity, null, null, null))};
            bodyHolder = (MsgViewHolderBase) constructor.newInstance(params);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // A null bodyHolder is passed through on purpose; the row then uses its own rendering and
        // ignores clicks.
        holder.bind(message, activity, shouldShowDate(position), bodyHolder);
    }

    // The date is shown for the first item and whenever the day changes from the previous message
    public final boolean shouldShowDate(int position) {
        // Guards against NO_POSITION-style negative values instead of indexing the list.
        if (position < 0) {
            return false;
        }
        if (position == 0) {
            return true;
        }

        IMMessage current = messages.get(position);
        IMMessage prev = messages.get(position - 1);

        // Formatting both times as yyyyMMdd compares calendar days in the device time zone. For
        // example, 23:59 and 00:01 on the next day give different strings, so the date is shown;
        // 08:00 and 20:00 on the same day give equal strings, so it is hidden.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        Date curDate = new Date(current.getTime());
        Date prevDate = new Date(prev.getTime());

        return !formatter.format(curDate).equals(formatter.format(prevDate));
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    /**
     * View fields are looked up again on every bind rather than once in the constructor. A
     * recycled holder keeps the bodyHolder from its previous bind until bind replaces it.
     */
    public static class RetweetViewHolder extends RecyclerView.ViewHolder {
        public HeadImageView headImage;
        public TextView nameText, textContent, timeText, dateText;
        public ImageView imageContent;
        public FrameLayout contentContainer;
        public MsgViewHolderBase bodyHolder;

        public RetweetViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        public void bind(IMMessage message, Activity activity, boolean showDate, MsgViewHolderBase bodyHolder) {
            // Must be stored before bindHeader, because bindContent and the click listener read
            // this field.
            this.bodyHolder = bodyHolder;
            findViews();
            bindHeader(message, activity, showDate);
        }

        public final void findViews() {
            headImage = itemView.findViewById(R.id.img_multi_retweet_head);
            nameText = itemView.findViewById(R.id.tv_multi_retweet_name);
            textContent = itemView.findViewById(R.id.tv_message_retweet_text);
            imageContent = itemView.findViewById(R.id.img_message_retweet_image);
            timeText = itemView.findViewById(R.id.tv_retweet_time);
            dateText = itemView.findViewById(R.id.tv_retweet_date);
            contentContainer = itemView.findViewById(R.id.message_item_content);
        }

        public final void bindHeader(IMMessage message, Activity activity, boolean showDate) {
            headImage.loadBuddyAvatar(message);
            // Uses the name stored for the sender's one-to-one session, and falls back to the raw
            // account id when none is stored.
            String nick = MessageHelper.getStoredNameFromSessionId(message.getFromAccount(), SessionTypeEnum.P2P);
            nameText.setText(nick != null ? nick : message.getFromAccount());

            long timestamp = message.getTime();
            SimpleDateFormat time = new SimpleDateFormat("HH:mm", Locale.CHINA);
            SimpleDateFormat date = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            Date dt = new Date(timestamp);
            timeText.setText(time.format(dt));
            dateText.setText(date.format(dt));
            // The date text is always filled, but shown only for the first message of a day; GONE
            // also removes its space from the layout.
            dateText.setVisibility(showDate ? View.VISIBLE : View.GONE);

            bindContent(message, activity);
            // The listener is replaced on each bind and captures this message, so a recycled row
            // never acts on an earlier message.
            itemView.setOnClickListener(v -> handleItemClick(message, activity, v));
        }

        public final void bindContent(IMMessage message, Activity activity) {
            // A null holder means reflective creation failed, so the simple per-type rendering is
            // used instead.
            if (bodyHolder == null) {
                bindMessageType(message, activity);
                return;
            }

            // The fallback views are hidden because the body holder supplies its own content.
            textContent.setVisibility(View.GONE);
            imageContent.setVisibility(View.GONE);

            try {
                int contentResId = bodyHolder.getContentResId();
                // Clears content left by a previous bind so that layouts do not stack up in a
                // recycled row.
                contentContainer.removeAllViews();
                LayoutInflater.from(activity).inflate(contentResId, contentContainer, true);

                // The holder's layout must already be in the row before these setup calls run
                // against itemView, and the three calls run in this order.
                bodyHolder.initParameter(itemView, activity, message, getLayoutPosition());
                bodyHolder.inflateContentView();
                bodyHolder.bindContentView();

                // Audio rows start the attachment download as soon as they are bound.
                if (bodyHolder instanceof MsgViewHolderAudio) {
                    NIMClient.getService(MsgService.class).downloadAttachment(message, false);
                }

            } catch (Exception e) {
                e.printStackTrace();
                // Any failure while inflating or binding falls back to simple rendering, which
                // also clears any half-inflated content.
                bindMessageType(message, activity);
            }
        }

        public final void bindMessageType(IMMessage message, Activity activity) {
            contentContainer.removeAllViews();
            MsgTypeEnum type = message.getMsgType();

            if (MsgTypeEnum.text.equals(type)) {
                textContent.setVisibility(View.VISIBLE);
                imageContent.setVisibility(View.GONE);
                // MoonUtil turns emoji codes in the message text into images inside the TextView,
                // using the app-wide context.
                MoonUtil.identifyFaceExpression(DemoCache.getContext(), textContent, MessageHelper.getContent(message), 0);

            } else if (MsgTypeEnum.image.equals(type)) {
                textContent.setVisibility(View.GONE);
                imageContent.setVisibility(View.VISIBLE);
                // The cast assumes that image-type messages carry an ImageAttachment; a video row
                // below shows only its thumbnail.
                ImageAttachment attachment = (ImageAttachment) message.getAttachment();
                Glide.with(activity).load(attachment.getUrl()).into(imageContent);

            } else if (MsgTypeEnum.video.equals(type)) {
                textContent.setVisibility(View.GONE);
                imageContent.setVisibility(View.VISIBLE);
                VideoAttachment attachment = (VideoAttachment) message.getAttachment();
                Glide.with(activity).load(attachment.getThumbUrl()).into(imageContent);

            } else {
                textContent.setVisibility(View.VISIBLE);
                imageContent.setVisibility(View.GONE);
                // Any other type shows MessageHelper's content string as plain text, with no emoji
                // handling.
                textContent.setText(MessageHelper.getContent(message));
            }
        }

        private void handleItemClick(IMMessage message, Activity activity, View v) {
            // Rows with no body holder ignore clicks.
            if (bodyHolder == null) return;

            // Picture holders with an image attachment open the picture viewer; every other holder
            // handles the click itself.
            if (bodyHolder instanceof MsgViewHolderPicture && message.getAttachment() instanceof ImageAttachment) {
                ImageAttachment attachment = (ImageAttachment) message.getAttachment();
                WatchMultiRetweetPictureActivity.start(activity, attachment);
            } else {
                bodyHolder.onItemClick();
            }
        }
    }
}
