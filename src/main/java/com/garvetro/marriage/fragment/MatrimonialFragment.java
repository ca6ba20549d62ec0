/*
 * Shows a two-column staggered grid of listings that always loads through location. Every refresh,
 * load-more or tab switch requests permissions, takes one location fix, and sends the request with
 * coordinates, city code, pageIndex and layoutType. Replies come to onSuccess, which fills the
 * shared items list, or to onFailure, which on code "401" clears the stored session and opens the
 * password login screen. Two buttons open other screens for result with request code 1000, and an
 * OK result restarts at page 1.
 */
package com.garvetro.marriage.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.yunxin.kit.alog.ALog;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.garvetro.marriage.activity.EditDetailInfoActivity;
import com.garvetro.marriage.activity.MotrimonialPreferenceActivity;
import com.garvetro.marriage.activity.PwdLoginActivity;
import com.garvetro.marriage.adapter.MatrimonialListAdapter;
import com.garvetro.marriage.api.BaseResponseData;
import com.garvetro.marriage.api.HttpClient;
import com.garvetro.marriage.api.HttpInterface;
import com.garvetro.marriage.bean.MatrimonalBean;
import com.tbruyelle.rxpermissions2.RxPermissions;

import util.UserSession;

import java.util.ArrayList;
import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import toast.ToastUtils;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

public class MatrimonialFragment extends Fragment implements AMapLocationListener, OnRefreshLoadMoreListener, HttpInterface {

