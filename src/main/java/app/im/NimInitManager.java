package app.im;

import android.app.Activity;
import android.content.Context;

import com.garvetro.marriage.activity.SendGroupRedBeanActivity;
import com.garvetro.marriage.activity.SendGroupRoseActivity;
import com.garvetro.marriage.activity.SendSweetBudsActivity;
import com.garvetro.marriage.activity.SweetBuyActivity;
import com.netease.nim.uikit.api.model.session.SessionEventListener;
import com.netease.nim.uikit.extention.CustomAttachParser;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

/**
 * 云信定制：自定义消息解析，聊天界面的红豆、玫瑰按钮
 */
public class NimInitManager {

    private static final NimInitManager instance = new NimInitManager();

    public static NimInitManager getInstance() {
        return instance;
    }

    public void init(Context context) {
        NIMClient.getService(MsgService.class).registerCustomAttachmentParser(new CustomAttachParser());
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
