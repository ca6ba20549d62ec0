/*
 * Callback pair announcing when a wheel's scrolling starts and finishes.
 */
package ui.wheel;

import com.lljjcoder.style.citypickerview.widget.wheel.WheelView;

public interface OnWheelScrollListener {
    void onScrollingStarted(WheelView wheel);
    void onScrollingFinished(WheelView wheel);
}
