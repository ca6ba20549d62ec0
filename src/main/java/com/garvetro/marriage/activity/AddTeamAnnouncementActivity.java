package com.garvetro.marriage.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.netease.nim.uikit.support.toolbar.TitleBar;
import com.garvetro.marriage.R;
import com.garvetro.marriage.api.BaseResponseData;
import com.garvetro.marriage.api.HttpClient;
import com.garvetro.marriage.api.HttpInterface;
import com.garvetro.marriage.base.BaseActivity;

import toast.ToastUtils;

/**
 * 发布或编辑群公告；成功后以 RESULT_OK 返回（请求码 1000），列表随之刷新
 */
public class AddTeamAnnouncementActivity extends BaseActivity implements HttpInterface {

    public static void startForTeam(Activity activity, long teamId, boolean isAdd) {
        Intent intent = new Intent(activity, AddTeamAnnouncementActivity.class);
        intent.putExtra("teamId", teamId);
        intent.putExtra("isAdd", isAdd);
        activity.startActivityForResult(intent, 1000);
    }

    public static void startForEdit(Activity activity, String announcementId, String content, boolean isAdd) {
        Intent intent = new Intent(activity, AddTeamAnnouncementActivity.class);
        intent.putExtra("announcementId", announcementId);
        intent.putExtra("content", content);
        intent.putExtra("isAdd", isAdd);
        activity.startActivityForResult(intent, 1000);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_add_team_announcement;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        boolean isAdd = intent.getBooleanExtra("isAdd", true);
        ((TitleBar) findViewById(R.id.title_bar)).setTitle(isAdd ? "发布群公告" : "编辑群公告");
        EditText content = findViewById(R.id.announcement_content);
        content.setText(intent.getStringExtra("content"));
        findViewById(R.id.publish).setOnClickListener(v -> {
            String text = content.getText().toString().trim();
            if (TextUtils.isEmpty(text)) {
                ToastUtils.warning(this, "请输入公告内容").show();
            } else if (isAdd) {
                HttpClient.addTeamAnnouncement(intent.getLongExtra("teamId", 0L), text, this);
            } else {
                HttpClient.updateTeamAnnouncement(intent.getStringExtra("announcementId"), text, this);
            }
        });
    }

    @Override
    public void onSuccess(String url, BaseResponseData data) {
        ToastUtils.success(this, "保存成功").show();
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onFailure(String url, String msg, String code) {
        ToastUtils.error(this, msg).show();
    }
}
