/*
 * Settings screen that shows how much space the messaging SDK's local file cache takes, lets the
 * user clear that cache or wipe every recent conversation, and opens the other settings screens.
 * initView asks MiscService for the combined size of five cache directory types and writes the
 * total into cache_size. The clear_cache branch clears the same five types and resets the label.
 * The clear_session branch builds a ConfirmDialog and keeps it in the dialog field, which
 * onDestroy dismisses if it exists. onCreate registers the activity with ActivityCollector and
 * onDestroy removes it, so the two calls stay paired.
 */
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
import com.garvetro.marriage.R;

public class SettingActivity extends BaseActivity {
    /**
     * Label for the cache total; the size query in initView writes it, and it is reset to 0.00 MB
     * after a successful clear.
     */
    @BindView(R.id.cache_size)
    public TextView cache_size;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_setting;
    }

    public final void initView() {
        // The same five directory types are listed here and in the clear_cache branch; the label
        // only counts these types, so both lists must change together or the size shown will not
        // match what gets cleared.
        List<DirCacheFileType> mDirCacheFileList = new ArrayList<>();
        mDirCacheFileList.add(DirCacheFileType.THUMB);
        mDirCacheFileList.add(DirCacheFileType.IMAGE);
        mDirCacheFileList.add(DirCacheFileType.AUDIO);
        mDirCacheFileList.add(DirCacheFileType.LOG);
        mDirCacheFileList.add(DirCacheFileType.OTHER);
        // The query is asynchronous, so the label keeps its layout text until onSuccess arrives;
        // onFailed and onException leave it as it is.
        NIMClient.getService(MiscService.class).getSizeOfDirCache(mDirCacheFileList, 0, 0).setCallback(
                new RequestCallback<Long>() {

                    @Override
                    public void onSuccess(Long param) {
                        // Divides the byte total by 1048576 (1024 × 1024) and formats it with two
                        // decimals, e.g. 5242880 bytes gives 5.00 MB and 1572864 bytes gives 1.50
                        // MB.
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


    /**
     * One handler serves all eight clickable rows and the view id picks the action; an id missing
     * from this annotation never reaches the method.
     */
    @OnClick({R.id.account_safe, R.id.set_message_notify, R.id.font_size, R.id.about_us, R.id.clear_cache, R.id.privacy_setting, R.id.clear_session, R.id.offical_service})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.account_safe:
                //帐号安全
                AccountSafeActivity.start(this);
                break;
            case R.id.set_message_notify:
                //消息通知
                MessageNotifyActivity.start(this);
                break;
            case R.id.privacy_setting:
                //隐私设置
                PrivacySettingActivity.start(this);
                break;
            case R.id.font_size:
                //字号显示
                TextSizeShowActivity.start(this);
                break;
            case R.id.clear_cache:
                //清理缓存
                List<DirCacheFileType> mDirCacheFileList = new ArrayList<>();
                mDirCacheFileList.add(DirCacheFileType.THUMB);
                mDirCacheFileList.add(DirCacheFileType.IMAGE);
                mDirCacheFileList.add(DirCacheFileType.AUDIO);
                mDirCacheFileList.add(DirCacheFileType.LOG);
                mDirCacheFileList.add(DirCacheFileType.OTHER);
                // Clears the cache types listed above; only on success is a toast shown and the
                // label set to 0.00 MB, without querying the size again.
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
            case R.id.clear_session:
                //清空所有会话记录
                dialog = new ConfirmDialog(this, 3)
                        .setTitleText("提示")
                        .setContentText(" 确定清空所有会话记录？ ")
                        .setConfirmText("确定")
                        .setCancelText("取消")
                        .setConfirmClickListener(new ConfirmDialog.DialogClickListener() {
                            @Override
                            public void onClick(ConfirmDialog dialog) {
                                // Posted as soon as the user confirms and before the
                                // recent-contact query runs, so subscribers receive it whether or
                                // not the clearing succeeds.
                                EventBus.getDefault().post(new MessageEvent("MESSAGE_CLEAR_NEW_FRIEND"));
                                NIMClient.getService(MsgService.class).queryRecentContacts()
                                        .setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
                                            @Override
                                            public void onResult(int code, List<RecentContact> recents, Throwable e) {
                                                // Only a 200 result with a non-null list counts as
                                                // success; an empty list still reaches the success
                                                // toast with nothing deleted.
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
                                                // Dismisses the dialog handed to the listener after
                                                // either toast, so the dialog closes on both
                                                // outcomes.
                                                dialog.dismiss();
                                            }
                                        });

                            }
                        });
                dialog.show();
                break;
                //关于我们
            case R.id.about_us:
                AboutUsActivity.start(this);
                break;
                //官方服务号
            case R.id.offical_service:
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
        // dialog is only set once the clear-session row has been tapped, hence the null check.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
