// Stand-in for the NetEase IM UIKit (its source module is not part of this project): plain, over the IM SDK stand-in.
package com.netease.nim.uikit.business.session.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.netease.nim.uikit.business.session.emoji.MoonUtil;
import com.netease.nim.uikit.business.session.helper.MessageHelper;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * Draws one message body into its content view: the host inflates getContentResId(), calls
 * initParameter, inflateContentView and bindContentView, and onItemClick on a tap. This base shows
 * the message's text (or a label for its type) in a one-line list item.
 */
public class MsgViewHolderBase {
    protected final BaseMultiItemFetchLoadAdapter adapter;
    protected View view;
    protected Context context;
    protected IMMessage message;
    protected int position;

    public MsgViewHolderBase(BaseMultiItemFetchLoadAdapter adapter) {
        this.adapter = adapter;
    }

    public void initParameter(View view, Context context, IMMessage message, int position) {
        this.view = view;
        this.context = context;
        this.message = message;
        this.position = position;
    }

    public <T extends View> T findViewById(int id) {
        return view.findViewById(id);
    }

    public boolean isReceivedMessage() {
        return message.getDirect() == MsgDirectionEnum.In;
    }

    public int getContentResId() {
        return android.R.layout.simple_list_item_1;
    }

    public void inflateContentView() {
    }

    public void bindContentView() {
        MoonUtil.identifyFaceExpression(context, findViewById(android.R.id.text1), MessageHelper.getContent(message), 0);
    }

    public void onItemClick() {
    }

    public boolean isMiddleItem() {
        return false;
    }

    public boolean isShowHeadImage() {
        return true;
    }

    public boolean isShowBubble() {
        return true;
    }

    public int leftBackground() {
        return NimUIKitImpl.getOptions().messageLeftBackground;
    }

    public int rightBackground() {
        return NimUIKitImpl.getOptions().messageRightBackground;
    }
}
