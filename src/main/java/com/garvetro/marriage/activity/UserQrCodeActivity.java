/*
 * Shows a scannable card for the current user, a group or a share code, and saves that card as an
 * image. The type and target id from the launching intent choose the branch in loadInfo, which
 * runs on every resume and on pull-to-refresh. Types 1 and 3 fetch the user's profile, and any
 * other type fetches a group's info by its numeric id. Both branches fill the name, avatar, id
 * line and QR image, then stop the refresh spinner. The save button captures the save_qrcode
 * layout as a bitmap and writes it through MediaStore on Android 11 and later, or as a file on
 * older versions.
 */
package com.garvetro.marriage.activity;

import com.bumptech.glide.request.RequestOptions;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.format.DateUtils;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.netease.nim.uikit.view.RoundedCornersTransform;
import com.netease.yunxin.nertc.ui.R;
import com.garvetro.marriage.api.BaseResponseData;
import com.garvetro.marriage.api.HttpClient;
import com.garvetro.marriage.api.HttpInterface;
import com.garvetro.marriage.base.BaseActivity;
import com.netease.nim.uikit.support.toolbar.TitleBar;

import util.ImageLoader;
import util.UserSession;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import toast.ToastUtils;

import qrcode.QrCodeUtil;

public class UserQrCodeActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener{

    @BindView(R.id.myCode)
    public ImageView myCode;
    @BindView(R.id.userPhoto)
    public ImageView userPhoto;
    @BindView(R.id.tv_name)
    public TextView tv_name;
    @BindView(R.id.intro)
    public TextView intro;
    @BindView(R.id.tv_teamId)
    public TextView tv_teamId;
    @BindView(R.id.title_bar)
    public TitleBar titleBar;
    @BindView(R.id.icon_qrcode_user)
    public ImageView icon_qrcode_user;
    @BindView(R.id.refresh_layout)
    public SwipeRefreshLayout refreshLayout;
    @BindView(R.id.save_qrcode)
    public LinearLayout save_qrcode;

    /**
     * 1 is a personal card, 2 a group card and 3 a share card. initView defaults it to 1 when the
     * intent carries no type.
     */
    public int qrType;
    /**
     * Group id as a string. Only the group branch reads it, using Long.parseLong, which throws
     * NumberFormatException when the value is null or not numeric.
     */
    public String targetId;

