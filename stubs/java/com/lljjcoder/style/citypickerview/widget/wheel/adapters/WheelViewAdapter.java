// Stand-in for the lljjcoder city picker (not served): what a WheelView shows, by item count.
package com.lljjcoder.style.citypickerview.widget.wheel.adapters;

public interface WheelViewAdapter {
    int getItemsCount();
}
