/*
 * Holds detached item views of a WheelView in two first-in-first-out lists, created on first use.
 * Views for indices inside the adapter's range, or any view when wheelView.isCyclic() holds, go to items;
 * the rest go to emptyItems. removeUnmatchedViews fills the lists as it strips children, and
 * pollView or pollEmptyView hand them back.
 */
package ui.wheel;

import android.view.View;
import android.widget.LinearLayout;

import com.lljjcoder.style.citypickerview.widget.wheel.WheelView;

import java.util.LinkedList;
import java.util.List;

public class WheelRecycler {

    public WheelView wheelView;

    public WheelRecycler(WheelView wheelView){
        this.wheelView = wheelView;
    }

    public List<View> items;
    public List<View> emptyItems;

    /**
     * The list may be created here, so callers must store the returned list back into their field.
     */
    public final List<View> appendView(View view, List<View> cache ){
        if(cache == null){
            cache = new LinkedList<>();
        }
        cache.add(view);
        return cache;
    }

    // Clears both recycle caches
    public void clearAll() {
        if (items != null) {
            items.clear();
        }
        if (emptyItems != null) {
            emptyItems.clear();
        }
    }

    /**
     * Returns null for a null or empty list.
     */
    public final View removeFirstView(List<View> viewList){
        if (viewList != null && viewList.size() > 0) {
            View view = viewList.get(0);
            viewList.remove(0);
            return view;
        }
        return null;
    }

    // Returns the first item from recycle or null
    public View pollEmptyView(){
        return removeFirstView(emptyItems);
    }

    // Returns the first item from recycle or null
    public View pollView(){
        return removeFirstView(items);
    }

    /**
     * Only i advances when a child stays, since removing one shifts the next into slot i;
     * currentIndex always advances. For example, with index 5, children 5, 6, 7 and a range of 6
     * and 7, child 5 is removed and 6 is returned.
     */
    public int removeUnmatchedViews(LinearLayout layout, int index, VisibleRange matcher) {
        int currentIndex = index;
        for (int i = 0; i < layout.getChildCount();) {
            if (!matcher.contains(currentIndex)) {
                addToRecycle(layout.getChildAt(i), currentIndex);
                layout.removeViewAt(i);
                if (i == 0) { // first item
                    index++;
                }
            } else {
                i++; // go to next item
            }
            currentIndex++;
        }
        return index;
    }

    /**
     * Adds view to recycle
     */
    public final void addToRecycle(View view, int itemIndex) {
        int countItems = wheelView.getViewAdapter().getItemsCount();
        // Also matters when the range is empty: with a count of 0 every view goes to emptyItems
        // unless isCyclic() holds.
        if (!((itemIndex >= 0 && itemIndex < countItems) || wheelView.isCyclic())) {
            // empty view
            emptyItems = appendView(view, emptyItems);
        } else {
            if (countItems > 0) {
                while (itemIndex < 0) {
                    itemIndex += countItems;
                }
                itemIndex %= countItems;
            }
            items = appendView(view, items);
        }
    }

}
