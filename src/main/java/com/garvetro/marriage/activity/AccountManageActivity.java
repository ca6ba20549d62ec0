package com.garvetro.marriage.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.impl.cache.DataCacheManager;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.garvetro.marriage.R;
import com.garvetro.marriage.adapter.AccountAdapter;
import com.garvetro.marriage.base.BaseActivity;
import com.garvetro.marriage.common.db.DaoHelper;

import app.core.ActivityCollector;
import app.core.NimSessionHelper;
import app.db.UserEntity;
import app.dialog.LoadingDialog;

import util.UserSession;

import toast.ToastUtils;

/**
 * 切换账号：本地保存的账号，切换或删除
 */
public class AccountManageActivity extends BaseActivity implements AccountAdapter.AccountSelectListener {
    private AccountAdapter adapter;
    private boolean deleteMode;
    private LoadingDialog loadingDialog;

    public static void start(Context context) {
        context.startActivity(new Intent(context, AccountManageActivity.class));
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_account_manage;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadingDialog = new LoadingDialog(this, "请稍等");
        RecyclerView list = findViewById(R.id.account_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AccountAdapter(this, DaoHelper.queryAllUsers());
        adapter.setSelectListener(this);
        list.setAdapter(adapter);
        TextView manage = findViewById(R.id.manage);
        manage.setOnClickListener(v -> {
            deleteMode = !deleteMode;
            if (deleteMode) {
                adapter.enterDeleteMode();
            } else {
                adapter.exitDeleteMode();
            }
            manage.setText(deleteMode ? "完成" : "管理");
        });
        findViewById(R.id.add_account).setOnClickListener(v -> PwdLoginActivity.start(this));
    }

    @Override
    public void onSelect(UserEntity user) {
        loadingDialog.show();
        NimUIKit.logout();
        NIMClient.getService(AuthService.class).logout();
        NimSessionHelper.login2(this, null, user.getAccid(), user.getUserToken(), new NimSessionHelper.LoginCallback() {
            @Override
            public void onSuccess2(LoginInfo data) {
                UserSession.setAccount(user.getAccid());
                UserSession.setImToken(user.getUserToken());
                UserSession.setToken(user.getHttpToken());
                NimUIKit.setAccount(user.getAccid());
                DataCacheManager.buildDataCache();
                switched(true);
            }

            @Override
            public void onException(Throwable throwable) {
                switched(false);
            }

            @Override
            public void onFailed(int errorCode) {
                switched(false);
            }
        });
    }

    // 旧账号已退出：成功进入主页，失败回到登录页
    private void switched(boolean success) {
        loadingDialog.dismiss();
        ActivityCollector.finishAll();
        if (success) {
            ToastUtils.success(this, "切换成功").show();
            MainActivity.start(this);
        } else {
            ToastUtils.error(this, "登录失败，请重新登录").show();
            PwdLoginActivity.start(this);
        }
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        loadingDialog.dismiss();
    }
}
