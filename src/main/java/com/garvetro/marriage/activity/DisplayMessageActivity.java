/*
 * Shows an IM message list for one session, built around an anchor message passed in the intent.
 * The start overloads put the anchor, and optionally isFromAdapter, into the intent. onCreate
 * inflates the layout, initSession takes the session id and type from the anchor and sets the
 * title, and a Container with this activity as ModuleProxy feeds a MessageListRecord. The proxy
 * callbacks do nothing except allow long clicks and refuse sending, and onDestroy passes teardown
 * on to the record.
 */
package com.garvetro.marriage.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.netease.nim.uikit.business.session.module.Container;
import com.netease.nim.uikit.business.session.module.ModuleProxy;
import com.netease.nim.uikit.business.session.module.list.MessageListRecord;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.garvetro.marriage.R;
import com.garvetro.marriage.base.BaseActivity;

public class DisplayMessageActivity extends BaseActivity implements ModuleProxy {

    /**
     * Created in onCreate and released in onDestroy.
     */
    private MessageListRecord messageListRecord;
    private IMMessage anchorMessage;

    private String sessionId;
    private SessionTypeEnum sessionType;


    public static void start(Context context, IMMessage anchor) {
        Intent intent = new Intent();
        intent.setClass(context, DisplayMessageActivity.class);
        // SINGLE_TOP with CLEAR_TOP brings back an existing instance and removes screens above it
        // instead of stacking a second copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("anchor", anchor);
        context.startActivity(intent);
    }

    public static void start(Context context, IMMessage anchor, boolean isFromAdapter) {
        Intent intent = new Intent();
        intent.setClass(context, DisplayMessageActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("anchor", anchor);
        intent.putExtra("isFromAdapter", isFromAdapter);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_display_message;
    }

    public void initSession() {
        // Needs the anchor extra that start sets; without it anchorMessage is null and
        // getSessionId throws.
        anchorMessage = (IMMessage) getIntent().getSerializableExtra("anchor");
        getIntent().getBooleanExtra("isFromAdapter", false);
        sessionId = anchorMessage.getSessionId();
        sessionType = anchorMessage.getSessionType();
        setTitle(UserInfoHelper.getUserTitleName(sessionId, sessionType));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The root is inflated by hand because MessageListRecord needs the same view that becomes
        // the content.
        View root = LayoutInflater.from(this).inflate(R.layout.activity_display_message, null);
        setContentView(root);
        // Must run before the Container is built, since it fills sessionId and sessionType.
        initSession();

        Container container = new Container(this, sessionId, sessionType, this);
        messageListRecord = new MessageListRecord(container, root, anchorMessage, true, true, true);
    }


    @Override
    public boolean isLongClickEnabled() {
        return true;
    }

    @Override
    public boolean sendMessage(IMMessage msg) {
        return false;
    }

    @Override
    public void onInputPanelExpand() {

    }

    @Override
    public void shouldCollapseInputPanel() {

    }

    @Override
    public void onItemFooterClick(IMMessage message) {

    }

    @Override
    public void onReplyMessage(IMMessage msg) {

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Lets the record release what it holds once the activity is torn down.
        messageListRecord.onDestroy();
    }
}
