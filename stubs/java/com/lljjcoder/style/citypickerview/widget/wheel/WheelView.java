// Stand-in for the lljjcoder city picker (not served): one wheel of choices, built on the platform's NumberPicker.
package com.lljjcoder.style.citypickerview.widget.wheel;

import android.content.Context;
import android.widget.NumberPicker;

import com.lljjcoder.style.citypickerview.widget.wheel.adapters.WheelViewAdapter;

public class WheelView extends NumberPicker {
    private String[] items = new String[0];
    private boolean cyclic;

    public WheelView(Context context) {
        super(context);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
    }

    /** Shows these choices and selects the given one. */
    public void setItems(String[] items, int selected) {
        this.items = items;
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(Math.max(0, items.length - 1));
        setDisplayedValues(items.length == 0 ? null : items);
        setValue(selected);
        setWrapSelectorWheel(cyclic);
    }

    public WheelViewAdapter getViewAdapter() {
        return () -> items.length;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        setWrapSelectorWheel(cyclic);
    }

    public boolean isCyclic() {
        return cyclic;
    }
}
