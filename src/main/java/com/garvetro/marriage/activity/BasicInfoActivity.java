/*
 * Final profile step before entering the app, where the user sets a password, nickname, gender and
 * optional avatar. Picking an avatar opens an image selector with request code 1000.
 * onActivityResult shows the chosen image and uploads it through the NIM storage service, storing
 * the returned address in avatarUrl. Saving sends all fields to the server. Only after it succeeds
 * are the session values carried in the launch intent written to UserSession and NimUIKit and the
 * main screen opened, so a user who leaves before saving is not logged in by this screen.
 */
package com.garvetro.marriage.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.impl.cache.DataCacheManager;
import com.netease.nimlib.sdk.NIMSDK;
import com.netease.nimlib.sdk.RequestCallback;
import com.garvetro.marriage.api.BaseResponseData;
import com.garvetro.marriage.api.HttpClient;
import com.garvetro.marriage.api.HttpInterface;
import com.garvetro.marriage.base.BaseActivity;

import util.ImageLoader;
import util.UserSession;

import com.donkingliang.imageselector.utils.ImageSelector;

import java.io.File;
import java.util.ArrayList;

import app.dialog.LoadingDialog;

import toast.ToastUtils;

/**
 * An unqualified R here is the imported uikit class, which is why this app's own ids are written
 * in full.
 */
public class BasicInfoActivity extends BaseActivity implements View.OnClickListener {

    @BindView(com.garvetro.marriage.R.id.ivAvater)
    public ImageView ivAvater;
    @BindView(com.garvetro.marriage.R.id.layout_select_avater)
    public LinearLayout layoutSelectAvater;
    @BindView(com.garvetro.marriage.R.id.ivMale)
    public ImageView ivMale;
    @BindView(com.garvetro.marriage.R.id.tvMale)
    public TextView tvMale;
    @BindView(com.garvetro.marriage.R.id.ivFemale)
    public ImageView ivFemale;
    @BindView(com.garvetro.marriage.R.id.tvFemale)
    public TextView tvFemale;
    @BindView(com.garvetro.marriage.R.id.user_name)
    public EditText user_name;
    @BindView(com.garvetro.marriage.R.id.et_pwd)
    public EditText etPwd;

    /**
     * Created in onCreate and set to null in onDestroy; the network callbacks check for null
     * because they can arrive after the screen is gone.
     */
    public LoadingDialog loadingDialog;
    /**
     * Stays null until an avatar upload succeeds, and saving sends whatever value it holds at that
     * moment.
     */
    public String avatarUrl;
    /**
     * Starts at "1", the value the female option sets.
     */
    public String gender = "1";

