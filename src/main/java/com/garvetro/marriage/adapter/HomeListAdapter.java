/*
 * Shows a list of HomeMatcher entries, one row each with avatar, nickname, optional age, optional
 * city, group count and optional matchmaker info. The adapter inflates a row per holder, bind
 * fills it from the item at that position, and the click listeners set in the holder read the list
 * again at click time. A tap anywhere on the row opens the matchmaker page by aesId, while a tap
 * inside the profile area opens the user profile with beanId and aesId. The list is kept by
 * reference, so the caller must notify the adapter after changing it.
 */
package com.garvetro.marriage.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.yunxin.nertc.ui.R;
import com.garvetro.marriage.activity.MatchMarkerActivity;
import com.garvetro.marriage.bean.HomeMatcher;
import com.garvetro.marriage.nim_activity.UserProfileActivity;

import util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class HomeListAdapter extends RecyclerView.Adapter<HomeListAdapter.HomeViewHolder> {

    public final Activity activity;
    /**
     * Shared with the caller, and every position the holders use indexes straight into this list.
     */
    public final List<HomeMatcher> matchers;

    /**
     * Takes an ArrayList but keeps it only as a List.
     */
    public HomeListAdapter(Activity activity, ArrayList<HomeMatcher> matchers) {
        this.activity = activity;
        this.matchers = matchers;
    }

    @NonNull
    @Override
    public HomeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with false gives the row the parent's layout params without attaching
        // it, because RecyclerView adds the view itself.
        View view = LayoutInflater.from(activity).inflate(R.layout.item_home_matcher_view, parent, false);
        return new HomeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HomeViewHolder holder, int position) {
        holder.bind(matchers.get(position));
    }

    @Override
    public int getItemCount() {
        return matchers.size();
    }

    /**
     * Kept as an inner class so its listeners can reach the adapter's activity and matchers.
     */
    public class HomeViewHolder extends RecyclerView.ViewHolder {
        public final ImageView avatar;
        public final TextView nickname;
        public final TextView age;
        public final TextView city;
        public final TextView groupCount;
        public final TextView matchmakerInfo;
        public final LinearLayout profileLayout;

        public HomeViewHolder(@NonNull View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.avatar);
            nickname = itemView.findViewById(R.id.nickname);
            age = itemView.findViewById(R.id.age);
            city = itemView.findViewById(R.id.city);
            groupCount = itemView.findViewById(R.id.group_count);
            matchmakerInfo = itemView.findViewById(R.id.matchmaker_info);
            profileLayout = itemView.findViewById(R.id.profile_layout);

            // Listeners are set once per holder, not in bind, so each click looks up the item
            // bound at that moment instead of keeping an old item.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //媒人还是用户，点击列表，进媒人主页（用aesId，而不是beanId）
                    int pos = getBindingAdapterPosition();
                    // NO_POSITION comes back while the holder is removed or waiting for layout,
                    // and returning here avoids get(-1).
                    if (pos == RecyclerView.NO_POSITION) return;
                    MatchMarkerActivity.start(activity, matchers.get(pos).getAesId());
                }
            });
            // The profile area handles its own taps, so a tap inside it opens the user profile and
            // does not reach the row's matchmaker listener.
            profileLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = getBindingAdapterPosition();
                    if (pos == RecyclerView.NO_POSITION) return;
                    HomeMatcher m = matchers.get(pos);
                    UserProfileActivity.startWithAccount(activity, (long) m.getBeanId(), m.getAesId()); //用户主页都用beanId
                }
            });
        }

        public void bind(HomeMatcher m){
            ImageLoader.loadImage(activity, m.getAvatar(), avatar, R.drawable.nim_avatar_default);
            nickname.setText(m.getNickName());
            // Recycled rows keep their old visibility, so each branch sets it again; an age of 28
            // shows as "28岁", and a null age hides the view.
            if(m.getAge() != null) {
                age.setVisibility(View.VISIBLE);
                age.setText(m.getAge() + "岁");
            }else{
                age.setVisibility(View.GONE);
            }
            // Always shown with a prefix; a count of 3 gives "拥有群组：3".
            groupCount.setText("拥有群组：" + m.getGroupCount());
            // isEmpty is true for both null and "", so either one hides the city.
            if(TextUtils.isEmpty(m.getCity())){
                city.setVisibility(View.GONE);
            }else{
                city.setVisibility(View.VISIBLE);
                city.setText(m.getCity());
            }
            // Same rule as city: a null or empty value hides the view and any other value is
            // shown.
            if(TextUtils.isEmpty(m.getMatchmakerInfo())){
                matchmakerInfo.setVisibility(View.GONE);
            }else{
                matchmakerInfo.setVisibility(View.VISIBLE);
                matchmakerInfo.setText(m.getMatchmakerInfo());
            }
        }
    }
}
