/*
 * Hosts the app's three main pages in a ViewPager driven by a bottom navigation bar and runs
 * start-up housekeeping. initView builds the pages, registers for unread events and asks the
 * server for the latest app version. It also clears the old service-account chats once per day and
 * fetches the current service accounts, removing old chats when an account changes. The version
 * reply comes back to onSuccess, which offers an update or, when none is due, asks the user to
 * turn on location. onNewIntent opens the chat named by a message extra.
 */
package com.garvetro.marriage.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import alert.ConfirmDialog;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.common.CommonUtil;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nim.uikit.utils.OfficeServiceUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.yunxin.kit.alog.ALog;
import com.garvetro.marriage.R;
import com.garvetro.marriage.api.BaseResponseData;
import com.garvetro.marriage.api.HttpClient;
import com.garvetro.marriage.api.HttpInterface;
import com.garvetro.marriage.base.BaseActivity;
import com.garvetro.marriage.fragment.ChatFragment;
import com.garvetro.marriage.fragment.MatrimonialFragment;
import com.garvetro.marriage.fragment.MineFragment;
import com.garvetro.marriage.view.AppUpdateDialog;
import com.garvetro.marriage.view.bottom.BottomNavagationView;

import chat.ChatNavigator;

import event.EventManager;
import event.UnreadEvent;

import java.util.ArrayList;
import java.util.Calendar;

public class MainActivity extends BaseActivity implements BottomNavagationView.OnBottomItemClickListener, EventManager.UnreadListener, HttpInterface {

    @BindView(R.id.bottom_bar)
    public BottomNavagationView mBottomBar;
    @BindView(R.id.main_view_pager)
    public ViewPager mMainViewPager;

    /**
     * Page order matters: the bottom bar indexes match these positions, and index 2 (MineFragment)
     * gets its own window background in onPageSelected.
     */
    public final ArrayList<Fragment> fragments = new ArrayList<>();
    public AppUpdateDialog updateDialog;
    public ConfirmDialog serviceDialog;

    public static void start(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_main;
    }

    /**
     * 检查是否过了一天，如果是，删除旧的服务帐号会话
     */
    public final void checkDailyServices() {
        try {
            String savedDate = OfficeServiceUtil.getSavedDate();
            Calendar calendar = Calendar.getInstance();
            // Calendar months start at zero, hence the +1. The string is only tested for equality
            // with the saved one, so its format must match what setSavedDate stored earlier.
            String today = calendar.get(Calendar.YEAR) + " / " + (calendar.get(Calendar.MONTH) + 1) + " / " + calendar.get(Calendar.DAY_OF_MONTH);
            // The first run on a new day stores the new date before deleting, so later calls on
            // the same day skip the deletion.
            if (!today.equals(savedDate)) {
                OfficeServiceUtil.setSavedDate(today);
                //变换了日期,删除旧的
                removeRecentSession(OfficeServiceUtil.getRealService1());
                removeRecentSession(OfficeServiceUtil.getRealService2());
            }
        } catch (Exception e) {
        }
    }

