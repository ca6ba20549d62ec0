// Stand-in for NetEase YiDun quick login (not served): the authorization page's look, kept as named settings.
package com.netease.nis.quicklogin.helper;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class UnifyUiConfig {
    private final Map<String, Object> settings;

    private UnifyUiConfig(Map<String, Object> settings) {
        this.settings = Collections.unmodifiableMap(settings);
    }

    public static class Builder {
        private final Map<String, Object> settings = new LinkedHashMap<>();

        private Builder put(String key, Object value) {
            settings.put(key, value);
            return this;
        }

        public Builder setStatusBarDarkColor(boolean v) { return put("statusBarDarkColor", v); }
        public Builder setBackgroundImageDrawable(Drawable v) { return put("backgroundImageDrawable", v); }
        public Builder setNavigationTitle(String v) { return put("navigationTitle", v); }
        public Builder setNavTitleDpSize(int v) { return put("navTitleDpSize", v); }
        public Builder setNavigationIconDrawable(Drawable v) { return put("navigationIconDrawable", v); }
        public Builder setNavigationTitleColor(int v) { return put("navigationTitleColor", v); }
        public Builder setHideNavigation(boolean v) { return put("hideNavigation", v); }
        public Builder setLogoIconDrawable(Drawable v) { return put("logoIconDrawable", v); }
        public Builder setLogoWidth(int v) { return put("logoWidth", v); }
        public Builder setLogoHeight(int v) { return put("logoHeight", v); }
        public Builder setLogoXOffset(int v) { return put("logoXOffset", v); }
        public Builder setLogoTopYOffset(int v) { return put("logoTopYOffset", v); }
        public Builder setHideLogo(boolean v) { return put("hideLogo", v); }
        public Builder setSloganSize(int v) { return put("sloganSize", v); }
        public Builder setSloganColor(int v) { return put("sloganColor", v); }
        public Builder setSloganTopYOffset(int v) { return put("sloganTopYOffset", v); }
        public Builder setSloganXOffset(int v) { return put("sloganXOffset", v); }
        public Builder setMaskNumberColor(int v) { return put("maskNumberColor", v); }
        public Builder setMaskNumberTopYOffset(int v) { return put("maskNumberTopYOffset", v); }
        public Builder setMaskNumberSize(int v) { return put("maskNumberSize", v); }
        public Builder setMaskNumberXOffset(int v) { return put("maskNumberXOffset", v); }
        public Builder setLoginBtnText(String v) { return put("loginBtnText", v); }
        public Builder setLoginBtnTextColor(int v) { return put("loginBtnTextColor", v); }
        public Builder setLoginBtnBackgroundRes(String v) { return put("loginBtnBackgroundRes", v); }
        public Builder setLoginBtnWidth(int v) { return put("loginBtnWidth", v); }
        public Builder setLoginBtnHeight(int v) { return put("loginBtnHeight", v); }
        public Builder setLoginBtnTextSize(int v) { return put("loginBtnTextSize", v); }
        public Builder setLoginBtnTopYOffset(int v) { return put("loginBtnTopYOffset", v); }
        public Builder setLoginBtnXOffset(int v) { return put("loginBtnXOffset", v); }
        public Builder setPrivacyTextStart(String v) { return put("privacyTextStart", v); }
        public Builder setPrivacyTextColor(int v) { return put("privacyTextColor", v); }
        public Builder setPrivacyProtocolColor(int v) { return put("privacyProtocolColor", v); }
        public Builder setHidePrivacyCheckBox(boolean v) { return put("hidePrivacyCheckBox", v); }
        public Builder setPrivacyMarginLeft(int v) { return put("privacyMarginLeft", v); }
        public Builder setPrivacyMarginRight(int v) { return put("privacyMarginRight", v); }
        public Builder setCheckBoxGravity(int v) { return put("checkBoxGravity", v); }
        public Builder setPrivacyCheckBoxWidth(int v) { return put("privacyCheckBoxWidth", v); }
        public Builder setPrivacyCheckBoxHeight(int v) { return put("privacyCheckBoxHeight", v); }
        public Builder setPrivacyState(boolean v) { return put("privacyState", v); }
        public Builder setPrivacySize(int v) { return put("privacySize", v); }
        public Builder setPrivacyBottomYOffset(int v) { return put("privacyBottomYOffset", v); }
        public Builder setPrivacyTextGravityCenter(boolean v) { return put("privacyTextGravityCenter", v); }
        public Builder setCheckedImageName(String v) { return put("checkedImageName", v); }
        public Builder setUnCheckedImageName(String v) { return put("unCheckedImageName", v); }
        public Builder setProtocolPageNavTitle(String v) { return put("protocolPageNavTitle", v); }
        public Builder setProtocolPageNavBackIconDrawable(Drawable v) { return put("protocolPageNavBackIconDrawable", v); }
        public Builder setProtocolPageNavColor(int v) { return put("protocolPageNavColor", v); }

        public Builder setDialogMode(boolean isDialog, int width, int height, int x, int y, boolean isBottom) {
            return put("dialogMode", Arrays.asList(isDialog, width, height, x, y, isBottom));
        }

        public UnifyUiConfig build(Context context) {
            return new UnifyUiConfig(new LinkedHashMap<>(settings));
        }
    }
}
