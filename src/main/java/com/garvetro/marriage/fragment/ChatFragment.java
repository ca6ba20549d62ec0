package com.garvetro.marriage.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.lxg.scan.activity.CaptureActivity;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.contact.ContactsFragment;
import com.netease.nim.uikit.support.ActionItem;
import com.netease.nim.uikit.support.TitlePopup;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.yunxin.kit.alog.ALog;
import com.garvetro.marriage.activity.AccountManageActivity;
import com.garvetro.marriage.activity.BindShareCodeActivity;
import com.garvetro.marriage.activity.CreateTeamTypeActivity;
import com.garvetro.marriage.activity.GlobalSearchActivity;
import com.garvetro.marriage.activity.TeamBriefInfoActivity;
import com.garvetro.marriage.nim_activity.ContactSearchActivity;
import com.garvetro.marriage.nim_activity.UserProfileActivity;
import com.garvetro.marriage.nim_fragment.SessionListFragment;
import com.tbruyelle.rxpermissions2.RxPermissions;

import event.MessageEvent;

import java.util.ArrayList;
import java.util.List;

import app.dialog.ItemHolder;

import toast.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import io.reactivex.functions.Consumer;

public class ChatFragment extends Fragment {

    @BindView(R.id.tablayout)
    public TabLayout tablayout;
    public TitlePopup titlePopup;
    @BindView(R.id.nim_viewpager)
    public ViewPager nimViewpager;
    public RxPermissions rxPermissions;
    public static final String[] cameraPermissions = {
            Manifest.permission.CAMERA};

    public View rootView;

