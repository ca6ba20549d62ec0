/*
 * Shows a popup menu whose rows are built from queued ActionItems. Each constructor stores the
 * context and calls initUI, which inflates pop_list, caches the screen size and tints the card
 * with backgroundColor. addAction queues an item and sets mIsDirty. show and showDown then rebuild
 * the rows from the queue when that flag is set, before placing the window relative to an anchor
 * view. Tapping a row dismisses the popup first, then passes the row's queue index to the optional
 * listener.
 */
package com.netease.nim.uikit.support;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.cardview.widget.CardView;

import com.netease.nim.uikit.R;

import java.util.ArrayList;

@SuppressLint("InflateParams")
public class TitlePopup extends PopupWindow {

    public final int LIST_PADDING = 10;

    private final Context mContext;

    /**
     * Scratch buffers that each show call reuses to hold the anchor view's on-screen bounds.
     */
    private final int[] mLocation = new int[2];
    private final Rect mRect = new Rect();
    /**
     * 0 is Gravity.NO_GRAVITY, which showAtLocation treats as top-left. The x and y passed in are
     * therefore offsets from the screen's top-left corner.
     */
    private final int popupGravity = 0;
    private int mScreenWidth;
    private int mScreenHeight;
    /**
     * Set by addAction and cleared by populateActions, so rows are rebuilt only after new actions
     * arrive.
     */
    private boolean mIsDirty;

    private final ArrayList<ActionItem> mActionItems = new ArrayList<ActionItem>();
    private LinearLayout mListView;

    private OnItemOnClickListener mItemOnClickListener;

    private CardView card_root;
    /**
     * A color resource id, not a color value. It must be assigned before initUI reads it.
     */
    private int backgroundColor = R.color.white;

    public TitlePopup(Context context) {
        this(context, LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    public static int getColor(Context context, @ColorRes int colorResId) {
        return context.getResources().getColor(colorResId);
    }


    public static float getScreenDensity(Context c) {
        DisplayMetrics metrics = c.getResources().getDisplayMetrics();
        return metrics.density;
    }

    public static int getScreenHeight(Context c) {
        DisplayMetrics metrics = c.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }

    public static int getScreenWidth(Context c) {
        DisplayMetrics metrics = c.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    private void initUI() {
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);

        // The screen size is read only once, here, so later calls to show position the popup with
        // the size at construction time.
        this.mScreenWidth = getScreenWidth(mContext);
        this.mScreenHeight = getScreenHeight(mContext);

        // 设置背景显示
        setBackgroundDrawable(new BitmapDrawable());
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater
                .inflate(R.layout.pop_list, null);
        // Gives the content view a measured size, which showDown reads to center the popup
        // horizontally.
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // 设置显示View
        setContentView(view);

        // pop_list must contain both item_list and card_root, or the next lines throw a
        // NullPointerException.
        mListView = getContentView().findViewById(R.id.item_list);
        card_root = getContentView().findViewById(R.id.card_root);
        card_root.setCardBackgroundColor(getColor(mContext, backgroundColor));
    }

    private void populateActions() {
        mIsDirty = false;

        for (int i = 0; i < mActionItems.size(); i++) {
            final ActionItem item = mActionItems.get(i);
            // The loop index is copied to a final local so the click listener reports this row's
            // position in mActionItems.
            final int index = i;
            View view = LayoutInflater.from(mContext).inflate(
                    R.layout.item_pop, mListView, false);
            TextView text = view.findViewById(R.id.pop_text);
            ImageView image = view.findViewById(R.id.pop_icon);


            text.setText(item.mTitle);
            // The icon is hidden when the id is the -1 sentinel. Otherwise it is applied as the
            // view background, not as the image source.
            if (item.mDrawableId != -1) {
                image.setVisibility(View.VISIBLE);
                image.setBackgroundResource(item.mDrawableId);
            } else {
                image.setVisibility(View.GONE);
            }
            // The layout's default text color stays unless the item carries a color resource.
            if (item.mTextColor != -1) {
                text.setTextColor(getColor(mContext, item.mTextColor));
            }

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The popup closes before the callback runs, and the callback is skipped when
                    // no listener is set.
                    dismiss();

                    if (mItemOnClickListener != null) {
                        mItemOnClickListener.onItemClick(index);
                    }
                }
            });
            mListView.addView(view);
        }
    }

    /**
     * 传入自定义ImteItem，传入new ActionItem(context,title,resId)
     */
    public void addAction(ActionItem action) {
        // Null is ignored. Duplicate items are allowed and each one gets its own row.
        if (action != null) {
            mActionItems.add(action);
            mIsDirty = true;
        }
    }

    /**
     * 获得指定的ActionItem
     */
    public ActionItem getAction(int index) {

        // An out-of-range index returns null instead of throwing.
        if (index < 0 || index >= mActionItems.size()) {
            return null;
        }

        return mActionItems.get(index);

    }

    /**
     * 设置监听事件
     */
    public void setItemOnClickListener(OnItemOnClickListener onItemOnClickListener) {
        this.mItemOnClickListener = onItemOnClickListener;
    }

    /**
     * 显示右上角PopupWindow
     */
    public void show(View view) {
        view.getLocationOnScreen(mLocation);
        mRect.set(mLocation[0], mLocation[1], mLocation[0] + view.getWidth(),
                mLocation[1] + view.getHeight());

        //首先设置TitlePopup的内容区域大小，这里非常重要，不然显示效果不对的
        if (mIsDirty) {
            populateActions();
        }

        // 显示TitlePopup
        showAtLocation(view, popupGravity, mScreenWidth - 10 - getWidth() / 2, mRect.bottom);
    }

    public void showDown(View view) {
        view.getLocationOnScreen(mLocation);
        mRect.set(mLocation[0], mLocation[1], mLocation[0] + view.getWidth(),
                mLocation[1] + view.getHeight());
        //首先设置TitlePopup的内容区域大小，这里非常重要，不然显示效果不对的
        if (mIsDirty) {
            populateActions();
        }

        // Example: a 1080-pixel screen and a 300-pixel content width give x = 390, centering the
        // popup. Its top sits at the anchor's vertical center.
        int measuredWidth = getContentView().getMeasuredWidth();
        //显示TitlePopup
        showAtLocation(view, popupGravity, (mScreenWidth - measuredWidth) / 2, mRect.centerY());
    }


    //接口回调监听item的click事件
    public interface OnItemOnClickListener {
        /**
         * position is the item's index in the order it was passed to addAction.
         */
        public void onItemClick(int position);
    }


    public TitlePopup(Context context, int width, int height){
        // mContext is assigned before initUI because initUI inflates views and reads resources
        // through it.
        this.mContext = context;
        setWidth(width);
        setHeight(height);
        initUI();
    }

    public TitlePopup(Context context, int width, int height, int backgroundColor){
        this.mContext = context;
        // Must be a color resource id, since initUI passes it to getColor.
        this.backgroundColor = backgroundColor;
        setWidth(width);
        setHeight(height);
        initUI();
    }

}
