/*
 * Collects two six-digit payment passwords on a 12-key grid, starting from a prompt for the old
 * password. The key layout, adapter and masking cells work as in the password-reset screen; only
 * the click handler differs. The first complete entry is saved to firstPwd, the cells are cleared
 * and showVerifyingDialog is called. The next complete entry goes to showSavingDialog, which keeps
 * it in newPwd. Both dialog methods only show a progress dialog.
 */
package com.garvetro.marriage.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;

import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.garvetro.marriage.R;
import com.garvetro.marriage.base.BaseActivity;
import com.netease.nim.uikit.support.toolbar.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class ChangePayPwdActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    public TitleBar titleBar;
    public TextView[] pwdCells;
    public GridView gridView;
    public String inputPwd = "";
    public String firstPwd = "";
    public List<Integer> keys;
    /**
     * Positions 9 and 11 override the default digit label: 9 becomes a blank grey cell, and 11
     * shows its stored drawable id as a background instead of text.
     */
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
        public View getView(int i, View convertView, ViewGroup viewgroup) {
            PayKeyViewHolder vh = null;
            if (convertView == null) {
                convertView = View.inflate(ChangePayPwdActivity.this, R.layout.pwd_key_item_layout, null);
                vh = new PayKeyViewHolder();
                vh.label = convertView.findViewById(R.id.label);
                convertView.setTag(vh);
            } else {
                vh = (PayKeyViewHolder) convertView.getTag();
            }
            vh.label.setText(keys.get(i) + "");
            if (i == 9) {
                vh.label.setText("");
                vh.label.setBackgroundColor(getResources().getColor(R.color.color_ebedf0));
            }
            if (i == 11) {
                vh.label.setText("");
                vh.label.setBackgroundResource(keys.get(i));
            }
            return convertView;
        }
    };
    public TextView tipView;
    /**
     * Last value passed to showSavingDialog.
     */
    public String newPwd;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_change_paypassword;
    }

    /**
     * Sets the old-password prompt, then builds keys as 1-9, the blank placeholder 10, 0 and the
     * delete drawable id. gridView must already be found.
     */
    public final void initData() {
        tipView.setText("请先输入旧支付密码");
        keys = new ArrayList<>();
        keys.clear();
        //1-9，空白键(10)，0，删除键
        for (int index = 1; index <= 9; index++) {
            keys.add(index);
        }
        keys.add(10);
        keys.add(0);
        keys.add(R.drawable.bank_keyboard_delete);
        gridView.setAdapter(keyAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Digits come from positions 0-8 and 10; position 9 is inert, 11 deletes, and a
                // seventh digit is ignored.
                if (i < 11 && i != 9) {
                    if (inputPwd.length() == 6) {
                        return;
                    }
                    inputPwd += keys.get(i);
                    pwdCells[inputPwd.length() - 1].setText("*");

                    if (inputPwd.length() == 6) {//输完6位密码
                        // Once firstPwd is set, each later six-digit entry goes to
                        // showSavingDialog; firstPwd is not cleared here, so the handler stays in
                        // that branch.
                        if (!TextUtils.isEmpty(firstPwd)) {//填写第二次密码
                            showSavingDialog(inputPwd);
                        } else {
                            // The first entry is stored and the cells are cleared at once, with no
                            // delay before the next entry starts.
                            firstPwd = inputPwd;
                            inputPwd = "";
                            for (TextView cell : pwdCells) {
                                cell.setText("");
                            }
                            showVerifyingDialog(firstPwd);
                        }
                    }
                } else if (i == 11) {
                    // Delete blanks the newest cell and drops the last digit; for example, "1234"
                    // becomes "123" and pwdCells[3] is cleared.
                    if (inputPwd.length() > 0) {
                        pwdCells[inputPwd.length() - 1].setText("");
                        inputPwd = inputPwd.substring(0, inputPwd.length() - 1);
                    }
                }
            }
        });
    }

    /**
     * Stores the entry, and shows the progress dialog only when the entry is non-empty.
     */
    public final void showSavingDialog(String newPwd) {
        this.newPwd = newPwd;
        if (TextUtils.isEmpty(this.newPwd)) {

            return;
        }
        DialogMaker.showProgressDialog(this, "设置中");

    }

    public final void showVerifyingDialog(String pwd) {
        DialogMaker.showProgressDialog(this, "验证中");
    }

    /**
     * Finds the tip, the six cells and the grid before initData, which depends on them.
     */
    public final void initView() {
        tipView = findViewById(R.id.tv_tip);
        pwdCells = new TextView[6];
        pwdCells[0] = findViewById(R.id.pwd_cell_1);
        pwdCells[1] = findViewById(R.id.pwd_cell_2);
        pwdCells[2] = findViewById(R.id.pwd_cell_3);
        pwdCells[3] = findViewById(R.id.pwd_cell_4);
        pwdCells[4] = findViewById(R.id.pwd_cell_5);
        pwdCells[5] = findViewById(R.id.pwd_cell_6);
        gridView = findViewById(R.id.gridView);
        initData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleBar.setTitle("修改支付密码");
        initView();
        initData();
    }

    public static class PayKeyViewHolder {
        public TextView label;
    }
}
