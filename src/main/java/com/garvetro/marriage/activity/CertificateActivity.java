/*
 * Shows whether the digital certificate is present and offers a button that opens
 * PayCertificateActivity. The status text, icon and button label are refreshed in onResume from
 * ApkFileUtils.isApkDownloaded.
 */
package com.garvetro.marriage.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvetro.marriage.R;
import com.garvetro.marriage.base.BaseActivity;

import app.core.ApkFileUtils;

public class CertificateActivity extends BaseActivity{
    
    @BindView(R.id.btn)
    public Button btn;

    @BindView(R.id.icon_certificate)
    public ImageView icon_certificate;
    @BindView(R.id.tv_certificate)
    public TextView tv_certificate;

    public static void start(Context context){
        Intent intent = new Intent(context, CertificateActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }
    /**
     * Only one id is bound, so the switch has a single case.
     */
    @OnClick(R.id.btn)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn:
                PayCertificateActivity.start(this);
                break;
        }

    }


    @Override
    public int getLayoutResId() {
        return R.layout.activity_certificate;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    /**
     * Checked on every resume rather than once in onCreate, so coming back from
     * PayCertificateActivity updates the screen; each branch sets all three views, so nothing
     * stale is left from the other.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(ApkFileUtils.isApkDownloaded(this)){
            //更新
            btn.setText("更新");
            tv_certificate.setText("当前设备已安装");
            icon_certificate.setBackgroundResource(R.drawable.icon_certificate_success);
        }else{
            btn.setText("安装");
            icon_certificate.setBackgroundResource(R.drawable.icon_1_certificate);
            tv_certificate.setText("未安装数字证书");
        }
    }
}
