package com.garvetro.marriage.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import com.garvetro.marriage.R;
import com.garvetro.marriage.base.BaseActivity;

/**
 * 关于我们：版本号，用户协议和隐私政策
 */
public class AboutUsActivity extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, AboutUsActivity.class));
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_about_us;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView version = findViewById(R.id.version);
        try {
            version.setText("版本 " + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            version.setText("");
        }
        findViewById(R.id.user_agreement).setOnClickListener(v -> HtmlUrlActivity.start(this, "0"));
        findViewById(R.id.privacy_policy).setOnClickListener(v -> HtmlUrlActivity.start(this, "1"));
    }
}
