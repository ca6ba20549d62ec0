package com.garvetro.marriage.match;

import static com.garvetro.marriage.Backend.await;
import static com.garvetro.marriage.Backend.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.amap.api.location.AMapLocation;
import com.garvetro.marriage.Backend;
import com.garvetro.marriage.R;
import com.garvetro.marriage.activity.EditDetailInfoActivity;
import com.garvetro.marriage.activity.PrivacySettingActivity;
import com.garvetro.marriage.activity.SettingActivity;
import com.garvetro.marriage.fragment.MatrimonialFragment;
import com.garvetro.marriage.server.AccountApi.Account;
import com.garvetro.marriage.server.PaidApi;
import com.garvetro.marriage.team.TeamTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.util.ArrayList;

/** Edit own profile and publish, the marriage list. */
@RunWith(RobolectricTestRunner.class)
public class PublishTest {
    Backend backend;

    @After
    public void stop() {
        backend.server.stop();
    }

    /** A user with a password and a filled-in first profile, logged in through the login screen. */
    public static Account login(Backend backend, String phone, String name, String sex) throws Exception {
        Account a = backend.accounts.account(phone, null);
        a.password = "pw" + phone;
        a.nickName = name;
        a.sex = sex;
        Backend.logIn(phone, a.password);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        return a;
    }

