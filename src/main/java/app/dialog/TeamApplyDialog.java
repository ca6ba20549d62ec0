/*
 * Shows a team's avatar, name, description and entry fee and, on confirm, takes a payment password
 * to pay for joining. setTeamInfo fills the views and stores the price shown as the balance in the
 * password sheet, so it should run before confirm is tapped. Confirm opens a bottom password
 * sheet. When the password is complete, the payment request carries the team id, invite code and
 * apply type. On success both dialogs close, the listener is told, and the team chat opens.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.garvetro.marriage.R;
import com.garvetro.marriage.api.BaseResponseData;
import com.garvetro.marriage.api.HttpClient;
import com.garvetro.marriage.api.HttpInterface;
import com.garvetro.marriage.view.pay.PayPassView;

import com.garvetro.marriage.view.pay.PayPassDialog;
import toast.ToastUtils;

public class TeamApplyDialog extends Dialog implements View.OnClickListener
{
    private final Context context;
    private final String teamId;
    private final String inviteCode;
    private final int applyType;

    private final HeadImageView headImage;
    private final TextView nameText;
    private final TextView descText;
    private final TextView feeText;
    private Double price;
    private PayListener payListener;

    public TeamApplyDialog(@NonNull Context context,String teamId,String inviteCode,int applyType)
    {
        super(context);
        this.context = context;
        this.teamId = teamId;
        this.inviteCode = inviteCode;
        this.applyType = applyType;
        setContentView(R.layout.dialog_team_apply);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Full width and content height, with a transparent window background so that only the
        // layout's own background shows.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        findViewById(R.id.cancel).setOnClickListener(this);
        findViewById(R.id.confirm).setOnClickListener(this);

        headImage = findViewById(butterknife.R.id.icon);
        nameText = findViewById(com.netease.nim.uikit.R.id.name);
        descText = findViewById(R.id.desc);
        feeText = findViewById(R.id.fee);
    }
    private void submitPayment(){
        // Each confirm tap builds a new password sheet, anchored at the bottom with the
        // dialogstyle animation.
        PayPassDialog payDialog = new PayPassDialog(context);
        payDialog.window().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, 0.4f).setAnimation(R.style.dialogstyle, Gravity.BOTTOM);
        payDialog.getPayPassView().setBalance(price).setPayClickListener(new PayPassView.PayListener()
        {
            @Override
            public void onPasswordComplete(String psw)
            {
                // An empty invite code is sent as null; otherwise both the invite code and the
                // team id are parsed as long, so a non-numeric value throws NumberFormatException
                // before any request is sent.
                HttpClient.payTeamApply(TextUtils.isEmpty(inviteCode) ? null : Long.parseLong(inviteCode), applyType, psw, Long.parseLong(teamId), new HttpInterface()
                {
                    @Override
                    public void onFailure(String url, String msg, String code)
                    {
                        // Code 557 also clears the typed password so the user can enter it again
                        // in the same sheet; every failure shows the server message and leaves
                        // both dialogs open.
                        if ("557".equals(code))
                        {
                            payDialog.getPayPassView().clearPassword();
                            ToastUtils.makeText(context, msg).show();
                        }else {
                            ToastUtils.makeText(context, msg).show();
                        }
                    }

                    @Override
                    public void onSuccess(String url, BaseResponseData data)
                    {
                        // Both dialogs close before the listener runs and the team chat session
                        // starts.
                        payDialog.dismiss();
                        dismiss();
                        if (payListener != null) {
                            payListener.onPaySuccess();
                        }
                        NimUIKitImpl.startTeamSession(context, teamId);
                    }
                });
            }

            @Override
            public void onCancel()
            {
                payDialog.dismiss();
            }
        });
    }

    public void setTeamInfo(String avatar,String name,String desc,Double fee,Double price){
        this.price = price;
        headImage.loadTeamHead(avatar);
        nameText.setText(name);
        descText.setText(desc);
        // The fee is concatenated as a Double, so a fee of 5 shows as "入群需支付5.0朵玫瑰"; the password
        // sheet shows price, not fee, as the balance.
        feeText.setText("入群需支付"+fee+"朵玫瑰");
    }

    public void setPayListener(PayListener payListener) {
        this.payListener = payListener;
    }

    public interface PayListener{
        void onPaySuccess();
    }

    @Override
    public void onClick(View v)
    {
        int resId = v.getId();
        if (resId == R.id.cancel)
        {
           dismiss();
        } else if (resId == R.id.confirm)
        {
            // Cancel only closes this dialog, while confirm opens the password sheet and leaves
            // this dialog showing behind it.
            submitPayment();
        }
    }
}
