/*
 * Adds a business-card entry to the message input panel. Tapping it opens a contact selector that
 * allows a single choice. The chosen account is sent to a backend lookup, and the returned profile
 * fields become a custom card attachment. The card is sent as a chat-room message, or as one
 * custom message per comma-separated account in the session.
 */
package com.netease.nim.uikit.business.session.actions;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.contact.selector.activity.ContactSelectActivity;
import com.netease.nim.uikit.business.team.helper.TeamHelper;
import com.netease.nim.uikit.extention.CardAttachment;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.garvetro.marriage.api.BaseResponseData;
import com.garvetro.marriage.api.HttpClient;
import com.garvetro.marriage.api.HttpInterface;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import toast.ToastUtils;

public class CardAction extends BaseAction {

    public CardAction() {
        super(R.drawable.nim_message_plus_card_normal, R.string.input_panel_card);
    }

    @Override
    public void onClick(View view) {
        // Builds the selector options and then forces single selection, so only index 0 of the
        // result list is ever read.
        ContactSelectActivity.Option createContactSelectOption = TeamHelper.getCreateContactSelectOption(null, 1);
        createContactSelectOption.multi = false;
        // The request code comes from makeRequestCode(3), and the selection is delivered back to
        // onActivityResult.
        NimUIKit.startContactSelector(getActivity(), createContactSelectOption, makeRequestCode(3));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The selected accounts come back under the "RESULT_DATA" key; an empty list means nothing
        // was picked, so no lookup is made.
        ArrayList<String> arrayList = data.getStringArrayListExtra("RESULT_DATA");
        if (arrayList.size() == 0) {
            return;
        }
        // The account ID is parsed as a long, so an account string that is not numeric throws
        // NumberFormatException before any request is made.
        HttpClient.cardQueryInfo(Long.parseLong(arrayList.get(0)), new HttpInterface() {
            @Override
            public void onFailure(String url, String msg, String code) {
                // On failure the server's message is shown as a toast and nothing is sent.
                ToastUtils.makeText(getActivity(), msg).show();
            }

            @Override
            public void onSuccess(String url, BaseResponseData data) {
                // Serializing and reparsing the payload lets its fields be read by key whatever
                // its type; a missing key yields a null string.
                JSONObject jsonObject = JSON.parseObject(JSON.toJSONString(data.getData()));
                String nickName = jsonObject.getString("nickName");
                String avatar = jsonObject.getString("avatar");
                String aesId = jsonObject.getString("aesId");
                String beanId = jsonObject.getString("beanId");
                CardAttachment cardAttachment = new CardAttachment(5, nickName, avatar, beanId, aesId);
                // In a chat room, one room message is sent, addressed to getAccount().
                if (getContainer() != null && getContainer().sessionType == SessionTypeEnum.ChatRoom) {
                    ChatRoomMessage chatRoomMessage = ChatRoomMessageBuilder.createChatRoomCustomMessage(getAccount(), cardAttachment);
                    sendMessage(chatRoomMessage);
                } else {
                    // The account can list several recipients, e.g. "a,b" sends two messages
                    // sharing the same attachment, each using the session's type.
                    List<String> destAccounts = Arrays.asList(getAccount().split(","));
                    for (String s : destAccounts) {
                        IMMessage cardMsg = MessageBuilder.createCustomMessage(s, getSessionType(), cardAttachment);
                        sendMessage(cardMsg);
                    }

                    // When there was more than one recipient, the hosting activity is closed after
                    // sending.
                    if(destAccounts.size() > 1){
                        getContainer().activity.finish();
                    }
                }
            }
        });
    }
}
