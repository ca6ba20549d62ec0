// Stand-in for the NetEase IM UIKit (its source module is not part of this project): plain, over the IM SDK stand-in.
package com.netease.nim.uikit.business.session.module.list;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.business.session.module.Container;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderFactory;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

/** Message rows: sender and time above the body that the message type's view holder draws. */
public class MsgAdapter extends BaseMultiItemFetchLoadAdapter<IMMessage> {
    private final Container container;
    /** What a long-press on a message does, where the screen's proxy enables it. */
    public java.util.function.Consumer<IMMessage> onLongClick;

    public MsgAdapter(RecyclerView recyclerView, List<IMMessage> messages, Container container) {
        super(recyclerView, messages);
        this.container = container;
    }

    public Container getContainer() {
        return container;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setOrientation(LinearLayout.VERTICAL);
        row.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
        row.addView(new TextView(parent.getContext()));
        row.addView(new FrameLayout(parent.getContext()));
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        IMMessage message = getItem(position);
        LinearLayout row = (LinearLayout) holder.itemView;
        TextView header = (TextView) row.getChildAt(0);
        FrameLayout content = (FrameLayout) row.getChildAt(1);
        content.removeAllViews();
        content.setBackground(null);
        MsgViewHolderBase body;
        try {
            body = MsgViewHolderFactory.getViewHolderByType(message).getConstructor(BaseMultiItemFetchLoadAdapter.class).newInstance(this);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        ViewGroup.inflate(row.getContext(), body.getContentResId(), content);
        body.initParameter(content, row.getContext(), message, position);
        body.inflateContentView();
        body.bindContentView();
        header.setText(UserInfoHelper.getUserTitleName(message.getFromAccount(), SessionTypeEnum.P2P) + "  " + TimeUtil.getTimeShowString(message.getTime(), false));
        header.setVisibility(body.isShowHeadImage() && !body.isMiddleItem() ? TextView.VISIBLE : TextView.GONE);
        row.setGravity(body.isMiddleItem() ? Gravity.CENTER_HORIZONTAL : body.isReceivedMessage() ? Gravity.START : Gravity.END);
        int background = body.isReceivedMessage() ? body.leftBackground() : body.rightBackground();
        if (body.isShowBubble() && background != 0) {
            content.setBackgroundResource(background);
        }
        content.setOnClickListener(v -> body.onItemClick());
        content.setOnLongClickListener(v -> {
            if (onLongClick == null || !container.proxy.isLongClickEnabled()) {
                return false;
            }
            onLongClick.accept(message);
            return true;
        });
    }
}