    public static void start(Context context, String targetId, int type) {
        Intent intent = new Intent(context, UserQrCodeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("type", type); // 1:个人名片 2:群名片 3:分享
        intent.putExtra("", targetId);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_user_qr_code;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on each resume keeps the card current after returning from another screen.
        // qrType and targetId are already set by then, because onCreate runs initView first.
        loadInfo();
    }

    public final void loadInfo(){
        // Rounds only the corners selected by the four setNeedCorner flags, with radius 30.
        RoundedCornersTransform roundedCornersTransform = new RoundedCornersTransform(this, 30);
        roundedCornersTransform.setNeedCorner(false,false,true,true);
        Glide.with(this)
                .load(R.mipmap.icon_qrcode)
                .apply(RequestOptions.bitmapTransform(roundedCornersTransform))
                .into(icon_qrcode_user);
        // Type 3 shares this request with type 1 and differs only in which id is shown and what
        // the QR encodes.
        if(1 == qrType || 3 == qrType){
            titleBar.setTitle(qrType == 1 ? "" : "");
            HttpClient.getUserInfo(new HttpInterface() {
                @Override
                public void onFailure(String url, String msg, String code) {
                    refreshLayout.setRefreshing(false);
                    ToastUtils.error(UserQrCodeActivity.this, msg).show();
                }

                @Override
                public void onSuccess(String url, BaseResponseData data) {
                    //1.把json字符串转为 JSONObject 对象
                    //JSON.toJSONString(obj):把 obj 变为 json风格的字符串,
                    JSONObject jsonObject = JSON.parseObject(JSON.toJSONString(data.getData()));
                    String nickName = jsonObject.getString("nickName");
                    String avatar = jsonObject.getString("avatar");
                    String aesId = jsonObject.getString("aesId");
                    String invitationCode = jsonObject.getString("invitationCode");
                    String searchId = jsonObject.getString("searchId");
                    // Personal cards show the search id and share cards show the invitation code.
                    // Appending "" turns a missing value into the text "null" rather than passing
                    // null to setText.
                    if(1 == qrType){
                        tv_teamId.setText(searchId+"");
                    }else{
                        tv_teamId.setText(invitationCode+"");
                    }
                    tv_name.setText(nickName);
                    ImageLoader.loadImage(UserQrCodeActivity.this, avatar, userPhoto,R.drawable.nim_avatar_default);

                    if(1 == qrType){
                        // The account and aes id go behind a "**user_" prefix and are
                        // Base64-encoded without line breaks. The invitation code is then appended
                        // unencoded after the Base64 text.
                        QrCodeUtil.showQrCode(Base64.encodeToString(("**user_"+ UserSession.getAccount()+"_"+aesId).getBytes(), Base64.NO_WRAP)+""+invitationCode,myCode);
                        intro.setText("我正在使用相思豆APP\n你也来找属于你的那个人吧~\n扫一扫上面的二维码图案，即可加我为好友");
                    }else{
                        // The share QR encodes only the invitation code behind a "**bind_" prefix,
                        // all of it in Base64.
                        QrCodeUtil.showQrCode(Base64.encodeToString(("**bind_"+invitationCode).getBytes(), Base64.NO_WRAP)+"",myCode);
                        intro.setText("我正在使用相思豆APP\n你也来找试一试吧~\n扫一扫上面的二维码图案，即可绑定我的分享码");
                    }
                    // Both callbacks stop the spinner, so it doesn't keep running after either a
                    // success or a failure.
                    refreshLayout.setRefreshing(false);
                }
            });
        }else{
            titleBar.setTitle("");
            // Reached for type 2 and for any other type that is not 1 or 3.
            HttpClient.teamApplyInfo(Long.parseLong(targetId), new HttpInterface() {
                @Override
                public void onFailure(String url, String msg, String code) {
                    refreshLayout.setRefreshing(false);
                    ToastUtils.error(UserQrCodeActivity.this, msg).show();
                }

                @Override
                public void onSuccess(String url, BaseResponseData data) {
                    //把json字符串转为 JSONObject 对象
                    //JSON.toJSONString(obj):把 obj 变为 json风格的字符串,
                    JSONObject jsonObject = JSON.parseObject(JSON.toJSONString(data.getData()));
                    Long teamId = jsonObject.getLong("teamId");
                    String icon = jsonObject.getString("icon");
                    String name = jsonObject.getString("name");
                    tv_teamId.setText(teamId+"");
                    tv_name.setText(name);
                    ImageLoader.loadImage(UserQrCodeActivity.this, icon, userPhoto,R.drawable.nim_avatar_group);
                    // The group payload joins the team id with the current account, so the code
                    // differs for each user who shows it.
                    QrCodeUtil.showQrCode(Base64.encodeToString(("**group_"+teamId+"_"+UserSession.getAccount()).getBytes(),Base64.NO_WRAP)+"",myCode);
                    intro.setText("我正在使用相思豆APP\n你也来找试一试吧~\n扫一扫上面的二维码图案，即可申请加入群聊");
                    refreshLayout.setRefreshing(false);
                }
            });
        }

    }

    public final void initView() {
        Intent intent = getIntent();
        qrType = intent.getIntExtra("type", 1);
        targetId = intent.getStringExtra("");
        // Both save paths read this layout's drawing cache as the image; they enable it again
        // before building the cache.
        save_qrcode.setDrawingCacheEnabled(true);
        refreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.teal_200, R.color.color_aaffa4ac, R.color.colorPrimaryDark, R.color.teal_200 );
        refreshLayout.setOnRefreshListener(this);
        // The spinner shows from the start, and the load started in onResume turns it off when the
        // server answers.
        refreshLayout.setRefreshing(true);
    }

