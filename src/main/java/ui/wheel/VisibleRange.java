package ui.wheel;

/** The item indices a WheelView shows: count of them from first. */
public class VisibleRange {
    public final int first;
    public final int count;

    public VisibleRange(int first, int count) {
        this.first = first;
        this.count = count;
    }

    public boolean contains(int index) {
        return index >= first && index < first + count;
    }
}
