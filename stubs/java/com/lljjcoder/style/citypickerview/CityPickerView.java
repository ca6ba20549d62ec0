// Stand-in for the lljjcoder city picker (not served): a bottom dialog with one wheel per level (province, city,
// district) over a short built-in region list (the library's full data set is not available); confirm reports the
// picked names to the OnCityItemClickListener. Hong Kong, Macau and Taiwan are listed only with setShowGAT(true).
package com.lljjcoder.style.citypickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citypickerview.widget.wheel.WheelView;

import java.util.ArrayList;
import java.util.List;

public class CityPickerView {
    // province:city=district,district;city=...|... ; a leading * marks Hong Kong, Macau and Taiwan
    private static final String REGIONS = "北京市:北京市=东城区,西城区,朝阳区,海淀区,丰台区"
            + "|上海市:上海市=黄浦区,徐汇区,长宁区,静安区,浦东新区"
            + "|天津市:天津市=和平区,河西区,南开区,滨海新区"
            + "|重庆市:重庆市=渝中区,江北区,南岸区,渝北区"
            + "|广东省:广州市=越秀区,海珠区,天河区,白云区;深圳市=罗湖区,福田区,南山区,宝安区;东莞市=莞城街道,南城街道"
            + "|浙江省:杭州市=上城区,西湖区,滨江区,余杭区;宁波市=海曙区,江北区,鄞州区;温州市=鹿城区,瓯海区"
            + "|江苏省:南京市=玄武区,秦淮区,鼓楼区;苏州市=姑苏区,吴中区,工业园区"
            + "|四川省:成都市=锦江区,青羊区,武侯区,成华区;绵阳市=涪城区,游仙区"
            + "|湖北省:武汉市=江岸区,武昌区,洪山区;宜昌市=西陵区,伍家岗区"
            + "|山东省:济南市=历下区,市中区,槐荫区;青岛市=市南区,市北区,崂山区"
            + "|河南省:郑州市=中原区,二七区,金水区;洛阳市=老城区,西工区"
            + "|*香港特别行政区:香港=中西区,湾仔区,东区,油尖旺区"
            + "|*澳门特别行政区:澳门=花地玛堂区,大堂区"
            + "|*台湾省:台北市=中正区,大安区,信义区;高雄市=苓雅区,前镇区";

    private static final class Node {
        final String name;
        final List<Node> children = new ArrayList<>();

        Node(String name) { this.name = name; }
    }

    private Context context;
    private CityConfig config = new CityConfig.Builder().build();
    private OnCityItemClickListener listener;
    private WheelView[] wheels;
    private List<Node>[] shown;

    public void init(Context context) {
        this.context = context;
    }

    public void setConfig(CityConfig config) {
        this.config = config;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    @SuppressWarnings("unchecked")
    public void showCityPicker() {
        CityConfig c = config;
        Dialog dialog = new Dialog(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(context);
        bar.setBackgroundColor(Color.parseColor(c.titleBackgroundColor));
        TextView cancel = text(c.cancelText, c.cancelTextColor, c.cancelTextSize);
        TextView title = text(c.title, c.titleTextColor, c.titleTextSize);
        TextView confirm = text(c.confirmText, c.confirmTextColor, c.confirmTextSize);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(confirm);
        root.addView(bar);
        LinearLayout row = new LinearLayout(context);
        root.addView(row);

        int levels = c.wheelType.ordinal() + 1;
        boolean[] cyclic = {c.provinceCyclic, c.cityCyclic, c.districtCyclic};
        String[] wanted = {c.province, c.city, c.district};
        wheels = new WheelView[levels];
        shown = new List[levels];
        for (int i = 0; i < levels; i++) {
            final int level = i;
            wheels[i] = new WheelView(context);
            wheels[i].setCyclic(cyclic[i]);
            wheels[i].setOnValueChangedListener((picker, oldVal, newVal) -> fill(level + 1, shown[level].get(newVal).children, null));
            row.addView(wheels[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        fill(0, regions(c.showGAT), wanted);

        cancel.setOnClickListener(v -> dialog.dismiss());
        confirm.setOnClickListener(v -> {
            dialog.dismiss();
            String[] names = new String[3];
            for (int i = 0; i < levels; i++) names[i] = shown[i].get(wheels[i].getValue()).name;
            if (listener != null) {
                listener.onSelected(new ProvinceBean(names[0]), names[1] == null ? null : new CityBean(names[1]),
                        names[2] == null ? null : new DistrictBean(names[2]));
            }
        });
        dialog.setContentView(root);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setDimAmount(c.showBackground ? 0.5f : 0f);
        dialog.show();
    }

    /** Shows nodes on the wheel of this level, selecting the wanted name (else the first), and fills the levels below. */
    private void fill(int level, List<Node> nodes, String[] wanted) {
        if (level >= wheels.length) return;
        String[] names = new String[nodes.size()];
        int selected = 0;
        for (int i = 0; i < names.length; i++) {
            names[i] = nodes.get(i).name;
            if (wanted != null && names[i].equals(wanted[level])) selected = i;
        }
        shown[level] = nodes;
        wheels[level].setItems(names, selected);
        fill(level + 1, nodes.get(selected).children, wanted);
    }

    private TextView text(String s, String color, int sizeSp) {
        TextView t = new TextView(context);
        t.setText(s);
        t.setTextColor(Color.parseColor(color));
        t.setTextSize(sizeSp);
        t.setGravity(Gravity.CENTER);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        t.setPadding(pad, pad, pad, pad);
        return t;
    }

    private static List<Node> regions(boolean withSpecial) {
        List<Node> provinces = new ArrayList<>();
        for (String p : REGIONS.split("\\|")) {
            if (p.startsWith("*") && !withSpecial) continue;
            String[] parts = p.replace("*", "").split(":");
            Node province = new Node(parts[0]);
            for (String c : parts[1].split(";")) {
                String[] cd = c.split("=");
                Node city = new Node(cd[0]);
                for (String d : cd[1].split(",")) city.children.add(new Node(d));
                province.children.add(city);
            }
            provinces.add(province);
        }
        return provinces;
    }
}