    /**
     * Example: type 1 with account a1 gives "user_a1.png" and type 2 with target 42 gives
     * "team_42.png". Any other type gives "invite_" plus the account.
     */
    public final String buildFileName() {
        if (qrType == 1) return "user_" + UserSession.getAccount() + ".png";
        if (qrType == 2) return "team_" + targetId + ".png";
        return "invite_" + UserSession.getAccount() + ".png";
    }

    public final void saveToFile() {
        String filePath = Environment.getExternalStorageDirectory().getAbsolutePath();
        File newFolder = new File(filePath);
        if (!newFolder.exists()) {
            newFolder.mkdir();
        }
        String fileName = buildFileName();
        File file = new File(newFolder, fileName);
        save_qrcode.setDrawingCacheEnabled(true);
        save_qrcode.buildDrawingCache();
        Bitmap bitmap = save_qrcode.getDrawingCache();
        try {
            FileOutputStream out = new FileOutputStream(file);
            // Encodes as JPEG at full quality. Any exception while writing is caught and only
            // printed, so the user then sees no toast.
            boolean save = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
            //保存图片后发送广播通知更新数据库
            Uri uri = Uri.fromFile(file);
            getApplicationContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            // The scan broadcast above is sent whether or not compress succeeded; only the toast
            // depends on the result.
            if (save) {
                ToastUtils.success(UserQrCodeActivity.this, "二维码保存成功").show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * MediaStore path for Android 11 and later: insert a pending row, stream the PNG into it, then
     * publish it.
     */
    @RequiresApi(api = Build.VERSION_CODES.R)
    public void saveToGallery() {
        Long current = System.currentTimeMillis();
        String fileName = buildFileName();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.RELATIVE_PATH,
                Environment.DIRECTORY_PICTURES + File.separator + "");
        values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        // MediaStore dates are stored in seconds, hence the division by 1000.
        values.put(MediaStore.Images.ImageColumns.DATE_ADDED, current / 1000);
        values.put(MediaStore.Images.ImageColumns.DATE_MODIFIED, current / 1000);
        // A pending item given an expiry one day ahead can be removed by the system if this method
        // never reaches the publishing update.
        values.put(MediaStore.Images.ImageColumns.DATE_EXPIRES, (current + DateUtils.DAY_IN_MILLIS) / 1000);
        // IS_PENDING set to 1 hides the item from other apps until its bytes are written.
        values.put(MediaStore.Images.ImageColumns.IS_PENDING, 1);

        ContentResolver resolver = getContentResolver();
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try {
            save_qrcode.setDrawingCacheEnabled(true);
            save_qrcode.buildDrawingCache();
            Bitmap myBitmap = save_qrcode.getDrawingCache();
            try (OutputStream out = resolver.openOutputStream(uri)) {
                if (!myBitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                    throw new IOException("Failed to compress");
                }
            }

            // Clearing first means the update carries only the pending flag and a null expiry. The
            // item becomes visible and is no longer scheduled for removal.
            values.clear();
            values.put(MediaStore.Images.ImageColumns.IS_PENDING, 0);
            values.putNull(MediaStore.Images.ImageColumns.DATE_EXPIRES);
            resolver.update(uri, values, null, null);
            ToastUtils.success(UserQrCodeActivity.this, "二维码保存成功").show();
        } catch (IOException e) {
            // On a failed write the inserted row is deleted, so no empty image entry remains.
            resolver.delete(uri, null);
        }
    }

    @OnClick({R.id.save})
    public void onClick(View view) {
        if (view.getId() == R.id.save) {
            // Build.VERSION_CODES.R is API 30, the level saveToGallery is annotated to require.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                saveToGallery();
            } else {
                saveToFile();
            }
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reruns the same load that onResume starts.
        loadInfo();
    }
}
