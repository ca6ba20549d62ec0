/*
 * Lets the user compose a bean red packet for a group chat and pay for it in two steps: create the
 * packet, then confirm it with a payment password. Three tabs pick the packet type (positions 0, 1
 * and 2), and TextWatchers keep a styled total preview in step with the two inputs. sendRedBean
 * checks the inputs, real-name status and certificate before it sends a create request, either as
 * a NetEase message or through HttpClient. The create reply opens showPayDialog, whose password
 * goes back over the same channel, and the pay reply closes the screen. Both channels' callbacks
 * are handled here, and the NetEase listener is registered only while the activity is resumed.
 */
package com.garvetro.marriage.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import alert.ConfirmDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.android.material.tabs.TabLayout;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.contact.selector.activity.ContactSelectActivity;
import com.netease.nim.uikit.business.team.helper.TeamHelper;
import com.netease.nim.uikit.common.ui.dialog.EasyProgressDialog;
import com.netease.nim.uikit.common.util.NetEasyInterfaceManager;
import com.netease.nim.uikit.common.util.NetEasyParamUtil;
import com.netease.nim.uikit.impl.cache.NimUserInfoCache;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.netease.yunxin.kit.alog.ALog;
import com.garvetro.marriage.api.BaseResponseData;
import com.garvetro.marriage.api.HttpClient;
import com.garvetro.marriage.api.HttpInterface;
import com.garvetro.marriage.base.BaseActivity;
import com.garvetro.marriage.view.pay.PayPassView;

import app.core.ApkFileUtils;
import app.dialog.ItemHolder;

import util.ImageLoader;
import util.UserSession;

import java.math.BigDecimal;
import java.util.ArrayList;

import toast.ToastUtils;

import com.garvetro.marriage.view.pay.PayPassDialog;

public class SendGroupRedBeanActivity extends BaseActivity implements HttpInterface, NetEasyInterfaceManager.OnNetEasyResultCompleteListsner {

    /**
     * Labels for tab positions 0 to 2; initView iterates over this array to style the tabs, so its
     * length must match the number of tabs added.
     */
    public final String[] tabTitles = {"普通", "拼手气", "专属"};

    @BindView(R.id.container)
    public LinearLayout container;
    @BindView(R.id.layout_choose)
    public LinearLayout layout_choose;
    @BindView(R.id.rose_count)
    public LinearLayout rose_count;
    @BindView(R.id.tabLayout)
    public TabLayout tabLayout;
    @BindView(R.id.selected_icon)
    public ImageView selected_icon;
    @BindView(R.id.selected_name)
    public TextView selected_name;
    @BindView(R.id.red_bean_count)
    public EditText red_bean_count;
    @BindView(R.id.input_sweet_buts_count)
    public EditText input_sweet_buts_count;
    @BindView(R.id.random_red_bean)
    public TextView random_red_bean;
    @BindView(R.id.show_input_sweet_buts_count)
    public TextView show_input_sweet_buts_count;
    @BindView(R.id.remark)
    public EditText remark;
    @BindView(R.id.default_layout)
    public LinearLayout default_layout;

    /**
     * Group id taken from the "teamID" extra; sendRedBean parses it with Long.parseLong, so it
     * must be numeric.
     */
    public String teamId;
    /**
     * Optional preselected recipient from the "account" extra; when present, initView opens the
     * third tab with this account already chosen.
     */
    public String account;

    public PayPassDialog payPassDialog;
    public ConfirmDialog payDialog;
    public EasyProgressDialog progressDialog;

    /**
     * Recipient accounts for the exclusive packet; only the first entry is sent, and it is parsed
     * as a long in sendRedBean.
     */
    public final ArrayList<String> selectedAccounts = new ArrayList<>();

    /**
     * Holds the most recent message handed to NetEasyInterfaceManager, either the create request
     * or the pay request.
     */
    public IMMessage pendingMessage;

    /**
     * With CLEAR_TOP and SINGLE_TOP, an instance already on top receives the intent in onNewIntent
     * instead of being recreated, so initView does not read the new extras again.
     */
    public static void start(Context context, String teamId) {
        Intent starter = new Intent(context, SendGroupRedBeanActivity.class);
        starter.putExtra("teamID", teamId);
        starter.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(starter);
    }

