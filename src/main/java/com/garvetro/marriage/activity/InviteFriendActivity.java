/*
 * Shows the signed-in user's invitation page: avatar and name from the NIM user cache, plus invite
 * count, total earning, balance and a share code fetched from the server. onCreate makes the
 * status bar transparent, pushes the title bar below it, fills the views and starts the fetch,
 * then builds the bottom share popup. The share code arrives only in the fetch's success callback.
 * The invite button opens the popup only once that code is non-empty, so every share path (WeChat
 * chat or timeline, QQ, QZone, copy link) embeds a loaded code. The exchange button converts
 * earnings on the server and then refetches the three figures.
 */
package com.garvetro.marriage.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.netease.nim.uikit.common.CommonUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.garvetro.marriage.R;
import com.garvetro.marriage.api.BaseResponseData;
import com.garvetro.marriage.api.HttpClient;
import com.garvetro.marriage.api.HttpInterface;
import com.garvetro.marriage.base.BaseActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import util.DisplayUtils;
import util.ImageLoader;
import util.UserSession;

import app.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.tencent.tauth.Tencent;

import toast.ToastUtils;

public class InviteFriendActivity extends BaseActivity {
    /**
     * APP_ID creates the Tencent instance used for QQ and QZone sharing; WX_APP_ID is used both to
     * create and to register the WeChat API in initView.
     */
    private static final String APP_ID = "YOUR_QQ_APP_ID";
    private static final String WX_APP_ID = "YOUR_WX_APP_ID";
    /**
     * Remote image passed as imageUrl to the QQ and QZone shares; the WeChat share uses a local
     * bitmap thumbnail instead.
     */
    private static final String FILE_URL = "https://nim-nosdn.netease.im/MjE4Nzk4MzM=/bmltYV8zNDgyOTkyNjE2MV8xNjQxNDUzOTQzMTg3Xzk3ODc5NjQyLTQ4NzgtNDc2Zi1iNWJjLThjNjE5ZTExZjUwMA==";

    @BindView(R.id.titleBar)
    public RelativeLayout titleBar;
    @BindView(R.id.benefit_intro)
    public TextView benefit_intro;
    @BindView(R.id.avater)
    public ImageView avater;
    @BindView(com.netease.nim.uikit.R.id.name)
    public TextView name;
    @BindView(R.id.invite_count)
    public TextView inviteCount;
    @BindView(R.id.total_earning)
    public TextView totalEarning;
    @BindView(R.id.amount)
    public TextView amount;
    @BindView(R.id.share_code)
    public TextView share_code;

    /**
     * Null until inviteUserAndEarning succeeds; read by the share link, the share texts, both copy
     * actions and the invite-button guard.
     */
    public String shareCode;
    public LoadingDialog loadingDialog;
    public IWXAPI wxApi;
    public Tencent tencentShare;
    /**
     * Built once in onCreate, dismissed and nulled in onDestroy; onClick checks for null before
     * showing it.
     */
    public PopupWindow sharePopup;

