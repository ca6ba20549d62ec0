/*
 * Screen for editing the signed-in user's matchmaking profile. It loads the profile once and fills
 * the setting rows, a six-slot photo grid and one flow layout of tags per tag type. Each edit goes
 * back through HttpClient.editUserInfo with a numeric field type: 1 photos, 2 nickname, 3
 * manifesto, 4 matchmaker intro, 5 birthday. The activity is the HttpInterface callback for those
 * calls, so its onSuccess branches on the request URL. Photos chosen with ImageSelector are
 * uploaded through the NIM NOS service and written into the shared photos list at indexes computed
 * on the grid tap. Publishing checks avatar and birthday, takes one location fix, posts the ad,
 * then offers pinning through photoPickDialog.
 */
package com.garvetro.marriage.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvetro.marriage.adapter.ImageGridAdapter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.cy.cyflowlayoutlibrary.FlowLayout;
import com.loper7.date_time_picker.dialog.CardDatePickerDialog;
import com.netease.nimlib.sdk.NIMSDK;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.yunxin.kit.alog.ALog;
import com.garvetro.marriage.R;
import com.garvetro.marriage.api.BaseResponseData;
import com.garvetro.marriage.api.HttpClient;
import com.garvetro.marriage.api.HttpInterface;
import com.garvetro.marriage.base.BaseActivity;
import com.garvetro.marriage.view.MyGridView;
import com.garvetro.marriage.view.SettingItem;
import com.tbruyelle.rxpermissions2.RxPermissions;

import com.donkingliang.imageselector.utils.ImageSelector;

import app.core.DateUtils;
import app.dialog.ConfirmDialog;
import app.dialog.InputDialog;
import app.dialog.LoadingDialog;

import util.JsonUtil;
import util.UserSession;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import toast.ToastUtils;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

