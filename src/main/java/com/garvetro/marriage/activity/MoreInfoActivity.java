/*
 * Shows and edits one of two forms, chosen by the "type" extra: the user's own profile (1) or the
 * requirements they set for a partner (any other value). On creation it first requests the seven
 * choice dictionaries, and only when that reply arrives does it request the stored record, so
 * saved labels can be matched against options that are already loaded. Tapping a row opens a
 * ruler, a city picker, a list dialog or a text dialog, and each result is written into that row's
 * right-hand text; list picks also record their position in selectedIndexes. Submitting reads
 * those texts and positions back, builds a JSON object of the filled fields only, and posts it
 * with a code that depends on the page type.
 */
package com.garvetro.marriage.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.netease.nim.uikit.R;
import com.garvetro.marriage.api.BaseResponseData;
import com.garvetro.marriage.api.HttpClient;
import com.garvetro.marriage.api.HttpInterface;
import com.garvetro.marriage.base.BaseActivity;
import com.garvetro.marriage.bean.ChooseBean;
import com.garvetro.marriage.view.SettingItem;
import com.netease.nim.uikit.support.toolbar.TitleBar;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.style.citypickerview.CityPickerView;

import app.dialog.InputDialog;
import app.dialog.RulerDialog;

import toast.ToastUtils;

/**
 * The activity is itself the HttpInterface for the two loading requests, the dictionary and the
 * stored record, while submitUserInfo passes its own anonymous callbacks.
 */
public class MoreInfoActivity extends BaseActivity implements RulerDialog.ResultListener, HttpInterface, InputDialog.InputConfirmListener {
    @BindView(R.id.titleBar)
    public TitleBar titleBar;
    @BindView(R.id.height)
    public SettingItem height;
    @BindView(R.id.homeland)
    public SettingItem homeland;
    @BindView(R.id.marriage_condition)
    public SettingItem marriage_condition;
    @BindView(R.id.family_condition)
    public SettingItem family_condition;
    @BindView(R.id.education)
    public SettingItem education;
    @BindView(R.id.job)
    public SettingItem job;
    @BindView(R.id.income)
    public SettingItem income;
    @BindView(R.id.hourseAndCar)
    public SettingItem hourseAndCar;
    @BindView(R.id.blood)
    public SettingItem blood;
    @BindView(R.id.other)
    public SettingItem other;

    /**
     * Holds only the most recent list dialog, because showOptionDialog builds a new one on each
     * tap, so that onDestroy has something to dismiss.
     */
    public AlertDialog optionDialog;
    public RulerDialog heightDialog;
    public InputDialog descriptionDialog;
    public int pageType;
    /**
     * Keys 1 to 7 are the same type codes that showOptionDialog uses (1 marriage, 2 family, 3
     * education, 4 occupation, 5 earning, 6 house/car, 7 blood). Each value is a position in the
     * matching option list, and is -1 until the user picks an item or a stored value is matched.
     */
    public final Map<Integer, Integer> selectedIndexes = new HashMap<>();
    //省 市 区
    public String province = "北京市", city = "北京市", district = "东城区";
    // 婚姻状况
    public List<ChooseBean> marriageOptions;
    // 家庭状况
    public List<ChooseBean> familyOptions;
    // 学历
    public List<ChooseBean> educationOptions;
    // 职业
    public List<ChooseBean> occupationOptions;
    // 月收入
    public List<ChooseBean> earningOptions;
    // 房车
    public List<ChooseBean> houseOrCarOptions;
    // 血型
    public List<ChooseBean> bloodTypeOptions;


    /**
     * With CLEAR_TOP and SINGLE_TOP together, an instance that is already in the task is brought
     * forward instead of a new one being created. This class reads pageType only in initView
     * during onCreate, so a reused instance keeps the type it started with.
     */
    public static void launch(Context context, int pageType) {
        Intent intent = new Intent(context, MoreInfoActivity.class);
        intent.putExtra("type", pageType);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_more_info;
    }