    public final void requestCustomerService() {
        HttpClient.getCustomerService(new HttpInterface() {
            @Override
            public void onFailure(String url, String msg, String code) {
            }

            @Override
            public void onSuccess(String url, BaseResponseData data) {
                try {
                    JSONArray jsonArray = JSON.parseArray(JSON.toJSONString(data.getData()));
                    // Only a reply with exactly two entries is used: entry 0 sets service one and
                    // entry 1 sets service two, each compared with the stored value first.
                    if (jsonArray.size() == 2) {
                        String service1 = jsonArray.getJSONObject(0).getString("servicevalue");
                        if (!service1.equals(OfficeServiceUtil.getRealService1())) {
                            //发现新的服务号才删除旧的
                            removeRecentSession(OfficeServiceUtil.getRealService1());
                        }
                        // Order matters here: the comparison and the removal read getRealService1
                        // before setSavedService1 stores the new value.
                        OfficeServiceUtil.setSavedService1(service1);
                        String service2 = jsonArray.getJSONObject(1).getString("servicevalue");
                        if (!service2.equals(OfficeServiceUtil.getRealService2())) {
                            removeRecentSession(OfficeServiceUtil.getRealService2());
                        }
                        OfficeServiceUtil.setSavedService2(service2);
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    public final void checkAppUpdate() {
        // The reply reaches this activity's onSuccess under the getLastApkVersion URL; onFailure
        // is empty, so failures are ignored.
        HttpClient.getLastestApk(this);
    }

    /**
     * Clears the P2P chat history with the given account and deletes its recent-contact entry;
     * does nothing if no such session exists.
     */
    public final void removeRecentSession(String service) {
        ALog.d("processOldServiceContact oldService = " + service);
        MsgService msgService = NIMClient.getService(MsgService.class);
        RecentContact oldServiceSession = msgService.queryRecentContact(service, SessionTypeEnum.P2P);
        if (oldServiceSession != null) {
            //删除聊天记录和这个旧的会话
            msgService.clearChattingHistory(service, SessionTypeEnum.P2P);
            msgService.deleteRecentContact(oldServiceSession);
        }
    }

    /**
     * Adds this activity to, or removes it from, the listeners for unread-count events.
     */
    public final void setUnreadListening(boolean listening) {
        if (listening) {
            EventManager.getInstance().register(this);
        } else {
            EventManager.getInstance().unregister(this);
        }
    }

    public final void initView() {
        //初始化底部导航栏
        mBottomBar.setOnBottomItemClickListener(this);
        //初始化 fragment
        fragments.add(MatrimonialFragment.newInstance());
        fragments.add(ChatFragment.newInstance());
        fragments.add(MineFragment.newInstance());

        // A limit of 3 keeps pages alive well beyond the adjacent one, so with three pages none is
        // destroyed when switching.
        mMainViewPager.setOffscreenPageLimit(3);

        // 各个 fragment 加入 viewpager
        mMainViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @NonNull
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }
        });
        mMainViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the bottom bar in step when the page changes by swipe. Position 2 gets one
                // window background and every other page gets the other.
                mBottomBar.setItemSelected(position);
                //我的项切换到深色背景
                if (position == 2) {
                    getWindow().setBackgroundDrawable(getDrawable(R.mipmap.window_bg_dark));
                } else {
                    getWindow().setBackgroundDrawable(getDrawable(R.mipmap.window_bg_light));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        setUnreadListening(true);

        checkAppUpdate();
        checkDailyServices();
        requestCustomerService();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        setUnreadListening(false);
        // Dismisses any dialog that may still be showing when the activity is destroyed.
        if (updateDialog != null) {
            updateDialog.dismiss();
        }
        if (serviceDialog != null) {
            serviceDialog.dismiss();
        }
    }

    //底部导航栏点击监听
    @Override
    public void onItemClick(int index) {
        // Passing false switches pages without the scroll animation.
        mMainViewPager.setCurrentItem(index, false);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Expects a Serializable IMMessage under "msg". P2P sessions open through ChatNavigator,
        // and any other session type opens as a team session.
        IMMessage msg = (IMMessage) intent.getSerializableExtra("msg");
        if (msg != null) {
            if (msg.getSessionType() == SessionTypeEnum.P2P) {
                ChatNavigator.startP2PSession(this, msg.getSessionId());
            } else {
                NimUIKitImpl.startTeamSession(this, msg.getSessionId());
            }
        }
    }

    @Override
    public void onUnreadChanged(UnreadEvent event) {
        switch (event.getType()) {
            // Only type 2 events update the bottom bar's unread badge; other types are ignored.
            case 2:
                mBottomBar.setUnreadCount(event.getUnreadCount());
                break;
        }
    }

    @Override
    public void onFailure(String url, String msg, String code) {

    }

    @Override
    public void onSuccess(String url, BaseResponseData response) {
        switch (url) {
            case "im/app/set/getLastApkVersion"://获取最新版apk拉取地址
                JSONObject data = JSON.parseObject(JSON.toJSONString(response.getData()));
                int versionCode = data.getIntValue("versioncode");
                String downloadUrl = data.getString("downloadUrl");
                String versionName = data.getString("versionName");
                String updateContent = data.getString("updateContent");
                // Only a server versioncode above 241 shows the update dialog. The dialog is
                // reused and reconfigured, and show is skipped if it is already visible.
                if (versionCode > 241) {
                    if (updateDialog == null) {
                        updateDialog = new AppUpdateDialog(this);
                    }
                    updateDialog.setupDialog(downloadUrl, versionName, false, updateContent);
                    if (updateDialog.isShowing()) {
                        return;
                    }
                    updateDialog.show();
                } else {
                    // When no update is due and location services are off, a dialog offers to open
                    // the system location settings. serviceDialog is kept so that onDestroy can
                    // dismiss it.
                    if (!CommonUtil.isLocServiceEnable(this)) {
                        serviceDialog = new ConfirmDialog(this, 3).setTitleText("提示").setContentText(" 没有打开定位, 无法为你推荐附近征婚信息 ").setConfirmText("去打开").setCancelText("取消").setConfirmClickListener(new ConfirmDialog.DialogClickListener() {
                            @Override
                            public void onClick(ConfirmDialog dialog) {
                                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                startActivity(intent);
                                dialog.dismiss();
                            }
                        });
                        serviceDialog.show();
                    }
                }
                break;
        }
    }
}
