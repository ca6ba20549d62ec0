// Stand-in for loper7's CardDatePickerDialog (JitPack only, not served): one wheel per displayed field (0 year,
// 1 month, 2 day, 3 hour, 4 minute, 5 second) between the min and max time; the choose button hands the picked
// time (in ms, kept within min..max; fields not shown keep the default time's values) to the callback.
package com.loper7.date_time_picker.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class CardDatePickerDialog extends Dialog {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final Builder b;
    private final NumberPicker[] wheels = new NumberPicker[FIELDS.length];
    private final TextView focusInfo;

    private CardDatePickerDialog(Builder b) {
        super(b.context);
        this.b = b;
        setCanceledOnTouchOutside(b.touchHideable);
        Context ctx = b.context;
        LinearLayout root = new LinearLayout(ctx);
        root.setOrientation(LinearLayout.VERTICAL);
        if (!TextUtils.isEmpty(b.title)) root.addView(label(b.title));
        focusInfo = b.focusDateInfo ? label("") : null;
        if (focusInfo != null) root.addView(focusInfo);
        LinearLayout row = new LinearLayout(ctx);
        root.addView(row);
        int minYear = at(b.minTime).get(Calendar.YEAR);
        int maxYear = b.maxTime > 0 ? at(b.maxTime).get(Calendar.YEAR) : minYear + 200;
        int[][] ranges = {{minYear, maxYear}, {1, 12}, {1, 31}, {0, 23}, {0, 59}, {0, 59}};
        for (int type : b.displayType) {
            if (type < 0 || type >= FIELDS.length || wheels[type] != null) continue;
            NumberPicker p = new NumberPicker(ctx);
            p.setMinValue(ranges[type][0]);
            p.setMaxValue(ranges[type][1]);
            p.setOnValueChangedListener((picker, o, n) -> showFocusInfo());
            wheels[type] = p;
            row.addView(p, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        moveTo(b.defaultTime);
        if (b.backNow) {
            Button now = new Button(ctx);
            now.setText("回到今天");
            now.setOnClickListener(v -> moveTo(System.currentTimeMillis()));
            root.addView(now);
        }
        Button choose = new Button(ctx);
        choose.setText(TextUtils.isEmpty(b.chooseText) ? "确定" : b.chooseText);
        choose.setOnClickListener(v -> {
            long time = picked();
            dismiss();
            if (b.onChoose != null) b.onChoose.invoke(time);
        });
        root.addView(choose);
        setContentView(root);
    }

    private TextView label(String s) {
        TextView t = new TextView(getContext());
        t.setText(s);
        t.setPadding(24, 24, 24, 24);
        return t;
    }

    private static Calendar at(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        return c;
    }

    private long clamp(long t) {
        return Math.max(b.minTime, b.maxTime > 0 ? Math.min(b.maxTime, t) : t);
    }

    /** Sets the wheels to this time, kept within min..max. */
    private void moveTo(long millis) {
        Calendar c = at(clamp(millis));
        for (int i = 0; i < FIELDS.length; i++) {
            if (wheels[i] != null) wheels[i].setValue(c.get(FIELDS[i]) + (i == 1 ? 1 : 0));
        }
        showFocusInfo();
    }

    private long picked() {
        Calendar c = at(clamp(b.defaultTime));
        int day = wheels[2] != null ? wheels[2].getValue() : c.get(Calendar.DAY_OF_MONTH);
        c.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < FIELDS.length; i++) {
            if (i != 2 && wheels[i] != null) c.set(FIELDS[i], wheels[i].getValue() - (i == 1 ? 1 : 0));
        }
        c.set(Calendar.DAY_OF_MONTH, Math.min(day, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        return clamp(c.getTimeInMillis());
    }

    private void showFocusInfo() {
        if (focusInfo != null) {
            focusInfo.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(picked())));
        }
    }

    public static class Builder {
        private final Context context;
        private String title;
        private int[] displayType = {0, 1, 2, 3, 4};
        private long defaultTime = System.currentTimeMillis(), minTime, maxTime;
        private boolean backNow = true, focusDateInfo = true, touchHideable = true;
        private String chooseText;
        private Function1<Long, Unit> onChoose;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) { this.title = title; return this; }
        public Builder setDisplayType(int... types) { this.displayType = types; return this; }
        public Builder setDefaultTime(long millis) { this.defaultTime = millis; return this; }
        public Builder setMinTime(long millis) { this.minTime = millis; return this; }
        public Builder setMaxTime(long millis) { this.maxTime = millis; return this; }
        public Builder showBackNow(boolean show) { this.backNow = show; return this; }
        public Builder showFocusDateInfo(boolean show) { this.focusDateInfo = show; return this; }
        public Builder setTouchHideable(boolean hideable) { this.touchHideable = hideable; return this; }

        public Builder setOnChoose(String text, Function1<Long, Unit> listener) {
            this.chooseText = text;
            this.onChoose = listener;
            return this;
        }

        public CardDatePickerDialog build() {
            return new CardDatePickerDialog(this);
        }
    }
}
