/*
 * Shows another member's matrimonial profile page and offers greeting, gift, profile and paid
 * video-call actions from it. initView reads the target ids, distance text and preview flag from
 * the Intent, then requests the user detail. The activity is its own HttpInterface, so the detail
 * and greeting responses both arrive in onSuccess/onFailure and are told apart by url. onSuccess
 * fills the image header, info chips, tag groups, demands, relation and counters. userDetail stays
 * null until that response arrives, and most buttons do nothing while it is null; imageList and
 * currentImagePos are shared by the thumbnails, the main image and the full-screen viewer.
 */
package com.garvetro.marriage.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import alert.ConfirmDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.cy.cyflowlayoutlibrary.FlowLayout;
import com.cy.cyflowlayoutlibrary.FlowLayoutAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.main.OnlineStateChangeObserver;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nim.uikit.view.StartVideoChatDialog;
import com.netease.nimlib.sdk.avsignalling.constant.ChannelType;
import com.netease.yunxin.nertc.ui.CallKitUI;
import com.netease.yunxin.nertc.ui.base.CallParam;
import com.garvetro.marriage.R;
import com.garvetro.marriage.adapter.UserImageThubListAdapter;
import com.garvetro.marriage.api.BaseResponseData;
import com.garvetro.marriage.api.HttpClient;
import com.garvetro.marriage.api.HttpInterface;
import com.garvetro.marriage.base.BaseActivity;
import com.garvetro.marriage.nim_activity.UserProfileActivity;
import com.garvetro.marriage.view.AppBarStateListener;

import app.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import toast.ToastUtils;

import util.DisplayUtils;
import util.UserSession;

