package app.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.netease.nim.uikit.extention.RedBeanAttachment;
import com.netease.nimlib.NimServer;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A custom message goes out as JSON and comes back through the parser the app registers at start. */
@RunWith(RobolectricTestRunner.class)
public class CustomMessageTest {

    @Test
    public void sentRedBeanComesBackThroughTheAppsParser() {
        NimServer.get().registerAccount("1001", "im-token", "Ann", null);
        NIMClient.getService(AuthService.class).login(new LoginInfo("1001", "im-token"));
        List<IMMessage> seen = new ArrayList<>();
        NIMClient.getService(MsgServiceObserve.class).observeMsgStatus(seen::add, true);

        RedBeanAttachment sent = new RedBeanAttachment();
        sent.setAmount("5.2");
        sent.setBeanId("1001");
        IMMessage message = MessageBuilder.createCustomMessage("1002", SessionTypeEnum.P2P, sent);
        NIMClient.getService(MsgService.class).sendMessage(message, false);
        shadowOf(Looper.getMainLooper()).idle(); // the acknowledgement comes on a later turn

        RedBeanAttachment back = (RedBeanAttachment) seen.get(0).getAttachment();
        assertNotSame(sent, back);
        assertEquals("5.2", back.getAmount());
        assertEquals("1001", back.getBeanId());
        IMMessage stored = NIMClient.getService(MsgService.class).queryMessageListByUuidBlock(Collections.singletonList(message.getUuid())).get(0);
        assertTrue(stored.getAttachment() instanceof RedBeanAttachment);
        assertEquals(message.getUuid(), NIMClient.getService(MsgService.class).queryRecentContact("1002", SessionTypeEnum.P2P).getRecentMessageId());
    }
}
