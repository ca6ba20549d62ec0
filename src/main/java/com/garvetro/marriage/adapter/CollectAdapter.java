package com.garvetro.marriage.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nimlib.sdk.msg.model.CollectInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import util.ImageLoader;

/**
 * The user's collected (favourite) messages: the text, or a label for other message types, the
 * time collected and a delete button. A tap on a row goes to the listener's onItemClick.
 */
public class CollectAdapter extends RecyclerView.Adapter<CollectAdapter.CollectViewHolder> {

    private final Activity activity;
    private final ArrayList<CollectInfo> collectInfos;
    private OnCollectListener listener;

    public CollectAdapter(Activity activity, ArrayList<CollectInfo> collectInfos) {
        this.activity = activity;
        this.collectInfos = collectInfos;
    }

    public void setOnCollectListener(OnCollectListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public CollectViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CollectViewHolder(new LinearLayout(activity));
    }

    @Override
    public void onBindViewHolder(@NonNull CollectViewHolder holder, int position) {
        CollectInfo info = collectInfos.get(position);
        holder.content.setText(describe(info));
        holder.time.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(info.getCreateTime())));
    }

    @Override
    public int getItemCount() {
        return collectInfos.size();
    }

    /** Types are the IM message types: 0 text, 1 image, 2 voice, 3 video, 4 location, 6 file. */
    private static String describe(CollectInfo info) {
        switch (info.getType()) {
            case 1:
                return "[图片]";
            case 2:
                return "[语音]";
            case 3:
                return "[视频]";
            case 4:
                return "[位置]";
            case 6:
                return "[文件]";
            default:
                return info.getData();
        }
    }

    public class CollectViewHolder extends RecyclerView.ViewHolder {
        private final TextView content;
        private final TextView time;

        public CollectViewHolder(@NonNull LinearLayout row) {
            super(row);
            row.setOrientation(LinearLayout.VERTICAL);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            int padding = ImageLoader.dpToPx(activity, 15);
            row.setPadding(padding, padding, padding, padding);
            content = new TextView(activity);
            content.setTextColor(0xFF333333);
            content.setTextSize(15);
            content.setMaxLines(3);
            row.addView(content);
            LinearLayout bottom = new LinearLayout(activity);
            time = new TextView(activity);
            time.setTextColor(0xFF999999);
            time.setTextSize(12);
            bottom.addView(time, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            TextView delete = new TextView(activity);
            delete.setText("删除");
            delete.setTextColor(0xFFFF5A5A);
            delete.setTextSize(12);
            bottom.addView(delete);
            row.addView(bottom);
            row.setOnClickListener(v -> report(false));
            delete.setOnClickListener(v -> report(true));
        }

        private void report(boolean delete) {
            int position = getBindingAdapterPosition();
            if (listener == null || position == RecyclerView.NO_POSITION) {
                return;
            }
            if (delete) {
                listener.onDelete(collectInfos.get(position));
            } else {
                listener.onItemClick(collectInfos.get(position));
            }
        }
    }

    public interface OnCollectListener {
        void onDelete(CollectInfo collectInfo);

        void onItemClick(CollectInfo collectInfo);
    }
}