public class MotrimonialDetailActivity extends BaseActivity implements UserImageThubListAdapter.ImageClickListener , HttpInterface, StartVideoChatDialog.OnStartVideoChatListener {

    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.user_image)
    public ImageView user_image;
    @BindView(R.id.user_image_thub)
    public RecyclerView userImageThub;
    @BindView(R.id.user_name)
    public TextView user_name;
    @BindView(R.id.real_name)
    public TextView real_name;
    @BindView(R.id.app_bar)
    public AppBarLayout appBar;
    @BindView(R.id.collapsing_toolbar)
    public CollapsingToolbarLayout collapsingToolbar;
    @BindView(com.netease.nim.uikit.R.id.content)
    public LinearLayout content;
    @BindView(R.id.empty_txt)
    public TextView empty_txt;
    @BindView(R.id.empty)
    public LinearLayout empty;
    @BindView(R.id.toolbar2)
    public Toolbar toolbar2;
    @BindView(R.id.personal_info)
    public FlowLayout personal_info;
    @BindView(R.id.labelContainer)
    public LinearLayout labelContainer;
    @BindView(R.id.demand_list)
    public FlowLayout demand_list;
    @BindView(R.id.other_gift)
    public LinearLayout otherGift;
    @BindView(R.id.other_info)
    public TextView otherInfo;
    @BindView(R.id.send_count)
    public TextView send_count;
    @BindView(R.id.share_count)
    public TextView share_count;
    @BindView(R.id.receive_count)
    public TextView receive_count;
    @BindView(R.id.bottom_action)
    public LinearLayout bottom_action;
    @BindView(R.id.distance)
    public TextView distance;
    @BindView(R.id.intro)
    public TextView intro;
    @BindView(R.id.tv_relation)
    public TextView tv_relation;
    @BindView(R.id.layout_relation)
    public LinearLayout layout_relation;
    @BindView(R.id.online_status)
    public LinearLayout online_status;
    @BindView(R.id.online_status_txt)
    public TextView online_status_txt;
    @BindView(R.id.online_status_view)
    public View online_status_view;
    // 标签类型对应的adapter
    public final Map<Integer, FlowLayoutAdapter<String>> tagAdapters = new HashMap<>();
    // 图片数据
    public final ArrayList<String> imageList = new ArrayList<>();
    // 当前选中的图片
    public int currentImagePos = 0;
    /**
     * Thumbnail strip adapter; it is built over imageList itself, so onSuccess only needs to fill
     * that list and call notifyDataSetChanged.
     */
    public UserImageThubListAdapter imageAdapter;
    /**
     * One loading dialog shared by the detail, greeting and video-call requests; every response
     * path dismisses it.
     */
    public LoadingDialog loadingDialog;
    /**
     * Null until the detail response is parsed; onClick uses this null check to ignore most taps
     * before the profile has loaded.
     */
    public JSONObject userDetail;
    /**
     * Numeric account of the viewed user, 0 when the Intent has no extra; its string form is
     * compared with the session account and used as the IM account id.
     */
    public long beanId;
    /**
     * Encrypted target id read from the Intent; it is passed to the detail request and to
     * UserProfileActivity.
     */
    public String targetId;
    public StartVideoChatDialog videoChatDialog;
    /**
     * Built once in initGreetingPopup and reused for every greeting; its send button posts the
     * text typed into greetingEdit.
     */
    public PopupWindow greetingPopup;
    public String nickName;
    public EditText greetingEdit;
    // 是否是试看
    public boolean isPreview;
    /**
     * Distance text from the Intent; it always starts the location line built in onSuccess.
     */
    public String distantRegion;
    /**
     * Kept in a field only so onDestroy can dismiss it if it is still showing.
     */
    public ConfirmDialog balanceDialog;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_motrimonial_detail;
    }

    // 透明化状态栏
    public final void setStatusBarTransparent(Activity context) {
        // Before KitKat nothing is changed; KitKat only gets the translucent-status flag, and
        // Lollipop and later get a fully transparent bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = context.getWindow();
                View decorView = window.getDecorView();
                // LAYOUT_FULLSCREEN with LAYOUT_STABLE lets content draw under the status bar
                // without the layout jumping, which is why initView pushes the toolbars down by
                // the status bar height.
                int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                decorView.setSystemUiVisibility(option);
                // setStatusBarColor only takes effect when the window draws the system bar
                // backgrounds, so this flag has to be added first.
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            } else {
                Window window = context.getWindow();
                WindowManager.LayoutParams attributes = window.getAttributes();
                int flagTranslucentStatus = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                attributes.flags |= flagTranslucentStatus;
                window.setAttributes(attributes);
            }
        }
    }

    @Override
    public void onImageClick(String item) {
        loadMainImage(item);
    }

    /**
     * Must run after initView, because the send handler uses loadingDialog, which initView
     * creates. The greeting response is handled in onSuccess under the createGreeting url, which
     * dismisses this popup.
     */
    public final void initGreetingPopup() {
        View view = getLayoutInflater().inflate(R.layout.layout_greeting_select, null);
        greetingEdit = view.findViewById(R.id.greeting_content);
        view.findViewById(R.id.send_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = greetingEdit.getText().toString();
                // Empty text is rejected locally with a warning toast, so no request is sent.
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.warning(MotrimonialDetailActivity.this, "请输入招呼内容").show();
                    return;
                }
                loadingDialog.show();
                HttpClient.createGreeting(beanId, content, MotrimonialDetailActivity.this);
            }
        });
        // The final true makes the popup focusable so the EditText can receive the soft keyboard.
        greetingPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        greetingPopup.setAnimationStyle(R.style.BottomPopAnim);
        // A transparent background drawable lets outside touches dismiss the popup.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        greetingPopup.setBackgroundDrawable(dw);
        greetingPopup.setOutsideTouchable(true);
        greetingPopup.setFocusable(true);
        greetingPopup.update();
    }

    /**
     * indexOf gives the first match, or -1 when the url is not in imageList; for [a, b, c],
     * tapping b sets 1, and -1 makes the header click skip the viewer. Glide decodes the bitmap
     * asynchronously and only then sets it on the header.
     */
    public final void loadMainImage(String item) {
        currentImagePos = imageList.indexOf(item);
        Glide.with(this).asBitmap().load(item).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                user_image.setImageDrawable(new BitmapDrawable(resource));
            }
        });
    }

    /**
     * Shows the partner-requirement strings as plain chips with the same item layout as the
     * personal info; taps are ignored.
     */
    public final void initDemandList(List<String> demandList) {
        FlowLayoutAdapter<String> adapter = new FlowLayoutAdapter<String>(demandList) {
            @Override
            public void bindDataToView(FlowLayoutAdapter.ViewHolder holder, int position, String item) {
                    holder.setText(R.id.user_info_text, item);
            }

            @Override
            public int getItemLayoutID(int position, String item) {
                return R.layout.item_user_info;
            }

            @Override
            public void onItemClick(int position, String item) {
            }
        };
        demand_list.setAdapter(adapter);
    }

    /**
     * Expects entries shaped as {id, typeName, tagList:[{tagName}]}; for each one it inflates a
     * titled section with its own FlowLayout and appends it to labelContainer. Views are appended
     * and never cleared, and an entry whose id repeats replaces the earlier adapter in tagAdapters
     * while both sections stay on screen.
     */
    public final void initTagTypes(JSONArray tagTypeList) {
        LayoutInflater inflater = LayoutInflater.from(this);
        for (int i = 0; i < tagTypeList.size(); i ++) {
            JSONObject item = tagTypeList.getJSONObject(i);
            Integer id = item.getInteger("id");
            String typeName = item.getString("typeName");
            JSONArray tagList = item.getJSONArray("tagList");
            List<String> tags = new ArrayList<>();
            for (int j = 0; j < tagList.size(); j ++) {
                tags.add(tagList.getJSONObject(j).getString("tagName"));
            }
            // Passing labelContainer with attachToRoot false gives the row the container's layout
            // params; the view is added explicitly at the end of the loop.
            View tagView = inflater.inflate(R.layout.item_user_label_type, labelContainer, false);
            FlowLayout tagLayout = tagView.findViewById(R.id.motrimony_tag_layout);
            FlowLayoutAdapter<String> adapter = new FlowLayoutAdapter<String>(tags) {
                @Override
                public void bindDataToView(FlowLayoutAdapter.ViewHolder holder, int position, String item) {
                    holder.setText(R.id.user_label_text, item);
                }

                @Override
                public int getItemLayoutID(int position, String item) {
                    return R.layout.item_user_label;
                }

                @Override
                public void onItemClick(int position, String item) {

                }
            };
            // The adapter is keyed by the tag type id so it can be looked up later by type.
            tagAdapters.put(id, adapter);

            tagLayout.setAdapter(adapter);
            TextView tagTitle = tagView.findViewById(R.id.labelTitle);
            tagTitle.setText(typeName);
            labelContainer.addView(tagView);
        }
    }

    /**
     * Shows the user's info strings as chips; taps are ignored.
     */
    public final void initPersonalInfo(List<String> userInfoList) {
        FlowLayoutAdapter<String> adapter = new FlowLayoutAdapter<String>(userInfoList) {
            @Override
            public void bindDataToView(FlowLayoutAdapter.ViewHolder holder, int position, String item) {
                holder.setText(R.id.user_info_text, item);
            }

            @Override
            public int getItemLayoutID(int position, String item) {
                return R.layout.item_user_info;
            }

            @Override
            public void onItemClick(int position, String item) {

            }
        };
        personal_info.setAdapter(adapter);
    }

    /**
     * Runs once from onCreate. The loading dialog shown here stays up until onSuccess or onFailure
     * dismisses it.
     */
    public final void initView() {
        videoChatDialog = new StartVideoChatDialog(this);
        videoChatDialog.setOnStartVideoChatListsner(this);
        loadingDialog = new LoadingDialog(this, "请稍等");
        loadingDialog.show();
        toolbar.setNavigationIcon(R.drawable.back_icon);
        setSupportActionBar(toolbar);
        // A transparent expanded title keeps the name off the large header image; the title only
        // appears once the bar collapses.
        collapsingToolbar.setExpandedTitleColor(getResources().getColor(R.color.transparent));
        collapsingToolbar.setCollapsedTitleTextColor(getResources().getColor(com.netease.nim.uikit.R.color.black));
        appBar.addOnOffsetChangedListener(new AppBarStateListener() {
            @Override
            @SuppressLint("LongLogTag")
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.COLLAPSED) {
                    // nickName is null until the detail arrives, so collapsing before that shows
                    // no title.
                    collapsingToolbar.setTitle(nickName);
                }
            }
        });
        // The status bar is made transparent later, so the toolbar and the gift bar each get a top
        // margin equal to its height to stay below it.
        FrameLayout.LayoutParams toolbarParams = (CollapsingToolbarLayout.LayoutParams) toolbar.getLayoutParams();
        toolbarParams.topMargin = DisplayUtils.getStatusBarHeight(this);
        toolbar.setLayoutParams(toolbarParams);
        ViewGroup.MarginLayoutParams layoutParams = (CoordinatorLayout.LayoutParams) otherGift.getLayoutParams();
        layoutParams.topMargin = DisplayUtils.getStatusBarHeight(this);
        otherGift.setLayoutParams(layoutParams);
        Intent intent = getIntent();
        targetId = intent.getStringExtra("targetAesId");
        // The 0 default means a missing beanId makes every later action use account "0".
        beanId = intent.getLongExtra("beanId", 0l);
        distantRegion = intent.getStringExtra("distant");
        isPreview = intent.getBooleanExtra("isPreview", false);
        // Fires the detail request; onSuccess writes into imageAdapter, which is created a few
        // lines below, so the response must not be delivered inside this call.
        HttpClient.getUserDetail(targetId, this);
        userImageThub.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        imageAdapter = new UserImageThubListAdapter(this, R.layout.layout_motrimony_thub_img_item, imageList);
        imageAdapter.setListener(this);
        userImageThub.setAdapter(imageAdapter);
        // Registration is paired with the same call passing false in onDestroy.
        if (NimUIKit.enableOnlineState()) {
            NimUIKit.getOnlineStateChangeObservable().registerOnlineStateChangeListeners(onlineStateObserver, true);
        }
        // Preview mode hides the bottom action bar and the relation button, so only viewing and
        // the other-homepage entry remain.
        if (isPreview) {
            bottom_action.setVisibility(View.GONE);
            layout_relation.setVisibility(View.GONE);
        } else {
            bottom_action.setVisibility(View.VISIBLE);
            layout_relation.setVisibility(View.VISIBLE);
        }

        user_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // -1 means no image is shown or its url was not found, so the viewer is not
                // opened. Any exception from starting it is swallowed.
                if (currentImagePos != -1) {
                    try {
                        WatchPicActivity.start(MotrimonialDetailActivity.this, imageList, currentImagePos);
                    } catch (Exception e) {

                    }
                }
            }
        });
    }

    /**
     * Reacts only to batches that include this user's account and shows the detailed state text.
     * An empty text leaves the indicator as it was. Text containing the word for online gets the
     * online dot, and anything else gets the offline dot.
     */
    public final OnlineStateChangeObserver onlineStateObserver = new OnlineStateChangeObserver() {
        @Override
        public void onlineStateChange(Set<String> accounts) {
            // 更新界面
            // 批量状态有更新
            if (!accounts.contains(String.valueOf(beanId))) {
                return;
            }
            String detailDisplay = NimUIKitImpl.getOnlineStateContentProvider().getDetailDisplay(String.valueOf(beanId));
            if (!TextUtils.isEmpty(detailDisplay)) {
                online_status.setVisibility(View.VISIBLE);
                online_status_txt.setText(detailDisplay);
                if (detailDisplay.contains("在线")) {
                    online_status_view.setBackgroundResource(com.netease.nim.uikit.R.drawable.shape_online);
                } else {
                    online_status_view.setBackgroundResource(com.netease.nim.uikit.R.drawable.shape_offline);
                }
            }
        }
    };

    /**
     * Every case except other_homepage requires userDetail to be loaded. Video chat and greeting
     * also reject the user's own profile: with beanId 1001 and session account "1001" a warning
     * toast is shown instead.
     */
    @OnClick({R.id.video_chat, R.id.layout_relation, R.id.other_gift, R.id.gift_layout, R.id.say_hello, R.id.other_homepage})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.video_chat:
                if (userDetail == null) {
                    return;
                }
                if (UserSession.getAccount().equals(String.valueOf(beanId))) {
                    ToastUtils.warning(this, "自己不可以和自己视频聊天").show();
                    return;
                }
                if (videoChatDialog != null) {
                    // Confirming in this dialog calls back into onStartVideoChat, which makes the
                    // paid request.
                    videoChatDialog.show();
                }
                break;
            case R.id.layout_relation:
            case R.id.other_gift:
                if (userDetail == null) {
                    return;
                }
                UserProfileActivity.startWithAccount(this, beanId, targetId);
                break;
            case R.id.other_homepage:
                UserProfileActivity.startWithAccount(this, beanId, targetId);
                break;
            case R.id.gift_layout:
                if (userDetail == null) {
                    return;
                }
                OtherGiftActivity.start(this, beanId);
                break;
            case R.id.say_hello:
                if (userDetail == null) {
                    return;
                }
                if (UserSession.getAccount().equals(String.valueOf(beanId))) {
                    ToastUtils.warning(this, "自己不可以和自己打招呼").show();
                    return;
                }
                if (greetingPopup != null) {
                    // The text box is cleared each time so an earlier greeting is not resent by
                    // accident.
                    greetingEdit.setText("");
                    greetingPopup.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                }
                break;
            default:
                break;
        }
    }

    /**
     * initView works on the bound views right after super.onCreate, and the greeting popup is
     * built afterwards because it needs loadingDialog.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initGreetingPopup();
    }

    /**
     * Dismisses every dialog and popup this page may still show, so no window outlives the
     * activity, and passes false to unregister the online-state observer.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (videoChatDialog != null) {
            videoChatDialog.dismiss();
        }
        if (balanceDialog != null) {
            balanceDialog.dismiss();
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (greetingPopup != null) {
            greetingPopup.dismiss();
        }
        if (NimUIKit.enableOnlineState()) {
            NimUIKit.getOnlineStateChangeObservable().registerOnlineStateChangeListeners(onlineStateObserver, false);
        }
    }

    /**
     * Shared by the detail and greeting requests and does not check the url. Codes 565 or 564
     * replace the whole page with the empty layout: a status-bar spacer, toolbar2 as the action
     * bar, and the server message. Any other code only shows the message as an error toast.
     */
    @Override
    public void onFailure(String url, String msg, String code) {
        loadingDialog.dismiss();
        if ("565".equals(code) || "564".equals(code)) {
            content.setVisibility(View.GONE);
            empty.setVisibility(View.VISIBLE);
            View statusBar = findViewById(R.id.status_bar);
            ViewGroup.LayoutParams temp = statusBar.getLayoutParams();
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) temp;
            params.topMargin = DisplayUtils.getStatusBarHeight(this);
            statusBar.setLayoutParams(params);
            toolbar2.setTitle("");
            toolbar2.setNavigationIcon(R.drawable.back_icon);
            setSupportActionBar(toolbar2);
            empty_txt.setText(msg);
        } else {
            ToastUtils.error(this, msg).show();
        }
    }

    /**
     * The toolbar back arrow arrives as android.R.id.home and finishes the activity, letting any
     * shared-element return transition run.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();
        if (i == android.R.id.home) {
            ActivityCompat.finishAfterTransition(this);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onSuccess(String url, BaseResponseData data) {
        switch (url) {
            case "im/app/getUserDetail":
                // Re-serialising data.getData() and parsing it again yields a JSONObject whatever
                // concrete type the response holder used.
                userDetail = JSON.parseObject(JSON.toJSONString(data.getData()));
                loadingDialog.dismiss();
                setStatusBarTransparent(this);
                content.setVisibility(View.VISIBLE);
                empty.setVisibility(View.GONE);
                String photo = userDetail.getString("photo");
                if (!TextUtils.isEmpty(photo)) {
                    // photo is a comma-separated list: "a.jpg,b.jpg" becomes two thumbnails with
                    // a.jpg in the header. A non-empty string splits into at least one element, so
                    // images[0] exists.
                    String[] images = photo.split(",");
                    if (images != null && images.length >= 0) {
                        for (int i = 0; i < images.length; i ++) {
                            imageList.add(images[i]);
                        }
                        loadMainImage(images[0]);
                        imageAdapter.notifyDataSetChanged();
                    }
                }
                nickName = userDetail.getString("nickName");
                user_name.setText(nickName);
                String provinceName = userDetail.getString("province");
                String cityName = userDetail.getString("city");
                String areaName = userDetail.getString("district");
                String age = userDetail.getString("age");
                // A missing or false value shows the not-verified label; only an explicit true
                // shows verified.
                Boolean account = userDetail.getBoolean("account");
                real_name.setText(Boolean.TRUE.equals(account) ? "已实名" : "未实名");
                // Builds the location line from the Intent distance plus whichever parts are
                // non-empty, each after a space; for example "5km" with Guangdong, Shenzhen and
                // age 30 gives "5km Guangdong Shenzhen 30".
                StringBuffer sb = new StringBuffer();
                sb.append(distantRegion);
                if (!TextUtils.isEmpty(provinceName)) {
                    sb.append(" " + provinceName);
                }
                if (!TextUtils.isEmpty(cityName)) {
                    sb.append(" " + cityName);
                }
                if (!TextUtils.isEmpty(areaName)) {
                    sb.append(" " + areaName);
                }
                if (!TextUtils.isEmpty(age)) {
                    sb.append(" " + age);
                }
                // The initial state uses the short display text, while later updates from
                // onlineStateObserver use the detailed text.
                String onlineStateContent = NimUIKitImpl.getOnlineStateContentProvider().getSimpleDisplay(String.valueOf(beanId));
                if (!TextUtils.isEmpty(onlineStateContent)) {
                    online_status.setVisibility(View.VISIBLE);
                    online_status_txt.setText(onlineStateContent);
                    if (onlineStateContent.contains("在线")) {
                        online_status_view.setBackgroundResource(com.netease.nim.uikit.R.drawable.shape_online);
                    } else {
                        online_status_view.setBackgroundResource(com.netease.nim.uikit.R.drawable.shape_offline);
                    }
                }
                distance.setText(sb);
                // The arrays are round-tripped through JSON to get typed string lists for the chip
                // adapters.
                initPersonalInfo(JSON.parseArray(JSON.toJSONString(userDetail.getJSONArray("userInfoList")), String.class));
                initTagTypes(userDetail.getJSONArray("tagTypeList"));
                initDemandList(JSON.parseArray(JSON.toJSONString(userDetail.getJSONArray("demandList")), String.class));
                // Relation 0 or 1 shows the add-friend label, 2 hides the button, 3 shows the
                // blocked label, and any other value leaves the layout's default text.
                String relation = userDetail.getString("relation");
                if ("1".equals(relation)) { // 加好友
                    tv_relation.setText("加好友");
                } else if ("2".equals(relation)) {
                    layout_relation.setVisibility(View.GONE);
                } else if ("3".equals(relation)) { // 已被拉黑
                    tv_relation.setText("已被拉黑");
                } else if ("0".equals(relation)) {
                    tv_relation.setText("加好友");
                }
                String manifesto = userDetail.getString("manifesto");
                if (!TextUtils.isEmpty(manifesto)) {
                    // The manifesto is wrapped in quote marks; an empty one hides the intro view.
                    intro.setText("”" + manifesto + "“");
                } else {
                    intro.setVisibility(View.GONE);
                }
                Long receiveCount = userDetail.getLong("receiveCount");
                Long giveCount = userDetail.getLong("giveCount");
                Long earningsCount = userDetail.getLong("earningsCount");
                // Concatenating with an empty string turns each Long count into its decimal text
                // for display.
                receive_count.setText(receiveCount + "");
                send_count.setText(giveCount + "");
                share_count.setText(earningsCount + "");
                String description = userDetail.getString("description");
                if (!TextUtils.isEmpty(description)) {
                    otherInfo.setVisibility(View.VISIBLE);
                    otherInfo.setText(description);
                } else {
                    otherInfo.setVisibility(View.GONE);
                }
                break;
            // Greeting success closes the popup; the typed text is cleared the next time it is
            // opened.
            case "im/app/greeting/createGreeting":
                loadingDialog.dismiss();
                ToastUtils.success(this, "招呼已发送").show();
                if (greetingPopup != null) {
                    greetingPopup.dismiss();
                }
                break;
        }
    }

    /**
     * Called when the video-chat dialog is confirmed. The apply request uses its own callback
     * instead of this activity's onSuccess/onFailure, and only its success starts the call.
     */
    @Override
    public void onStartVideoChat() {
        loadingDialog.show();
        HttpClient.videoCallApply(beanId, new HttpInterface() {
            @Override
            public void onFailure(String url, String msg, String code) {
                loadingDialog.dismiss();
                // Code 555 opens a confirm dialog whose positive button goes to the recharge page;
                // any other failure shows the server message as a toast.
                if ("555".equals(code)) {
                    balanceDialog = new ConfirmDialog(MotrimonialDetailActivity.this, 3)
                            .setTitleText("提示")
                            .setMessage(" 余额不足, 无法进行视频通话 ")
                            .setPositiveText("去充值")
                            .setNegativeText("取消")
                            .setPositiveListener(new ConfirmDialog.DialogClickListener() {
                                @Override
                                public void onClick(ConfirmDialog dialog) {
                                    SweetBuyActivity.start(MotrimonialDetailActivity.this);
                                    dialog.dismiss();
                                }
                            });
                    balanceDialog.show();
                } else {
                    ToastUtils.error(MotrimonialDetailActivity.this, msg).show();
                }
            }

            @Override
            public void onSuccess(String url, BaseResponseData data) {
                loadingDialog.dismiss();
                // Starts a one-to-one video call from the session account to this user's account.
                CallKitUI.startSingleCall(MotrimonialDetailActivity.this, CallParam.createSingleCallParam(ChannelType.VIDEO.getValue(), UserSession.getAccount(), String.valueOf(beanId)));
            }
        });
    }
}