    /**
     * Same launch as start, plus an account extra that makes initView open the third tab with that
     * member already selected.
     */
    public static void startWithAccount(Context context, String account, String teamId) {
        Intent starter = new Intent(context, SendGroupRedBeanActivity.class);
        starter.putExtra("teamID", teamId);
        starter.putExtra("account", account);
        starter.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_send_group_red_bean;
    }

    /**
     * Shows the count input row and hides the recipient picker; used for the first two tabs.
     */
    public final void showRoseCountLayout() {
        layout_choose.setVisibility(View.GONE);
        rose_count.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the recipient picker and hides the count row; used only for the third tab.
     */
    public final void showChooseLayout() {
        layout_choose.setVisibility(View.VISIBLE);
        rose_count.setVisibility(View.GONE);
    }

    /**
     * Styles everything before the first "红" character at 70 px, bold, in the accent colour, so
     * the number stands out from the unit. For "15.0 红豆" the index is 5, so "15.0 " is styled. The
     * string must contain "红": indexOf would otherwise return -1 and setSpan would throw.
     */
    public final void setStyledText(String str, TextView textView) {
        // 创建一个 SpannableStringBuilder 对象
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(str);
        // 对指定位置的字符设置样式
        // 数字部分的样式
        spannableStringBuilder.setSpan(new AbsoluteSizeSpan(70), 0, str.indexOf("红"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), 0, str.indexOf("红"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_ff5621)), 0, str.indexOf("红"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 设置到 TextView 中
        textView.setText(spannableStringBuilder);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    /**
     * 计算两个double的乘积
     * @param a 第一个double值
     * @param b 第二个double值
     * @return 乘积结果
     */
    public final double multiplyAmounts(double a, double b) {
        // 使用 BigDecimal 进行乘法运算以避免精度损失
        BigDecimal bigA = BigDecimal.valueOf(a);
        // BigDecimal.valueOf goes through Double.toString, so 0.1 times 3 gives 0.3 rather than
        // the binary-float result 0.30000000000000004.
        BigDecimal bigB = BigDecimal.valueOf(b);
        return bigA.multiply(bigB).doubleValue();
    }

    /**
     * Reads the intent extras, builds and styles the tabs, wires the tab and text listeners, and
     * preloads the recipient when an account was passed in. The listener is attached only after
     * tab 1 is selected, so that first selection does not trigger it; this is why tab 1's selected
     * styling and the random hint are set by hand here.
     */
    public final void initView() {
        progressDialog = new EasyProgressDialog(this, "请稍等");
        teamId = getIntent().getStringExtra("teamID");
        account = getIntent().getStringExtra("account");

        tabLayout.addTab(tabLayout.newTab().setText("普通"));
        tabLayout.addTab(tabLayout.newTab().setText("拼手气"));
        tabLayout.addTab(tabLayout.newTab().setText("专属"));
        // 为每个Tab设置自定义视图
        for (int i = 0; i < tabTitles.length; i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            // Each tab gets the same custom layout, and ItemHolder looks up its title view, so the
            // text and colours are set on that view rather than on the tab.
            tab.setCustomView(R.layout.gift_top_distribute_tablayout_item);
            ItemHolder holder = new ItemHolder(tab.getCustomView());
            holder.titleView.setText(tabTitles[i]);
            // Tab 1 gets the selected styling up front because it is selected before any listener
            // exists.
            if (i== 1){
                holder.titleView.setBackgroundResource(R.drawable.shape_send_redpacket_tablayout);
                holder.titleView.setTextColor(getResources().getColor(R.color.color_FAB43D));
            } else {
                holder.titleView.setTextColor(getResources().getColor(R.color.color_white));
                holder.titleView.setBackgroundResource(R.color.color_FAB43D);
            }
        }
        // 显示随机红豆
        random_red_bean.setVisibility(View.VISIBLE);

        // Makes the lucky-draw tab the default; the listener below is not yet attached, so no
        // layout switching runs for this selection.
        tabLayout.getTabAt(1).select();

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The whole custom view is cast to TextView here, while initView reached the title
                // through ItemHolder; the layout's root must be a TextView for this cast to
                // succeed.
                TextView textView = (TextView) tab.getCustomView();
                textView.setTextColor(getResources().getColor(R.color.color_FAB43D));
                textView.setBackgroundResource(R.drawable.shape_send_redpacket_tablayout);

                // Only the exclusive tab needs a chosen recipient; the other two take a packet
                // count instead.
                if (tab.getPosition() == 2){
                    showChooseLayout();
                } else {
                    showRoseCountLayout();
                }

                if (tab.getPosition() == 1){
                    random_red_bean.setVisibility(View.VISIBLE);
                } else {
                    random_red_bean.setVisibility(View.GONE);
                }

                // On the normal tab the preview is per-packet amount times count in float, e.g.
                // amount "5" and count "3" give "15.0 红豆". Nothing is updated if either field is
                // empty, so the previous preview stays.
                if (tab.getPosition() == 0){
                    // 单个红豆 * 红豆数量 = 总红豆数
                    String count = red_bean_count.getText().toString();
                    String redBean = input_sweet_buts_count.getText().toString();
                    if (!TextUtils.isEmpty(count) && !TextUtils.isEmpty(redBean)){
                        float red = Float.parseFloat(redBean);
                        float c = Float.parseFloat(count);
                        float total = red * c;
                        setStyledText(total + " 红豆", show_input_sweet_buts_count);
                    }
                } else {
                    // The other tabs show the entered total as a parsed float, e.g. "5" is shown
                    // as "5.0 红豆"; text that is not a number makes parseFloat throw.
                    String input  = input_sweet_buts_count.getText().toString();
                    if (!TextUtils.isEmpty(input)){
                        setStyledText(Float.parseFloat(input) + " 红豆", show_input_sweet_buts_count);
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Restores the unselected white-on-accent styling set in initView.
                TextView textView = (TextView) tab.getCustomView();
                textView.setTextColor(getResources().getColor(R.color.color_white));
                textView.setBackgroundResource(R.color.color_FAB43D);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // 这是对red_bean_count输入框输入数量的监听
        red_bean_count.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The count only affects the preview on the normal tab, where the total depends on
                // it; on the other tabs the preview is just the amount field.
                if (tabLayout.getSelectedTabPosition() == 0){
                    String redBeanCount = s.toString();
                    String count = input_sweet_buts_count.getText().toString();
                    if (!TextUtils.isEmpty(redBeanCount) && !TextUtils.isEmpty(count)){
                        float red = Float.parseFloat(count);
                        float c = Float.parseFloat(redBeanCount);
                        float total = red * c;
                        setStyledText(total + " 红豆", show_input_sweet_buts_count);
                    }
                }

            }
        });

        // 这是对红豆数量的监听， 当是普通的时候， 为单个红豆乘上红豆数量， 其他情况下， 可以支持输入数量
        input_sweet_buts_count.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Unlike the count watcher, this one also resets the preview to "0 红豆" when the
                // amount is cleared.
                String redBeanCount = s.toString();
                // 如果输入框内容为空，显示 0
                if (TextUtils.isEmpty(redBeanCount)){
                    setStyledText("0" + " 红豆", show_input_sweet_buts_count);
                } else {
                    if (tabLayout.getSelectedTabPosition() == 0){
                        String count = red_bean_count.getText().toString();
                        if (!TextUtils.isEmpty(redBeanCount) && !TextUtils.isEmpty(count)){
                            float red = Float.parseFloat(redBeanCount);
                            float c = Float.parseFloat(count);
                            float total = red * c;
                            setStyledText(total + " 红豆", show_input_sweet_buts_count);
                        }
                    } else {
                        // Outside the normal tab the raw text is shown unparsed, so "5" is shown
                        // as "5 红豆", while onTabSelected would show "5.0 红豆".
                        setStyledText(redBeanCount + " 红豆", show_input_sweet_buts_count);
                    }
                }
            }
        });
        // 默认显示0
        setStyledText("0" + " 红豆", show_input_sweet_buts_count);
        // Selecting tab 2 here, after the listener is attached, fires onTabSelected, which
        // switches to the recipient picker and hides the random hint.
        if (!TextUtils.isEmpty(account)) {
            tabLayout.getTabAt(2).select();
            selectedAccounts.add(account);
            // The avatar and name are filled in asynchronously; on failure only a log line is
            // written and the picker keeps its default look, while selectedAccounts already holds
            // the account.
            NimUserInfoCache.getInstance().getUserInfoFromRemote(account, new RequestCallback<NimUserInfo>() {
                @Override
                public void onSuccess(NimUserInfo param) {
                    ImageLoader.loadImage(SendGroupRedBeanActivity.this, param.getAvatar(), selected_icon, com.netease.yunxin.nertc.ui.R.drawable.nim_avatar_default);
                    selected_name.setText(param.getName());
                }

                @Override
                public void onFailed(int code) {
                    ALog.d("getUserInfoFromRemote " + code);
                }

                @Override
                public void onException(Throwable exception) {
                    ALog.d("getUserInfoFromRemote " + exception);
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1000 matches the one used in openContactSelector. The previous selection is
        // replaced, not merged, and with multi set to false at most the first account is shown.
        if (requestCode == 1000 && data != null) {
            selectedAccounts.clear();
            final ArrayList<String> selected = data.getStringArrayListExtra("RESULT_DATA");
            // addAll needs a non-null list; the result extra is expected whenever data is
            // returned.
            selectedAccounts.addAll(selected);

            // An empty result is allowed because allowSelectEmpty is true; selectedAccounts is
            // then left empty, and sendRedBean will ask for a recipient.
            if (selectedAccounts.size() > 0) {
                String account = selectedAccounts.get(0);
                NimUserInfoCache.getInstance().getUserInfoFromRemote(account, new RequestCallback<NimUserInfo>() {
                    @Override
                    public void onSuccess(NimUserInfo param) {
                        ImageLoader.loadImage(SendGroupRedBeanActivity.this, param.getAvatar(), selected_icon, com.netease.yunxin.nertc.ui.R.drawable.nim_avatar_default);
                        selected_name.setText(param.getName());
                    }

                    @Override
                    public void onFailed(int code) {
                        ALog.d("getUserInfoFromRemote " + code);
                    }

                    @Override
                    public void onException(Throwable exception) {
                        ALog.d("getUserInfoFromRemote " + exception);
                    }
                });
            }

        }
    }

    /**
     * Close finishes without sending; layout_choose is only visible on the exclusive tab, and
     * submit runs the whole send flow.
     */
    @OnClick({R.id.layout_choose, R.id.submit, R.id.close_icon})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.close_icon:
                finish();
                break;
            case R.id.layout_choose:
                openContactSelector();
                break;
            case R.id.submit:
                sendRedBean();
                break;

        }
    }

    /**
     * Opens the member picker for this group in single-select mode, seeded with the current
     * selection; the result comes back in onActivityResult under code 1000.
     */
    public void openContactSelector() {
        ContactSelectActivity.Option option = TeamHelper.getCreateContactSelectOption(selectedAccounts, 2000);
        option.type = ContactSelectActivity.ContactSelectType.TEAM_MEMBER;
        option.title = "选择领取人";
        option.teamId = teamId;
        option.allowSelectEmpty = true;
        option.multi = false;
        NimUIKit.startContactSelector(this, option, 1000);
    }

    // 发送红包
    public final void sendRedBean() {
        // The order is input checks, then real-name check, then certificate check, then the create
        // request; any failed step shows a message or dialog and returns before the progress
        // dialog appears.
        int currentItem = tabLayout.getSelectedTabPosition();
        String singleRedBean = red_bean_count.getText().toString();
        // The count field's hint also counts as a valid count, so an empty field falls back to the
        // hint's number.
        String singleRedBeanHint = red_bean_count.getHint().toString();
        String redBeanCount = input_sweet_buts_count.getText().toString();
        String descString = remark.getText().toString();

        // 图标0,1 情况下， 发包者手动输入红豆数量和红包个数
        if (currentItem == 0 || currentItem == 1){
            if (TextUtils.isEmpty(redBeanCount)){
                ToastUtils.makeText(this, "请输入红豆数").show();
                return;
            }
            if (TextUtils.isEmpty(singleRedBean) && TextUtils.isEmpty(singleRedBeanHint)){
                ToastUtils.makeText(this, "请输入可抢人数").show();
                return;
            }
        } else {
            // 图标2 情况下，直接输入红豆数量
            if (TextUtils.isEmpty(redBeanCount)){
                ToastUtils.makeText(this, "请输入红豆数").show();
                return;
            }
            // 未选中发送人
            if (selectedAccounts.size() == 0) {
                ToastUtils.makeText(this, "请选择发送给谁").show();
                return;
            }
        }

        // 认证检查
        if (!UserSession.isRealNameVerified()) {
            // Each ConfirmDialog is kept in payDialog so onDestroy can dismiss it; confirming
            // opens the real-name screen.
            payDialog = new ConfirmDialog(this, 3)
                    .setTitle("提示").setMessage(" 没有实名认证, 无法发送豆荚 ")
                    .setConfirmText("去实名").setCancelText("取消")
                    .setClickListener(new ConfirmDialog.DialogClickListener() {
                        @Override
                        public void onClick(ConfirmDialog dialog) {
                            RealNameActivity.start(SendGroupRedBeanActivity.this);
                            dialog.dismiss();
                        }
                    });
            payDialog.show();
            return;
        }
        // 数字证书检查
        if (!ApkFileUtils.isApkDownloaded(this)) {
            // The certificate is checked here before creating the packet, and again in onSuccess
            // before the pay dialog opens.
            payDialog = new ConfirmDialog(this, 3)
                    .setTitle("提示").setMessage(" 没有数字证书, 无法发送豆荚 ")
                    .setConfirmText("去下载").setCancelText("取消")
                    .setClickListener(new ConfirmDialog.DialogClickListener() {
                        @Override
                        public void onClick(ConfirmDialog dialog) {
                            CertificateActivity.start(SendGroupRedBeanActivity.this);
                            dialog.dismiss();
                        }
                    });
            payDialog.show();
            return;
        }
        // 以上全OK
        progressDialog.show();
        // Converts the tab position to the server's packetType: 0 becomes 1 (normal), 1 becomes 2
        // (lucky draw), 2 becomes 3 (exclusive).
        currentItem = currentItem + 1;
        int count;
        // Takes the typed count if there is one, otherwise the hint's value; Integer.parseInt
        // throws on text that is not an integer.
        if (TextUtils.isEmpty(singleRedBean)){
            count = Integer.parseInt(singleRedBeanHint);
        } else {
            count = Integer.parseInt(singleRedBean);
        }

        // 网易的情况
        if(UserSession.isNetEaseEnabled()) {
            JSONObject param = new JSONObject();
            param.put("chatType", 2);
            // For an exclusive packet the recipient is sent as a numeric id and the count is
            // forced to 1; for the other types the exclusive id is 0.
            param.put("exclusive", currentItem == 3 ? Long.parseLong(selectedAccounts.get(0)) : 0);
            // The NetEase request carries the entered amount as is, with no per-packet
            // multiplication applied.
            param.put("amount", Double.parseDouble(redBeanCount));
            param.put("packetCount", currentItem == 3 ? 1 : count);
            param.put("packetType", currentItem);
            param.put("teamId", Long.parseLong(teamId));
            param.put("remark", descString);

            // The create request goes out as a group message; its result returns through
            // onSuccess(uuid, type, data) with type 1, or through onFail.
            pendingMessage = NetEasyParamUtil.generateGroupRedBeanParamMsg(this, teamId, param);
            NetEasyInterfaceManager.getInstance().sendmsg(pendingMessage);
        } else {
            // 主站的情况， 如果当前是普通红包，就把单个红豆 * 红豆数量 = 总红豆数
            HttpClient.createRedBeanPacket(
                    2, currentItem == 3 ? Long.parseLong(selectedAccounts.get(0)) : 0,
                    currentItem == 1 ? multiplyAmounts(Double.parseDouble(redBeanCount), count) + "" : redBeanCount,
                    currentItem == 3 ? 1 : count, currentItem, Long.parseLong(teamId), descString, this
            );
        }
    }

    /**
     * Dismissing the dialogs before the activity's window goes away avoids a leaked-window error;
     * the fields are nulled so later callbacks skip them.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (payDialog != null){
            payDialog.dismiss();
            payDialog = null;
        }
        if (payPassDialog != null){
            payPassDialog.dismiss();
            payPassDialog = null;
        }
        if (progressDialog != null){
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * HTTP success callback: the create reply leads to the password dialog, and the pay reply ends
     * the screen.
     */
    @Override
    public void onSuccess(String url, BaseResponseData data) {
        switch (url) {
            case "pay/app/beanPacket/create": // 创建豆荚
                if (progressDialog != null){
                    progressDialog.dismiss();
                }
                if (payPassDialog != null){
                    payPassDialog.dismiss();
                }
                if (ApkFileUtils.isApkDownloaded(this)) {
                    // 已安装数字证书
                    JSONObject jsonObject = JSON.parseObject(JSON.toJSONString(data.getData()));
                    showPayDialog(jsonObject.getString("payToken"), jsonObject.getString("balance"));
                } else {
                    // 没有安装数字证书
                    payDialog = new ConfirmDialog(this, 3)
                            .setTitle("提示").setMessage(" 未安装数字证书, 无法发豆包 ")
                            .setConfirmText("去安装").setCancelText("取消")
                            .setClickListener(new ConfirmDialog.DialogClickListener() {
                                @Override
                                public void onClick(ConfirmDialog dialog) {
                                    dialog.dismiss();
                                    CertificateActivity.start(SendGroupRedBeanActivity.this);
                                }
                            });
                    payDialog.show();
                }
                break;
            case "pay/app/beanPacket/payBeanPacket": // 支付豆荚
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * HTTP failure callback: codes 556, 555 and 562 each open a dialog leading to the matching
     * screen, 557 clears the entered password so it can be retyped, and any other code shows the
     * server message.
     */
    @Override
    public void onFailure(String url, String msg, String code) {
        if (progressDialog != null){
            progressDialog.dismiss();
        }
        if ("556".equals(code)) {
            payDialog = new ConfirmDialog(this, 3)
                    .setTitle("提示").setMessage(" 未设置支付密码, 无法发送豆荚 ")
                    .setConfirmText("去设置").setCancelText("取消")
                    .setClickListener(new ConfirmDialog.DialogClickListener() {
                        @Override
                        public void onClick(ConfirmDialog dialog) {
                            PayPasswordActivity.start(SendGroupRedBeanActivity.this);
                            dialog.dismiss();
                        }
                    });
            payDialog.show();
        } else if ("555".equals(code)) {
            // 用户余额不足,充值余额
            payDialog = new ConfirmDialog(this, 3)
                    .setTitle("提示").setMessage(" 余额不足, 无法发送豆荚 ")
                    .setConfirmText("去充值").setCancelText("取消")
                    .setClickListener(new ConfirmDialog.DialogClickListener() {
                        @Override
                        public void onClick(ConfirmDialog dialog) {
                            SweetBuyActivity.start(SendGroupRedBeanActivity.this);
                            dialog.dismiss();
                        }
                    });
            payDialog.show();
        } else if ("562".equals(code)) {
            // 需要实名认证
            payDialog = new ConfirmDialog(this, 3)
                    .setTitle("提示").setMessage(" 没有实名认证, 无法发送豆荚 ")
                    .setConfirmText("去实名").setCancelText("取消")
                    .setClickListener(new ConfirmDialog.DialogClickListener() {
                        @Override
                        public void onClick(ConfirmDialog dialog) {
                            RealNameActivity.start(SendGroupRedBeanActivity.this);
                            dialog.dismiss();
                        }
                    });
            payDialog.show();
        } else if ("557".equals(code)) {
            // 密码错误
            if (payPassDialog != null) {
                payPassDialog.getPayPassView().clearPassword();
            }
            ToastUtils.error(this, msg).show();
        } else {
            ToastUtils.error(this, msg).show();
        }
    }

    /**
     * NetEase failure callback, with the same code-to-dialog mapping as onFailure except that 557
     * has no branch here and falls through to the message toast.
     */
    @Override
    public void onFail(String uuid, int type, String code, String msg) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if ("556".equals(code)) {
            payDialog = new ConfirmDialog(this, 3)
                    .setTitle("提示").setMessage(" 未设置支付密码, 无法发送豆荚 ")
                    .setConfirmText("去设置").setCancelText("取消")
                    .setClickListener(new ConfirmDialog.DialogClickListener() {
                        @Override
                        public void onClick(ConfirmDialog dialog) {
                            PayPasswordActivity.start(SendGroupRedBeanActivity.this);
                            dialog.dismiss();
                        }
                    });
            payDialog.show();
        } else if ("555".equals(code)) {
            // 用户余额不足,充值余额
            payDialog = new ConfirmDialog(this, 3)
                    .setTitle("提示").setMessage(" 余额不足, 无法发送豆荚 ")
                    .setConfirmText("去充值").setCancelText("取消")
                    .setClickListener(new ConfirmDialog.DialogClickListener() {
                        @Override
                        public void onClick(ConfirmDialog dialog) {
                            SweetBuyActivity.start(SendGroupRedBeanActivity.this);
                            dialog.dismiss();
                        }
                    });
            payDialog.show();
        } else if ("562".equals(code)) {
            // 需要实名认证
            payDialog = new ConfirmDialog(this, 3)
                    .setTitle("提示").setMessage(" 没有实名认证, 无法发送豆荚 ")
                    .setConfirmText("去实名").setCancelText("取消")
                    .setClickListener(new ConfirmDialog.DialogClickListener() {
                        @Override
                        public void onClick(ConfirmDialog dialog) {
                            RealNameActivity.start(SendGroupRedBeanActivity.this);
                            dialog.dismiss();
                        }
                    });
            payDialog.show();
        }else {
            ToastUtils.error(this, msg).show();
        }
    }

    /**
     * NetEase success callback, mirroring the HTTP one: type 1 is the create reply, which must
     * carry a JSONObject with payToken and balance, and type 2 is the pay reply, which closes the
     * screen.
     */
    @Override
    public void onSuccess(String uuid, int type, Object data) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if(type == 1){
            // 支付
            JSONObject jsonObject = (JSONObject) data;
            showPayDialog(jsonObject.getString("payToken"), jsonObject.getString("balance"));
        }else if( type == 2){
            // 发豆接口
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The activity registers as the shared manager's listener while in the foreground, so
        // replies that arrive while it is paused reach no listener here.
        NetEasyInterfaceManager.getInstance().setOnNetEasyResultCompleteListsner(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing the listener stops the manager from calling back into a paused or finishing
        // activity.
        NetEasyInterfaceManager.getInstance().setOnNetEasyResultCompleteListsner(null);
    }

    /**
     * Builds a new password dialog for each create reply and keeps it in payPassDialog so
     * onFailure can clear its input and onDestroy can dismiss it. The -1 and -2 values are
     * Android's MATCH_PARENT and WRAP_CONTENT.
     */
    public final void showPayDialog(String payToken, String balance) {
        payPassDialog = new PayPassDialog(this);
        payPassDialog.window().setLayout(
                -1, -2, 0.4F
        ).setAnimation(R.style.AppTheme_AlphaAnimation, 80);
        payPassDialog.getPayPassView()
                .setBalance(Double.parseDouble(balance))
                .setPayClickListener(new PayPassView.PayListener() {
                    @Override
                    public void onPasswordComplete(String pass) {
                        progressDialog.show();
                        if(UserSession.isNetEaseEnabled()) {
                            JSONObject param = new JSONObject();
                            param.put("payPwd", pass);
                            param.put("payToken", payToken);
                            pendingMessage = NetEasyParamUtil.generateGroupRedBeanPayMsg(SendGroupRedBeanActivity.this, teamId, param);
                            NetEasyInterfaceManager.getInstance().sendmsg(pendingMessage);
                        }else {
                            HttpClient.payRedBeanPacket(pass, payToken, SendGroupRedBeanActivity.this);
                        }
                    }

                    @Override
                    public void onCancel() {
                        payPassDialog.dismiss();
                    }
                });
    }
}
