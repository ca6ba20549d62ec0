/*
 * Shows a list of image URLs, loading each into a rounded image with radius 10, and passes the
 * tapped URL to an optional ImageClickListener.
 */
package com.garvetro.marriage.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.netease.nim.uikit.R;

import util.ImageLoader;

import java.util.List;

public class UserImageThubListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public ImageClickListener listener;

    public UserImageThubListAdapter(Activity activity, int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, String s) {
        ImageView imageView = baseViewHolder.findView(R.id.image);
        ImageLoader.loadRoundImage(getContext(), 10, s, imageView);
        // A new click listener is set on every convert, so a recycled row reports its current URL.
        baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener set, taps do nothing.
                if (listener != null) {
                    listener.onImageClick(s);
                }
            }
        });
    }

    public interface ImageClickListener {
        void onImageClick(String url);
    }

    public void setListener(ImageClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return getData().size();
    }

}
