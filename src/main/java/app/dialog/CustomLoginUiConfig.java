/*
 * Builds the UnifyUiConfig for the NetEase quick-login page, shown as a dialog whose size comes
 * from the screen. Its width is 85% of the screen width and its height half the screen height. The
 * login button's top offset comes from that height, so the button sits in the middle of the
 * dialog. Drawables and colors come from two resource sets, the app's R and the uikit R imported
 * here.
 */
package app.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.Gravity;

import com.netease.nim.uikit.R;
import com.netease.nis.quicklogin.helper.UnifyUiConfig;

import util.ImageLoader;

public class CustomLoginUiConfig {
    /**
     * Returns a new config on each call. The Activity supplies screen size, drawables and colors,
     * while build receives the application context. Resources such as shape_publish_btn,
     * icon_selected and icon_unselected are passed by name as strings, so renaming them is not
     * caught at compile time.
     */
    public static UnifyUiConfig build2(Activity activity){
        DisplayMetrics outMetrics = new DisplayMetrics();
        activity.getWindow().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        // Used as the dialog width, e.g. a screen width of 1080 gives 918.
        int marginX = (int) (ImageLoader.getScreenWidth(activity) * 0.85);
        // Also drives the login button offset: a screen height of 2340 gives 1170, and 1170/2-20 =
        // 565. With the button height of 40, the button's center lands exactly at half the dialog
        // height.
        int height=(int)(ImageLoader.getScreenHeight(activity) * 0.5);

        // 设置一键登录授权页的样式
        UnifyUiConfig uiConfig = new UnifyUiConfig.Builder()
                .setStatusBarDarkColor(true)
                .setBackgroundImageDrawable(activity.getDrawable(com.garvetro.marriage.R.drawable.study_bg_default5))//设置背景图片
                .setNavigationTitle("一键登录/注册")
                .setNavTitleDpSize(17)
                .setNavigationIconDrawable(activity.getDrawable(R.drawable.icon_back))//返回按钮的图片
                .setNavigationTitleColor(activity.getResources().getColor(com.garvetro.marriage.R.color.white))
                .setHideNavigation(false)//是否隐藏导航栏，默认false不隐藏
                .setLogoIconDrawable(activity.getDrawable(com.garvetro.marriage.R.mipmap.icon_logo_login))//LOGO
                .setLogoWidth(50)
                .setLogoHeight(50)
                .setLogoXOffset(0)
                .setLogoTopYOffset(20)
                .setHideLogo(false)  //是否隐藏LOGO默认false不隐藏
                .setSloganSize(15)
                .setSloganColor(activity.getResources().getColor(com.garvetro.marriage.R.color.white))
                .setSloganTopYOffset(90)
                .setSloganXOffset(0)
                .setMaskNumberColor(activity.getResources().getColor(com.garvetro.marriage.R.color.white))
                .setMaskNumberTopYOffset(115)
                .setMaskNumberSize(15)
                .setMaskNumberXOffset(0)
                .setLoginBtnText("一键登录/注册")
                .setLoginBtnTextColor(Color.WHITE)
                .setLoginBtnBackgroundRes("shape_publish_btn")
                .setLoginBtnWidth(200)
                .setLoginBtnHeight(40)
                .setLoginBtnTextSize(15)
                .setLoginBtnTopYOffset(height/2-20)
                .setLoginBtnXOffset(0)
                .setPrivacyTextStart("登录即同意")
                .setPrivacyTextColor(activity.getResources().getColor(com.garvetro.marriage.R.color.white))
                .setPrivacyProtocolColor(activity.getResources().getColor(R.color.color_ffffa4ac))
                .setHidePrivacyCheckBox(false)
                .setPrivacyMarginLeft(20)
                .setPrivacyMarginRight(20)
                .setCheckBoxGravity(Gravity.TOP)
                .setPrivacyCheckBoxWidth(15)
                .setPrivacyCheckBoxHeight(15)
                .setPrivacyState(false)
                .setPrivacySize(12)
                .setPrivacyBottomYOffset(ImageLoader.dpToPx(activity,6))
                .setPrivacyTextGravityCenter(true)  //隐私协议是否居中，默认false 不居中
                .setCheckedImageName("icon_selected")
                .setUnCheckedImageName("icon_unselected")
                .setProtocolPageNavTitle("一键登录SDK服务条款")
                .setProtocolPageNavBackIconDrawable(activity.getDrawable(com.garvetro.marriage.R.mipmap.ic_close_white_24dp))
                .setProtocolPageNavColor(Color.WHITE)
                .setDialogMode(true,marginX,height,0,0,false)
                .build(activity.getApplicationContext());
        return uiConfig;
    }
}
