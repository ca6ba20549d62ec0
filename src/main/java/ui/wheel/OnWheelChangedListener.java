/*
 * Callback receiving the wheel plus its old and new values.
 */
package ui.wheel;

import com.lljjcoder.style.citypickerview.widget.wheel.WheelView;

public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
