/*
 * Shows the user's blacklist. initView attaches BlackAdapter to the shared blackBeans list and
 * requests getUserBlackList. onSuccess replaces the list contents and switches between the
 * recycler and the empty label.
 */
package com.garvetro.marriage.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.garvetro.marriage.R;
import com.garvetro.marriage.adapter.BlackAdapter;
import com.garvetro.marriage.api.BaseResponseData;
import com.garvetro.marriage.api.HttpClient;
import com.garvetro.marriage.api.HttpInterface;
import com.garvetro.marriage.base.BaseActivity;
import com.garvetro.marriage.bean.BlackBean;

import java.util.ArrayList;
import java.util.List;

import toast.ToastUtils;

public class BlackListActivity extends BaseActivity implements HttpInterface{

    @BindView(R.id.blackList)
    public RecyclerView blackList;
    public BlackAdapter adapter;

    /**
     * Final and handed to the adapter once, so updates must change it in place and call
     * notifyDataSetChanged rather than assign a new list.
     */
    public final ArrayList<BlackBean> blackBeans = new ArrayList<>();

    @BindView(R.id.empty)
    public TextView empty;
    
    /**
     * CLEAR_TOP together with SINGLE_TOP reuses an instance already on top of the task instead of
     * stacking a second one.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, BlackListActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }
    @Override
    public int getLayoutResId() {
        return R.layout.activity_black_list;
    }
    public void showEmpty(){
        empty.setVisibility(View.VISIBLE);
    }
    public final void initView(){
        blackList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BlackAdapter(this,blackBeans);
        blackList.setAdapter(adapter);
        HttpClient.getUserBlackList(BlackListActivity.this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    /**
     * Only shows a toast; the visibility of the list and the empty label stays as it was.
     */
    @Override
    public void onFailure(String url, String msg,String code) {
        ToastUtils.error(this,msg).show();
    }

    @Override
    public void onSuccess(String url, BaseResponseData data) {
        switch (url) {
            case "im/app/set/getUserBlackList":
                // The payload is serialized back to JSON and parsed as BlackBean, so whatever
                // object getData returns becomes typed beans.
                List<BlackBean> blackBeansList = JSON.parseArray(JSON.toJSONString(data.getData()),BlackBean.class);
                // An empty reply returns before clearing, so beans from an earlier load stay in
                // blackBeans even though the list is hidden.
                if(blackBeansList==null||blackBeansList.size()<=0){
                    blackList.setVisibility(View.GONE);
                    showEmpty();
                    return;
                }
                blackBeans.clear();
                blackBeans.addAll(blackBeansList);
                adapter.notifyDataSetChanged();
                empty.setVisibility(View.GONE);
                blackList.setVisibility(View.VISIBLE);
                break;
        }
    }
}
