/*
 * Shows a six-digit payment PIN pad: an inflated layout with six masked boxes, a balance line, a
 * close button and a 12-cell keypad grid. Digit taps append to the password string and put "*" in
 * the next box, the delete cell removes the last digit, and the sixth digit hands the full string
 * to the PayListener. The close button clears the entry and calls onCancel, so setPayClickListener
 * must be called before the user can interact. setBalance and clearPassword return this so calls
 * can be chained.
 */
package com.garvetro.marriage.view.pay;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.garvetro.marriage.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：密码输入框
 */
public class PayPassView extends RelativeLayout {

    public PayListener listener;

    public GridView gridView;
    /**
     * Digits entered so far, in order, at most six; its length is also the index of the next box
     * to fill.
     */
    public String password = "";

    public Activity activity;
    public View contentView;
    /**
     * Keypad contents by grid position: 1 to 9 in cells 0 to 8, a placeholder 10 in cell 9, 0 in
     * cell 10 and the delete icon's drawable id in cell 11.
     */
    public List<Integer> keys;
    public TextView[] pinBoxes;
    public TextView balanceText;  //余额
    public TextView descText;
    public ImageView closeButton;  //关闭输入框

    public PayPassView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The context must be an Activity or this cast throws; it is later used for inflating and
        // for resource lookups in the key adapter.
        activity =  (Activity) context;

        initViews();
        this.addView(contentView);
    }

    public PayPassView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 如果需要显示余额
     * @param balance 必须大于0才显示
     */
    public PayPassView setBalance(double balance) {
        // Zero or negative balances hide the line instead of showing an amount.
        if (balance > 0) {
            this.balanceText.setText("可用余额：" + balance);
            this.balanceText.setVisibility(VISIBLE);
        } else {
            this.balanceText.setVisibility(GONE);
        }

        return this;
    }

    /**
     * 支付金额，显示在说明行
     */
    public PayPassView setPayAmount(Double amount) {
        this.descText.setText("支付金额：" + amount);
        this.descText.setVisibility(VISIBLE);
        return this;
    }

    /**
     * 密码框清除
     */
    public PayPassView clearPassword(){
        this.password = "";
        for (int i = 0; i < 6; i++) {
            pinBoxes[i].setText("");
        }

        return this;
    }

    /**
     * 初始化View
     */
    public final void initViews() {
        contentView = LayoutInflater.from(activity).inflate(R.layout.view_pay_pass, null);
        LinearLayout top = contentView.findViewById(R.id.topview);
        TextView title = contentView.findViewById(R.id.ppview_tv_title);
        descText = contentView.findViewById(R.id.ppview_tv_desc);
        balanceText = contentView.findViewById(R.id.ppview_tv_balance);
        closeButton = contentView.findViewById(R.id.ppview_iv_close);
        TextView forgot = contentView.findViewById(R.id.ppview_tv_forgot);
        pinBoxes = new TextView[6];
        pinBoxes[0] = contentView.findViewById(R.id.ppview_pass_tv1);
        pinBoxes[1] = contentView.findViewById(R.id.ppview_pass_tv2);
        pinBoxes[2] = contentView.findViewById(R.id.ppview_pass_tv3);
        pinBoxes[3] = contentView.findViewById(R.id.ppview_pass_tv4);
        pinBoxes[4] = contentView.findViewById(R.id.ppview_pass_tv5);
        pinBoxes[5] = contentView.findViewById(R.id.ppview_pass_tv6);
        gridView = contentView.findViewById(R.id.ppview_gv_key);

        // Clears the entry before notifying, so a reused pad starts empty; the listener must
        // already be set when this is tapped.
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clearPassword();
                listener.onCancel();
            }
        });

        //初始化键盘
        initKeyboard();
    }

    public final void initKeyboard() {
        keys = new ArrayList<>();
        keys.clear();
        for (int i = 1; i <= 9; i++) {
            keys.add(i);
        }
        keys.add(10);
        keys.add(0);
        keys.add(R.mipmap.ic_pay_delete); //删除键图标

        gridView.setAdapter(keyAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Cell 9 is a placeholder and does nothing; cell 11 deletes. Deleting blanks the
                // box at length - 1 before shortening, so "123" clears box 2 and becomes "12"; an
                // empty password is left as is.
                if (position >= 11 || position == 9){
                    if (position == 11) {
                        if (password.length() > 0) {
                            pinBoxes[password.length()-1].setText("");
                            password = password.substring(0,password.length() - 1);
                        }
                    }
                } else {
                    //有可能是点的时候已经输入空出有6个输入框
                    if (password.length() == 6) {
                        // A full entry ignores further digits until it is cleared or shortened.
                        return;
                    }
                    //输入这个位置text后，刷新Text的文字
                    password += keys.get(position);
                    // Appending the Integer key adds its decimal text, so cell 10 adds "0"; "123"
                    // plus cell 4 becomes "1235" and box 3, the new length minus one, shows "*".
                    pinBoxes[password.length()-1].setText("*");
                    //密码输入完毕
                    if (password.length() == 6 ) {
                        // Fires once per completed entry, since later digit taps return early
                        // while six digits are held.
                        listener.onPasswordComplete(password);
                    }
                }
            }
        });

    }

    public BaseAdapter keyAdapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return keys.size();
        }

        @Override
        public Object getItem(int position) {
            return keys.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Holder reuse: a new cell is inflated and tagged with its holder, and a recycled cell
            // gets its holder back from the tag.
            PinViewHolder holder = null;
            if(convertView == null){
                convertView = View.inflate(activity, R.layout.item_pay_key, null);
                holder = new PinViewHolder();
                holder.textView = convertView.findViewById(R.id.grid_tv_key);
                convertView.setTag(holder);
            }else{
                holder = (PinViewHolder) convertView.getTag();
            }

            holder.textView.setText(""+keys.get(position));
            // The placeholder cell shows no text, only a background colour.
            if (position == 9) {
                holder.textView.setText("");
                holder.textView.setBackgroundColor(activity.getResources().getColor(R.color.graye3));
            }
            // The delete cell's key value is a drawable id, so it is used as the background
            // instead of text.
            if (position == 11) {
                holder.textView.setText("");
                holder.textView.setBackgroundResource(keys.get(position));
            }

            return convertView;
        }
    };

    public void setPayClickListener(PayListener listener) {
        this.listener = listener;
    }

    public static class PinViewHolder{
        public TextView textView;
    }

    public interface PayListener{
        void onCancel();

        void onPasswordComplete(String password);
    }
}