    public final String[] tabTitles = {"消息", "好友", "群组"};

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_chat, container, false);
            // 绑定ButterKnife
            ButterKnife.bind(this, rootView);
            initViews();
        }
        return rootView;
    }

    public static ChatFragment newInstance() {
        ChatFragment fragment = new ChatFragment();

        return fragment;
    }

    /**
     * 初始化视图
     */
    public final void initViews() {
        EventBus.getDefault().register(this);

        rxPermissions = new RxPermissions(this);

        setupTabs();
        setupViewPager();
        setupTitlePopup();
    }

    /**
     * 设置viewpager
     */
    public final void setupViewPager() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new SessionListFragment());
        fragments.add(new ContactsFragment());
        fragments.add(new TeamListFragment());

        FragmentPagerAdapter adapter = new FragmentPagerAdapter(this.getFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @NonNull
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }
        };
        nimViewpager.setAdapter(adapter);
        nimViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tablayout.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    /**
     * 设置弹窗
     */
    public final void setupTitlePopup() {
        // 实例化标题栏弹窗
        titlePopup = new TitlePopup(getContext(), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                R.color.white);
        // 给标题栏弹窗添加子类
        titlePopup.addAction(new ActionItem(getContext(), "添加朋友", R.mipmap.add_friend, R.color.color_ffffa4ac));
        titlePopup.addAction(new ActionItem(getContext(), "添加群聊", R.mipmap.add_team, R.color.color_ffffa4ac));
        titlePopup.addAction(new ActionItem(getContext(), "创建群聊", R.mipmap.create_team, R.color.color_ffffa4ac));
        titlePopup.addAction(new ActionItem(getContext(), "扫 一 扫", R.mipmap.scan, R.color.color_ffffa4ac));
        titlePopup.addAction(new ActionItem(getContext(), "切换账号", R.mipmap.switch_account, R.color.color_ffffa4ac));
        titlePopup.setItemOnClickListener(new TitlePopup.OnItemOnClickListener() {
            @Override
            public void onItemClick(int position) {
                switch (position) {
                    case 0: // 添加朋友
                    case 1: // 添加群聊
                        // 搜索好友
                        ContactSearchActivity.start(getContext());
                        break;
                    case 2: // 创建群组
                        CreateTeamTypeActivity.start(getContext());
                        break;
                    case 3: // 扫 一 扫
                        rxPermissions
                                .request(cameraPermissions)
                                .subscribe(new Consumer<Boolean>() {
                                    @Override
                                    public void accept(Boolean granted) throws Exception {
                                        if (granted) {
                                            Intent intent = new Intent();
                                            intent.setClass(getContext(), CaptureActivity.class);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                            startActivityForResult(intent, 11002);
                                        } else {
                                            if (getContext() != null) {
                                                ToastUtils.makeText(getContext(), "缺少相机权限，无法扫一扫").show();
                                            }
                                        }
                                    }
                                });
                        break;
                    case 4: // 切换账号
                        AccountManageActivity.start(getContext());
                    default:
                        break;
                }
            }
        });
    }


    public final void setupTabs() {
        tablayout.addTab(tablayout.newTab().setText(tabTitles[0]));
        tablayout.addTab(tablayout.newTab().setText(tabTitles[1]));
        tablayout.addTab(tablayout.newTab().setText(tabTitles[2]));

        for (int i = 0; i < tabTitles.length; i++) {
            TabLayout.Tab tab = tablayout.getTabAt(i);
            tab.setCustomView(R.layout.item_chat_tab);
            ItemHolder itemHolder = new ItemHolder(tab.getCustomView());
            itemHolder.titleView.setText(tabTitles[i]);
            if (i == 0) {
                itemHolder.titleView.setTextSize(21);
                itemHolder.titleView.setTextColor(getResources().getColor(R.color.color_ff333333));
            }
        }
        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                LinearLayout linearLayout = (LinearLayout) tab.getCustomView();
                TextView tabTitle = linearLayout.findViewById(R.id.tv_tablelayout_title);
                tabTitle.setTextSize(21);
                tabTitle.setTextColor(getResources().getColor(R.color.color_ff333333));
                nimViewpager.setCurrentItem(tab.getPosition(), false);
                // 选中tab 更新消息未读
                updateUnreadBadge();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                LinearLayout linearLayout = (LinearLayout) tab.getCustomView();
                TextView tabTitle = linearLayout.findViewById(R.id.tv_tablelayout_title);
                tabTitle.setTextSize(16);
                tabTitle.setTextColor(getResources().getColor(R.color.color_828282));
                // 更新消息未读
                updateUnreadBadge();
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // 选中tab 更新消息未读
                updateUnreadBadge();
            }
        });
    }

    @OnClick({R.id.add, R.id.search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add:
                titlePopup.show(view);
                break;
            case R.id.search:
                GlobalSearchActivity.start(getActivity());
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void clearNewFriendComing(MessageEvent messageEvent) {
        if (messageEvent.getAction().equals("MESSAGE_CLEAR_NEW_FRIEND")) {
            TabLayout.Tab tab = tablayout.getTabAt(1);
            LinearLayout linearLayout = (LinearLayout) tab.getCustomView();
            TextView entreUnread = linearLayout.findViewById(R.id.tv_tabbar_entry_unread);
            entreUnread.setText("");
            entreUnread.setVisibility(View.GONE);
        }
    }

    @Subscribe
    public void newFriendComing(MessageEvent messageEvent) {
        if (messageEvent.getAction().equals("MESSAGE_NEW_FRIEND")) {
            int position = tablayout.getSelectedTabPosition();
            TabLayout.Tab tab = tablayout.getTabAt(position);
            tablayout.selectTab(tab);
        }
    }

    public final void updateUnreadBadge() {
        TabLayout.Tab tab = tablayout.getTabAt(1);
        LinearLayout linearLayout = (LinearLayout) tab.getCustomView();
        TextView entreUnread = linearLayout.findViewById(R.id.tv_tabbar_entry_unread);
        RecentContact recentContact = NIMClient.getService(MsgService.class).queryRecentContact("605467", SessionTypeEnum.P2P);
        if (recentContact != null) {
            int unreadCount = recentContact.getUnreadCount();
            if (unreadCount != 0) {
                if (unreadCount <= 99) {
                    entreUnread.setText(String.valueOf(unreadCount));
                } else {
                    entreUnread.setText("99+");
                }
                entreUnread.setVisibility(View.VISIBLE);
            } else {
                entreUnread.setText("");
                entreUnread.setVisibility(View.GONE);
            }
        } else {
            entreUnread.setText("");
            entreUnread.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // 更新消息未读
        updateUnreadBadge();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 11002 && data != null) {
            try {
                Bundle bundle = data.getExtras();
                String QRcode = bundle.getString("qr_scan_result");
                String[] QRcodeArr = QRcode.split("\\?");
                if (QRcodeArr.length < 2 || TextUtils.isEmpty(QRcodeArr[1])) {
                    ToastUtils.makeText(getContext(), "非相思豆内部二维码").show();
                    return;
                }
                String[] QRcodeArr2 = QRcodeArr[1].split("\\&");
                String str = new String(Base64.decode(QRcodeArr2[0].getBytes(), 0));
                if (str.startsWith("**user_")) {
                    String[] str2 = str.split("_");
                    if (str2.length >= 3 && !TextUtils.isEmpty(str2[1]) && !TextUtils.isEmpty(str2[2])) {
                        UserProfileActivity.startWithAccount(getContext(), Long.valueOf(str2[1]), str2[2]);
                    } else {
                        ToastUtils.makeText(getContext(), "错误的二维码").show();
                    }
                } else if (str.startsWith("**bind_")) {
                    String[] str2 = str.split("_");
                    ALog.d("ChatFragment", str2[1]);
                    if (str2.length >= 1 && !TextUtils.isEmpty(str2[1])) {
                        BindShareCodeActivity.start(getContext(), str2[1]);
                    } else {
                        ToastUtils.makeText(getContext(), "错误的二维码").show();
                    }
                } else if (str.startsWith("**group_")) {
                    String[] str2 = str.split("_");
                    if (str2.length >= 1) {
                        if (str2.length == 2) {
                            TeamBriefInfoActivity.start(getContext(), Long.valueOf(str2[1]), 3);
                        } else if (str2.length == 3) {
                            TeamBriefInfoActivity.startWithBean(getContext(), Long.valueOf(str2[1]), str2[2], 3);
                        }
                    } else {
                        ToastUtils.makeText(getContext(), "错误的二维码").show();
                    }
                } else {
                    ToastUtils.makeText(getContext(), "非相思豆内部二维码").show();
                }
            } catch (Exception e) {
                ToastUtils.makeText(getContext(), "错误的二维码").show();
            }
        }
    }
}