    /**
     * With CLEAR_TOP and SINGLE_TOP together, an instance already in the task has the activities
     * above it cleared and is reused rather than stacked a second time.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, InviteFriendActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_invite_friend;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar is made transparent first so the content extends beneath it;
        // adjustTitleBarMargin then offsets the title bar by the status bar height to compensate.
        makeStatusBarTransparent(this);
        adjustTitleBarMargin();
        initView();
        setupSharePopup();
    }

    /**
     * 沉浸式全透状态栏，并且内容去到状态栏之下
     */
    public final void makeStatusBarTransparent(Activity activity) {
        // Below API 19 the window is left unchanged.
        if (Build.VERSION.SDK_INT >= 19) {
            if (Build.VERSION.SDK_INT >= 21) {
                Window window = activity.getWindow();
                // LAYOUT_FULLSCREEN lets content draw behind the status bar and LAYOUT_STABLE
                // keeps the insets constant; FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is required for
                // setStatusBarColor to take effect.
                window.getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                );
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            } else {
                // API 19 and 20 have no setStatusBarColor, so the translucent-status flag is OR-ed
                // into the window attributes instead.
                Window window = activity.getWindow();
                WindowManager.LayoutParams attributes = window.getAttributes();
                int flagTranslucentStatus = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                attributes.flags |= flagTranslucentStatus;
                window.setAttributes(attributes);
            }
        }
    }

    public final String buildShareUrl() {
        // Appends the loaded share code as the invitationCode query parameter; this link is the
        // target of every share item and the text copied by the copy-link item.
        return "https://www.app.example/?invitationCode=" + shareCode;
    }

    public final void setupSharePopup() {
        View popupView = getLayoutInflater().inflate(R.layout.pop_share, null);
        // The final true makes the popup focusable, so it receives key events such as back while
        // shown.
        sharePopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        sharePopup.setAnimationStyle(R.style.LoadingDialog);
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        // A transparent background together with outside-touchable lets taps outside the popup
        // close it without drawing any frame.
        sharePopup.setBackgroundDrawable(dw);
        sharePopup.setOutsideTouchable(true);
        sharePopup.setFocusable(true);
        sharePopup.update();
        bindShareGrid(popupView);
    }

    public final void bindShareGrid(View popupView) {
        // List order fixes the grid positions that the click handler below switches on, so
        // reordering entries means updating those position branches too; both WeChat entries reuse
        // the same icon.
        List<ShareItem> items = new ArrayList<>();
        items.add(new ShareItem(R.mipmap.share_wechat, "微信"));
        items.add(new ShareItem(R.mipmap.share_wechat, "朋友圈"));
        items.add(new ShareItem(R.mipmap.share_qq, "QQ好友"));
        items.add(new ShareItem(R.mipmap.share_qzone, "QQ空间"));
        items.add(new ShareItem(R.mipmap.share_copy, "复制链接"));

        GridView grid = popupView.findViewById(R.id.grid);
        BaseAdapter adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public Object getItem(int position) {
                return items.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ShareItem item = items.get(position);
                View itemView = LayoutInflater.from(InviteFriendActivity.this).inflate(R.layout.item_share, parent, false);
                ImageView icon = itemView.findViewById(butterknife.R.id.icon);
                TextView name = itemView.findViewById(com.netease.nim.uikit.R.id.name);
                // Each cell shows the item's icon, loaded through Glide from its resource id, and
                // its label.
                Glide.with(InviteFriendActivity.this).load(item.getIconRes()).into(icon);
                name.setText(item.getLabel());
                return itemView;
            }
        };
        grid.setAdapter(adapter);
        // The popup is dismissed before dispatching. Position 0 sends to a WeChat chat (flag 1), 1
        // to the WeChat timeline (flag 2), 2 to QQ, 3 to QZone, and 4 copies the share link and
        // shows a toast.
        grid.setOnItemClickListener((parent, view, position, id) -> {
            sharePopup.dismiss();
            if (position == 0) {
                sendWebpageToWeChat(1);
            } else if (position == 1) {
                sendWebpageToWeChat(2);
            } else if (position == 2) {
                doQqShare();
            } else if (position == 3) {
                doQZoneShare();
            } else if (position == 4) {
                CommonUtil.copyContentToClipboard(buildShareUrl(), InviteFriendActivity.this);
                ToastUtils.makeText(InviteFriendActivity.this, "下载链接已复制").show();
            }
        });
        // Cancel only closes the popup.
        popupView.findViewById(R.id.tv_cancel).setOnClickListener(v -> sharePopup.dismiss());
    }

    public final void adjustTitleBarMargin() {
        // The cast requires the title bar's parent to be a RelativeLayout. The top margin set to
        // the status bar height keeps the bar below the transparent status bar.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) titleBar.getLayoutParams();
        layoutParams.topMargin = DisplayUtils.getStatusBarHeight(this);
        titleBar.setLayoutParams(layoutParams);
    }

    public final void doQqShare() {
        // Builds the Tencent share bundle: title, a summary ending with the share code, the invite
        // link, the remote image and an app name. All listener callbacks are empty, so the outcome
        // of the share is not reported to the user.
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", "相思豆-更真实的视频相亲APP");
        params.putString("summary", "我正在使用相思豆APP，你也来找属于你的缘分吧！我的分享码: " + shareCode);
        params.putString("targetUrl", buildShareUrl());
        params.putString("imageUrl", FILE_URL);
        params.putString("appName", "相思豆");
        tencentShare.shareToQQ(InviteFriendActivity.this, params, new IUiListener() {
            @Override
            public void onComplete(Object value) {

            }

            @Override
            public void onError(UiError e) {

            }

            @Override
            public void onWarning(int i) {

            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Sends the same bundle contents as doQqShare, but through shareToQzone.
     */
    public final void doQZoneShare() {
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", "相思豆-更真实的视频相亲APP");
        params.putString("summary", "我正在使用相思豆APP，你也来找属于你的缘分吧！我的分享码: " + shareCode);
        params.putString("targetUrl", buildShareUrl());
        params.putString("imageUrl", FILE_URL);
        params.putString("appName", "相思豆");
        // 最后调用SDK提供的分享接口即可。
        tencentShare.shareToQzone(InviteFriendActivity.this, params, new IUiListener() {
            @Override
            public void onComplete(Object value) {

            }

            @Override
            public void onError(UiError e) {

            }

            @Override
            public void onWarning(int i) {

            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * flag 1 selects WXSceneSession and any other value selects WXSceneTimeline; the grid passes 1
     * for chat and 2 for timeline. The message wraps the invite link with a title, a description
     * ending with the share code and a thumbnail decoded from a mipmap resource.
     */
    public final void sendWebpageToWeChat(int flag) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = buildShareUrl();
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = "相思豆-更真实的视频相亲APP";
        msg.description = "我正在使用相思豆APP，你也来找属于你的缘分吧！我的分享码: " + shareCode;
        Bitmap thumb = BitmapFactory.decodeResource(this.getResources(), R.mipmap.wx_share_thumb);
        msg.thumbData = CommonUtil.bmpToByteArray(thumb, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = CommonUtil.buildTransaction("Req");
        req.message = msg;
        req.scene = flag == 1 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        wxApi.sendReq(req);
    }

    public final void initView() {
        // Shown here and dismissed in either callback of the invite fetch below, and again in
        // onDestroy.
        loadingDialog = new LoadingDialog(this, "加载中");
        loadingDialog.show();
        String message = "邀请的好友收到或赠送的礼物价值的3%成为我的收益";
        SpannableString spannableString = new SpannableString(message);
        // Indices 16 to 18 (end exclusive) cover "3%" in the message: '3' is character 16 and '%'
        // is 17. These two characters get the accent colour and bold, so any edit to the text must
        // move the indices.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF6341")), 16, 18, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 16, 18, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        benefit_intro.setText(spannableString);
        // Reads the current account's profile from the NIM user cache; when it is null, the avatar
        // and name keep their layout defaults.
        UserInfo userInfo = NIMClient.getService(UserService.class).getUserInfo(UserSession.getAccount());

        if (userInfo != null) {
            ImageLoader.loadImage(this, userInfo.getAvatar(), avater, com.netease.yunxin.nertc.ui.R.drawable.nim_avatar_default);
            name.setText(userInfo.getName());
        }
        share_code.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                CommonUtil.copyContentToClipboard(shareCode, InviteFriendActivity.this);
                ToastUtils.makeText(InviteFriendActivity.this, "分享码已复制").show();
                return false;
            }
        });
        HttpClient.inviteUserAndEarning(new HttpInterface() {
            @Override
            public void onFailure(String url, String msg, String code) {
                ToastUtils.error(InviteFriendActivity.this, msg).show();
                loadingDialog.dismiss();
            }

            @Override
            public void onSuccess(String url, BaseResponseData response) {
                JSONObject data = JSON.parseObject(JSON.toJSONString(response.getData()));
                // Missing fields default to zero. Because the ternary unboxes to double, a missing
                // totalEarning or amount is shown as "0.0", while a missing inviteCount is shown
                // as "0".
                Integer inviteCount = data.getInteger("inviteCount") == null ? 0 : data.getInteger("inviteCount");
                Double totalEarning = data.getDouble("totalEarning") == null ? 0 : data.getDouble("totalEarning");
                Double amount = data.getDouble("amount") == null ? 0 : data.getDouble("amount");
                shareCode = data.getString("code");
                // If any one value exceeds 1000, all three views shrink to size 25 so they stay
                // uniform. For example, inviteCount 3, totalEarning 1500.0 and amount 20.0 shrink
                // all three.
                if (inviteCount > 1000 || totalEarning > 1000 || amount > 1000)
                {
                    InviteFriendActivity.this.inviteCount.setTextSize(25);
                    InviteFriendActivity.this.totalEarning.setTextSize(25);
                    InviteFriendActivity.this.amount.setTextSize(25);
                }
                InviteFriendActivity.this.inviteCount.setText(String.valueOf(inviteCount));
                InviteFriendActivity.this.totalEarning.setText(String.valueOf(totalEarning));
                InviteFriendActivity.this.amount.setText(String.valueOf(amount));
                InviteFriendActivity.this.share_code.setText("分享码：" + shareCode);
                loadingDialog.dismiss();
            }
        });
        // The WeChat and QQ handles are created here; the share items that use them can only be
        // reached after the user opens the popup, which happens after onCreate.
        wxApi = WXAPIFactory.createWXAPI(this, WX_APP_ID, false);
        wxApi.registerApp(WX_APP_ID);
        tencentShare = Tencent.createInstance(APP_ID, getApplicationContext());
    }

    @OnClick({R.id.back_icon, R.id.invite, R.id.exchange_bean, R.id.invite_rule})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_icon:
                finish();
                break;
            case R.id.invite:
                if (!TextUtils.isEmpty(shareCode) && sharePopup != null) { // 防止 shareCode 为空
                    sharePopup.showAtLocation(view, Gravity.BOTTOM, 0, 0); // 显示弹窗
                }
                break;
            case R.id.exchange_bean:
                // On a successful exchange the figures are refetched and only the three numbers
                // are updated. Null values show "0" here, and shareCode and text sizes are left as
                // they were. No loading dialog is shown on this path.
                HttpClient.earningExchangeBean(new HttpInterface() {
                    @Override
                    public void onFailure(String url, String msg, String code) {

                        ToastUtils.error(InviteFriendActivity.this, msg).show();

                    }

                    @Override
                    public void onSuccess(String url, BaseResponseData response) {
                        HttpClient.inviteUserAndEarning(new HttpInterface() {
                            @Override
                            public void onFailure(String url, String msg, String code) {
                                ToastUtils.error(InviteFriendActivity.this, msg).show();
                            }

                            @Override
                            public void onSuccess(String url, BaseResponseData response) {
                                JSONObject data = JSON.parseObject(JSON.toJSONString(response.getData()));
                                Integer inviteCount = data.getInteger("inviteCount");
                                Double totalEarning = data.getDouble("totalEarning");
                                Double amount = data.getDouble("amount");
                                InviteFriendActivity.this.inviteCount.setText(inviteCount == null ? "0" : String.valueOf(inviteCount));
                                InviteFriendActivity.this.totalEarning.setText(totalEarning == null ? "0" : String.valueOf(totalEarning));
                                InviteFriendActivity.this.amount.setText(amount == null ? "0" : String.valueOf(amount));

                            }
                        });
                    }
                });

                break;
            case R.id.invite_rule:
                HtmlUrlActivity.start(this, "2");
                break;
        }
    }

    /**
     * Holds the icon resource id and label for one cell of the share grid.
     */
    public static class ShareItem {
        public int iconRes;
        public String label;

        public ShareItem(int iconRes, String label) {
            this.iconRes = iconRes;
            this.label = label;
        }

        public int getIconRes() {
            return iconRes;
        }

        public String getLabel() {
            return label;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing the popup and the loading dialog before the window goes away keeps either
        // from outliving the activity, for instance when the fetch has not returned yet.
        if (sharePopup != null) {
            sharePopup.dismiss();
            sharePopup = null;
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

}
