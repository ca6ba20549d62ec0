/*
 * Collects a report against a user or a team and sends it to the server. On start it fetches the
 * list of reasons. The user then picks a reason and either real-name or anonymous mode, and can
 * add an evidence image; real-name mode also needs both ID-card photos. Picked file paths and
 * their uploaded URLs live in two maps keyed by the same codes the image picker is started with:
 * 10001 for evidence, 10002 for the ID front and 10003 for the ID back. Submitting checks the
 * input and starts every needed upload at once. Each upload success calls submitReport, which
 * sends the report only after every picked image has a URL. Server replies come back by tag to
 * onSuccess or onFailure.
 */
package com.garvetro.marriage.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.netease.nim.uikit.common.ui.dialog.EasyProgressDialog;
import com.netease.nimlib.sdk.NIMSDK;
import com.netease.nimlib.sdk.RequestCallback;
import com.garvetro.marriage.R;
import com.garvetro.marriage.api.BaseResponseData;
import com.garvetro.marriage.api.HttpClient;
import com.garvetro.marriage.api.HttpInterface;
import com.garvetro.marriage.base.BaseActivity;
import com.garvetro.marriage.bean.ReportItemBean;

import com.donkingliang.imageselector.utils.ImageSelector;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import toast.ToastUtils;

public class FeedbackActivity extends BaseActivity implements HttpInterface, View.OnClickListener {

    /**
     * The type extra picks the target that submitReport sends: "1" sends beanId and any other
     * value sends teamId. SINGLE_TOP reuses an instance that is already on top of the stack.
     */
    public static void start(Context context, String type, String beanId, String teamId) {
        Intent intent = new Intent(context, FeedbackActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("type", type);
        intent.putExtra("beanId", beanId);
        intent.putExtra("teamId", teamId);
        context.startActivity(intent);
    }

    /**
     * Filled by the getReportItem reply and null until that reply arrives; selectedReasonIndex
     * indexes into it when submitting.
     */
    public List<ReportItemBean> reportItems;
    /**
     * Read once from the launch intent and sent both with the reason query and with addReport.
     */
    public String reportType;
    public TextView realNameHintText; // 实名提示文本
    public LinearLayout idCardLayout; // 身份证上传区域
    public ImageView idCardFrontImage; // 身份证正面照
    public ImageView idCardBackImage; // 身份证背面照
    public EditText contentEdit; // 举报内容输入框
    public Button submitButton; // 提交按钮
    public ImageView evidenceImage; // 投诉证据图片
    public TextView reasonText, nameTypeText; // 显示举报原因和是否实名的文本

    public RelativeLayout reasonLayout, nameTypeLayout; // 选择投诉原因和是否实名的布局
    public AlertDialog reasonDialog, nameTypeDialog; // 选择投诉原因和是否实名的对话框
    public EasyProgressDialog progressDialog; // 进度条对话框
    /**
     * Keys are the picker request codes, so onActivityResult can store a result under the code it
     * came back with.
     */
    public final Map<Integer, String> selectedPaths = new HashMap<>(); // 存储选中的图片路径
    /**
     * Upload callbacks fill this under the same keys; submitReport waits until every key present
     * in selectedPaths also has an entry here.
     */
    public final Map<Integer, String> uploadedUrls = new HashMap<>(); // 存储上传后的图片URL
    public String beanId;
    public String teamId;
    /**
     * Captured when submit is tapped and held in a field because submitReport runs later from
     * upload callbacks.
     */
    public String reportContent = ""; // 默认没有填写任何内容
    /**
     * -1 blocks submission; any other value is a dialog position, which matches the index into
     * reportItems because the dialog lists them in the same order.
     */
    public int selectedReasonIndex = -1; // 默认未选择任何原因

    @Override
    public int getLayoutResId() {
        return R.layout.activity_report2;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    // 初始化视图
    public final void initView() {
        progressDialog = new EasyProgressDialog(this, "请稍等");
        reportType = getIntent().getStringExtra("type");
        beanId = getIntent().getStringExtra("beanId");
        teamId = getIntent().getStringExtra("teamId");
        initViews();
        loadReportItems();
    }

    // 加载投诉原因项
    public final void loadReportItems() {
        // The reply is handled in onSuccess under the tag "im/app/question/getReportItem"; until
        // it arrives, tapping the reason row does nothing.
        HttpClient.getReportItem(reportType, this);
    }

    // 初始化所有视图组件和点击事件
    public final void initViews() {
        // 初始化视图组件
        idCardFrontImage = findViewById(R.id.img_ident_left);
        idCardBackImage = findViewById(R.id.img_ident_right);
        nameTypeLayout = findViewById(R.id.rl_select_stratum);
        nameTypeText = findViewById(R.id.tv_select_stratum);
        realNameHintText = findViewById(R.id.tv_select_ident_hint);
        idCardLayout = findViewById(R.id.ll_select_stratum);
        contentEdit = findViewById(R.id.et_suggestion);

        submitButton = findViewById(R.id.btn_main_command);
        evidenceImage = findViewById(R.id.img_adds);
        reasonText = findViewById(R.id.tv_select_adviser);
        reasonLayout = findViewById(R.id.layout_adviser);

        // 设置身份证照片的点击事件
        findViewById(R.id.img_delete_left).setOnClickListener(this);
        findViewById(R.id.img_delete_right).setOnClickListener(this);

        // 设置提交按钮的点击事件
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stored in the field, not a local variable, because the asynchronous upload path
                // reads it later.
                reportContent = contentEdit.getText().toString().trim();
                if (reportContent.isEmpty()) {
                    ToastUtils.warning(FeedbackActivity.this, "请输入举报内容").show();
                    return;
                }
                if (selectedReasonIndex == -1) {
                    ToastUtils.warning(FeedbackActivity.this, "请选择举报类型").show();
                    return;
                }

                // 实名举报时需要先选择身份证正反面照片
                if ("实名".equals(nameTypeText.getText().toString())) {
                    if (TextUtils.isEmpty(selectedPaths.get(10002))) {
                        ToastUtils.warning(FeedbackActivity.this, "请上传身份证正面照").show();
                        return;
                    }
                    if (TextUtils.isEmpty(selectedPaths.get(10003))) {
                        ToastUtils.warning(FeedbackActivity.this, "请上传身份证背面照").show();
                        return;
                    }
                }
                // The evidence image is optional, so nothing above checks for it.
                uploadImages();
            }
        });