    /**
     * The credentials travel only as intent extras and are read back in the save success handler;
     * nothing is persisted before the save succeeds.
     */
    public static void launch(Context context, String token, String accid, String imToken) {
        Intent intent = new Intent(context, BasicInfoActivity.class);
        intent.putExtra("token", token);
        intent.putExtra("accid", accid);
        intent.putExtra("imToken", imToken);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_basic_info;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadingDialog = new LoadingDialog(this, "请稍等");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @OnClick({com.garvetro.marriage.R.id.layout_select_avater, com.garvetro.marriage.R.id.ivAvater, com.garvetro.marriage.R.id.ivAvaterIcon, R.id.layout_male, R.id.layout_female, com.garvetro.marriage.R.id.btnSave})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case com.garvetro.marriage.R.id.btnSave:
                // The nickname is sent as typed, empty or not.
                String nikeName = user_name.getText().toString();
                String password = etPwd.getText().toString();
                // Only an empty password stops the save at this point; any other checks happen on
                // the server.
                if (TextUtils.isEmpty(password)) {
                    ToastUtils.warning(this, "请设置6-16位登录密码").show();
                    return;
                }
                // The dialog stays visible until one of the two callbacks dismisses it.
                loadingDialog.show();
                HttpClient.setBasicInfo(password, avatarUrl, nikeName, gender, new HttpInterface() {
                    @Override
                    public void onFailure(String url, String msg, String code) {
                        if (loadingDialog != null) loadingDialog.dismiss();
                        ToastUtils.error(BasicInfoActivity.this, msg, Toast.LENGTH_SHORT, true).show();
                    }

                    @Override
                    public void onSuccess(String url, BaseResponseData data) {
                        ToastUtils.success(BasicInfoActivity.this, "设置成功").show();
                        Intent intent = getIntent();
                        String accId = intent.getStringExtra("accid");
                        String imToken = intent.getStringExtra("imToken");
                        String token = intent.getStringExtra("token");
                        // The session values are written before the NimUIKit account is set and
                        // the cache is built, and all of them come from the launch intent rather
                        // than the save response.
                        UserSession.setAccount(accId);
                        UserSession.setImToken(imToken);
                        UserSession.setToken(token);
                        NimUIKit.setAccount(accId);
                        DataCacheManager.buildDataCache();
                        if (loadingDialog != null) loadingDialog.dismiss();
                        // finish comes before starting MainActivity so that this screen is off the
                        // back stack; the rest of the method still runs after finish.
                        finish();
                        MainActivity.start(BasicInfoActivity.this);
                    }
                });
                break;
            case com.garvetro.marriage.R.id.ivAvater:
            case com.garvetro.marriage.R.id.ivAvaterIcon:
            case com.garvetro.marriage.R.id.layout_select_avater:
                // Request code 1000 must match the check in onActivityResult. With a maximum count
                // of 1, only one path comes back.
                ImageSelector.builder().useCamera(true).setCrop(false).setSingle(false).setMaxSelectCount(1).canPreview(true).start(this, 1000);
                break;
            case R.id.layout_female:
                // female option, gender "1"
                gender = "1";
                tvFemale.setTextColor(getResources().getColor(R.color.black));
                tvMale.setTextColor(getResources().getColor(R.color.color_ffbdbdbd));
                ivFemale.setBackgroundResource(R.drawable.icon_selected);
                ivMale.setBackgroundResource(R.drawable.icon_unselected);
                break;
            case R.id.layout_male:
                // male option, gender "0"
                gender = "0";
                tvMale.setTextColor(getResources().getColor(R.color.black));
                tvFemale.setTextColor(getResources().getColor(R.color.color_ffbdbdbd));
                ivMale.setBackgroundResource(R.drawable.icon_selected);
                ivFemale.setBackgroundResource(R.drawable.icon_unselected);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the presence of data is checked, not resultCode; a result with no data is ignored.
        if (requestCode == 1000) {
            if (data != null) {
                loadingDialog.show();
                // The selector returns the chosen local file paths under "select_result", and
                // index 0 is the single picked image.
                ArrayList<String> result = data.getStringArrayListExtra("select_result");
                data.getBooleanExtra("is_camera_image", false);
                // The picker prompt is hidden and the local file is shown right away, before the
                // upload finishes, so the preview can appear even when the upload later fails.
                layoutSelectAvater.setVisibility(View.GONE);
                ImageLoader.loadImage(BasicInfoActivity.this, result.get(0), ivAvater);
                NIMSDK.getNosService().upload(new File(result.get(0)), "nim_default_profile_icon").setCallback(new RequestCallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        // The uploaded address only becomes available for the next save after this
                        // point.
                        if (loadingDialog != null) loadingDialog.dismiss();
                        avatarUrl = s;
                    }

                    @Override
                    public void onFailed(int i) {
                        if (loadingDialog != null) loadingDialog.dismiss();
                        // The numeric failure code is appended to the message.
                        ToastUtils.error(BasicInfoActivity.this, "头像上传失败, 请稍后再试 " + i).show();
                    }

                    @Override
                    public void onException(Throwable throwable) {
                        if (loadingDialog != null) loadingDialog.dismiss();
                        ToastUtils.error(BasicInfoActivity.this, "头像上传失败, 请稍后再试").show();
                    }
                });
            }
        }
    }
}
