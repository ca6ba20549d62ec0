package com.garvetro.marriage.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.garvetro.marriage.R;
import com.garvetro.marriage.base.BaseActivity;

import util.ImageLoader;

import java.util.ArrayList;

/**
 * 全屏查看图片，左右滑动，点击关闭
 */
public class WatchPicActivity extends BaseActivity {

    public static void start(Activity activity, ArrayList<String> urls, int position) {
        Intent intent = new Intent(activity, WatchPicActivity.class);
        intent.putStringArrayListExtra("urls", urls);
        intent.putExtra("position", position);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_watch_pic;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<String> urls = getIntent().getStringArrayListExtra("urls");
        int position = getIntent().getIntExtra("position", 0);
        TextView indicator = findViewById(R.id.indicator);
        ViewPager pager = findViewById(R.id.pic_pager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int i) {
                ImageView image = new ImageView(WatchPicActivity.this);
                image.setOnClickListener(v -> finish());
                ImageLoader.loadImage(WatchPicActivity.this, urls.get(i), image);
                container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return image;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int i, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                indicator.setText((i + 1) + "/" + urls.size());
            }
        });
        pager.setCurrentItem(position);
        indicator.setText((position + 1) + "/" + urls.size());
    }
}
