/*
 * Callback receiving the wheel and the index of the clicked item.
 */
package ui.wheel;

import com.lljjcoder.style.citypickerview.widget.wheel.WheelView;

public interface OnWheelClickListener {
    void onClicked(WheelView wheel,int itemIndex);
}