        // 设置投诉原因选择的点击事件
        reasonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored until the reason list has loaded, and also when the server
                // returned no reasons.
                if (reportItems == null || reportItems.isEmpty())
                    return;
                List<String> reasonStrings = new ArrayList<>();
                for (ReportItemBean item : reportItems) {
                    reasonStrings.add(item.getContent());
                }
                showReasonDialog(reasonStrings);
            }
        });

        // 设置证据图片上传的点击事件
        evidenceImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 10001 is the key onActivityResult uses to store this result; the
                // picker allows only one image.
                ImageSelector.builder().useCamera(true).setSingle(false).canPreview(false).setMaxSelectCount(1).setCrop(true).start(FeedbackActivity.this, 10001);
            }
        });

        // 设置是否实名选择的点击事件
        nameTypeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<String> nameTypes = new ArrayList<>();
                nameTypes.add("实名");
                nameTypes.add("匿名");
                showNameTypeDialog(nameTypes);
            }
        });
    }

    // 处理上传后的逻辑
    public final void submitReport() {
        // 检查证据图片是否已上传
        Integer index = 10001;
        // Runs after every upload success, and directly for an anonymous report without evidence.
        // Each check returns early while a picked image still has no URL, so only the call after
        // the last upload sends the report. Example: a real-name report with evidence starts three
        // uploads; the first two completions return here and the third sends it. The sent reason
        // id and content come from reportItems at selectedReasonIndex, and any missing URL is sent
        // as an empty string.
        String imagePath = selectedPaths.get(index);
        String uploadedUrl = uploadedUrls.get(index);
        if (!TextUtils.isEmpty(imagePath) && TextUtils.isEmpty(uploadedUrl)) {
            return; // 如果图片路径不为空但未上传，则返回
        }

        // 如果是实名选择，检查身份证照片是否已上传
        if ("实名".equals(nameTypeText.getText().toString())) {
            // The ID-card checks run only in real-name mode; an anonymous report sends empty
            // strings for both ID URLs.
            String idFrontPath = selectedPaths.get(10002);
            String idFrontUrl = uploadedUrls.get(10002);
            if (!TextUtils.isEmpty(idFrontPath) && TextUtils.isEmpty(idFrontUrl)) {
                return; // 如果身份证正面照路径不为空但未上传，则返回
            }

            String idBackPath = selectedPaths.get(10003);
            String idBackUrl = uploadedUrls.get(10003);
            if (!TextUtils.isEmpty(idBackPath) && TextUtils.isEmpty(idBackUrl)) {
                return; // 如果身份证背面照路径不为空但未上传，则返回
            }
        }

        // 提交举报信息
        HttpClient.addReport(reportContent, reportItems.get(selectedReasonIndex).getId(),
                reportType, "1".equals(reportType) ? beanId : teamId, reportItems.get(selectedReasonIndex).getContent(),
                TextUtils.isEmpty(uploadedUrls.get(index)) ? ""
                        : uploadedUrls.get(index),
                TextUtils.isEmpty(uploadedUrls.get(10002)) ? ""
                        : uploadedUrls.get(10002),
                TextUtils.isEmpty(uploadedUrls.get(10003)) ? ""
                        : uploadedUrls.get(10003),
                this);
    }

    // 开始上传照片
    public final void uploadImages() {
        // Dismissed only by an upload failure or by the addReport reply, so it covers the whole
        // upload-and-submit sequence.
        progressDialog.show();
        uploadedUrls.clear();
        // These match the picker request codes and the keys of both maps.
        final int REQUEST_CODE_PIC = 10001;
        final int REQUEST_CODE_ID_FRONT = 10002;
        final int REQUEST_CODE_ID_BACK = 10003;
        String imagePath = selectedPaths.get(REQUEST_CODE_PIC);
        if (!TextUtils.isEmpty(imagePath)) {
            // Uploads through the NIM storage service are asynchronous and can finish in any
            // order, so every success defers to submitReport's completeness check instead of
            // submitting itself.
            NIMSDK.getNosService().upload(new File(imagePath), "nim_default_profile_icon")
                    .setCallback(new RequestCallback<String>() {
                        @Override
                        public void onSuccess(String s) {
                            uploadedUrls.put(REQUEST_CODE_PIC, s);
                            submitReport();
                        }

                        @Override
                        public void onFailed(int i) {
                            // A failure dismisses the progress dialog and sends nothing; URLs
                            // already stored by other uploads stay in uploadedUrls.
                            progressDialog.dismiss();
                            ToastUtils.error(FeedbackActivity.this, "图片上传失败, 请稍后再试").show();
                        }

                        @Override
                        public void onException(Throwable throwable) {
                            progressDialog.dismiss();
                            ToastUtils.error(FeedbackActivity.this, "图片上传失败, 请稍后再试").show();
                        }
                    });
        }
        if ("实名".equals(nameTypeText.getText().toString())) {
            String idFrontPath = selectedPaths.get(REQUEST_CODE_ID_FRONT);
            String idBackPath = selectedPaths.get(REQUEST_CODE_ID_BACK);
            // The submit handler has already required both ID paths in real-name mode, so both
            // files are uploaded here.
            NIMSDK.getNosService().upload(new File(idFrontPath), "nim_default_profile_icon")
                    .setCallback(new RequestCallback<String>() {
                        @Override
                        public void onSuccess(String s) {
                            uploadedUrls.put(REQUEST_CODE_ID_FRONT, s);
                            submitReport();
                        }

                        @Override
                        public void onFailed(int i) {
                            progressDialog.dismiss();
                            ToastUtils.error(FeedbackActivity.this, "图片上传失败, 请稍后再试").show();
                        }

                        @Override
                        public void onException(Throwable throwable) {
                            progressDialog.dismiss();
                            ToastUtils.error(FeedbackActivity.this, "图片上传失败, 请稍后再试").show();
                        }
                    });
            NIMSDK.getNosService().upload(new File(idBackPath), "nim_default_profile_icon")
                    .setCallback(new RequestCallback<String>() {
                        @Override
                        public void onSuccess(String s) {
                            uploadedUrls.put(REQUEST_CODE_ID_BACK, s);
                            submitReport();
                        }

                        @Override
                        public void onFailed(int i) {
                            progressDialog.dismiss();
                            ToastUtils.error(FeedbackActivity.this, "图片上传失败, 请稍后再试").show();
                        }

                        @Override
                        public void onException(Throwable throwable) {
                            progressDialog.dismiss();
                            ToastUtils.error(FeedbackActivity.this, "图片上传失败, 请稍后再试").show();
                        }
                    });
        }
        // When no upload has started, no callback would ever call submitReport, so an anonymous
        // report without evidence is sent directly. Real-name mode always starts the ID uploads,
        // so it gets its call from them.
        if (TextUtils.isEmpty(imagePath) && "匿名".equals(nameTypeText.getText().toString())) {
            submitReport();
        }
    }

    // 显示是否实名选择对话框
    public final void showNameTypeDialog(List<String> nameTypeList) {
        // The dialog is built once and then reused; its items come from the first list passed in,
        // which is always the same two labels.
        if (nameTypeDialog == null) {
            String[] items = new String[nameTypeList.size()];
            for (int i = 0; i < nameTypeList.size(); i++)
                items[i] = nameTypeList.get(i);
            nameTypeDialog = new AlertDialog.Builder(this).setTitle("选择是否实名").setItems(items, (dialog, which) -> {
                // This label is what the submit and upload code read later to decide the mode.
                nameTypeText.setText(nameTypeList.get(which));
                if ("实名".equals(nameTypeList.get(which))) {
                    // Real-name mode shows the hint and the ID-card upload area; the other choice
                    // hides them, though any ID paths already picked stay in selectedPaths.
                    realNameHintText.setVisibility(View.VISIBLE);
                    idCardLayout.setVisibility(View.VISIBLE);
                } else {
                    realNameHintText.setVisibility(View.GONE);
                    idCardLayout.setVisibility(View.GONE);
                }
            }).create();
        }
        nameTypeDialog.show();
    }

    // 显示举报原因选择对话框
    public final void showReasonDialog(List<String> reasonList) {
        // Built on the first tap and reused, so the choices stay fixed to the reasons loaded at
        // that time.
        if (reasonDialog == null) {
            String[] items = new String[reasonList.size()];
            for (int i = 0; i < reasonList.size(); i++)
                items[i] = reasonList.get(i);
            reasonDialog = new AlertDialog.Builder(this).setTitle("选择举报原因").setItems(items, (dialog, which) -> {
                // The position is stored as an index into reportItems, since the list passed in
                // was built from reportItems in the same order.
                selectedReasonIndex = which;
                reasonText.setText(reportItems.get(which).getContent());
            }).create();
        }
        reasonDialog.show();
    }

    // 处理用户选择的图片
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result, for example from a cancelled picker, leaves the earlier selection
        // unchanged.
        if (data == null) // 没有选中图片
            return;

        ArrayList<String> pathList = data.getStringArrayListExtra("select_result");
        if (pathList == null || pathList.isEmpty()) // 没有选中图片
            return;

        // Only the first path is used, matching the single-image limit every picker here is
        // started with.
        String imagePath = pathList.get(0);
        // The request code decides both the map key and which preview shows the image; any other
        // code is ignored.
        switch (requestCode) {
            case 10001:
                selectedPaths.put(10001, imagePath);
                Glide.with(this).asBitmap().load(imagePath).into(evidenceImage);
                break;
            case 10002:
                selectedPaths.put(10002, imagePath);
                Glide.with(this).asBitmap().load(imagePath).into(idCardFrontImage);
                break;
            case 10003:
                selectedPaths.put(10003, imagePath);
                Glide.with(this).asBitmap().load(imagePath).into(idCardBackImage);
                break;
        }
    }


    @Override
    public void onClick(View v) {
        // The left view picks the ID front under 10002 and the right view picks the back under
        // 10003.
        switch (v.getId()) {
            case R.id.img_delete_left:
                ImageSelector.builder().useCamera(true).setSingle(false).canPreview(false).setMaxSelectCount(1).setCrop(true).start(this, 10002);
                break;
            case R.id.img_delete_right:
                ImageSelector.builder().useCamera(true).setSingle(false).canPreview(false).setMaxSelectCount(1).setCrop(true).start(this, 10003);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // All three dialogs are dismissed so none stays shown on a window that is being destroyed.
        if (reasonDialog != null)
            reasonDialog.dismiss();
        if (nameTypeDialog != null)
            nameTypeDialog.dismiss();
        if (progressDialog != null)
            progressDialog.dismiss();
    }

    @Override
    public void onSuccess(String url, BaseResponseData data) {
        // One callback serves both requests, so replies are told apart by their request tag.
        switch (url) {
            case "im/app/question/getReportItem":
                // Converts the untyped payload to a bean list by writing it to a JSON string and
                // parsing it back.
                reportItems = JSON.parseArray(JSON.toJSONString(data.getData()), ReportItemBean.class);
                break;
            case "im/app/question/addReport":
                ToastUtils.success(this, "提交成功").show();
                progressDialog.dismiss();
                // The form is cleared and the preview images restored; the chosen reason and
                // real-name mode are kept, so the next report reuses them.
                reportContent = "";
                contentEdit.setText("");
                evidenceImage.setImageResource(R.drawable.report_default_add_icon);
                selectedPaths.clear();
                uploadedUrls.clear();
                idCardFrontImage.setImageResource(R.drawable.personal_left_ident);
                idCardBackImage.setImageResource(R.drawable.personal_right_ident);
                break;
        }

    }

    @Override
    public void onFailure(String url, String msg, String code) {
        // Any failed request, whether loading reasons or submitting, shows the server message and
        // hides the progress dialog.
        ToastUtils.error(this, msg).show();
        progressDialog.dismiss();
    }
}
