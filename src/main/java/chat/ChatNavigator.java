package chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.contact.selector.activity.ContactSelectActivity;
import com.netease.nim.uikit.business.session.activity.MessageActivity;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.util.ArrayList;

/** Opens the IM UIKit's chat screens. */
public class ChatNavigator {

    public static void startP2PSession(Context context, String account) {
        NimUIKit.startP2PSession(context, account);
    }

    public static void startChat(Context context, String account) {
        NimUIKit.startP2PSession(context, account);
    }

    public static void startChat(Context context, String account, boolean greeting, String aesId) {
        startGreetingSession(context, account, greeting, aesId);
    }

    /**
     * A P2P chat with someone who is not a friend yet, opened from a greeting: the session screen
     * gets the flag ("greeting") and the user's aesId beside its usual extras.
     */
    public static void startGreetingSession(Context context, String account, boolean greeting, String aesId) {
        Intent intent = new Intent(context, MessageActivity.class);
        intent.putExtra("account", account);
        intent.putExtra("type", SessionTypeEnum.P2P);
        intent.putExtra("greeting", greeting);
        intent.putExtra("aesId", aesId);
        context.startActivity(intent);
    }

    /** Picks friends; the caller reads "RESULT_DATA" in onActivityResult with request code 2. */
    public static void startContactSelect(Activity activity, ArrayList<String> selected) {
        ContactSelectActivity.Option option = new ContactSelectActivity.Option();
        option.selected = selected;
        NimUIKit.startContactSelector(activity, option, 2);
    }
}