    public View rootView;
    /**
     * RxPermissions reports true only when every listed permission is granted, so refusing storage
     * access also blocks every load.
     */
    public static final String[] permissions = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
    };
    public RxPermissions rxPermissions;
    @BindView(R.id.list)
    public RecyclerView list;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.emptyView)
    public LinearLayout emptyView;
    @BindView(R.id.emptyTxt)
    public TextView emptyTxt;
    @BindView(R.id.layoutType1)
    public TextView layoutType1;
    @BindView(R.id.layoutType2)
    public TextView layoutType2;
    /**
     * layoutType defaults to 0 and is sent with each request and also picks the empty-state text.
     * pageIndex 1 means onSuccess replaces the items.
     */
    public int layoutType, pageIndex = 1;
    /**
     * The adapter gets this same instance in initView, so it is only changed in place and followed
     * by notifyDataSetChanged.
     */
    public final ArrayList<MatrimonalBean> items = new ArrayList<>();
    public MatrimonialListAdapter adapter;
    public StaggeredGridLayoutManager layoutManager;
    public AMapLocationClient locationClient;

    public static MatrimonialFragment newInstance() {
        return new MatrimonialFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        if (locationClient != null) {
            locationClient.onDestroy();
            locationClient = null;
        }
        super.onDestroy();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated and bound once and reused, so initView and its call to h run once
        // per fragment instance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_matrimonial, container, false);
            ButterKnife.bind(this, rootView);
            initView();
        }
        return rootView;
    }

    public final void initView() {
        rxPermissions = new RxPermissions(this);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        refreshLayout.setRefreshHeader(new MaterialHeader(getContext()));
        refreshLayout.autoRefresh();
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // With GAP_HANDLING_NONE the manager does not move items between columns by itself. The
        // scroll listener below calls invalidateSpanAssignments on each scroll-state change so
        // span positions are recomputed.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        list.setLayoutManager(layoutManager);
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                layoutManager.invalidateSpanAssignments();// 清除布局缓存
            }
        });
        adapter = new MatrimonialListAdapter(getActivity(), items);
        // setHasStableIds must come before setAdapter, because RecyclerView throws if it is
        // changed once the adapter has observers.
        adapter.setHasStableIds(true);
        list.setAdapter(adapter);
    }

    public final void loadWithPermission() {
        // Returns early when the fragment is not attached. No request is made, and m and k are not
        // called on this path.
        if (getFragmentManager() == null) {
            return;
        }
        rxPermissions.request(permissions).subscribe(granted -> {
            if (granted) {
                startLocation();
            } else {
                // Denial makes no request, so the m and k calls that onSuccess and onFailure start
                // with are made here instead.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                if (pageIndex > 1) pageIndex--;
                if (getContext() != null) {
                    ToastUtils.warning(getContext(), "没有获取到定位或存储权限").show();
                }
            }
        });
    }

    public final void startLocation() throws Exception {
        if (locationClient == null) {
            locationClient = new AMapLocationClient(getContext().getApplicationContext());
            AMapLocationClientOption option = new AMapLocationClientOption();
            locationClient.setLocationListener(this);
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            option.setOnceLocation(true);
            option.setOnceLocationLatest(true);
            locationClient.setLocationOption(option);
        }
        locationClient.startLocation();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both launched screens use request code 1000. Only an OK result resets pageIndex to 1 and
        // calls h on the refresh layout.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            pageIndex = 1;
            refreshLayout.autoRefresh();
        }
    }

    @OnClick({R.id.condition, R.id.layoutType1, R.id.layoutType2, R.id.layout_edit_info})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.layout_edit_info:
                intent = new Intent(getContext(), EditDetailInfoActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivityForResult(intent, 1000);
                break;
            case R.id.condition:
                intent = new Intent(getContext(), MotrimonialPreferenceActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivityForResult(intent, 1000);
                break;
            case R.id.layoutType1:
                // Tab switches restyle the tabs and load straight through the permission and
                // location path from page 1.
                layoutType = 0;
                pageIndex = 1;
                layoutType1.setTextColor(getResources().getColor(R.color.white));
                layoutType1.setBackgroundResource(R.drawable.shape_login_btn);
                layoutType2.setTextColor(getResources().getColor(R.color.color_ff333333));
                layoutType2.setBackgroundResource(R.drawable.shape_login_btn_normal);
                loadWithPermission();
                break;
            case R.id.layoutType2:
                layoutType = 1;
                pageIndex = 1;
                layoutType2.setTextColor(getResources().getColor(R.color.white));
                layoutType1.setTextColor(getResources().getColor(R.color.color_ff333333));
                layoutType2.setBackgroundResource(R.drawable.shape_login_btn);
                layoutType1.setBackgroundResource(R.drawable.shape_login_btn_normal);
                loadWithPermission();
                break;
            default:
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Refresh restarts at page 1, so onSuccess clears items before adding.
        pageIndex = 1;
        loadWithPermission();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page is advanced before the request. For example, after page 1 has loaded, the next
        // request asks for page 2.
        pageIndex++;
        loadWithPermission();
    }

    @Override
    public void onSuccess(String url, BaseResponseData response) {
        // m and k are called before parsing, so they run even when the payload is empty or null.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // The payload is serialised back to JSON and parsed into MatrimonalBean objects, whatever
        // object type getData returns.
        List<MatrimonalBean> data = JSON.parseArray(JSON.toJSONString(response.getData()), MatrimonalBean.class);
        if (data != null) {
            // Page 1 replaces the items; later pages append to them.
            if (pageIndex == 1) items.clear();
            if (data.size() > 0) {
                items.addAll(data);
                ALog.d("MatrimonialFragment", "data " + items);
                emptyView.setVisibility(View.GONE);
                list.setVisibility(View.VISIBLE);
                adapter.notifyDataSetChanged();
            } else {
                // An empty first page shows the empty view, with text chosen by layoutType: a
                // no-match message for 0 and a nothing-nearby message for 1.
                if (pageIndex == 1) {
                    list.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                    if (layoutType == 0) {
                        emptyTxt.setText("没有匹配到符合条件的征婚信息");
                    } else {
                        emptyTxt.setText("附近还没有征婚信息");
                    }

                } else {
                    // An empty later page adds nothing and keeps the loaded items visible.
                    items.addAll(data);
                    ALog.d("MatrimonialFragment", "data " + items);
                    emptyView.setVisibility(View.GONE);
                    list.setVisibility(View.VISIBLE);
                    adapter.notifyDataSetChanged();
                }
            }
        } else {
            // A null parse result shows the empty view whatever the page number.
            list.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            if (layoutType == 0) {
                emptyTxt.setText("没有匹配到符合条件的征婚信息");
            } else {
                emptyTxt.setText("附近还没有征婚信息");
            }
        }
    }

    @Override
    public void onFailure(String url, String msg, String code) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (pageIndex > 1) pageIndex--;
        // On "401" the token, account, IM token and NimUIKit account are all cleared before the
        // login screen starts. The navigation happens only while a context exists.
        if ("401".equals(code)) {
            UserSession.setToken("");
            UserSession.setAccount("");
            UserSession.setImToken("");
            NimUIKit.setAccount("");
            if (getContext() != null) {
                PwdLoginActivity.start(getContext());
                getActivity().finish();
            }
        } else {
            // Any other failure code shows the server message as an error toast.
            if (getContext() != null)
                ToastUtils.error(getContext(), msg).show();
        }

    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
            // The city code and coordinates are stored in UserSession, then sent with pageIndex, a
            // page size of 10 and layoutType, so one fix serves one page request.
            String cityCode = aMapLocation.getCityCode();//城市编码
            double lat = aMapLocation.getLatitude();
            double lng = aMapLocation.getLongitude();//获取经度
            UserSession.saveLocation(lat, lng, cityCode);
            HttpClient.getMarriageSolicitation(cityCode, lat,
                    lng, pageIndex, 10, layoutType, MatrimonialFragment.this);
        } else {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            if (pageIndex > 1) pageIndex--;
        }
    }
}
