package com.garvetro.marriage.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import alert.ConfirmDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.misc.DirCacheFileType;
import com.netease.nimlib.sdk.misc.MiscService;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.garvetro.marriage.base.BaseActivity;

import event.MessageEvent;

import app.core.ActivityCollector;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import toast.ToastUtils;

public class SettingActivity extends BaseActivity {
    @BindView(2131362035)
    public TextView cache_size;

    @Override
    public int getLayoutResId() {
        return 2131558509;
    }

    public final void initView() {
        List<DirCacheFileType> mDirCacheFileList = new ArrayList<>();
        mDirCacheFileList.add(DirCacheFileType.THUMB);
        mDirCacheFileList.add(DirCacheFileType.IMAGE);
        mDirCacheFileList.add(DirCacheFileType.AUDIO);
        mDirCacheFileList.add(DirCacheFileType.LOG);
        mDirCacheFileList.add(DirCacheFileType.OTHER);
        NIMClient.getService(MiscService.class).getSizeOfDirCache(mDirCacheFileList, 0, 0).setCallback(
                new RequestCallback<Long>() {

                    @Override
                    public void onSuccess(Long param) {
                        cache_size.setText(String.format("%.2f MB", param / 1048576f));
                    }

                    @Override
                    public void onFailed(int code) {

                    }

                    @Override
                    public void onException(Throwable exception) {

                    }
                });
    }


    @OnClick({2131361853, 2131362756, 2131362332, 2131361816, 2131362089, 2131362933, 2131362093, 2131362861})
    public void onClick(View view) {
        switch (view.getId()) {
            case 2131361853:
                //帐号安全
                AccountSafeActivity.start(this);
                break;
            case 2131362756:
                //消息通知
                MessageNotifyActivity.start(this);
                break;
            case 2131362933:
                //隐私设置
                PrivacySettingActivity.start(this);
                break;
            case 2131362332:
                //字号显示
                TextSizeShowActivity.start(this);
                break;
            case 2131362089:
                //清理缓存
                List<DirCacheFileType> mDirCacheFileList = new ArrayList<>();
                mDirCacheFileList.add(DirCacheFileType.THUMB);
                mDirCacheFileList.add(DirCacheFileType.IMAGE);
                mDirCacheFileList.add(DirCacheFileType.AUDIO);
                mDirCacheFileList.add(DirCacheFileType.LOG);
                mDirCacheFileList.add(DirCacheFileType.OTHER);
                NIMClient.getService(MiscService.class).clearDirCache(mDirCacheFileList, 0, 0).setCallback(
                        new RequestCallback<Void>() {

                            @Override
                            public void onSuccess(Void param) {
                                ToastUtils.success(SettingActivity.this, "缓存清理成功").show();
                                cache_size.setText("0.00 MB");
                            }

                            @Override
                            public void onFailed(int code) {

                            }

                            @Override
                            public void onException(Throwable exception) {

                            }
                        });
                break;
            case 2131362093:
                //清空所有会话记录
                dialog = new ConfirmDialog(this, 3)
                        .setTitleText("提示")
                        .setContentText(" 确定清空所有会话记录？ ")
                        .setConfirmText("确定")
                        .setCancelText("取消")
                        .setConfirmClickListener(new ConfirmDialog.DialogClickListener() {
                            @Override
                            public void onClick(ConfirmDialog dialog) {
                                EventBus.getDefault().post(new MessageEvent("MESSAGE_CLEAR_NEW_FRIEND"));
                                NIMClient.getService(MsgService.class).queryRecentContacts()
                                        .setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
                                            @Override
                                            public void onResult(int code, List<RecentContact> recents, Throwable e) {
                                                if (code == 200 && recents != null) {
                                                    for (RecentContact r : recents) {
                                                        NIMClient.getService(MsgService.class)
                                                                .clearChattingHistory(r.getContactId(), r.getSessionType(), false);
                                                        NIMClient.getService(MsgService.class)
                                                                .deleteRecentContact2(r.getContactId(), r.getSessionType());
                                                    }
                                                    ToastUtils.success(SettingActivity.this, "清空成功").show();
                                                } else {
                                                    ToastUtils.error(SettingActivity.this, "清空失败").show();
                                                }
                                                dialog.dismiss();
                                            }
                                        });

                            }
                        });
                dialog.show();
                break;
                //关于我们
            case 2131361816:
                AboutUsActivity.start(this);
                break;
                //官方服务号
            case 2131362861:
                OfficalServiceActivity.start(this);
                break;
            default:
        }
    }

    public ConfirmDialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        ActivityCollector.addActivity(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