    static void clickText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        click(found.get(0));
    }

    /** Opens the edit screen; the user picks the offered birthday and publishes. */
    static EditDetailInfoActivity publish(Backend backend, Account a) throws Exception {
        EditDetailInfoActivity edit = Robolectric.buildActivity(EditDetailInfoActivity.class).setup().get();
        await(() -> edit.aesId != null);
        click(edit.birthday);
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        await(() -> backend.match.profile(a).birthday != null);
        click(edit.findViewById(R.id.publish));
        await(() -> edit.locationClient != null);
        edit.onLocationChanged(fix(30.27, 120.15));
        return edit;
    }

    /** A user with a photo, logged in, whose published posting the server holds. */
    static Account posted(Backend backend, String phone, String name, String sex) throws Exception {
        Account a = login(backend, phone, name, sex);
        backend.match.profile(a).photo = "http://img.example/" + name.toLowerCase() + ".jpg";
        publish(backend, a);
        await(() -> backend.match.postings.containsKey(a.beanId));
        return a;
    }

    /** A location fix as the device's AMap client hands it to the screen (no positioning in the host). */
    static AMapLocation fix(double latitude, double longitude) {
        AMapLocation fix = new AMapLocation("gps");
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setCityCode("0571");
        return fix;
    }

    /** The marriage list on its own screen, refreshed with a fix near Ann's. */
    static MatrimonialFragment list() throws Exception {
        return list(1);
    }

    /** The same, once it holds the count of postings. */
    static MatrimonialFragment list(int count) throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MatrimonialFragment list = new MatrimonialFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2)); // the pull-to-refresh animation
        await(() -> list.locationClient != null);
        list.onLocationChanged(fix(30.28, 120.16));
        await(() -> list.items.size() == count);
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    @Test
    public void publishedPostingIsInTheMarriageList() throws Exception {
        backend = new Backend();
        Account ann = posted(backend, "13800000011", "Ann", "1");

        login(backend, "13800000012", "Bob", "0");
        MatrimonialFragment list = list();
        assertEquals("Ann", ((TextView) list.list.getLayoutManager().findViewByPosition(0).findViewById(com.netease.nim.uikit.R.id.name)).getText().toString());
        assertEquals(ann.beanId, String.valueOf(list.items.get(0).getBeanId()));
    }

    @Test
    public void nearbyTabAfterLoadingMoreShowsItsFirstPage() throws Exception {
        backend = new Backend();
        posted(backend, "13800000011", "Ann", "1");
        posted(backend, "13800000012", "Bob", "0");
        Account cid = login(backend, "13800000013", "Cid", "0");
        backend.match.profile(cid).preference = com.alibaba.fastjson.JSON.parseObject("{\"sex\":1,\"startAge\":18,\"endAge\":99}");
        MatrimonialFragment list = list(1); // only Ann meets Cid's preference
        list.onLoadMore(list.refreshLayout); // the user pulls up for more (the host's layout has no footer to drag)
        list.onLocationChanged(fix(30.28, 120.16)); // the second page: empty
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        click(list.layoutType2); // nearby: everyone
        list.onLocationChanged(fix(30.28, 120.16));
        await(() -> list.items.size() == 2);
    }

    /** Settings → privacy, once the user's switches have come. */
    public static PrivacySettingActivity privacy() throws Exception {
        click(Robolectric.buildActivity(SettingActivity.class).setup().get().findViewById(R.id.privacy_setting));
        PrivacySettingActivity privacy = Robolectric.buildActivity(PrivacySettingActivity.class, Backend.next()).setup().get();
        await(privacy.addFriendCheck::isChecked); // on by default
        return privacy;
    }

    @Test
    public void pinIsRefusedBelowItsPriceThenPaidKeptAndFirstInTheList() throws Exception {
        backend = new Backend();
        Account ann = login(backend, "13800000011", "Ann", "1");
        backend.match.profile(ann).photo = "http://img.example/ann.jpg";
        EditDetailInfoActivity edit = publish(backend, ann);
        await(edit.photoPickDialog::isShowing); // the pin offer after publishing
        click(edit.photoPickDialog.findViewById(R.id.confirm));
        await(() -> edit.vipDialog != null && edit.vipDialog.isShowing());
        assertEquals(" 余额不足, 无法置顶 ", ((TextView) edit.vipDialog.findViewById(R.id.alert_content)).getText().toString());
        assertFalse(ann.marriageTop);

        ann.balance = PaidApi.PIN_PRICE.add(BigDecimal.TEN);
        TeamTest.press(privacy().setTop);
        await(() -> ann.marriageTop);
        assertEquals(BigDecimal.TEN, ann.balance);
        assertTrue(privacy().setTop.isChecked()); // read back

        posted(backend, "13800000012", "Bob", "0");
        login(backend, "13800000013", "Cid", "0");
        assertEquals(ann.beanId, String.valueOf(list(2).items.get(0).getBeanId())); // before Bob's newer posting

        login(backend, ann.phone, "Ann", "1");
        TeamTest.press(privacy().setTop); // unpinning is free
        await(() -> !ann.marriageTop);
        assertEquals(BigDecimal.TEN, ann.balance);
    }

    @Test
    public void publishWithoutBirthdayWarnsAndSendsNothing() throws Exception {
        backend = new Backend();
        Account ann = login(backend, "13800000011", "Ann", "1");
        backend.match.profile(ann).photo = "http://img.example/ann.jpg";
        EditDetailInfoActivity edit = Robolectric.buildActivity(EditDetailInfoActivity.class).setup().get();
        await(() -> edit.aesId != null);
        click(edit.findViewById(R.id.publish));
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("! 请先选择出生日期", Backend.toast());
        assertTrue(backend.match.postings.isEmpty());
    }

    @Test
    public void labelChosenOnEditLabelIsSavedUnderItsTagType() throws Exception {
        backend = new Backend();
        Account ann = login(backend, "13800000011", "Ann", "1");
        EditDetailInfoActivity edit = Robolectric.buildActivity(EditDetailInfoActivity.class).setup().get();
        await(() -> edit.labelContainer.getChildCount() == 2);
        android.view.ViewGroup chips = edit.labelContainer.getChildAt(0).findViewById(2131362804);
        click(chips.getChildAt(chips.getChildCount() - 1));
        com.garvetro.marriage.activity.EditLabelActivity label = Robolectric.buildActivity(com.garvetro.marriage.activity.EditLabelActivity.class, Backend.next()).setup().get();
        click(label.systemlabel.getChildAt(0));
        click(label.findViewById(R.id.save));
        await(() -> backend.match.profile(ann).tags.containsKey(1));
        assertEquals("[白富美]", backend.match.profile(ann).tags.get(1).toString());
    }
}
