/*
 * Lets the user set a six-digit payment password on a custom numeric keypad. A grid adapter draws
 * keys from a list, and an item click listener adds digits to input and shows an asterisk in the
 * matching box. When six digits are entered the first time, they are stored as firstPassword after
 * a short delay and the title switches to the confirm prompt. A matching second entry is sent to
 * the server, and a mismatch or a server failure resets the screen to the first stage.
 */
package com.garvetro.marriage.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.netease.nim.uikit.common.ui.dialog.EasyProgressDialog;
import com.garvetro.marriage.R;
import com.garvetro.marriage.api.BaseResponseData;
import com.garvetro.marriage.api.HttpClient;
import com.garvetro.marriage.api.HttpInterface;
import com.garvetro.marriage.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import toast.ToastUtils;

public class PayPasswordActivity extends BaseActivity {

  public TextView titleView;
  public GridView gridView;
  public EasyProgressDialog progressDialog;

  /**
   * Twelve entries in grid order: 1 to 9, then 10 at position 9 (drawn blank and never typed), 0
   * at position 10, and the delete drawable id at position 11.
   */
  public List<Integer> keys;
  /**
   * The digits typed so far; its length, 0 to 6, is also the index of the next password box.
   */
  public String input = "";
  public TextView[] pwdBoxes;
  public BaseAdapter adapter = new BaseAdapter() {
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
    public View getView(int position, View view, ViewGroup parent) {
      ViewHolder holder;
      if (view == null) {
        view = View.inflate(PayPasswordActivity.this, R.layout.grid_spe_keys, null);

        holder = new ViewHolder();
        holder.label = (TextView) view.findViewById(R.id.keys_lb);
        view.setTag(holder);
      }
      else {
        holder = (ViewHolder) view.getTag();
      }

      holder.label.setText(keys.get(position) + "");

      // Position 9 holds no key, so its label is blanked and painted with the background color.
      if (position == 9) {
        holder.label.setText("");
        holder.label.setBackgroundColor(getResources().getColor(R.color.bg_color));
      }

      // The delete key shows the drawable whose id is stored in keys instead of text.
      if (position == 11) {
        holder.label.setText("");
        holder.label.setBackgroundResource(keys.get(position));
      }

      return view;
    }
  };

  @Override
  public int getLayoutResId() {
    return R.layout.activity_pay_password;
  }

  public static void start(Activity context) {
    Intent intent = new Intent(context, PayPasswordActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
    // Started for a result with request code 1000, though nothing here sets a result before
    // finish.
    context.startActivityForResult(intent, 1000);
  }

  public final void initView() {
    progressDialog = new EasyProgressDialog(this, "请稍等");
    titleView = findViewById(R.id.set_pay_pwd_title);
    pwdBoxes = new TextView[6];
    pwdBoxes[0] = findViewById(R.id.pwd1);
    pwdBoxes[1] = findViewById(R.id.pwd2);
    pwdBoxes[2] = findViewById(R.id.pwd3);
    pwdBoxes[3] = findViewById(R.id.pwd4);
    pwdBoxes[4] = findViewById(R.id.pwd5);
    pwdBoxes[5] = findViewById(R.id.pwd6);
    gridView = (GridView) findViewById(R.id.grid_keybd);
    initData();
  }

  public final void initData() {
    keys = new ArrayList<>();

    keys.clear();
    for (int i = 1; i <= 9; i++) {
      keys.add(i);
    }
    keys.add(10);
    keys.add(0);
    keys.add(R.drawable.del);

    gridView.setAdapter(adapter);
    gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps on the blank cell do nothing. A tap on delete clears the last box and drops the
        // last digit, so "1234" becomes "123" and box 3 is blanked.
        if (position >= 11 || position == 9) {
          // 删除键
          if (position == 11) {
            if (input.length() > 0) {
              pwdBoxes[input.length() - 1].setText("");
              input = input.substring(0, input.length() - 1);
            }
          }
          return;
        }

        // Digits typed after the sixth are ignored until the entry is reset.
        if (input.length() == 6) {
          return;
        }

        // 正常数字
        input += keys.get(position);
        // After the append, the length minus one is the box for this digit; the sixth digit lands
        // in pwdBoxes[5].
        pwdBoxes[input.length() - 1].setText("*");
        if (input.length() != 6) {
          return;
        }
        // A blank firstPassword never equals a six-digit input, so the first full entry always
        // falls through to the timer branch.
        if (firstPassword.equals(input)) {
          submitPayPassword(firstPassword);
        } else if (!TextUtils.isEmpty(firstPassword)) {
          ToastUtils.warning(PayPasswordActivity.this, "2次输入的密码不一致").show();
          firstPassword = "";
          input = "";
          titleView.setText("设置支付密码");
          clearInput();
        } else {
          // Waits 500 ms before switching to the confirm stage so the sixth asterisk is shown
          // before the boxes clear.
          final String entered = input;
          new CountDownTimer(500, 500) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
              firstPassword = entered;
              input = "";
              titleView.setText("确认支付密码");
              clearInput();
            }
          }.start();
        }
      }
    });
  }

  /**
   * Only the typed input and the boxes are reset; firstPassword and the title are left to the
   * caller.
   */
  public void clearInput() {
    input = "";
    for (int i = 0; i < 6; i++) {
      pwdBoxes[i].setText("");
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initView();
    initData();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();

    if (progressDialog != null) {
      progressDialog.dismiss();
    }
  }

  /**
   * Empty during the first entry; holds the first six digits while the user confirms them.
   */
  public String firstPassword = "";

  public static class ViewHolder {
    public TextView label;
  }

  public final void submitPayPassword(String pwd) {
    progressDialog.show();
    // The server reply decides the outcome: a failure starts the two-step entry over, and a
    // success closes the screen.
    HttpClient.setPayPwd(pwd, new HttpInterface() {
      @Override
      public void onFailure(String url, String msg, String code) {
        progressDialog.dismiss();
        ToastUtils.error(PayPasswordActivity.this, msg)
            .show();
        clearInput();
        // Clearing firstPassword here puts the next six digits back into the first-entry stage.
        firstPassword = "";
        input = "";
        titleView.setText("设置支付密码");
      }

      @Override
      public void onSuccess(String url, BaseResponseData data) {
        progressDialog.dismiss();
        ToastUtils.success(PayPasswordActivity.this, "支付密码设置成功").show();
        PayPasswordActivity.this.finish();
      }
    });
  }

}
