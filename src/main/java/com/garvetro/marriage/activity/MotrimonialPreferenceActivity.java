/*
 * Lets the user choose a sex preference (0, 1 or 2, chosen by the male, female and all rows) and
 * an age range, and loads and saves both through HttpClient. The chosen values live in sex,
 * startAge and endAge, which are changed by row clicks, by the range slider and by the server
 * reply. On create the activity requests the saved preference, and the reply fills the fields and
 * the views. The save button sends the current fields. onSuccess tells the two replies apart by
 * their url string.
 */
package com.garvetro.marriage.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.R;
import com.garvetro.marriage.api.BaseResponseData;
import com.garvetro.marriage.api.HttpClient;
import com.garvetro.marriage.api.HttpInterface;
import com.garvetro.marriage.base.BaseActivity;
import com.garvetro.marriage.view.DoubleSlideSeekBar;

import toast.ToastUtils;

/**
 * 约会偏好设置
 */
public class MotrimonialPreferenceActivity extends BaseActivity implements DoubleSlideSeekBar.OnRangeListener, HttpInterface {

    @BindView(R.id.age_selector)
    public DoubleSlideSeekBar ageSelector;
    @BindView(R.id.age_result)
    public TextView ageResult;
    @BindView(R.id.iv_male)
    public ImageView ivMale;
    @BindView(R.id.tv_male)
    public TextView tvMale;
    @BindView(R.id.iv_female)
    public ImageView ivFemale;
    @BindView(R.id.tv_female)
    public TextView tvFemale;
    @BindView(R.id.tv_all)
    public TextView tvAll;
    @BindView(R.id.iv_all)
    public ImageView ivAll;

    /**
     * Starts at 0 and becomes 0, 1 or 2 through the rows or the server reply; the views are not
     * updated for the starting value until one of those happens.
     */
    public int sex = 0;


    /**
     * Defaults that are sent unchanged if the user saves before the slider moves or the server
     * reply arrives.
     */
    public int startAge = 18;
    public int endAge = 65;


    @Override
    public int getLayoutResId() {
        return R.layout.activity_motrimonial_preference;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView dereferences ageSelector, so view binding must be complete by this point.
        initView();
        initData();
    }

    public final void initData() {
        HttpClient.getMarriagePreference(this);
    }

    public final void initView() {
        ageSelector.setOnRangeListener(this);
    }


    @OnClick({R.id.btn_save, R.id.layout_male, R.id.layout_female, R.id.layout_all})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_save:
                // Sends whatever the fields hold at the moment of the click; the reply is handled
                // in onSuccess under the addOrUpdatePreferences url.
                HttpClient.editMarriagePreference(sex, startAge, endAge, this);
                break;
            case R.id.layout_male:
                sex = 0;
                updateGenderSelection(sex);
                break;
            case R.id.layout_female:
                sex = 1;
                updateGenderSelection(sex);
                break;
            case R.id.layout_all:
                sex = 2;
                updateGenderSelection(sex);
                break;
        }
    }

    /**
     * Highlights one row with black text and icon_selected and greys the other two with color_9B
     * and icon_unselected; any value other than 0, 1 or 2 leaves all six views as they were.
     */
    public final void updateGenderSelection(int selectedGender) {
        if (selectedGender == 0) {
            tvMale.setTextColor(getResources().getColor(R.color.black));
            tvFemale.setTextColor(getResources().getColor(R.color.color_9B));
            tvAll.setTextColor(getResources().getColor(R.color.color_9B));
            ivMale.setBackgroundResource(R.drawable.icon_selected);
            ivFemale.setBackgroundResource(R.drawable.icon_unselected);
            ivAll.setBackgroundResource(R.drawable.icon_unselected);
        } else if (selectedGender == 1) {
            tvFemale.setTextColor(getResources().getColor(R.color.black));
            tvMale.setTextColor(getResources().getColor(R.color.color_9B));
            tvAll.setTextColor(getResources().getColor(R.color.color_9B));
            ivFemale.setBackgroundResource(R.drawable.icon_selected);
            ivMale.setBackgroundResource(R.drawable.icon_unselected);
            ivAll.setBackgroundResource(R.drawable.icon_unselected);
        } else if (selectedGender == 2) {
            tvAll.setTextColor(getResources().getColor(R.color.black));
            tvFemale.setTextColor(getResources().getColor(R.color.color_9B));
            tvMale.setTextColor(getResources().getColor(R.color.color_9B));
            ivAll.setBackgroundResource(R.drawable.icon_selected);
            ivFemale.setBackgroundResource(R.drawable.icon_unselected);
            ivMale.setBackgroundResource(R.drawable.icon_unselected);
        }
    }

    /**
     * Pushes stored values into the views; for example, sex 1 with ages 20 and 30 highlights the
     * female row, sets the slider to 20..30 and shows "20 ~ 30".
     */
    public final void applyPreferences(Integer sex, Integer startAge, Integer endAge) {
        updateGenderSelection(sex);
        ageSelector.setSelectedRange(startAge, endAge);
        ageResult.setText(startAge + " ~ " + endAge);
    }

    @Override
    public void onRangeChanged(int start, int end) {
        startAge = start;
        endAge = end;
        ageResult.setText(startAge + " ~ " + endAge);
    }

    @Override
    public void onSuccess(String url, BaseResponseData data) {
        switch (url) {
            case "im/app/getPreferencesInfo":
                // The payload is round-tripped through a JSON string so that a JSONObject can be
                // read whatever object type getData returns.
                JSONObject resultObject = JSON.parseObject(JSON.toJSONString(data.getData()));
                if (resultObject != null) {
                    sex = resultObject.getInteger("sex");
                    startAge = resultObject.getInteger("startAge");
                    endAge = resultObject.getInteger("endAge");
                    applyPreferences(sex, startAge, endAge);
                }
                break;
            case "im/app/addOrUpdatePreferences":
                ToastUtils.success(this, "设置成功").show();
                // -1 is Activity.RESULT_OK, telling the caller the preference was saved before
                // this screen closes.
                setResult(-1);
                finish();
        }
    }

    @Override
    public void onFailure(String url, String msg, String code) {
        ToastUtils.error(this, msg).show();
    }
}
