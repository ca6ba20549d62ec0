package com.garvetro.marriage.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.garvetro.marriage.bean.TeamInfo;

import java.util.ArrayList;

/**
 * The member grid of the team-info screen: members with their avatars, and the cells with identity
 * "-1" (invite, shown as "+") and "-2" (remove, shown as "−") that the screen adds itself.
 */
public class TeamMemberGridAdapter extends BaseAdapter {

    private final Context context;
    private final ArrayList<TeamInfo.MemberListDTO> members;

    public TeamMemberGridAdapter(Context context, ArrayList<TeamInfo.MemberListDTO> members) {
        this.context = context;
        this.members = members;
    }

    @Override
    public int getCount() {
        return members.size();
    }

    @Override
    public Object getItem(int position) {
        return members.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TeamInfo.MemberListDTO member = members.get(position);
        String sign = "-1".equals(member.getIdentity()) ? "+" : "-2".equals(member.getIdentity()) ? "−" : null;
        return TeamMemberAdapter.memberCell(context, convertView, member.getAvatar(), sign, member.getNickName());
    }
}
