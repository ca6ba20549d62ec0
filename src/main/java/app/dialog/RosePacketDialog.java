/*
 * Shows a full-width modal for a rose-packet chat message and lets the user try to grab it through
 * an HTTP request. The constructor reads the order id from the message attachment and builds the
 * view; onClick then closes the dialog, opens the detail screen for the order, or sends the grab
 * request. The grab callbacks pick what happens from the failure code. Every outcome except the
 * real-name prompt marks the message read, which saves its status and posts a list-refresh event.
 * Back presses and outside touches do not close it, so its buttons are the way out.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.netease.nim.uikit.extention.RoseAttachment;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamMemberType;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.garvetro.marriage.R;
import com.garvetro.marriage.activity.RealNameActivity;
import com.garvetro.marriage.activity.RoseDetailActivity;
import com.garvetro.marriage.api.BaseResponseData;
import com.garvetro.marriage.api.HttpClient;
import com.garvetro.marriage.api.HttpInterface;

import org.greenrobot.eventbus.EventBus;

import alert.ConfirmDialog;
import event.MessageEvent;
import toast.ToastUtils;
import util.UserSession;

public class RosePacketDialog extends Dialog implements View.OnClickListener {
    private final Context context;
    private final IMMessage message;
    private final RoseAttachment attachment;
    private final String orderId;

    private ProgressBar progressBar;
    private TextView grabButton;
    private LinearLayout manageLayout;

    private TextView resultText;
    private RelativeLayout waitLayout;
    public RosePacketDialog(Context context, IMMessage message, int themeResId) {
        super(context, themeResId);
        this.context = context;
        this.message = message;
        // The message attachment must be a RoseAttachment or the cast throws; the order id is read
        // once and reused for the grab request and every detail-screen launch.
        this.attachment= (RoseAttachment) message.getAttachment();
        this.orderId = attachment.getOrderId();
        initView();
    }
    public void dismiss() {
        super.dismiss();
        setCanceledOnTouchOutside(true);
    }
    //初始化dialog
    public void initView() {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the width and height come from the layout params passed to
        // addContentView below.
        View root = inflater.inflate(R.layout.layout_rose_packet_dialog,null,false);

        progressBar =  root.findViewById(R.id.progress_bar);
        grabButton = root.findViewById(R.id.grab_btn);
        manageLayout = root.findViewById(R.id.grab_layout);

        resultText =  root.findViewById(R.id.result);
        waitLayout =  root.findViewById(R.id.wait_layout);

        // Blocking lookup of the current account in the team whose id is the chat session id;
        // owners and managers get the manage layout, and a null result leaves it as the layout
        // file sets it.
        TeamMember groupInfo = NIMClient.getService(TeamService.class).queryTeamMemberBlock(message.getSessionId(), UserSession.getAccount());
        if (groupInfo != null && (groupInfo.getType() == TeamMemberType.Owner || groupInfo.getType() == TeamMemberType.Manager)) {
            manageLayout.setVisibility(View.VISIBLE);
        }
        // The manage layout is also shown when the attachment's bean id equals the current
        // account; getBeanId must not return null here or this throws.
        if (attachment.getBeanId().equals(UserSession.getAccount())){
            manageLayout.setVisibility(View.VISIBLE);
        }

        ViewGroup.LayoutParams lp =
                new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,  // 表示与屏幕宽度相同
                        ViewGroup.LayoutParams.WRAP_CONTENT);// 表示保持默认大小
        addContentView(root, lp);

        // Together with the key listener below this makes the dialog ignore outside taps and the
        // back key.
        this.setCanceledOnTouchOutside(false);
        this.setCancelable(false);
        //不能点dialog外面，也不能监听按钮返回，只能点按钮关闭dialog
        this.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Consuming back keeps the dialog open; every other key returns false and goes on
                // to normal handling.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });

        findViewById(R.id.close).setOnClickListener(this);
        findViewById(R.id.msg_remove).setOnClickListener(this);
        grabButton.setOnClickListener(this);
    }
    /**
     * Swaps the waiting layout for the result text; the code-500 failure branch does the same
     * inline.
     */
    public void showResultText(){
        resultText.setVisibility(View.VISIBLE);
        waitLayout.setVisibility(View.INVISIBLE);
    }
    public void showGrabButton(){
        progressBar.setVisibility(View.GONE);
        grabButton.setVisibility(View.VISIBLE);
    }

    /**
     * Only a message that is not yet read is updated, so repeated calls do not save the status
     * again or post a second refresh event.
     */
    private void markMessageRead(){
        if(message.getStatus() != MsgStatusEnum.read){
            message.setStatus(MsgStatusEnum.read);
            NIMClient.getService(MsgService.class).updateIMMessageStatus(message);
            EventBus.getDefault().post(new MessageEvent("MESSAGE_REFRESH_LIST"));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.grab_btn:
                // Disabled while the request runs so a second tap cannot send a duplicate grab;
                // the 562 and generic failure branches enable it again, while code 500 and success
                // leave it disabled.
                grabButton.setEnabled(false);
                HttpClient.grapRosePacket(orderId,new HttpInterface(){
                    @Override
                    public void onFailure(String url, String msg, String code) {
                        // 没有实名认证
                        if("562".equals(code)){
                            // The dialog stays open and the message stays unread; the confirm
                            // dialog offers to open RealNameActivity.
                            grabButton.setEnabled(true);
                            new ConfirmDialog(context, 3)
                            .setTitleText("提示").setContentText(" 没有实名认证, 无法抢玫瑰 ").setConfirmText("去实名").setCancelText("取消").setConfirmClickListener(new ConfirmDialog.DialogClickListener() {
                                @Override
                                public void onClick(ConfirmDialog confirmDialog) {
                                    RealNameActivity.start(context);
                                    confirmDialog.dismiss();
                                }
                            }).show();
                        }else if("500".equals(code)){
                            // For code 500 the dialog stays open and shows the result text in
                            // place of the waiting layout.
                            markMessageRead();
                            resultText.setVisibility(View.VISIBLE);
                            waitLayout.setVisibility(View.INVISIBLE);
                        } else{
                            // Any other failure shows the server message, closes the dialog, marks
                            // the message read and opens the order's detail screen.
                            grabButton.setEnabled(true);
                            ToastUtils.makeText(context,msg).show();
                            dismiss();
                            markMessageRead();
                            RoseDetailActivity.start(context,orderId, message.getSessionId());
                        }
                    }

                    @Override
                    public void onSuccess(String url, BaseResponseData data) {
                        // On success the dialog closes and the detail screen for this order in
                        // this chat session opens.
                        dismiss();
                        markMessageRead();
                        RoseDetailActivity.start(context,orderId, message.getSessionId());
                    }
                });
                break;
            case R.id.close:
                dismiss();
                break;
            case R.id.msg_remove:
                // This button opens the detail screen without sending a grab request and without
                // marking the message read.
                dismiss();
                RoseDetailActivity.start(context,orderId, message.getSessionId());
                break;
            default:
                break;
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {//重写onKeyDown
        if(keyCode == KeyEvent.KEYCODE_BACK)
        {
            dismiss();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
