package app.im;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.garvetro.marriage.activity.P2pMessageDetailActivity;
import com.garvetro.marriage.activity.SendGroupRedBeanActivity;
import com.garvetro.marriage.activity.SendGroupRoseActivity;
import com.garvetro.marriage.activity.SendSweetBudsActivity;
import com.garvetro.marriage.activity.SweetBuyActivity;
import com.garvetro.marriage.activity.TeamInfoActivity;
import com.garvetro.marriage.session.MsgViewHolderGift;
import com.garvetro.marriage.session.MsgViewHolderNotify;
import com.garvetro.marriage.session.MsgViewHolderPay;
import com.garvetro.marriage.session.MsgViewHolderReceiver;
import com.garvetro.marriage.session.MsgViewHolderRedBean;
import com.garvetro.marriage.session.MsgViewHolderRose;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.api.model.session.SessionEventListener;
import com.netease.nim.uikit.business.session.actions.CardAction;
import com.netease.nim.uikit.business.session.actions.RedBeanAction;
import com.netease.nim.uikit.business.session.actions.RoseAction;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderNetCall;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.extention.CustomAttachParser;
import com.netease.nim.uikit.extention.GiftAttachment;
import com.netease.nim.uikit.extention.NotifyAttachment;
import com.netease.nim.uikit.extention.PayAttachment;
import com.netease.nim.uikit.extention.ReceiverAttachment;
import com.netease.nim.uikit.extention.RedBeanAttachment;
import com.netease.nim.uikit.extention.RoseAttachment;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.NetCallAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 云信定制：自定义消息解析和显示，聊天界面的红豆、玫瑰、名片按钮
 */
public class NimInitManager {

    private static final NimInitManager instance = new NimInitManager();

    public static NimInitManager getInstance() {
        return instance;
    }

    public void init(Context context) {
        NIMClient.getService(MsgService.class).registerCustomAttachmentParser(new CustomAttachParser());
        NimUIKit.registerMsgItemViewHolder(RedBeanAttachment.class, MsgViewHolderRedBean.class);
        NimUIKit.registerMsgItemViewHolder(RoseAttachment.class, MsgViewHolderRose.class);
        NimUIKit.registerMsgItemViewHolder(NotifyAttachment.class, MsgViewHolderNotify.class);
        NimUIKit.registerMsgItemViewHolder(PayAttachment.class, MsgViewHolderPay.class);
        NimUIKit.registerMsgItemViewHolder(ReceiverAttachment.class, MsgViewHolderReceiver.class);
        NimUIKit.registerMsgItemViewHolder(GiftAttachment.class, MsgViewHolderGift.class);
        NimUIKit.registerMsgItemViewHolder(NetCallAttachment.class, MsgViewHolderNetCall.class);
        SessionCustomization p2p = new SessionCustomization();
        p2p.actions = new ArrayList<>(Arrays.asList(new RedBeanAction(), new CardAction()));
        p2p.buttons = new ArrayList<>(Arrays.asList(new SessionCustomization.OptionsButton() {
            @Override
            public void onClick(Context context, View view, String sessionId) {
                P2pMessageDetailActivity.start(context, sessionId, UserInfoHelper.getUserTitleName(sessionId, SessionTypeEnum.P2P), ((Activity) context).getIntent().getStringExtra("aesId"));
            }
        }));
        NimUIKit.setCommonP2PSessionCustomization(p2p);
        SessionCustomization team = new SessionCustomization();
        team.actions = new ArrayList<>(Arrays.asList(new RedBeanAction(), new RoseAction(), new CardAction()));
        team.buttons = new ArrayList<>(Arrays.asList(new SessionCustomization.OptionsButton() {
            @Override
            public void onClick(Context context, View view, String sessionId) {
                TeamInfoActivity.start(context, sessionId);
            }
        }));
        NimUIKit.setCommonTeamSessionCustomization(team);
        NimUIKitImpl.setSessionListener(new SessionEventListener() {
            @Override
            public void onSendSweetBugClick(Activity activity, String account, SessionTypeEnum sessionType) {
                if (sessionType == SessionTypeEnum.Team) {
                    SendGroupRedBeanActivity.start(activity, account);
                } else {
                    SendSweetBudsActivity.start(activity, account);
                }
            }

            @Override
            public void onSendGroupRoseClick(Activity activity, String teamId) {
                SendGroupRoseActivity.start(activity, teamId);
            }

            @Override
            public void gotoRedBeanBuy(Context context) {
                SweetBuyActivity.start((Activity) context);
            }
        });
    }
}
