/*
 * Shows a dialog for grabbing the RedBeanAttachment carried by an IM message. On show it first
 * checks whether the item can still be grabbed, and the grab button sends the grab request. Both
 * the check and the grab go either as NetEase IM messages or through HttpClient, chosen by
 * UserSession.isNetEaseEnabled(). IM results arrive in onSuccess/onFail by integer type, while
 * HTTP results arrive in anonymous HttpInterface callbacks that repeat the same handling. Once the
 * outcome is known, the message is marked read, and most outcomes close the dialog and open
 * RedBeanReceiveDetailActivity.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.common.util.NetEasyInterfaceManager;
import com.netease.nim.uikit.common.util.NetEasyParamUtil;
import com.netease.nim.uikit.extention.RedBeanAttachment;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamMemberType;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.garvetro.marriage.R;
import com.garvetro.marriage.activity.RealNameActivity;
import com.garvetro.marriage.activity.RedBeanReceiveDetailActivity;
import com.garvetro.marriage.api.BaseResponseData;
import com.garvetro.marriage.api.HttpClient;
import com.garvetro.marriage.api.HttpInterface;

import org.greenrobot.eventbus.EventBus;

import event.MessageEvent;
import toast.ToastUtils;
import util.UserSession;
import alert.ConfirmDialog;

public class RedBeanDialog extends Dialog implements View.OnClickListener, NetEasyInterfaceManager.OnNetEasyResultCompleteListsner {

    public final Context context;
    /**
     * Its attachment must be a RedBeanAttachment; the constructor casts it, and any other
     * attachment type throws ClassCastException.
     */
    public final IMMessage message;
    public final String orderId;
    public final RedBeanAttachment attachment;

    public TextView grabButton;
    public TextView remarkText;
    public LinearLayout adminPanel;

    public TextView errorText;
    public ProgressBar progressBar;
    public RelativeLayout contentLayout;
    /**
     * Holds the last IM request, either the check or the grab; each one overwrites it.
     */
    public IMMessage grabMessage;

    /**
     * Clears the listener slot to null rather than restoring an earlier one, so a previous
     * listener gets no IM results until it registers again.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        NetEasyInterfaceManager.getInstance().setOnNetEasyResultCompleteListsner(null);
        this.setCanceledOnTouchOutside(true);
    }

    /**
     * orderId is used for grab and record, while the check in show uses attachment.getOrderId().
     */
    public RedBeanDialog(Context context, IMMessage message, String orderId, int themeResId) {
        super(context, themeResId);
        this.context = context;
        this.message = message;
        this.orderId = orderId;
        attachment = (RedBeanAttachment) message.getAttachment();

        initView();
    }
    public void initView(){
        // Registering here and again in show means results reach this dialog even if another
        // listener took the slot in between.
        NetEasyInterfaceManager.getInstance().setOnNetEasyResultCompleteListsner(this);

        View rootView = ((LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_red_bean, null, false);
        progressBar = rootView.findViewById(R.id.progress_bar);
        grabButton = rootView.findViewById(R.id.grab);
        remarkText = rootView.findViewById(R.id.remark);
        adminPanel = rootView.findViewById(R.id.admin_panel);
        errorText = rootView.findViewById(R.id.error);
        contentLayout = rootView.findViewById(R.id.content_layout);

        // Looks up the current account's membership in the team whose id is the message's session
        // id; the result is null when there is no such member, hence the null check.
        TeamMember temMember = NIMClient.getService(TeamService.class).queryTeamMemberBlock(message.getSessionId(),UserSession.getAccount());
        // The admin panel is shown for the team owner or a manager, and separately when the
        // attachment's bean id equals the current account; otherwise it keeps its layout
        // visibility.
        if(temMember!=null&&(temMember.getType()== TeamMemberType.Owner||temMember.getType()==TeamMemberType.Manager)){
            adminPanel.setVisibility(View.VISIBLE);
        }
        if(attachment.getBeanId().equals(UserSession.getAccount())){
            adminPanel.setVisibility(View.VISIBLE);
        }


        addContentView(rootView,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        // Returning true for back consumes the key, so the back key never closes this dialog;
        // other keys pass through.
        this.setOnKeyListener((dialog, keyCode, event) -> {
            if(keyCode==KeyEvent.KEYCODE_BACK){
                return true;
            }
            return false;
        });

        findViewById(R.id.close).setOnClickListener(this);
        findViewById(R.id.record).setOnClickListener(this);
        grabButton.setOnClickListener(this);
        remarkText.setText(attachment.getRemark());
    }

    /**
     * INVISIBLE keeps the content's space so the error text replaces it without the dialog
     * changing size.
     */
    public void showErrorState() {
        errorText.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.INVISIBLE);
    }
    /**
     * The grab button stays hidden until a check reports that grabbing is possible.
     */
    public void showSuccessState(){
        progressBar.setVisibility(View.GONE);
        grabButton.setVisibility(View.VISIBLE);
    }


    /**
     * The status check means the update and the MESSAGE_REFRESH_LIST event happen only when the
     * message was not already read.
     */
    public final void markMessageRead(){
        if (message.getStatus() != MsgStatusEnum.read) {
            message.setStatus(MsgStatusEnum.read);
            NIMClient.getService(MsgService.class).updateIMMessageStatus(message);
            EventBus.getDefault().post(new MessageEvent("MESSAGE_REFRESH_LIST"));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close:
                dismiss();
                break;
            case R.id.record:
                dismiss();
                RedBeanReceiveDetailActivity.start(context, orderId, attachment.getTeamMsg(),message.getSessionId());
                break;
            case R.id.grab:
                // Disabled at once to block repeated grabs while a request is pending. Only the
                // 562 branch and the catch-all failure branch enable it again.
                grabButton.setEnabled(false);
                if(UserSession.isNetEaseEnabled()){
                    JSONObject obj = new JSONObject();
                    obj.put("orderId", orderId);
                    // The grab request goes to the message's sender account, while the check goes
                    // to the session id and type.
                    grabMessage = NetEasyParamUtil.generateGrapRebBeanParam(context, message.getFromAccount(),obj);
                    NetEasyInterfaceManager.getInstance().sendmsg(grabMessage);
                }else {
                    HttpClient.grapRedBean(orderId, new HttpInterface() {
                        @Override
                        public void onFailure(String url, String msg, String code) {
                            // Code 562 keeps the dialog open and offers the real-name screen. Code
                            // 500 marks the message read and shows the error state in place. Any
                            // other code shows the message, closes the dialog, marks the message
                            // read and opens the detail page.
                            if ("562".equals(code)) {
                                grabButton.setEnabled(true);
                                new ConfirmDialog(context, 3).setTitleText("提示").setContentText(" 没有实名认证, 无法抢豆荚 ").setConfirmText("去实名").setCancelText("取消").setConfirmClickListener(new ConfirmDialog.DialogClickListener() {
                                    @Override
                                    public void onClick(ConfirmDialog dialog) {
                                        RealNameActivity.start(context);
                                        dialog.dismiss();
                                    }
                                }).show();
                            } else if ("500".equals(code)) {
                                markMessageRead();
                                errorText.setVisibility(View.VISIBLE);
                                contentLayout.setVisibility(View.INVISIBLE);
                            } else {
                                grabButton.setEnabled(true);
                                ToastUtils.error(context,msg ).show();
                                dismiss();
                                markMessageRead();
                                RedBeanReceiveDetailActivity.start(context, orderId,attachment.getTeamMsg(),message.getSessionId());
                            }
                        }

                        @Override
                        public void onSuccess(String url, BaseResponseData data) {
                            // The server message is shown only when it is non-empty; then the
                            // result matches an IM type 4 result.
                            String msg = data.getMsg();
                            if (!TextUtils.isEmpty(msg)) {
                                ToastUtils.info(context, msg).show();
                            }
                            dismiss();
                            markMessageRead();
                            RedBeanReceiveDetailActivity.start(context, orderId,attachment.getTeamMsg(),message.getSessionId());
                        }
                    });
                }

                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode==KeyEvent.KEYCODE_BACK){
            dismiss();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onSuccess(String uuid, int type, Object data) {
        // Type 4 is handled as grab success and type 3 as the check result; any other type is
        // ignored.
        if(type==4){
            dismiss();
            markMessageRead();
            RedBeanReceiveDetailActivity.start(context, orderId, attachment.getTeamMsg(),message.getSessionId());
        } else if (type==3) {
            if(type==3){
                // Type 3 data must be a Boolean: true reveals the grab button, false shows the
                // error state and marks the message read.
                boolean canGrab = (Boolean) data;
                if(canGrab){
                    showSuccessState();
                }else {
                    showErrorState();
                    markMessageRead();
                }
            }
        }
    }

    /**
     * Applies the grab-failure rules to any type, so a failed IM check is treated the same way as
     * a failed grab.
     */
    @Override
    public void onFail(String uuid, int type, String code, String msg) {
        if ("562".equals(code)) {
            grabButton.setEnabled(true);
            new ConfirmDialog(context, 3).setTitleText("提示").setContentText(" 没有实名认证, 无法抢豆荚 ").setConfirmText("去实名").setCancelText("取消").setConfirmClickListener(new ConfirmDialog.DialogClickListener() {
                @Override
                public void onClick(ConfirmDialog dialog) {
                    RealNameActivity.start(context);
                    dialog.dismiss();
                }
            }).show();
        } else if ("500".equals(code)) {
            markMessageRead();
            errorText.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.INVISIBLE);
        } else {
            grabButton.setEnabled(true);
            ToastUtils.error(context,msg ).show();
            dismiss();
            markMessageRead();
            RedBeanReceiveDetailActivity.start(context, orderId,attachment.getTeamMsg(),message.getSessionId());
        }
    }

    @Override
    public void show() {
        // The dialog is shown first; then it takes the listener slot and starts the check whose
        // result chooses the success or error state.
        super.show();
        NetEasyInterfaceManager.getInstance().setOnNetEasyResultCompleteListsner(this);
        if(UserSession.isNetEaseEnabled()){
            JSONObject obj = new JSONObject();
            obj.put("orderId", attachment.getOrderId());
            grabMessage = NetEasyParamUtil.generateRedBeanCheckMsg(context, message.getSessionId(), message.getSessionType(),obj);
            NetEasyInterfaceManager.getInstance().sendmsg(grabMessage);
        }else {
            HttpClient.checkRedBean(attachment.getOrderId(), new HttpInterface() {
                @Override
                public void onFailure(String url, String msg, String code) {
                    // An HTTP check failure closes the dialog with the error message, unlike the
                    // IM path, which handles it in onFail.
                    dismiss();
                    ToastUtils.error(context,msg ).show();
                }

                @Override
                public void onSuccess(String url, BaseResponseData data) {
                    // getData() must hold a Boolean; it decides the state in the same way as an IM
                    // type 3 result.
                    boolean canGrab = (Boolean) data.getData();
                    if (canGrab) {
                        showSuccessState();
                    } else {
                        showErrorState();
                        markMessageRead();
                    }
                }
            });
        }

    }

}
