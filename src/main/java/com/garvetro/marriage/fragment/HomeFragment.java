/*
 * Shows a paged list of matchmaker entries in one of two modes. Mode 0 sends the page request at
 * once with zero coordinates. Mode 1 first asks for location permission, takes one location fix,
 * and sends the request from the location callback with real coordinates. Both paths end in
 * onSuccess, which fills the shared matchers list the adapter shows, or in onFailure. layoutType
 * and pageIndex are shared state read by every request, so they must be set before a load starts.
 */
package com.garvetro.marriage.fragment;

import android.Manifest;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.netease.nim.uikit.R;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.garvetro.marriage.adapter.HomeListAdapter;
import com.garvetro.marriage.api.BaseResponseData;
import com.garvetro.marriage.api.HttpClient;
import com.garvetro.marriage.api.HttpInterface;
import com.garvetro.marriage.bean.HomeMatcher;
import com.tbruyelle.rxpermissions2.RxPermissions;

import util.UserSession;

import java.util.ArrayList;
import java.util.List;

import toast.ToastUtils;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

public class HomeFragment extends Fragment implements AMapLocationListener, HttpInterface, OnRefreshLoadMoreListener {

    /**
     * Both location permissions are requested together, and the callback in loadWithPermission
     * receives one boolean for the whole set.
     */
    public static final String[] locationPermissions = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
    };
    public RxPermissions rxPermissions;
    public View rootView;
    /**
     * The same list instance is given to HomeListAdapter in initView. It is only changed in place,
     * and notifyDataSetChanged follows each change.
     */
    public final ArrayList<HomeMatcher> matchers = new ArrayList<>();
    @BindView(R.id.layoutType1)
    public TextView layoutType1;
    @BindView(R.id.layoutType2)
    public TextView layoutType2;
    @BindView(R.id.empty)
    public TextView empty;
    @BindView(R.id.list)
    public RecyclerView list;
    @BindView(R.id.swipeRefresh)
    public SmartRefreshLayout refreshLayout;
    /**
     * layoutType 0 selects the direct request and 1 the location-based one. pageIndex starts at 1,
     * and in onSuccess page 1 means the list is replaced rather than extended.
     */
    public int layoutType = 0, pageIndex = 1;
    public HomeListAdapter adapter;
    public AMapLocationClient locationClient;

    /**
     * This becomes true only after a successful matchmaker response. onFailure and both tab clicks
     * reset it to false.
     */
    public boolean dataLoaded;

    public HomeFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated and bound only once and reused on later calls, so initView runs
        // once per fragment instance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_home, container, false);
            ButterKnife.bind(this, rootView);
            initView();
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // After a successful load this guard stops each resume from calling h on the refresh
        // layout again.
        if (!dataLoaded){
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public void onDestroy() {
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
        super.onDestroy();
    }

    public final void initView() {
        // The fragment itself is passed to P and implements OnRefreshLoadMoreListener, whose
        // onRefresh and onLoadMore below drive the paging.
        rxPermissions = new RxPermissions(this);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        refreshLayout.setRefreshHeader(new MaterialHeader(getContext()));
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new HomeListAdapter(getActivity(), matchers);
        list.setAdapter(adapter);
    }

    public final void loadWithPermission() {
        // Returns early when the fragment has no fragment manager, which happens when it is not
        // attached. No request is made, and m and k are not called on this path.
        if (getFragmentManager() == null) {
            return;
        }
        rxPermissions.request(locationPermissions)
                .subscribe(granted -> {
                    if (granted) {
                        startLocation();
                    } else {
                        // No request will reach onSuccess or onFailure on denial, so the same m
                        // and k calls those callbacks end with are made here.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        if (pageIndex > 1) pageIndex--;
                        if (getContext() != null) {
                            ToastUtils.warning(getContext(), "没有获取到定位或存储权限").show();
                        }
                    }
                });
    }

    public final void fetchMatchmakers() {
        // Mode 0 request with a first argument of 0, zero coordinates, city code "0", the current
        // pageIndex and a page size of 10. The reply comes back to this fragment's onSuccess or
        // onFailure.
        HttpClient.getHomePageMatchmaker(0, 0.00, 0.00,
                "0", pageIndex, 10, this);
    }

    public final void startLocation() throws Exception {
        // The client is built once and reused. The options ask for a single high-accuracy fix
        // using the latest position, so each call starts one fix rather than continuous updates.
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

    @OnClick({R.id.layoutType1, R.id.layoutType2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layoutType1:
                // Tab 0 clears dataLoaded, restyles both tabs so the first looks selected, hides
                // the empty view, and fetches page 1 at once.
                dataLoaded = false;
                layoutType = 0;
                pageIndex = 1;
                layoutType1.setTextColor(getResources().getColor(R.color.white));
                layoutType1.setBackgroundResource(R.drawable.shape_login_btn);
                layoutType2.setTextColor(getResources().getColor(R.color.color_ff333333));
                layoutType2.setBackgroundResource(R.drawable.shape_login_btn_normal);
                empty.setVisibility(View.GONE);
                fetchMatchmakers();
                break;
            case R.id.layoutType2:
                // Tab 1 mirrors tab 0 but loads through the permission and location path.
                dataLoaded = false;
                layoutType = 1;
                pageIndex = 1;
                layoutType2.setTextColor(getResources().getColor(R.color.white));
                layoutType1.setTextColor(getResources().getColor(R.color.color_ff333333));
                layoutType2.setBackgroundResource(R.drawable.shape_login_btn);
                layoutType1.setBackgroundResource(R.drawable.shape_login_btn_normal);
                empty.setVisibility(View.GONE);
                loadWithPermission();
                break;
            default:
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Pull-to-refresh restarts at page 1 in the current mode, so onSuccess clears matchers
        // before adding.
        pageIndex = 1;
        if (layoutType == 0) {
            fetchMatchmakers();
        } else {
            loadWithPermission();
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page is advanced before the request. For example, after pages 1 and 2 have loaded,
        // the next request asks for page 3.
        pageIndex++;
        if (layoutType == 0) {
            fetchMatchmakers();
        } else {
            loadWithPermission();
        }
    }

    @Override
    public void onSuccess(String url, BaseResponseData response) {
        // Only responses for this path are handled; any other url falls through and is ignored.
        switch (url) {
            case "im/app/getHomePageMatchmaker":
                dataLoaded = true;
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // The payload is serialised back to JSON and parsed as a HomeMatcher list, which
                // turns whatever object getData returns into typed beans.
                List<HomeMatcher> data = JSON.parseArray(JSON.toJSONString(response.getData()), HomeMatcher.class);
                if (data != null) {
                    // Page 1 replaces the current entries; later pages append to them.
                    if (pageIndex == 1) matchers.clear();
                    if (data.size() > 0) {
                        matchers.addAll(data);
                        empty.setVisibility(View.GONE);
                        list.setVisibility(View.VISIBLE);
                        adapter.notifyDataSetChanged();
                    } else {
                        // An empty first page swaps the list for the empty view. An empty later
                        // page adds nothing and leaves the loaded entries visible.
                        if (pageIndex == 1) {
                            list.setVisibility(View.GONE);
                            empty.setVisibility(View.VISIBLE);
                        } else {
                            matchers.addAll(data);
                            empty.setVisibility(View.GONE);
                            list.setVisibility(View.VISIBLE);
                            adapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    // A null parse result hides the list whatever the page number.
                    list.setVisibility(View.GONE);
                    empty.setVisibility(View.VISIBLE);
                }
                break;
            default:
        }
    }

    @Override
    public void onFailure(String url, String msg, String code) {
        // With dataLoaded false again, the next onResume calls h on the refresh layout.
        dataLoaded = false;
        if (pageIndex > 1) pageIndex--;
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // The fix's coordinates and city code are stored in UserSession, then sent as the mode 1
        // request with the current pageIndex and page size 10.
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() != 0) {
                onFailure("", aMapLocation.getErrorInfo(), String.valueOf(aMapLocation.getErrorCode()));
                return;
            }
            double latitude = aMapLocation.getLatitude();//获取纬度
            double longitude = aMapLocation.getLongitude();//获取经度
            String cityCode = aMapLocation.getCityCode();//城市编码
            UserSession.saveLocation(latitude, longitude, cityCode);
            HttpClient.getHomePageMatchmaker(1, latitude, longitude,
                    cityCode, pageIndex, 10, HomeFragment.this);
        }
    }

}
