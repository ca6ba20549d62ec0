// Stand-in for the lljjcoder city picker (not served): the picker's settings; CityPickerView reads the fields.
package com.lljjcoder.citywheel;

public class CityConfig {
    public enum WheelType { PRO, PRO_CITY, PRO_CITY_DIS }

    public String title = "", titleTextColor = "#585858", titleBackgroundColor = "#E9E9E9";
    public String confirmText = "确定", confirmTextColor = "#0000FF", cancelText = "取消", cancelTextColor = "#000000";
    public int titleTextSize = 18, confirmTextSize = 16, cancelTextSize = 16;
    public WheelType wheelType = WheelType.PRO_CITY_DIS;
    public boolean showBackground = true, provinceCyclic = true, cityCyclic = true, districtCyclic = true, showGAT;
    public String province, city, district;

    public static class Builder {
        private final CityConfig c = new CityConfig();

        public Builder title(String v) { c.title = v; return this; }
        public Builder titleTextSize(int v) { c.titleTextSize = v; return this; }
        public Builder titleTextColor(String v) { c.titleTextColor = v; return this; }
        public Builder titleBackgroundColor(String v) { c.titleBackgroundColor = v; return this; }
        public Builder confirmText(String v) { c.confirmText = v; return this; }
        public Builder confirTextColor(String v) { c.confirmTextColor = v; return this; }
        public Builder confirmTextSize(int v) { c.confirmTextSize = v; return this; }
        public Builder cancelText(String v) { c.cancelText = v; return this; }
        public Builder cancelTextColor(String v) { c.cancelTextColor = v; return this; }
        public Builder cancelTextSize(int v) { c.cancelTextSize = v; return this; }
        public Builder setCityWheelType(WheelType v) { c.wheelType = v; return this; }
        public Builder showBackground(boolean v) { c.showBackground = v; return this; }
        public Builder province(String v) { c.province = v; return this; }
        public Builder city(String v) { c.city = v; return this; }
        public Builder district(String v) { c.district = v; return this; }
        public Builder provinceCyclic(boolean v) { c.provinceCyclic = v; return this; }
        public Builder cityCyclic(boolean v) { c.cityCyclic = v; return this; }
        public Builder districtCyclic(boolean v) { c.districtCyclic = v; return this; }
        public Builder setShowGAT(boolean v) { c.showGAT = v; return this; }
        // Wheel drawing details that NumberPicker-based wheels do not take.
        public Builder visibleItemsCount(int v) { return this; }
        public Builder setCustomItemLayout(int v) { return this; }
        public Builder setCustomItemTextViewId(int v) { return this; }
        public Builder drawShadows(boolean v) { return this; }
        public Builder setLineColor(String v) { return this; }
        public Builder setLineHeigh(int v) { return this; }

        public CityConfig build() { return c; }
    }
}
