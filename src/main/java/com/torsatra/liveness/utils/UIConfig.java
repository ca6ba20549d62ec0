package com.torsatra.liveness.utils;

import java.io.Serializable;

/** Colours and texts of the liveness screen; colours are hex without '#', sizes in sp. Unset values keep the layout's. */
public class UIConfig implements Serializable {
    private String bottomAreaBgColor, noticeTextColor, noticeTextSize, navTitleColor, navBgColor, navTitle,
            navTitleSize, roundBgColor, roundProgressColor;

    public String getBottomAreaBgColor() { return bottomAreaBgColor; }
    public void setBottomAreaBgColor(String v) { bottomAreaBgColor = v; }
    public String getNoticeTextColor() { return noticeTextColor; }
    public void setNoticeTextColor(String v) { noticeTextColor = v; }
    public String getNoticeTextSize() { return noticeTextSize; }
    public void setNoticeTextSize(String v) { noticeTextSize = v; }
    public String getNavTitleColor() { return navTitleColor; }
    public void setNavTitleColor(String v) { navTitleColor = v; }
    public String getNavBgColor() { return navBgColor; }
    public void setNavBgColor(String v) { navBgColor = v; }
    public String getNavTitle() { return navTitle; }
    public void setNavTitle(String v) { navTitle = v; }
    public String getNavTitleSize() { return navTitleSize; }
    public void setNavTitleSize(String v) { navTitleSize = v; }
    public String getRoundBgColor() { return roundBgColor; }
    public void setRoundBgColor(String v) { roundBgColor = v; }
    public String getRoundProgressColor() { return roundProgressColor; }
    public void setRoundProgressColor(String v) { roundProgressColor = v; }
}
