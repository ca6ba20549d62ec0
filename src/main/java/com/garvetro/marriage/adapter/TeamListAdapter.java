/*
 * Shows the user's teams in one list mixed with section headers. getItemViewType reads each
 * TeamBean's teamType to choose between a header and a team row. onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder dispatches on the holder class. Tapping a team row opens
 * its chat session through the NIM UI kit after a blocking team lookup.
 */
package com.garvetro.marriage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.yunxin.nertc.ui.R;
import com.garvetro.marriage.bean.TeamBean;

import util.ImageLoader;
import toast.ToastUtils;

import java.util.ArrayList;

public class TeamListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    public final ArrayList<TeamBean> teams;

    public TeamListAdapter(Context context, ArrayList<TeamBean> teams) {
        this.context = context;
        this.teams = teams;
    }

    @Override
    public int getItemCount() {
        return this.teams.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Negative team types mark section headers
        int type = Integer.parseInt(this.teams.get(position).getTeamType());
        if (type < 0) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatch relies on onCreateViewHolder creating a GroupTitleViewHolder for view type 1
        // and only for that type, so the two methods must agree.
        if (holder instanceof GroupTitleViewHolder) {
            ((GroupTitleViewHolder) holder).bind(this.teams.get(position));
        } else {
            ((TeamViewHolder) holder).bind(this.teams.get(position));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every view type other than 1 gets a team row.
        if (viewType == 1) {
            View groupTitleView = LayoutInflater.from(context).inflate(R.layout.item_team_title, parent, false);
            return new GroupTitleViewHolder(groupTitleView);
        } else {
            View teamView = LayoutInflater.from(context).inflate(R.layout.item_team, parent, false);
            return new TeamViewHolder(teamView);
        }
    }

    public class TeamViewHolder extends RecyclerView.ViewHolder {

        public final ImageView avatar;
        public final TextView name;
        public final TextView intro;

        public TeamViewHolder(@NonNull View view) {
            super(view);
            this.avatar = view.findViewById(R.id.iv_team_icon);
            this.name = view.findViewById(R.id.tv_team_item_name);
            this.intro = view.findViewById(R.id.tv_team_intro);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Ignores taps on a row whose position is no longer valid.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    TeamBean bean = teams.get(getAdapterPosition());
                    Team team = NIMClient.getService(TeamService.class).queryTeamBlock(bean.getTeamId());

                    // A null lookup result still opens the session; only a team that is found and
                    // is not one of the user's own shows the warning instead.
                    if (team != null) {
                        if (team.isMyTeam()) {
                            NimUIKitImpl.startTeamSession(context, bean.getTeamId());
                        } else {
                            ToastUtils.warning(context, "群已解散或您已不在此群中").show();
                        }
                    } else {
                        NimUIKitImpl.startTeamSession(context, bean.getTeamId());
                    }
                }
            });
        }

        public void bind(TeamBean data) {
            // The group avatar drawable is passed as the fallback image for the team icon.
            ImageLoader.loadImage(context, data.getIcon(), this.avatar, R.drawable.nim_avatar_group);
            this.name.setText(data.getName());
            this.intro.setText(data.getIntro());
        }
    }

    public static class GroupTitleViewHolder extends RecyclerView.ViewHolder {

        public final TextView title;

        public GroupTitleViewHolder(@NonNull View view) {
            super(view);
            this.title = view.findViewById(R.id.tv_group_title);
        }

        public void bind(TeamBean data) {
            // A teamType of "-2" gets one title and every other header gets the other; both end
            // with the count, so a count of 3 ends in "( 3 )".
            if ("-2".equals(data.getTeamType())) {
                this.title.setText("交友群" + " ( " + data.getCount() + " )");
            } else {
                this.title.setText("红娘群" + " ( " + data.getCount() + " )");
            }
        }
    }
}
