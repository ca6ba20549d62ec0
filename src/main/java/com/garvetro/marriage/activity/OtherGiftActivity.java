/*
 * Shows, in a two-column grid, the gifts recorded for the bean id passed to start, together with
 * their total count. initView, called from onCreate, builds the adapter over the shared gifts list
 * and sends HttpClient.exhibition. It uses an anonymous callback because the activity itself does
 * not implement HttpInterface. The back button finishes the screen and the description button
 * opens GiftDescActivity.
 */
package com.garvetro.marriage.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.garvetro.marriage.R;
import com.garvetro.marriage.adapter.OtherGiftAdapter;
import com.garvetro.marriage.api.BaseResponseData;
import com.garvetro.marriage.api.HttpClient;
import com.garvetro.marriage.api.HttpInterface;
import com.garvetro.marriage.base.BaseActivity;
import com.garvetro.marriage.bean.Gift2RedBean;

import java.util.ArrayList;
import java.util.List;

import toast.ToastUtils;

public class OtherGiftActivity extends BaseActivity{
    @BindView(R.id.list)
    public RecyclerView list;
    @BindView(R.id.empty)
    public TextView empty;
    @BindView(R.id.gift_count)
    public TextView gift_count;

    public final List<Gift2RedBean> gifts = new ArrayList<>();
    public OtherGiftAdapter adapter;

    /**
     * beanId travels as a long extra. SINGLE_TOP alone reuses the instance only when it is already
     * on top of the task.
     */
    public static void start(Context context,long beanId){
        Intent intent=new Intent();
        intent.setClass(context,OtherGiftActivity.class);
        intent.putExtra("beanId",beanId);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    public final void initView(){
        adapter=new OtherGiftAdapter(this,gifts);
        list.setLayoutManager(new GridLayoutManager(this, 2));
        list.setAdapter(adapter);
        // A missing extra reads as 0, and that 0 is still sent as the id.
        HttpClient.exhibition(getIntent().getLongExtra("beanId",0), new HttpInterface() {
            @Override
            public void onSuccess(String url, BaseResponseData data) {
                List<Gift2RedBean> list = JSON.parseArray(JSON.toJSONString(data.getData()), Gift2RedBean.class);
                // The total line is written only when entries arrive. With none, only the empty
                // view is made visible and gift_count keeps its layout text.
                if(list.size()>0){
                    // Appends to gifts. initView runs once per onCreate, so the list starts empty
                    // before this.
                    gifts.addAll(list);
                    adapter.notifyDataSetChanged();
                    int i=0;
                    for (Gift2RedBean bean:list) {
                        // Sums getGiftCount over all entries. For example, counts of 3 and 5 give
                        // 8 and the text "总共收到8个礼物".
                        i+=bean.getGiftCount();
                    }
                    gift_count.setText("总共收到"+i+"个礼物");
                }else{
                    empty.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(String url, String msg, String code) {
                // A failure only shows the message. The grid stays empty and the empty view stays
                // hidden.
                ToastUtils.error(OtherGiftActivity.this,msg).show();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_other_gift;
    }


    @OnClick({R.id.iv_back,R.id.gift_desc})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.gift_desc:
                GiftDescActivity.start(this);
                break;
        }
    }
}
