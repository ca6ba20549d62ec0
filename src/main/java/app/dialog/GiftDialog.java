/*
 * BottomDialog that sends a gift to one chat member: it shows the receiver's avatar and name, lets
 * the user pick one of four gifts, asks for confirmation and then sends it through HttpClient.
 * Every click arrives in onClick, which dismisses, opens the red-bean transfer screen, records a
 * choice through selectGift, or confirms. selectGift swaps the default panel for a confirmation
 * panel and stores the type code that confirm later sends. Failure codes from the server are
 * turned into recharge or real-name prompts.
 */
package app.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import alert.ConfirmDialog;

import com.netease.nim.uikit.R;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.garvetro.marriage.activity.RealNameActivity;
import com.garvetro.marriage.activity.SendGroupRedBeanActivity;
import com.garvetro.marriage.activity.SweetBuyActivity;
import com.garvetro.marriage.api.BaseResponseData;
import com.garvetro.marriage.api.HttpClient;
import com.garvetro.marriage.api.HttpInterface;

import toast.ToastUtils;
import util.ImageLoader;

public class GiftDialog extends BottomDialog implements View.OnClickListener{

    public final Context context;
    public final String receiverId;
    public final String sessionId;
    public final String avatarUrl;
    public final String nickname;

    /**
     * Every field is assigned before initViews runs, because initViews reads avatarUrl and
     * nickname and wires clicks that later read sessionId and receiverId.
     */
    public GiftDialog(Context context, String receiverId, String sessionId, SessionTypeEnum sessionType, String avatarUrl, String nickname) {
        super(context);
        this.context = context;
        this.receiverId = receiverId;
        this.sessionId = sessionId;
        this.avatarUrl = avatarUrl;
        this.nickname = nickname;
        initViews();
    }

    public ImageView receiverAvatar;
    public TextView receiverName;
    public LinearLayout defaultLayout;
    public LinearLayout confirmLayout;
    public TextView confirmText;
    public ImageView giftIcon;
    public TextView priceText;
    /**
     * Gift type code, 2 to 5 once chosen; -1 means nothing is chosen yet and makes confirm do
     * nothing.
     */
    public int selectedGift=-1;
    public void initViews() {
        setContentView(R.layout.layout_bottom_dialog);
        receiverAvatar = findViewById(R.id.receiver_avater);
        receiverName = findViewById(R.id.receiver_name);
        ImageLoader.loadImage(context, avatarUrl, receiverAvatar, com.netease.yunxin.nertc.ui.R.drawable.nim_avatar_default);
        receiverName.setText(nickname);
        findViewById(R.id.btn_sweet).setOnClickListener(this);
        findViewById(R.id.close2).setOnClickListener(this);
        findViewById(R.id.send_redbean).setOnClickListener(this);
        findViewById(R.id.flower).setOnClickListener(this);
        findViewById(R.id.love).setOnClickListener(this);
        findViewById(R.id.bike).setOnClickListener(this);
        findViewById(R.id.horse).setOnClickListener(this);

        defaultLayout=findViewById(R.id.gift_layout_default);
        confirmLayout=findViewById(R.id.send_confirm);
        confirmText=findViewById(R.id.send_confirm_text);
        giftIcon=findViewById(R.id.send_gift_icon);
        priceText=findViewById(R.id.send_price_text);




       findViewById(R.id.close).setOnClickListener(this);
       findViewById(R.id.confirm).setOnClickListener(this);
    }

    /**
     * Codes map to gift and price: 2 rose at 19 red beans, 3 chocolate at 58, 4 sports car at 199,
     * 5 villa at 599. The default panel goes INVISIBLE rather than GONE, so it keeps its space.
     * Any other code is still stored and the confirm panel still shown, but its text, price and
     * icon keep their previous contents.
     */
    public final void selectGift(int type){
        selectedGift=type;
        defaultLayout.setVisibility(View.INVISIBLE);
        confirmLayout.setVisibility(View.VISIBLE);
        if(type==2){
            confirmText.setText("确定赠送一束玫瑰花？");
            priceText.setText("19红豆");
            giftIcon.setBackgroundResource(R.drawable.icon_gift_rose);
        }else if(type==3){
            confirmText.setText("确定赠送一块巧克力？");
            priceText.setText("58红豆");
            giftIcon.setBackgroundResource(R.drawable.icon_gift_chocolate);
        }else if(type==4){
            confirmText.setText("确定赠送一辆跑车？");
            priceText.setText("199红豆");
            giftIcon.setBackgroundResource(R.drawable.icon_gift_car);
        }else if(type==5){
            confirmText.setText("确定赠送一栋别墅？");
            priceText.setText("599红豆");
            giftIcon.setBackgroundResource(R.drawable.icon_gift_house);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_sweet:
            case R.id.close2:
                this.dismiss();
                break;
            case R.id.send_redbean:
                SendGroupRedBeanActivity.startWithAccount(context, sessionId, receiverId);
                this.dismiss();
                break;
            case R.id.close:
                this.dismiss();
                break;
            case R.id.flower:
                selectGift(2);
                break;
            case R.id.love:
                selectGift(3);
                break;
            case R.id.bike:
                selectGift(4);
                break;
            case R.id.horse:
                selectGift(5);
                break;
            case R.id.confirm:
                // Confirming before any gift is picked leaves the sheet open and sends nothing.
                if(selectedGift==-1){
                    return;
                }
                // sessionId and receiverId must be decimal strings, or parseLong throws
                // NumberFormatException before any request starts; the fourth argument is fixed at
                // 1.
                HttpClient.sendGift(Long.parseLong(sessionId),Long.parseLong(receiverId),selectedGift,1,new HttpInterface(){
                    @Override
                    public void onFailure(String url, String msg, String code) {
                        // The sheet closes on every failure, before any follow-up prompt is shown.
                        GiftDialog.this.dismiss();
                        // Code 555 gives a low-balance prompt whose positive button opens the
                        // purchase screen, 562 a real-name prompt that opens verification, and any
                        // other code an error toast with the server message.
                        if ("555".equals(code)) {
                            new ConfirmDialog(context,3).setTitle("提示").setMessage(" 余额不足, 无法发送礼物 ")
                                    .setPositiveText("去充值").setNegativeText("取消").setPositiveListener(new ConfirmDialog.DialogClickListener() {
                                @Override
                                public void onClick(ConfirmDialog dialog) {
                                    SweetBuyActivity.launchWithContext(context);
                                    dialog.dismiss();
                                }
                            }).show();
                        }else  if ("562".equals(code)) {
                            new ConfirmDialog(context,3).setTitle("提示").setMessage(" 没有实名认证, 无法发送礼物 ")
                                    .setPositiveText("去实名").setNegativeText("取消").setPositiveListener(new ConfirmDialog.DialogClickListener() {
                                @Override
                                public void onClick(ConfirmDialog dialog) {
                                    RealNameActivity.start(context);
                                    dialog.dismiss();
                                }
                            }).show();
                        } else {
                            ToastUtils.error(context, msg).show();
                        }
                    }

                    @Override
                    public void onSuccess(String url, BaseResponseData data) {
                        // Success only closes the sheet; no toast or callback reports it.
                        GiftDialog.this.dismiss();
                    }
                });
                break;
        }
    }
}
