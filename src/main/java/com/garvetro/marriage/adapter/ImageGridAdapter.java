package com.garvetro.marriage.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import util.ImageLoader;

/**
 * The photo slots of a profile ("" is an empty slot): a filled slot shows its photo and a delete
 * mark, an empty one a "+". Clicks on a slot are the grid's own; the delete mark empties the slot
 * through the listener.
 */
public class ImageGridAdapter extends BaseAdapter {

    private final Context context;
    private final ArrayList<String> photos;
    private ImageRemoveListener removeListener;

    public ImageGridAdapter(Context context, ArrayList<String> photos) {
        this.context = context;
        this.photos = photos;
    }

    public void setRemoveListener(ImageRemoveListener removeListener) {
        this.removeListener = removeListener;
    }

    @Override
    public int getCount() {
        return photos.size();
    }

    @Override
    public Object getItem(int position) {
        return photos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FrameLayout slot = (FrameLayout) convertView;
        if (slot == null) {
            slot = new FrameLayout(context) {
                @Override
                protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                    super.onMeasure(widthMeasureSpec, widthMeasureSpec);
                }
            };
            slot.setBackgroundColor(0xFFF2F2F2);
            ImageView image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            slot.addView(image, new FrameLayout.LayoutParams(-1, -1));
            TextView add = new TextView(context);
            add.setText("+");
            add.setTextSize(32);
            add.setTextColor(0xFFBBBBBB);
            slot.addView(add, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
            TextView delete = new TextView(context);
            delete.setText("×");
            delete.setTextSize(16);
            delete.setTextColor(0xFFFFFFFF);
            delete.setBackgroundColor(0x80000000);
            delete.setGravity(Gravity.CENTER);
            int size = ImageLoader.dpToPx(context, 20);
            slot.addView(delete, new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.END));
        }
        String photo = photos.get(position);
        boolean empty = photo == null || photo.isEmpty();
        ImageView image = (ImageView) slot.getChildAt(0);
        if (empty) {
            image.setImageDrawable(null);
        } else {
            ImageLoader.loadImage(context, photo, image);
        }
        slot.getChildAt(1).setVisibility(empty ? View.VISIBLE : View.GONE);
        View delete = slot.getChildAt(2);
        delete.setVisibility(empty ? View.GONE : View.VISIBLE);
        delete.setOnClickListener(v -> {
            if (removeListener != null) {
                removeListener.onPhotoRemoved(position);
            }
            notifyDataSetChanged();
        });
        return slot;
    }

    public interface ImageRemoveListener {
        void onPhotoRemoved(int position);
    }
}
