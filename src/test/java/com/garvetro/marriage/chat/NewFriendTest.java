package com.garvetro.marriage.chat;

import static com.garvetro.marriage.Backend.await;
import static com.garvetro.marriage.Backend.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garvetro.marriage.Backend;
import com.garvetro.marriage.R;
import com.garvetro.marriage.activity.AddFriendActivity;
import com.garvetro.marriage.activity.LocalContactsActivity;
import com.garvetro.marriage.activity.MainActivity;
import com.garvetro.marriage.activity.NewFriendActivity;
import com.garvetro.marriage.fragment.ChatFragment;
import com.garvetro.marriage.match.PublishTest;
import com.garvetro.marriage.nim_activity.ContactSearchActivity;
import com.garvetro.marriage.nim_activity.UserProfileActivity;
import com.garvetro.marriage.server.AccountApi.Account;
import com.netease.nimlib.NimServer;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import app.core.CodeEncoder;

/** New friends and add friend: Bob finds Ann by her phone and asks to be friends; Ann agrees on her new-friend list.
 *  Phone contacts: Bob's contacts, matched by the server, show who is a user and invite the others by SMS. */
@RunWith(RobolectricTestRunner.class)
public class NewFriendTest {
    Backend backend;

    @After
    public void stop() {
        backend.server.stop();
    }

    /** Bob opens "添加朋友" from the chat tab's "+" menu. */
    ContactSearchActivity search() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.mBottomBar.itemContainer.getChildAt(1));
        ChatFragment chats = (ChatFragment) main.fragments.get(1);
        click(chats.rootView.findViewById(R.id.add));
        ArrayList<View> found = new ArrayList<>();
        chats.titlePopup.getContentView().findViewsWithText(found, "添加朋友", View.FIND_VIEWS_WITH_TEXT);
        click((View) found.get(0).getParent());
        return Robolectric.buildActivity(ContactSearchActivity.class, Backend.next()).setup().get();
    }

    static void search(ContactSearchActivity screen, String phone) {
        ((EditText) screen.findViewById(R.id.search_input)).setText(phone);
        click(screen.findViewById(R.id.search));
    }

    @Test
    public void requestFoundBySearchIsAgreedOnTheNewFriendList() throws Exception {
        backend = new Backend();
        Account ann = PublishTest.login(backend, "13800000051", "Ann", "1");
        Account bob = PublishTest.login(backend, "13800000052", "Bob", "0");
        ContactSearchActivity screen = search();
        search(screen, ann.phone);
        RecyclerView list = screen.findViewById(R.id.search_result_list);
        await(() -> list.getAdapter().getItemCount() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        click(list.getLayoutManager().findViewByPosition(0).findViewById(com.netease.nim.uikit.R.id.listItemLayout));
        UserProfileActivity profile = Robolectric.buildActivity(UserProfileActivity.class, Backend.next()).setup().get();
        await(() -> profile.targetUser != null);
        click(profile.addFriendLayout);
        AddFriendActivity add = Robolectric.buildActivity(AddFriendActivity.class, Backend.next()).setup().get();
        ((EditText) add.findViewById(R.id.greet)).setText("我是Bob");
        click(add.findViewById(R.id.send));
        await(add::isFinishing);

        PublishTest.login(backend, ann.phone, "Ann", "1");
        Backend.session("605467");
        NewFriendActivity requests = Robolectric.buildActivity(NewFriendActivity.class, Backend.next()).setup().get();
        await(() -> requests.newFriendList.size() == 1);
        requests.newFriends.measure(0, 0);
        requests.newFriends.layout(0, 0, 1000, 2000);
        View row = requests.newFriends.getLayoutManager().findViewByPosition(0);
        assertEquals("Bob 申请添加你为好友", ((TextView) row.findViewById(R.id.new_friend_item_name_tv)).getText().toString());
        assertEquals("我是Bob", ((TextView) row.findViewById(R.id.new_friend_item_sub_name_tv)).getText().toString());
        click(row.findViewById(R.id.agree));
        await(() -> NimServer.get().friends.getOrDefault(ann.beanId, java.util.Set.of()).contains(bob.beanId));
        await(() -> "已同意".equals(((TextView) requests.newFriends.getLayoutManager().findViewByPosition(0).findViewById(R.id.result)).getText().toString()));
    }

    @Test
    public void unknownNumberFindsNoOne() throws Exception {
        backend = new Backend();
        PublishTest.login(backend, "13800000052", "Bob", "0");
        ContactSearchActivity screen = search();
        search(screen, "13900000000");
        await(() -> "i 未找到相关用户或群".equals(Backend.toast()));
    }

    @Test
    public void phoneContactsShowWhoIsAUserAndInviteTheRest() throws Exception {
        backend = new Backend();
        Account ann = PublishTest.login(backend, "13800000051", "Ann", "1");
        Account bob = PublishTest.login(backend, "13800000052", "Bob", "0");
        Robolectric.buildContentProvider(PhoneBook.class).create(ContactsContract.AUTHORITY);
        click(search().findViewById(R.id.local_contacts));
        LocalContactsActivity contacts = Robolectric.buildActivity(LocalContactsActivity.class, Backend.next()).setup().get();
        await(() -> contacts.contacts.size() == 2);
        contacts.contactList.measure(0, 0);
        contacts.contactList.layout(0, 0, 1000, 2000);
        View annRow = contacts.contactList.getLayoutManager().findViewByPosition(0);
        assertEquals(ann.phone, ((TextView) annRow.findViewById(R.id.phone)).getText().toString());
        assertEquals("加好友", ((TextView) annRow.findViewById(R.id.action_button)).getText().toString());
        TextView invite = contacts.contactList.getLayoutManager().findViewByPosition(1).findViewById(R.id.action_button);
        assertEquals("邀请下载", invite.getText().toString());
        click(invite);
        Intent sms = Backend.next();
        assertEquals("smsto:13911112222", sms.getDataString());
        assertTrue(sms.getStringExtra("sms_body").endsWith("invitationCode=" + CodeEncoder.encode(Long.valueOf(bob.beanId))));
    }

    /** The phone's contacts: Ann (a user, her number written with dashes) and Carl (not a user). */
    public static class PhoneBook extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            if (uri.equals(ContactsContract.Contacts.CONTENT_URI)) {
                MatrixCursor c = new MatrixCursor(new String[]{ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME});
                c.addRow(new Object[]{1, "Ann"});
                c.addRow(new Object[]{2, "Carl"});
                return c;
            }
            MatrixCursor c = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER});
            c.addRow(new Object[]{selection.endsWith("=1") ? "138-0000-0051" : "139 1111 2222"});
            return c;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }
}
