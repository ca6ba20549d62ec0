/*
 * Lets the user edit a list of at most five text labels and save it to the server. start launches
 * this screen for a result, and initView builds two flow layouts: tapping an entry in the current
 * list deletes it, and tapping a preset label adds it. New labels can also be typed into an input
 * dialog, which reaches the list through onInputConfirm. Saving sends the list as JSON through
 * HttpClient.editUserLabel, and finish returns the list and id to the caller only after an upload
 * has succeeded.
 */
package com.garvetro.marriage.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.cy.cyflowlayoutlibrary.FlowLayout;
import com.cy.cyflowlayoutlibrary.FlowLayoutAdapter;
import com.garvetro.marriage.api.BaseResponseData;
import com.garvetro.marriage.api.HttpClient;
import com.garvetro.marriage.api.HttpInterface;
import com.garvetro.marriage.base.BaseActivity;
import com.netease.nim.uikit.support.toolbar.TitleBar;

import app.dialog.InputDialog;
import util.JsonUtil;
import toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import com.garvetro.marriage.R;

public class EditLabelActivity extends BaseActivity implements InputDialog.InputConfirmListener {
    /**
     * Created in initView, then dismissed and cleared in onDestroy so its window does not outlive
     * the activity.
     */
    public InputDialog labelDialog;
    public FlowLayoutAdapter<String> labelAdapter;
    public FlowLayoutAdapter<String> systemLabelAdapter;
    @BindView(R.id.myLabel)
    public FlowLayout myLabel;
    @BindView(R.id.systemlabel)
    public FlowLayout systemlabel;
    @BindView(R.id.title_bar)
    public TitleBar titleBar;
    /**
     * Read from the "labels" extra; every add and remove changes this list, and it is what gets
     * uploaded and returned.
     */
    public ArrayList<String> labels;

    /**
     * Set only in the upload success callback; finish reads it to decide whether to set a result.
     */
    public boolean labelsChanged = false;

    /**
     * labels must hold at least one entry, because subList(0, -1) throws on an empty list. For
     * ["a", "b", "c"] the screen receives ["a", "b"]. The result comes back under request code
     * 1001.
     */
    public static void start(Activity context, String type, int lastId, List<String> labels) {
        ArrayList<String> list = new ArrayList<>();
        // the last entry of the passed list is left out
        list.addAll(labels.subList(0, labels.size() - 1));
        Intent intent = new Intent(context, EditLabelActivity.class);
        intent.putExtra("title", type);
        intent.putExtra("id", lastId);
        intent.putExtra("labels", list);
        context.startActivityForResult(intent, 1001);
    }

    public final void uploadLabels() {
        String str = JsonUtil.toJson(this.labels);
        // The id extra defaults to -1 when it is absent. On failure labelsChanged stays false and
        // only the server's message is shown.
        HttpClient.editUserLabel(getIntent().getIntExtra("id", -1), str, new HttpInterface() {
            @Override
            public void onSuccess(String url, BaseResponseData data) {
                ToastUtils.success(EditLabelActivity.this, "标签上传成功").show();
                EditLabelActivity.this.labelsChanged = true;
            }

            @Override
            public void onFailure(String url, String msg, String code) {
                ToastUtils.error(EditLabelActivity.this, msg).show();
            }
        });
    }

    @Override
    public void finish() {
        // Without a successful upload no result is set, so the caller gets the default canceled
        // result.
        if (this.labelsChanged) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            // This is the current list, so edits made after the last successful upload are
            // returned as well, under result code 18.
            bundle.putStringArrayList("labels", this.labels);
            bundle.putInt("id", getIntent().getIntExtra("id", -1));
            intent.putExtras(bundle);
            setResult(18, intent);
        }
        super.finish();
    }

    @Override
    public void onInputConfirm(String str, int i) {
        if (this.labels.contains(str)) {
            ToastUtils.warning(this, "不可以添加相同的标签").show();
            return;
        }
        this.labels.add(str);
        this.labelAdapter.notifyDataSetChanged();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_edit_label;
    }

    public final void initView() {
        this.labelDialog = new InputDialog(this);
        this.labelDialog.setListener(this);
        this.labelDialog.setType(5);
        Intent intent = getIntent();
        String stringExtra = intent.getStringExtra("title");
        this.labels = intent.getStringArrayListExtra("labels");
        this.titleBar.setTitle(stringExtra);
        this.labelAdapter = new FlowLayoutAdapter<String>(this.labels) {
            @Override
            public int getItemLayoutID(int i, String label) {
                return R.layout.item_edit_label;
            }

            @Override
            public void onItemClick(int i, String label) {
                // Removes by value; duplicates are never added, so only the tapped entry goes.
                labels.remove(label);
                labelAdapter.notifyDataSetChanged();
            }

            @Override
            public void bindDataToView(ViewHolder holder, int i, String label) {
                holder.setText(R.id.label_text, label);
                // Only current labels show the delete marker; preset items bind text alone.
                holder.getView(R.id.label_delete).setVisibility(View.VISIBLE);
            }
        };
        this.myLabel.setAdapter(this.labelAdapter);
        List<String> linkedList = new ArrayList<>();
        linkedList.add("白富美");
        linkedList.add("性格开朗");
        linkedList.add("温柔型");
        linkedList.add("爱看书");
        linkedList.add("热爱运动");
        linkedList.add("厨艺达人");
        linkedList.add("文静女神");
        linkedList.add("萌新");
        linkedList.add("二次元");
        linkedList.add("文艺青年");
        linkedList.add("极客");
        linkedList.add("风趣幽默");
        linkedList.add("小资女");
        linkedList.add("奔放型");
        linkedList.add("时尚");
        linkedList.add("温婉柔美");
        linkedList.add("逛吃型");
        linkedList.add("国际范");
        linkedList.add("热情洋溢");
        linkedList.add("体贴");
        linkedList.add("积极进取");
        linkedList.add("念旧");
        this.systemLabelAdapter = new FlowLayoutAdapter<String>(linkedList) {
            @Override
            public int getItemLayoutID(int i, String label) {
                return R.layout.item_edit_label;
            }

            @Override
            public void onItemClick(int i, String label) {
                // The limit is checked before the duplicate test, so with five labels a tap on a
                // preset label that is already chosen still shows the limit warning.
                if (labels.size() >= 5) {
                    ToastUtils.warning(EditLabelActivity.this, "最多只能添加5个标签").show();
                } else if (labels.contains(label)) {
                    ToastUtils.warning(EditLabelActivity.this, "不可以添加相同的标签").show();
                } else {
                    labels.add(label);
                    labelAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void bindDataToView(ViewHolder holder, int i, String label) {
                holder.setText(R.id.label_text, label);
            }
        };
        this.systemlabel.setAdapter(this.systemLabelAdapter);
    }

    @OnClick({R.id.add_label, R.id.save})
    public void onClick(View view) {
        // add_label opens the dialog only while fewer than five labels exist; save uploads only if
        // at least one label is chosen.
        switch (view.getId()) {
            case R.id.add_label:
                if (this.labels.size() >= 5) {
                    ToastUtils.warning(this, "最多只能添加5个标签").show();
                    return;
                } else {
                    this.labelDialog.show();
                    return;
                }
            case R.id.save:
                if (this.labels.size() == 0) {
                    ToastUtils.warning(this, "最少选择1个标签").show();
                    return;
                } else {
                    uploadLabels();
                    return;
                }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Dialog dialog = this.labelDialog;
        if (dialog != null) {
            dialog.dismiss();
            this.labelDialog = null;
        }
    }
}
