/*
 * Confirmation dialog for sending a gift, shown full width with cancel and confirm buttons.
 * show(int) fills the title, price text and image for codes 2 to 5 and remembers the code; other
 * codes leave the views with their previous contents. Confirm dismisses the dialog and passes the
 * remembered code to the listener only when one is set. Cancel just dismisses.
 */
package com.netease.nim.uikit.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.nim.uikit.R;

public class SendGiftConfirmDialog extends Dialog implements View.OnClickListener {

    private static final String TAG = "RedPacketDialog";
    private TextView gift_name;
    private TextView gift_value;
    private ImageView gift_image;
    /**
     * Code passed to the last show call, reported back on confirm; it starts at 0.
     */
    private int giftName;
    public OnSendGiftConfirmListener mOnSendGiftConfirmListener;

    public SendGiftConfirmDialog(Context context) {
        super(context);
        setContentView(R.layout.layout_send_gift_confrim);
        init();
    }

    /**
     * Called from the constructor after setContentView, since the view lookups need the inflated
     * layout; it also stretches the window to its parent's width.
     */
    public void init() {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        gift_name = findViewById(R.id.gift_name);
        gift_image = findViewById(R.id.gift_image);
        gift_value = findViewById(R.id.gift_value);
        findViewById(R.id.cancel).setOnClickListener(this);
        findViewById(R.id.confirm).setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i ==R.id.cancel) {
            dismiss();
        } else if (i == R.id.confirm) {
            // Without a listener the confirm tap is ignored and the dialog stays open.
            if( mOnSendGiftConfirmListener!=null){
                // Dismissed before the callback, so the listener runs with the dialog already
                // closed.
                dismiss();
                mOnSendGiftConfirmListener.onConfirm(giftName);
            }
        }
    }

    public interface OnSendGiftConfirmListener {
        void onConfirm(int Index);

    }

    public void setOnSendGiftConfirmListener(OnSendGiftConfirmListener onSendGiftConfirmListener) {
        this.mOnSendGiftConfirmListener = onSendGiftConfirmListener;
    }

    /**
     * Use this instead of plain show(), which would leave the previous code, or 0, to be reported
     * on confirm.
     */
    public void show(int giftName) {
        this.giftName = giftName;
        if (giftName == 2) {
            gift_name.setText("确定赠送一束玫瑰？");
            gift_value.setText("19红豆");
            gift_image.setBackgroundResource(R.drawable.icon_gift_rose);
        } else if (giftName == 3) {
            gift_name.setText("确定赠送一块巧克力？");
            gift_value.setText("58红豆");
            gift_image.setBackgroundResource(R.drawable.icon_gift_chocolate);
        } else if (giftName == 4) {
            gift_name.setText("确定赠送一辆跑车？");
            gift_value.setText("199红豆");
            gift_image.setBackgroundResource(R.drawable.icon_gift_car);
        } else if (giftName == 5) {
            gift_name.setText("确定赠送一栋别墅？");
            gift_value.setText("599红豆");
            gift_image.setBackgroundResource(R.drawable.icon_gift_horse);
        }
        super.show();
    }
}
