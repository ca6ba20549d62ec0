package com.garvetro.marriage.nim_activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.garvetro.marriage.R;
import com.garvetro.marriage.activity.LocalContactsActivity;
import com.garvetro.marriage.adapter.SearchUserAdapter;
import com.garvetro.marriage.api.BaseResponseData;
import com.garvetro.marriage.api.HttpClient;
import com.garvetro.marriage.api.HttpInterface;
import com.garvetro.marriage.base.BaseActivity;
import com.garvetro.marriage.bean.UserBean;

import util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import toast.ToastUtils;

/**
 * 添加朋友/群聊：按 ID 或手机号搜索用户和群，或从手机通讯录添加
 */
public class ContactSearchActivity extends BaseActivity implements HttpInterface {
    private SearchUserAdapter adapter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, ContactSearchActivity.class));
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_contact_search;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EditText searchInput = findViewById(R.id.search_input);
        RecyclerView list = findViewById(R.id.search_result_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SearchUserAdapter(this);
        adapter.setUsers(new ArrayList<>());
        list.setAdapter(adapter);
        findViewById(R.id.search).setOnClickListener(v -> {
            String info = searchInput.getText().toString().trim();
            if (TextUtils.isEmpty(info)) {
                ToastUtils.warning(this, "请输入ID或手机号").show();
                return;
            }
            ImageLoader.hideKeyboard(this);
            HttpClient.searchUser(info, this);
        });
        findViewById(R.id.local_contacts).setOnClickListener(v -> LocalContactsActivity.start(this));
    }

    @Override
    public void onSuccess(String url, BaseResponseData data) {
        List<UserBean> users = JSON.parseArray(JSON.toJSONString(data.getData()), UserBean.class);
        if (users == null || users.isEmpty()) {
            users = new ArrayList<>();
            ToastUtils.info(this, "未找到相关用户或群").show();
        }
        adapter.setUsers(users);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(String url, String msg, String code) {
        ToastUtils.error(this, msg).show();
    }
}