public class EditDetailInfoActivity extends BaseActivity implements HttpInterface,
        InputDialog.InputConfirmListener, AMapLocationListener, ConfirmDialog.ConfirmListener,
        ImageGridAdapter.ImageRemoveListener {
    /**
     * Coarse and fine location are requested together before the one-shot location fix used for
     * publishing.
     */
    public static final String[] LOCATION_PERMISSIONS = new String[]{"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"};

    @BindView(R.id.real_name)
    public SettingItem real_name;
    @BindView(R.id.hn_intro)
    public SettingItem hn_intro;
    @BindView(R.id.self_id)
    public SettingItem self_id;
    @BindView(R.id.nickname)
    public SettingItem nickname;
    @BindView(R.id.manifesto)
    public SettingItem manifesto;
    @BindView(R.id.birthday)
    public SettingItem birthday;
    @BindView(R.id.age)
    public SettingItem age;
    @BindView(R.id.moreInfo)
    public SettingItem moreInfo;
    @BindView(R.id.userImage)
    public MyGridView userImage;
    @BindView(R.id.labelContainer)
    public LinearLayout labelContainer;
    @BindView(R.id.requirement)
    public LinearLayout requirement;

    public LoadingDialog loadingDialog;
    public ConfirmDialog photoPickDialog;
    public InputDialog optionDialog;
    public CardDatePickerDialog datePickerDialog;
    public RxPermissions rxPermissions;
    public AMapLocationClient locationClient;

    /**
     * 基本信息
     */
    public String aesId;//用户的aesId
    /**
     * Both stay null until the getEditUserDetail response arrives; preview checks aesId and the QR
     * button checks beanId before using them.
     */
    public Long beanId;//用户的beanId

    /**
     * Holds exactly six slots, filled with empty strings in initView. An empty string marks a free
     * slot, slot 0 is the one publish requires, and the whole list is sent as JSON on every photo
     * change.
     */
    public final ArrayList<String> photos = new ArrayList<String>();
    public ImageGridAdapter imageAdapter;

    /**
     * Flow-layout adapters keyed by tag type id from the detail response, so a label-editing
     * result carrying that id can replace that group's chips in place.
     */
    public final Map<Integer, com.cy.cyflowlayoutlibrary.FlowLayoutAdapter<String>> labelAdapters = new HashMap<>();
    /**
     * Indexes of empty photo slots, rebuilt on each grid tap and consumed front-first as
     * multi-photo uploads succeed.
     */
    public final ArrayList<Integer> emptyPhotoIndexes = new ArrayList<>();
    /**
     * Grid position last tapped. Single uploads write here, and so do multi uploads once no empty
     * index is left.
     */
    public int selectedIndex;
    /**
     * Kept in a field so onDestroy can dismiss it if it is still showing.
     */
    public alert.ConfirmDialog vipDialog;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_edit_info_new;
    }

    /**
     * initView must run before initData, because initData shows loadingDialog, which initView
     * creates.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    /**
     * Dismisses every dialog that may still be attached so none outlives the activity window. The
     * null checks cover dialogs never created, such as the date picker before its first use.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (datePickerDialog != null) {
            datePickerDialog.dismiss();
        }
        if (photoPickDialog != null) {
            photoPickDialog.dismiss();
        }
        if (vipDialog != null) {
            vipDialog.dismiss();
        }
    }

    /**
     * Starts the publish flow. The loading dialog stays up across the permission prompt and the
     * location fix, and is dismissed here only when permission is refused. RxPermissions emits
     * true only when both permissions are granted.
     */
    public final void requestLocationPermission() {
        loadingDialog.show();
        rxPermissions = new RxPermissions(this);
        rxPermissions.request(EditDetailInfoActivity.LOCATION_PERMISSIONS)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            startLocation();
                        } else {
                            loadingDialog.dismiss();
                        }
                    }
                });
    }

    /**
     * Creates the client once and reuses it on later publishes. The options ask for a single
     * high-accuracy fix, preferring the latest, so the listener fires once per call instead of
     * streaming updates.
     */
    public final void startLocation() throws Exception {
        if (locationClient == null) {
            locationClient = new AMapLocationClient(this.getApplicationContext());
            AMapLocationClientOption clientOption = new AMapLocationClientOption();
            locationClient.setLocationListener(this);
            clientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            clientOption.setOnceLocation(true);
            clientOption.setOnceLocationLatest(true);
            locationClient.setLocationOption(clientOption);
        }
        locationClient.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // Error code 0 means success for AMapLocation. A null location or any other code ends the
        // flow with an error toast and closes the loading dialog.
        if (location != null && location.getErrorCode() == 0) {
            String adCode = location.getCityCode();
            double latitude = location.getLatitude();
            double longitude = location.getLongitude();
            ALog.d("EditDetailInfoActivity", "cityCode = " + adCode + ", latitude = " + latitude + ", longitude = " + longitude);
            //保存经纬度信息
            UserSession.saveLocation(latitude, longitude, adCode);
            //请求服务器，发布征婚广告
            HttpClient.publishMarriageSolicitation(adCode, latitude, longitude, new HttpInterface() {
                @Override
                public void onSuccess(String url, BaseResponseData data) {
                    // After a successful publish, photoPickDialog is shown. The user's answer
                    // there leads to onConfirm, which requests pinning, or onCancel, which closes
                    // the screen.
                    loadingDialog.dismiss();
                    ToastUtils.success(EditDetailInfoActivity.this, "").show();
                    if (photoPickDialog != null) {
                        photoPickDialog.show();
                    }
                }

                @Override
                public void onFailure(String url, String msg, String code) {
                    loadingDialog.dismiss();
                    ToastUtils.error(EditDetailInfoActivity.this, msg).show();
                }
            });
        } else {
            loadingDialog.dismiss();
            ToastUtils.error(this, "").show();
        }
    }

    //设置各项点击事件
    public final void bindClickListeners() {
        moreInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The moreInfo row passes 1 and the requirement row passes 2 to the same
                // MoreInfoActivity launcher.
                MoreInfoActivity.launch(EditDetailInfoActivity.this, 1);
            }
        });

        nickname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The types set on optionDialog here (2, 3, 4) match the optionType cases handled
                // in onInputConfirm.
                optionDialog.setType(2);
                optionDialog.show();
            }
        });

        manifesto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                optionDialog.setType(3);
                optionDialog.show();
            }
        });

        birthday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new picker is built on every tap and stored so onDestroy can dismiss the
                // latest one.
                CardDatePickerDialog.Builder builder = new CardDatePickerDialog.Builder(EditDetailInfoActivity.this);
                builder.setTitle("");
                builder.setDisplayType(0, 1, 2);
                builder.showBackNow(false);
                builder.showFocusDateInfo(false);
                builder.showFocusDateInfo(false);

                long currentTime = System.currentTimeMillis();
                // The default selection sits a fixed 568080000000 ms before now. The allowed range
                // runs from 1 ms after the epoch up to now, so future dates cannot be chosen.
                long minTime = currentTime - 568080000000L;

                builder.setDefaultTime(minTime);
                builder.setMinTime(1L);
                builder.setMaxTime(currentTime);
                builder.setTouchHideable(false);
                builder.setOnChoose("", new Function1<Long, Unit>() {
                    @Override
                    public Unit invoke(Long aLong) {
                        try {
                            // Splitting on "-" and rejoining keeps only the first three parts of
                            // the formatted date. If formatting or splitting throws, the exception
                            // is swallowed, so neither the server nor the row is updated.
                            String format = DateUtils.formatDate(aLong);
                            String[] split = format.split("-");
                            String year = split[0];
                            String month = split[1];
                            String day = split[2];
                            HttpClient.editUserInfo(5, year + "-" + month + "-" + day, EditDetailInfoActivity.this);
                            birthday.setRightText(year + "-" + month + "-" + day);
                        } catch (Exception e) {
                        }
                        return null;
                    }
                });
                datePickerDialog = builder.build();
                datePickerDialog.show();
            }
        });

        hn_intro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                optionDialog.setType(4);
                optionDialog.show();
            }
        });

        real_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RealNameActivity.start(EditDetailInfoActivity.this);
            }
        });

        requirement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MoreInfoActivity.launch(EditDetailInfoActivity.this, 2);
            }
        });
    }

    /**
     * Loads the profile; the response is handled in onSuccess under im/app/getEditUserDetail and
     * closes the loading dialog there.
     */
    public final void initData() {
        loadingDialog.show();
        HttpClient.getEditUserInfo(EditDetailInfoActivity.this);
    }

    @Override
    public void onSuccess(String url, final BaseResponseData data) {
        // Every request made with this activity as callback lands here, so the branch is chosen by
        // URL. URLs not listed are ignored and leave the loading dialog as it is.
        switch (url) {
            case "im/app/editUserInfo":
                loadingDialog.dismiss();
                if (data.getData() != null) {
                    // Any editUserInfo response with non-null data is read as a Double and shown
                    // truncated as the age, e.g. 27.0 becomes "27".
                    Double aDouble = (Double) data.getData();
                    age.setRightText(String.valueOf(aDouble.intValue()));
                }
                break;
            case "im/app/getEditUserDetail":
                loadingDialog.dismiss();
                // Round-tripping through a JSON string turns whatever object the response data was
                // parsed into into a fastjson JSONObject.
                JSONObject jsonObject = JSON.parseObject(JSON.toJSONString(data.getData()));
                aesId = jsonObject.getString("aesId");
                beanId = jsonObject.getLong("beanId");

                String imgStr = jsonObject.getString("photo");

                // The photo field is a comma-separated string whose entries overwrite slots from
                // index 0 in order. For example, "a,b" fills slots 0 and 1 and leaves 2 to 5
                // empty; this relies on the six slots made in initView.
                if (imgStr != null) {
                    String[] imgs = imgStr.split(",");
                    for (int i = 0; i < imgs.length; i++) {
                        photos.set(i, imgs[i]);
                    }
                    imageAdapter.notifyDataSetChanged();
                }

                //用户id
                self_id.setRightText(jsonObject.getString("searchId"));
                //昵称
                nickname.setRightText(jsonObject.getString("nickName"));
                /*宣言*/
                manifesto.setRightText(jsonObject.getString("manifesto"));
                /*出生年月*/
                birthday.setRightText(jsonObject.getString("birthday"));
                /*年龄*/
                age.setRightText(jsonObject.getString("age"));
                //maker 为 "1" 时显示媒人介绍
                String maker = jsonObject.getString("maker");
                // Only the exact string "1" shows the intro row, so a null or missing maker hides
                // it. When shown, the real-name row gets a divider and loses its bottom margin so
                // the two rows sit together.
                if ("1".equals(maker)) {
                    hn_intro.setVisibility(View.VISIBLE);
                    hn_intro.setRightText(jsonObject.getString("matchmaker"));
                    real_name.showDivider(true);
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) real_name.getLayoutParams();
                    layoutParams.bottomMargin = 0;
                    real_name.setLayoutParams(layoutParams);
                } else {
                    hn_intro.setVisibility(View.GONE);
                }
                //标签分类
                JSONArray tagTypeList = jsonObject.getJSONArray("tagTypeList");
                if (tagTypeList != null) {
                    buildTagLabels(tagTypeList);
                }
                break;
        }
    }

    /**
     * Adds one inflated group per tag type to labelContainer without clearing it first. Each group
     * lists the type's tag names plus a trailing empty entry that acts as the add chip: tags a and
     * b give [a, b, ""]. Position 2 shows label_add and opens EditLabelActivity with the type
     * name, id and list.
     */
    public final void buildTagLabels(JSONArray jsonArray) {
        //每个分类一组标签
        for (int i = 0; i < jsonArray.size(); i++) {
            JSONObject person = jsonArray.getJSONObject(i);
            Integer id = person.getInteger("id");
            String tagFlag = person.getString("typeName");
            JSONArray jsonArray_ = person.getJSONArray("tagList");
            List<String> tags = new ArrayList<>();
            for (int j = 0; j < jsonArray_.size(); j++) {
                JSONObject jsObj = jsonArray_.getJSONObject(j);
                String tagName = jsObj.getString("tagName");
                tags.add(tagName);
            }

            if (tags.size() == 5) {
                tags.add("");
            } else {
                tags.add("");
            }

            final List<String> finalTags = tags;

            View inflate = LayoutInflater.from(this).inflate(R.layout.item_label_group, labelContainer, false);
            FlowLayout flowLayout = inflate.findViewById(R.id.myLabel);
            com.cy.cyflowlayoutlibrary.FlowLayoutAdapter<String> labelAdapter = new com.cy.cyflowlayoutlibrary.FlowLayoutAdapter<String>(tags) {
                @Override
                public void bindDataToView(ViewHolder holder, int position, String labelTag) {
                    holder.setText(R.id.label_text, labelTag);
                    if (position == finalTags.size() - 1) {
                        holder.getView(R.id.label_add).setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public int getItemLayoutID(int position, String labelTag) {
                    return R.layout.layout_tag_item;
                }

                @Override
                public void onItemClick(int position, String labelTag) {
                    if (position == finalTags.size() - 1) {
                        EditLabelActivity.start(EditDetailInfoActivity.this, tagFlag, id, finalTags);
                    }
                }
            };
            labelAdapters.put(id, labelAdapter);
            flowLayout.setAdapter(labelAdapter);

            TextView textView = inflate.findViewById(R.id.labelName);
            textView.setText(tagFlag);

            labelContainer.addView(inflate);
        }
    }

    /**
     * Shared failure path for every request made with this activity as callback. It does not roll
     * back row text already set in onInputConfirm or the birthday picker.
     */
    @Override
    public void onFailure(String url, String msg, String code) {
        loadingDialog.dismiss();
        ToastUtils.error(this, msg).show();
    }

    /**
     * Each row is updated before its request is sent, so the screen shows the new value while the
     * request is pending, and still shows it if the request fails.
     */
    @Override
    public void onInputConfirm(String content, int optionType) {
        switch (optionType) {
            case 2:
                nickname.setRightText(content);
                HttpClient.editUserInfo(2, content, this);
                break;
            case 3:
                manifesto.setRightText(content);
                HttpClient.editUserInfo(3, content, this);
                break;
            case 4:
                hn_intro.setRightText(content);
                HttpClient.editUserInfo(4, content, this);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Results without an intent, such as a cancelled picker, change nothing, whatever the
        // request code.
        if (intent == null) {
            return;
        }
        // Every code other than 1001 is treated as an image-selector result, since the selector is
        // started with the tapped grid position as its request code.
        if (requestCode != 1001) {
            ArrayList<String> selectedPaths = intent.getStringArrayListExtra("select_result");
            for (String str : selectedPaths) {
                // Each path is uploaded separately and its callback runs on its own, so slots fill
                // in completion order, not selection order.
                NIMSDK.getNosService().upload(new File(str), "nim_default_profile_icon").setCallback(new RequestCallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        // Example: photos is [a, "", b, "", "", ""] and position 1 is tapped, so
                        // emptyPhotoIndexes is [1, 3, 4, 5], and two uploaded images fill slots 1
                        // and 3. A single image always goes to the tapped slot, replacing any
                        // photo there.
                        if (selectedPaths.size() == 1) {
                            //上传单张照片
                            photos.set(selectedIndex, s);
                        } else {
                            //最多上传六张照片
                            if (emptyPhotoIndexes.size() == 0) {
                                photos.set(selectedIndex, s);
                            } else {
                                photos.set(emptyPhotoIndexes.get(0), s);
                                emptyPhotoIndexes.remove(0);
                            }
                        }

                        imageAdapter.notifyDataSetChanged();
                        // Every successful upload sends the whole list as JSON under type 1, so n
                        // images cause n edit requests.
                        HttpClient.editUserInfo(1, JsonUtil.toJson(photos), EditDetailInfoActivity.this);
                    }

                    @Override
                    public void onFailed(int code) {
                        loadingDialog.dismiss();
                        ToastUtils.error(EditDetailInfoActivity.this, "" + code).show();
                    }

                    @Override
                    public void onException(Throwable throwable) {
                        loadingDialog.dismiss();
                        ToastUtils.error(EditDetailInfoActivity.this, "").show();
                    }
                });
            }
        }

        // Results with code 1001 carry the edited tag names and the tag type id. The same trailing
        // empty entry is appended as in buildTagLabels so the add chip stays last. An unknown id,
        // or -1 when the extra is missing, finds no adapter and is ignored.
        if (requestCode == 1001) {
            ArrayList<String> labels = intent.getStringArrayListExtra("labels");
            if (labels.size() == 5) {
                labels.add("");
            } else {
                labels.add("");
            }
            //标签id
            int tagTypeId = intent.getIntExtra("id", -1);
            //更新labelAdapter, 每个标签列表内都包含了自己的标签
            com.cy.cyflowlayoutlibrary.FlowLayoutAdapter<String> labelAdapter = labelAdapters.get(tagTypeId);
            if (labelAdapter != null) {
                labelAdapter.clear();
                labelAdapter.addAll(labels);
            }
        }
    }

    @OnClick({R.id.publish, R.id.preview, R.id.qrcode})
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.publish:
                // Slot 0 must hold a photo and the birthday row must have text before the location
                // and publish steps begin.
                if (TextUtils.isEmpty(photos.get(0))) {
                    ToastUtils.warning(this, "请先上传头像").show();
                    return;
                }

                if (TextUtils.isEmpty(birthday.getRightText())) {
                    ToastUtils.warning(this, "请先选择出生日期").show();
                    return;
                }
                requestLocationPermission();
                break;
            case R.id.preview:
                /*征婚预览*/
                if (TextUtils.isEmpty(aesId)) {
                    return;
                }
                // Opens the detail page for the user's own aesId and beanId, with an empty
                // distance and the preview flag set.
                Intent intent = new Intent(this, MotrimonialDetailActivity.class);
                intent.putExtra("targetAesId", aesId);
                intent.putExtra("beanId", beanId);
                intent.putExtra("distant", "");
                intent.putExtra("isPreview", true);
                this.startActivity(intent);
                break;
            case R.id.qrcode:
                if (beanId == null) {
                    return;
                }
                // Only reachable after the profile has loaded, since that response is what sets
                // beanId.
                UserQrCodeActivity.start(this, null, 1);
                break;
        }
    }

    //对话框取消: 直接关闭页面
    @Override
    public void onCancel() {
        // Reached when the user declines pinning after publishing; finish() also sets RESULT_OK
        // itself.
        loadingDialog.dismiss();
        setResult(RESULT_OK);
        finish();
    }

    //对话框确认: 请求置顶征婚信息
    @Override
    public void onConfirm() {
        // On success the screen closes with RESULT_OK; on failure it stays open.
        loadingDialog.show();
        HttpClient.setMarriageTop(true, new HttpInterface() {
            @Override
            public void onSuccess(String url, BaseResponseData data) {
                loadingDialog.dismiss();
                if (!TextUtils.isEmpty(data.getMsg())) {
                    ToastUtils.success(EditDetailInfoActivity.this, data.getMsg()).show();
                } else {
                    ToastUtils.success(EditDetailInfoActivity.this, "").show();
                }
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFailure(String url, String msg, String code) {
                loadingDialog.dismiss();
                // Code "555" opens a dialog whose confirm button starts SweetBuyActivity and
                // dismisses the dialog. Any other failure only shows the server message.
                if ("555".equals(code)) {
                    vipDialog = new alert.ConfirmDialog(EditDetailInfoActivity.this, 3)
                            .setTitleText("")
                            .setContentText(" 余额不足, 无法置顶 ")
                            .setCancelText("")
                            .setConfirmText("")
                            .setConfirmClickListener(new alert.ConfirmDialog.DialogClickListener() {
                                @Override
                                public void onClick(alert.ConfirmDialog dialog) {
                                    SweetBuyActivity.start(EditDetailInfoActivity.this);
                                    dialog.dismiss();
                                }
                            });
                    vipDialog.show();
                } else {
                    ToastUtils.error(EditDetailInfoActivity.this, msg).show();
                }
            }
        });
    }

    /**
     * Creates the dialogs before anything shows them and fixes the grid at six empty slots.
     * Tapping a cell records the empty slots and the tapped position, then opens a multi-select
     * picker. The picker is limited to the number of empty slots, or to one when all six are full.
     */
    public final void initView() {
        photoPickDialog = new ConfirmDialog(this);
        photoPickDialog.setListener(this);
        loadingDialog = new LoadingDialog(this, "", true);
        optionDialog = new InputDialog(this);
        optionDialog.setListener(this);

        photos.add("");
        photos.add("");
        photos.add("");
        photos.add("");
        photos.add("");
        photos.add("");
        imageAdapter = new ImageGridAdapter(this, photos);
        imageAdapter.setRemoveListener(this);
        userImage.setAdapter(imageAdapter);
        userImage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //获取所有为空的索引, 用于多张上传
                emptyPhotoIndexes.clear();
                //进入图片选择界面, 更新索引
                int emptyPhotoCount = 0;
                for (int i = 0; i < photos.size(); i++) {
                    if (TextUtils.isEmpty(photos.get(i))) {
                        emptyPhotoCount++;
                        emptyPhotoIndexes.add(i);
                    }
                }

                selectedIndex = position;
                ImageSelector.builder()
                        .useCamera(true)
                        .setCrop(false)
                        .setSingle(false)
                        .setMaxSelectCount(emptyPhotoCount == 0 ? 1 : emptyPhotoCount)
                        .canPreview(true)
                        .start(EditDetailInfoActivity.this, position);
            }
        });

        bindClickListeners();
    }

    /**
     * Every exit path, including back navigation that ends in finish, reports RESULT_OK to the
     * caller.
     */
    @Override
    public void finish() {
        setResult(RESULT_OK);
        super.finish();
    }

    /**
     * Clearing the slot to an empty string frees it, so the next grid tap counts it as empty. The
     * full list is then resent under type 1.
     */
    @Override
    public void onPhotoRemoved(int position) {
        photos.set(position, "");
        HttpClient.editUserInfo(1, JsonUtil.toJson(photos), this);
    }
}
