/*
 * Shows matrimonial profile cards in a RecyclerView and opens a detail screen on tap. Each bind
 * fills the text fields directly and loads the avatar in two Glide passes. The first pass fetches
 * the bitmap only to size the view to about half the screen width at the image's aspect ratio, and
 * the second draws it with rounded corners. The holder remembers its bound bean, so a late first
 * pass for a recycled row is ignored.
 */
package com.garvetro.marriage.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.target.SimpleTarget;

import com.bumptech.glide.request.transition.Transition;

import com.bumptech.glide.Glide;
import com.garvetro.marriage.R;
import com.garvetro.marriage.activity.MotrimonialDetailActivity;
import com.garvetro.marriage.bean.MatrimonalBean;

import util.ImageLoader;

import java.text.DecimalFormat;
import java.util.ArrayList;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

public class MatrimonialListAdapter extends RecyclerView.Adapter<MatrimonialListAdapter.ViewHolder> {
    public final Activity activity;
    /**
     * The constructor replaces this with its argument, so the adapter shows the caller's list
     * itself rather than a copy.
     */
    public ArrayList<MatrimonalBean> beans = new ArrayList<>();
    /**
     * Cached once at construction; bindData derives card widths from it.
     */
    public final int screenWidth;

    public MatrimonialListAdapter(Activity activity, ArrayList<MatrimonalBean> beans) {
        this.activity = activity;
        screenWidth = ImageLoader.getScreenWidth(activity);
        this.beans = beans;
    }

    public static ArrayList<MatrimonalBean> getBeans(MatrimonialListAdapter adapter) {
        return adapter.beans;
    }

    public static Activity getActivity(MatrimonialListAdapter adapter) {
        return adapter.activity;
    }

    public static int getScreenWidth(MatrimonialListAdapter adapter) {
        return adapter.screenWidth;
    }

