/*
 * Lists the user's NetEase collections in pages of five. Pulling down loads the newest page and
 * pulling up loads older pages, and items can be deleted through the SDK. When the activity is
 * started with ISSENDCOLLECT set, tapping an item returns it to the caller as RESULT_DATA.
 * collectInfos is the one list the adapter shows: a refresh replaces it, load-more appends to it,
 * and a delete removes from it, each followed by notifyDataSetChanged.
 */
package com.garvetro.marriage.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.CollectInfo;
import com.netease.nimlib.sdk.msg.model.CollectInfoPage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.yunxin.kit.alog.ALog;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.garvetro.marriage.adapter.CollectAdapter;
import com.garvetro.marriage.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import toast.ToastUtils;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.garvetro.marriage.R;

public class MyCollectionActivity extends BaseActivity implements OnRefreshLoadMoreListener, CollectAdapter.OnCollectListener {
    @BindView(R.id.smartRefreshLayout)
    public SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.collectList)
    public RecyclerView collectList;
    public CollectAdapter adapter;
    public final ArrayList<CollectInfo> collectInfos = new ArrayList<>();
    /**
     * True only when launched through startCollectionForResult; onItemClick uses it to decide
     * whether a tap returns a result.
     */
    public boolean isSendMode;
    @BindView(R.id.empty)
    public TextView empty;

    public static void startCollection(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, MyCollectionActivity.class);
        context.startActivity(intent);
    }

    /**
     * context must be an Activity, otherwise the cast throws ClassCastException. The chosen item
     * arrives in that activity's onActivityResult under requestCode.
     */
    public static void startCollectionForResult(Context context, int requestCode) {
        Intent intent = new Intent();
        intent.putExtra("ISSENDCOLLECT", true);
        intent.setClass(context, MyCollectionActivity.class);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_my_collection;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    public final void initView() {

        isSendMode = getIntent().getBooleanExtra("ISSENDCOLLECT", false);

        collectList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CollectAdapter(this, collectInfos);
        collectList.setAdapter(adapter);
        adapter.setOnCollectListener(this);

        // Starts the header's refresh, whose callback is onRefresh and therefore loadFirstPage.
        smartRefreshLayout.autoRefresh(0);
        smartRefreshLayout.setEnableLoadMore(true);
        // Auto load-more is off, so older pages load only when the user pulls up the footer.
        smartRefreshLayout.setEnableAutoLoadMore(false);
        smartRefreshLayout.setOnRefreshLoadMoreListener(this);
        smartRefreshLayout.setRefreshHeader(new MaterialHeader(this));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Paging needs an anchor item; with an empty list there is nothing to page from, so the
        // footer is just closed.
        if (collectInfos.size() > 0) {
            // Asks for up to five collections older than the last loaded one, which serves as the
            // anchor. Every callback closes the footer.
            NIMClient.getService(MsgService.class).queryCollect(collectInfos.get(collectInfos.size() - 1), 0, 5, QueryDirectionEnum.QUERY_OLD).setCallback(new RequestCallback<CollectInfoPage>() {

                @Override
                public void onSuccess(CollectInfoPage collectInfoPage) {
                    smartRefreshLayout.finishLoadMore(0);
                    if (collectInfoPage == null) return;
                    ArrayList<CollectInfo> collectList = collectInfoPage.getCollectList();
                    // An empty page means no older items were returned, and the list is left
                    // unchanged.
                    if (collectList.size() == 0) {
                        ToastUtils.info(MyCollectionActivity.this, "").show();
                    } else {
                        collectInfos.addAll(collectList);
                        adapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onFailed(int i) {
                    ALog.d("queryCollect " + i);
                    smartRefreshLayout.finishLoadMore(0);
                    ToastUtils.error(MyCollectionActivity.this, i + "").show();
                }

                @Override
                public void onException(Throwable throwable) {
                    smartRefreshLayout.finishLoadMore(0);
                    ToastUtils.error(MyCollectionActivity.this, "").show();
                }
            });

        } else {
            smartRefreshLayout.finishLoadMore(0);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        loadFirstPage();
    }

    /**
     * Fetches up to five of the newest collections up to the current time, with no anchor. On
     * success it replaces collectInfos rather than appending to it, so a refresh resets paging to
     * the top.
     */
    public final void loadFirstPage() {
        NIMClient.getService(MsgService.class).queryCollect(null, System.currentTimeMillis(), 5, QueryDirectionEnum.QUERY_OLD).setCallback(new RequestCallback<CollectInfoPage>() {

            @Override
            public void onSuccess(CollectInfoPage collectInfoPage) {
                smartRefreshLayout.finishRefresh(0);
                if (collectInfoPage == null) return;
                ArrayList<CollectInfo> collectList = collectInfoPage.getCollectList();
                // With no collections, the empty view replaces the list; collectInfos is not
                // cleared in this branch.
                if (collectList.size() == 0) {
                    empty.setVisibility(View.VISIBLE);
                    // Qualified with the outer class because the local collectList, the fetched
                    // page, shadows the RecyclerView field.
                    MyCollectionActivity.this.collectList.setVisibility(View.GONE);
                } else {
                    empty.setVisibility(View.GONE);
                    MyCollectionActivity.this.collectList.setVisibility(View.VISIBLE);
                    collectInfos.clear();
                    collectInfos.addAll(collectList);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailed(int i) {
                ALog.d("queryCollect " + i);
                smartRefreshLayout.finishRefresh(0);
                ToastUtils.error(MyCollectionActivity.this, i + "").show();
            }

            @Override
            public void onException(Throwable throwable) {
                smartRefreshLayout.finishRefresh(0);
                ToastUtils.error(MyCollectionActivity.this, "").show();
            }
        });
    }

    /**
     * Removes one collection, identified to the SDK by its id and creation time. The local list
     * changes only after the SDK reports success; the failure callbacks do nothing, so the item
     * stays.
     */
    @Override
    public void onDelete(CollectInfo collectInfo) {
        List<Pair<Long, Long>> list = new ArrayList<>();
        list.add(new Pair<>(collectInfo.getId(), collectInfo.getCreateTime()));
        NIMClient.getService(MsgService.class).removeCollect(list).setCallback(new RequestCallback<Integer>() {
            @Override
            public void onSuccess(Integer integer) {
                collectInfos.remove(collectInfo);
                adapter.notifyDataSetChanged();
                // Shows the empty view once the last item is gone; the list view itself is not
                // hidden here.
                if (collectInfos.size() == 0) {
                    empty.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailed(int i) {
            }

            @Override
            public void onException(Throwable throwable) {
            }
        });
    }

    @Override
    public void onItemClick(CollectInfo collectInfo) {
        ALog.d("onItemClick " + collectInfo);
        // Outside send mode a tap is only logged.
        if (!isSendMode) return;
        // type 2 is a voice message, which cannot be sent
        if (collectInfo.getType() == 2) {
            ToastUtils.info(this, "语音消息不支持发送").show();
            return;
        }
        // Returns the chosen CollectInfo under RESULT_DATA with RESULT_OK, then closes the screen.
        Intent data = new Intent();
        data.putExtra("RESULT_DATA", collectInfo);
        setResult(RESULT_OK, data);
        finish();


    }

}