    /**
     * Only the submit button is bound here, through the generated binding class, which wraps the
     * call in a debouncing listener.
     */
    @OnClick(R.id.submit)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit:
                submitUserInfo();
                break;
        }
    }

    /**
     * initView uses the bound view fields, so it must run after super.onCreate has returned.
     * initData then starts the chain of network requests.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    /**
     * The loop covers keys 1 through 7 exactly, so every type code has an entry before any dialog
     * or submit reads it. The dictionary reply comes back to onSuccess under the url
     * "im/app/getDictData".
     */
    public final void initData() {
        for (int i = 1; i < 8; i++) {
            selectedIndexes.put(i, -1);
        }
        HttpClient.getDictData(this);
    }

    public final void initView() {
        descriptionDialog = new InputDialog(this);
        descriptionDialog.setListener(this);

        // 类型：1 个人资料设置，2 征婚要求
        pageType = getIntent().getIntExtra("type", 1);
        // The description row appears only on the requirements page; on the profile page it stays
        // hidden, so its text can still be filled from the server but not edited.
        if (pageType == 1) {
            titleBar.setTitle("个人资料");
            other.setVisibility(View.GONE);
        } else {
            titleBar.setTitle("征婚要求");
            other.setVisibility(View.VISIBLE);
        }

        // The picked value is delivered to onResult, which writes it into the height row.
        heightDialog = new RulerDialog(this, 1);
        heightDialog.setOnResultListener(this);

        height.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                heightDialog.show();
            }
        });
        homeland.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCityPicker();
            }
        });
        marriage_condition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until the dictionary reply has set this list, tapping the row does nothing.
                // Labels are copied in list order, so the index the dialog reports equals the
                // entry's position in marriageOptions.
                if (marriageOptions != null) {
                    String[] options = new String[marriageOptions.size()];
                    for (int i = 0; i < marriageOptions.size(); i++) {
                        options[i] = marriageOptions.get(i).getDictLabel();
                    }
                    // Type code 1 ties this dialog to the marriage row and to key 1 in
                    // selectedIndexes; each row below passes its own code in the same way.
                    showOptionDialog("婚姻状况", 1, options);
                }
            }
        });
        family_condition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (familyOptions != null) {
                    String[] options = new String[familyOptions.size()];
                    for (int i = 0; i < familyOptions.size(); i++) {
                        options[i] = familyOptions.get(i).getDictLabel();
                    }
                    showOptionDialog("家庭情况", 2, options);
                }
            }
        });
        education.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (educationOptions != null) {
                    String[] options = new String[educationOptions.size()];
                    for (int i = 0; i < educationOptions.size(); i++) {
                        options[i] = educationOptions.get(i).getDictLabel();
                    }
                    showOptionDialog("学历", 3, options);
                }
            }
        });
        job.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (occupationOptions != null) {
                    String[] options = new String[occupationOptions.size()];
                    for (int i = 0; i < occupationOptions.size(); i++) {
                        options[i] = occupationOptions.get(i).getDictLabel();
                    }
                    showOptionDialog("职业", 4, options);
                }
            }
        });
        income.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (earningOptions != null) {
                    String[] options = new String[earningOptions.size()];
                    for (int i = 0; i < earningOptions.size(); i++) {
                        options[i] = earningOptions.get(i).getDictLabel();
                    }
                    showOptionDialog("月收入", 5, options);
                }
            }
        });
        hourseAndCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (houseOrCarOptions != null) {
                    String[] options = new String[houseOrCarOptions.size()];
                    for (int i = 0; i < houseOrCarOptions.size(); i++) {
                        options[i] = houseOrCarOptions.get(i).getDictLabel();
                    }
                    showOptionDialog("房车情况", 6, options);
                }
            }
        });
        blood.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bloodTypeOptions != null) {
                    String[] options = new String[bloodTypeOptions.size()];
                    for (int i = 0; i < bloodTypeOptions.size(); i++) {
                        options[i] = bloodTypeOptions.get(i).getDictLabel();
                    }
                    showOptionDialog("血型", 7, options);
                }
            }
        });
        other.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The type set here is handed back to onInputConfirm, which ignores it.
                descriptionDialog.setType(11);
                descriptionDialog.show();
            }
        });
    }

    /**
     * Empty input leaves the previous text in place, so the description cannot be cleared through
     * this dialog.
     */
    @Override
    public void onInputConfirm(String input, int type) {
        if (!TextUtils.isEmpty(input)) {
            other.setRightText(input);
        }
    }

    /**
     * The text stored here is read back by submitUserInfo with Float.parseFloat.
     */
    @Override
    public void onResult(String value) {
        height.setRightText(value);
    }

    /**
     * A new picker is built on every call. Its wheels start at the current province, city and
     * district fields, which hold the field defaults until onSuccess or an earlier pick replaces
     * them.
     */
    public final void showCityPicker() {
        CityConfig config = new CityConfig.Builder()
                .title("选择地区")
                .titleTextSize(18)
                .titleTextColor("#585858")
                .titleBackgroundColor("#E9E9E9")
                .confirTextColor("#585858")
                .confirmText("确定")
                .confirmTextSize(16)
                .cancelTextColor("#585858")
                .cancelText("取消")
                .cancelTextSize(16)
                .setCityWheelType(CityConfig.WheelType.PRO_CITY_DIS)
                .showBackground(true)
                .visibleItemsCount(7)
                .province(province)
                .city(city)
                .district(district)
                .provinceCyclic(false)
                .cityCyclic(false)
                .districtCyclic(false)
                .setCustomItemLayout(R.layout.layout_custom_city_select)
                .setCustomItemTextViewId(R.id.item_city_select_root_view)
                .drawShadows(false)
                .setLineColor("#99BDBDBD")
                .setLineHeigh(3)
                .setShowGAT(true)
                .build();

        CityPickerView cityPicker = new CityPickerView();
        cityPicker.init(MoreInfoActivity.this);
        cityPicker.setConfig(config);
        cityPicker.showCityPicker();
        // A pick updates the three location fields that submitUserInfo sends, and also updates the
        // row text, so the two stay in step.
        cityPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                super.onSelected(province, city, district);
                MoreInfoActivity.this.province = province.getName();
                MoreInfoActivity.this.city = city.getName();
                MoreInfoActivity.this.district = district.getName();
                // 个人信息地区设置
                homeland.setRightText(MoreInfoActivity.this.province + " " + MoreInfoActivity.this.city + " " + MoreInfoActivity.this.district);
            }
        });
    }

    /**
     * items holds labels in the same order as the matching option list, so which is a valid index
     * into that list. A type outside 1 to 7 still shows the dialog, but tapping an item does
     * nothing.
     */
    public final void showOptionDialog(final String title, final int type, final String[] items) {
        optionDialog = new AlertDialog.Builder(this)
                .setTitle(title)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Each case updates the row text and the stored position together.
                        // submitUserInfo treats non-empty row text as meaning the position is set.
                        switch (type) {
                            case 1:
                                marriage_condition.setRightText(items[which]);
                                selectedIndexes.put(1, which);
                                break;
                            case 2:
                                family_condition.setRightText(items[which]);
                                selectedIndexes.put(2, which);
                                break;
                            case 3:
                                education.setRightText(items[which]);
                                selectedIndexes.put(3, which);
                                break;
                            case 4:
                                job.setRightText(items[which]);
                                selectedIndexes.put(4, which);
                                break;
                            case 5:
                                income.setRightText(items[which]);
                                selectedIndexes.put(5, which);
                                break;
                            case 6:
                                hourseAndCar.setRightText(items[which]);
                                selectedIndexes.put(6, which);
                                break;
                            case 7:
                                blood.setRightText(items[which]);
                                selectedIndexes.put(7, which);
                                break;
                        }
                    }
                })
                .create();
        optionDialog.show();
    }


    /**
     * Android reports a leaked window if a dialog is still showing when its activity is destroyed,
     * so the list dialog and the height dialog are dismissed here.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (optionDialog != null) {
            optionDialog.dismiss();
            optionDialog = null;
        }
        if (heightDialog != null) {
            heightDialog.dismiss();
            heightDialog = null;
        }
    }

    /**
     * A field is sent only when its row shows text. Choice rows send not the visible label but the
     * dictValue of the entry at the stored position; for example, picking the third marriage item
     * stores 2 under key 1, so "marriage" gets marriageOptions.get(2).getDictValue(). The location
     * fields start with defaults, so they are sent even if the picker was never opened, unless the
     * loaded record emptied them.
     */
    public final void submitUserInfo() {
        JSONObject jsonObject = new JSONObject();
        if (!TextUtils.isEmpty(height.getRightText())) {
            // Both the ruler result and the loaded integer become a float here; for example, "170"
            // is sent as 170.0.
            jsonObject.put("height", Float.parseFloat(height.getRightText()));
        }
        if (!TextUtils.isEmpty(province)) jsonObject.put("province", province);
        if (!TextUtils.isEmpty(city)) jsonObject.put("city", city);
        if (!TextUtils.isEmpty(district)) jsonObject.put("district", district);
        if (!TextUtils.isEmpty(marriage_condition.getRightText())) jsonObject.put("marriage", marriageOptions.get(selectedIndexes.get(1)).getDictValue());
        if (!TextUtils.isEmpty(family_condition.getRightText())) jsonObject.put("family", familyOptions.get(selectedIndexes.get(2)).getDictValue());
        if (!TextUtils.isEmpty(education.getRightText())) jsonObject.put("education", educationOptions.get(selectedIndexes.get(3)).getDictValue());
        if (!TextUtils.isEmpty(job.getRightText())) jsonObject.put("occupation", occupationOptions.get(selectedIndexes.get(4)).getDictValue());
        if (!TextUtils.isEmpty(income.getRightText())) jsonObject.put("earning", earningOptions.get(selectedIndexes.get(5)).getDictValue());
        if (!TextUtils.isEmpty(hourseAndCar.getRightText())) jsonObject.put("houseOrCar", houseOrCarOptions.get(selectedIndexes.get(6)).getDictValue());
        if (!TextUtils.isEmpty(blood.getRightText())) jsonObject.put("bloodType", bloodTypeOptions.get(selectedIndexes.get(7)).getDictValue());
        if (!TextUtils.isEmpty(other.getRightText())) jsonObject.put("description", other.getRightText());

        // Both branches send the same JSON. Only the code passed to editUserInfo (6 for the
        // profile page, 7 otherwise) and the success message differ.
        if (pageType == 1) {
            HttpClient.editUserInfo(6, jsonObject.toString(), new HttpInterface() {
                @Override
                public void onFailure(String url, String msg, String code) {
                    ToastUtils.error(MoreInfoActivity.this, msg).show();
                }
                @Override
                public void onSuccess(String url, BaseResponseData data) {
                    ToastUtils.success(MoreInfoActivity.this, "个人资料上传成功").show();
                }
            });
        } else {
            HttpClient.editUserInfo(7, jsonObject.toString(), new HttpInterface() {
                @Override
                public void onFailure(String url, String msg, String code) {
                    ToastUtils.error(MoreInfoActivity.this, msg).show();
                }
                @Override
                public void onSuccess(String url, BaseResponseData data) {
                    ToastUtils.success(MoreInfoActivity.this, "征婚要求上传成功").show();
                }
            });
        }
    }

    /**
     * This handles failures of the dictionary and record requests only. Nothing retries, so after
     * a dictionary failure the option lists stay null and the choice rows stay inert.
     */
    @Override
    public void onFailure(String url, String msg, String code) {
        ToastUtils.error(this, msg).show();
    }

    /**
     * Replies are routed by request url; any other url is ignored.
     */
    @Override
    public void onSuccess(String url, BaseResponseData data) {
        switch (url) {
            case "im/app/getDictData":
                // The payload goes through a JSON string so it can be read as a JSONObject
                // whatever type data.getData() holds. Each option list is then read from its own
                // key.
                JSONObject jsonObject = JSON.parseObject(JSON.toJSONString(data.getData()));
                houseOrCarOptions = JSON.parseArray(JSON.toJSONString(jsonObject.getJSONArray("house_or_car")), ChooseBean.class);
                marriageOptions = JSON.parseArray(JSON.toJSONString(jsonObject.getJSONArray("user_info_marriage")), ChooseBean.class);
                familyOptions = JSON.parseArray(JSON.toJSONString(jsonObject.getJSONArray("user_info_family")), ChooseBean.class);
                educationOptions = JSON.parseArray(JSON.toJSONString(jsonObject.getJSONArray("os_user_info_education")), ChooseBean.class);
                occupationOptions = JSON.parseArray(JSON.toJSONString(jsonObject.getJSONArray("os_user_info_occupation")), ChooseBean.class);
                bloodTypeOptions = JSON.parseArray(JSON.toJSONString(jsonObject.getJSONArray("os_user_info_blood_type")), ChooseBean.class);
                earningOptions = JSON.parseArray(JSON.toJSONString(jsonObject.getJSONArray("os_user_info_earning")), ChooseBean.class);

                // The record request is chained here so that the lookups in the next case find the
                // lists already loaded. pageType is passed so the reply matches the page being
                // shown.
                HttpClient.getPersonalInfo(pageType, this);
                break;
            case "im/app/getPersonalInfo":
                JSONObject userInfoObject = JSON.parseObject(JSON.toJSONString(data.getData()));
                Integer heightData = userInfoObject.getInteger("height");
                // These replace the defaults, possibly with null or empty values, which the picker
                // and submitUserInfo then use. The homeland row is updated only when all three are
                // non-empty.
                province = userInfoObject.getString("province");
                city = userInfoObject.getString("city");
                district = userInfoObject.getString("district");
                String marriageStr = userInfoObject.getString("marriage");
                String familyStr = userInfoObject.getString("family");
                String educationStr = userInfoObject.getString("education");
                String occupationStr = userInfoObject.getString("occupation");
                String earningStr = userInfoObject.getString("earning");
                String houseOrCarStr = userInfoObject.getString("houseOrCar");
                String bloodTypeStr = userInfoObject.getString("bloodType");
                String descriptionStr = userInfoObject.getString("description");

                if (!TextUtils.isEmpty(descriptionStr)) {
                    other.setRightText(descriptionStr);
                }

                if (heightData != null) {
                    height.setRightText(String.valueOf(heightData));
                }
                if (!TextUtils.isEmpty(province) && !TextUtils.isEmpty(city) && !TextUtils.isEmpty(district)) {
                    homeland.setRightText(province + " " + city + " " + district);
                }
                // Stored values are matched by label. The position recorded from indexOf is what
                // submitUserInfo later uses to choose the dictValue. With no match, both the
                // position and the row text keep their earlier values.
                ChooseBean marr = findChooseBean(marriageOptions, marriageStr);
                if (marr != null) {
                    selectedIndexes.put(1, marriageOptions.indexOf(marr));
                    marriage_condition.setRightText(marr.getDictLabel());
                }
                ChooseBean fam = findChooseBean(familyOptions, familyStr);
                if (fam != null) {
                    selectedIndexes.put(2, familyOptions.indexOf(fam));
                    family_condition.setRightText(fam.getDictLabel());
                }
                ChooseBean edu = findChooseBean(educationOptions, educationStr);
                if (edu != null) {
                    selectedIndexes.put(3, educationOptions.indexOf(edu));
                    education.setRightText(edu.getDictLabel());
                }
                // This local named job hides the row field of the same name, so the row is reached
                // through this.job below.
                ChooseBean job = findChooseBean(occupationOptions, occupationStr);
                if (job != null) {
                    selectedIndexes.put(4, occupationOptions.indexOf(job));
                    this.job.setRightText(job.getDictLabel());
                }
                ChooseBean eun = findChooseBean(earningOptions, earningStr);
                if (eun != null) {
                    selectedIndexes.put(5, earningOptions.indexOf(eun));
                    income.setRightText(eun.getDictLabel());
                }
                ChooseBean car = findChooseBean(houseOrCarOptions, houseOrCarStr);
                if (car != null) {
                    selectedIndexes.put(6, houseOrCarOptions.indexOf(car));
                    hourseAndCar.setRightText(car.getDictLabel());
                }
                ChooseBean bloodType = findChooseBean(bloodTypeOptions, bloodTypeStr);
                if (bloodType != null) {
                    selectedIndexes.put(7, bloodTypeOptions.indexOf(bloodType));
                    blood.setRightText(bloodType.getDictLabel());
                }
                break;
        }
    }

    /**
     * Scans linearly and returns the first entry whose label equals value. A null list, no match,
     * or a null value all give null, because equals(null) is false.
     */
    public final ChooseBean findChooseBean(List<ChooseBean> chooseBeans, String value) {
        if (chooseBeans == null) {
            return null;
        }
        for (int i = 0; i < chooseBeans.size(); i++) {
            ChooseBean chooseBean = chooseBeans.get(i);
            if (chooseBean.getDictLabel().equals(value)) {
                return chooseBean;
            }
        }
        return null;
    }
}