    @NonNull
    @Override
    public MatrimonialListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.list_item_matrimonial_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MatrimonialListAdapter.ViewHolder holder, int position) {
        ViewHolder.bind(holder, beans.get(position));
    }


    @Override
    public int getItemCount() {
        return beans.size();
    }


    @Override
    public long getItemId(int position) {
        // Ids come from the bean's hashCode, so they are only as stable as that hash across data
        // changes.
        return beans.get(position).hashCode();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        public final LinearLayout cardLayout;
        public final ImageView sexIcon;
        public final ImageView avatarView;
        public final TextView nameView;
        public final TextView ageView;
        public final TextView realNameView;
        public final TextView distanceView;
        public final TextView labelView;
        public final TextView tagView;
        /**
         * Bean of the latest bindData call; the image callback compares against it to drop results
         * for an earlier bean.
         */
        private MatrimonalBean boundBean;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            avatarView = itemView.findViewById(R.id.img_avatar);
            nameView = itemView.findViewById(com.netease.nim.uikit.R.id.name);
            ageView = itemView.findViewById(R.id.age);
            realNameView = itemView.findViewById(R.id.realName);
            distanceView = itemView.findViewById(R.id.distance);
            labelView = itemView.findViewById(R.id.label);
            tagView = itemView.findViewById(R.id.tag);
            cardLayout=itemView.findViewById(R.id.layout_card);
            sexIcon =itemView.findViewById(R.id.sexIcon);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getBindingAdapterPosition is -1 when the holder is not bound, and the upper
                    // check guards a list that shrank; in either case the tap is ignored.
                    int position = getBindingAdapterPosition();
                    if (position >= 0 && position <= beans.size() - 1) {
                        MatrimonalBean bean = beans.get(position);
                        Intent intent = new Intent(activity, MotrimonialDetailActivity.class);
                        intent.putExtra("targetAesId", bean.getAesId());
                        intent.putExtra("beanId",bean.getBeanId());
                        // The distance passed on is the already formatted label, such as "250.0m",
                        // not the raw number.
                        intent.putExtra("distant", distanceView.getText().toString());
                        activity.startActivity(intent);
                    }
                }
            });

        }

        /**
         * Static entry used by onBindViewHolder; it only forwards to bindData.
         */
        public static void bind(ViewHolder holder, MatrimonalBean bean) {
            holder.bindData(bean);
        }

        public static TextView getDistanceView(ViewHolder holder) {
            return holder.distanceView;
        }

        public static ImageView getAvatarView(ViewHolder holder) {
            return holder.avatarView;
        }

        public final void bindData(final MatrimonalBean bean) {
            boundBean = bean;

            Glide.with(activity).asBitmap().load(bean.getAvatar()).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource,@Nullable Transition<? super Bitmap> transition) {
                    // Glide can finish after the holder was rebound; skipping then keeps one row's
                    // size from being applied to another.
                    if (boundBean != bean) {
                        return;
                    }
                    int width=resource.getWidth();
                    int height=resource.getHeight();
                    ViewGroup.LayoutParams params=avatarView.getLayoutParams();
                    // Example: a 1080-pixel screen gives width 1080/2-70 = 470, and a 400x600
                    // bitmap then gives height 470*600/400 = 705. Multiplying before dividing
                    // keeps integer precision.
                    params.width=screenWidth/2-70;
                    params.height =params.width *height/width;
                    avatarView.setLayoutParams(params);
                    // A second load of the same URL draws into the view with 30-pixel rounded
                    // corners, sized to the view's current width and height.
                    Glide.with(activity).load(bean.getAvatar())
                            .apply(RequestOptions.bitmapTransform(new RoundedCorners(30)))
                            .override(avatarView.getWidth(), avatarView.getHeight())
                            .into(avatarView);
                }
            });
            nameView.setText(bean.getNickName());

            // A null age hides the badge. Its background follows sex: 1 picks the boy style and
            // any other value the girl style.
            if (bean.getAge() != null) {
                ageView.setVisibility(View.VISIBLE);
                ageView.setText(bean.getAge() + "岁");
                if (bean.getSex()==1) {
                    ageView.setBackgroundResource(R.drawable.bg_boy_age);
                } else {
                    ageView.setBackgroundResource(R.drawable.bg_girl_age);
                }
            } else {
                ageView.setVisibility(View.GONE);
            }
            // Distance is in kilometres. -1 means unknown, 0 to 1 shows metres (0.25 gives
            // "250.0m"), anything above 500 is capped, and the rest shows one decimal (12.34 gives
            // "12.3km"). Negatives other than -1 fall to the last branch.
            double distance = bean.getDistance();
            if (distance == -1) {
                distanceView.setText("未知");
            } else if (distance >= 0 && distance <= 1) {
                DecimalFormat df = new DecimalFormat("0.0");
                String distance_m = df.format(distance * 1000);
                distanceView.setText(distance_m + "m");
            } else if (distance > 500) {
                distanceView.setText(">500km");
            } else {
                DecimalFormat df = new DecimalFormat("#.0");
                String formattedNumber = df.format(distance);
                distanceView.setText(formattedNumber + "km");
            }
            // Only realName 0 counts as unverified; every other value shows verified.
            if (bean.getRealName()==0) {
                realNameView.setText("未实名");
            } else {
                realNameView.setText("已实名");
            }
            // An empty or null label or tag hides its view, so a recycled row never keeps old text
            // visible.
            if (!TextUtils.isEmpty(bean.getLabel())) {
                labelView.setText(bean.getLabel());
                labelView.setVisibility(View.VISIBLE);
            } else {
                labelView.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(bean.getTag())) {
                tagView.setText(bean.getTag());
                tagView.setVisibility(View.VISIBLE);
            } else {
                tagView.setVisibility(View.GONE);
            }
            // Card and icon backgrounds use the same sex rule as the age badge.
            if(bean.getSex()==1){
                cardLayout.setBackgroundResource(R.drawable.bg_boy_card);
                sexIcon.setBackgroundResource(R.drawable.icon_boy);
            }else{
                cardLayout.setBackgroundResource(R.drawable.bg_girl_card);
                sexIcon.setBackgroundResource(R.drawable.icon_girl);
            }
        }
    }


}
